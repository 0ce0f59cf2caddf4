/*
 * Declares get/set pairs that link a business id to a role GUID with a sort number. An Integer
 * filter type sits beside a free-text filter script, and nothing here ties the two together.
 */
package com.melnelor.business.iface;

public interface BusinessRole {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getRoleGuid();

    public void setRoleGuid(String roleGuid);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public Integer getFilterType();

    public void setFilterType(Integer filterType);

    public String getFilterScript();

    public void setFilterScript(String filterScript);

}
