/*
 * Holds one role's attachment to a business as a mutable bean. It carries the business and role
 * keys, an ordering number, and a filter given as a numeric kind plus a script string.
 */
package com.melnelor.api.business.dto;

/**
 * 业务角色
 */
public class BusinessRoleDTO {

    private String id;

    private String businessId;

    private String roleGuid;

    private Integer sortNo;

    /**
     * Boxed Integer with no range enforced here. Which values mean something is decided outside
     * this class.
     */
    private Integer filterType;

    /**
     * Script text stored exactly as given, with no parsing or checks in the bean.
     */
    private String filterScript;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getRoleGuid() {
        return roleGuid;
    }

    public void setRoleGuid(String roleGuid) {
        this.roleGuid = roleGuid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public String getFilterScript() {
        return filterScript;
    }

    public void setFilterScript(String filterScript) {
        this.filterScript = filterScript;
    }
}
