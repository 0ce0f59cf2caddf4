/*
 * Declares get/set pairs for a resource entry under a business, with a name, type, icon, sort
 * number, String parent id and an id of the resource it stands for. Boolean switches cover
 * opening, showing, holding and primary-key setup, and Strings carry extension text, a quote
 * folder and a holder type.
 */
package com.melnelor.business.iface;

public interface BusinessResource {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getType();

    public void setType(String type);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    /**
     * A parentId lets entries nest; the interface does not check that the parent exists or that no
     * cycle forms.
     */
    public String getParentId();

    public void setParentId(String parentId);

    public String getResourceId();

    public void setResourceId(String resourceId);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    /**
     * These Booleans are boxed, so each may be null as well as true or false.
     */
    public Boolean getOpenEnable();

    public void setOpenEnable(Boolean openEnable);

    public String getExtendStr();

    public void setExtendStr(String extendStr);

    public Boolean getShowEnable();

    public void setShowEnable(Boolean showEnable);

    public String getQuoteFolder();

    public void setQuoteFolder(String quoteFolder);

    public String getHolderType();

    public void setHolderType(String holderType);

    public Boolean getHolderEnable();

    public void setHolderEnable(Boolean holderEnable);

    public Boolean getInitPrimaryKey();

    public void setInitPrimaryKey(Boolean initPrimaryKey);

    public String getIcon();

    public void setIcon(String icon);

}
