/*
 * Declares get/set pairs that assign a button id within an app id to a role GUID under a business.
 * A String parent id lets entries nest, and an Integer sort number orders them.
 */
package com.melnelor.business.iface;

public interface BusinessRoleBtn {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getRoleGuid();

    public void setRoleGuid(String roleGuid);

    public String getBtnId();

    public void setBtnId(String btnId);

    public String getAppId();

    public void setAppId(String appId);

    public String getParentId();

    public void setParentId(String parentId);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

}
