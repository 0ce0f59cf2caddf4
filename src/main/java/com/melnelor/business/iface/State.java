/*
 * Declares get/set pairs for a state with an id, a name, an alias and a description, all Strings.
 */
package com.melnelor.business.iface;

public interface State {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getAlias();

    public void setAlias(String alias);

    public String getDesc();

    public void setDesc(String desc);

}
