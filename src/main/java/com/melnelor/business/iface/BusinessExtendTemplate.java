/*
 * Declares get/set pairs for a named template with a String type, a description and a template
 * value held as free text, whose format is not fixed here.
 */
package com.melnelor.business.iface;

public interface BusinessExtendTemplate {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getType();

    public void setType(String type);

    public String getTemplateValue();

    public void setTemplateValue(String templateValue);

    public String getDesc();

    public void setDesc(String desc);

}
