/*
 * Carries one button permission that a role holds within a business, as a plain mutable bean. It
 * holds the identifying keys, an ordering number and descriptive names, each with a getter and
 * setter pair. Nothing is validated or defaulted.
 */
package com.melnelor.api.business.dto;

/**
 * 业务角色按钮权限；name、appName与menuNamePath为按钮、应用的名称与菜单路径
 */
public class BusinessRoleBtnDTO {

    /**
     * Record key. It is null until set, as is every field here, since none has an initializer.
     */
    private String id;

    /**
     * Business the grant belongs to. Read together with roleGuid, it tells which role in which
     * business holds the button.
     */
    private String businessId;

    private String roleGuid;

    /**
     * Key of the granted button. The bean does not resolve it or check that it exists.
     */
    private String btnId;

    private String appId;

    /**
     * Parent key, stored as given. The bean does not check it against any other record.
     */
    private String parentId;

    /**
     * Boxed Integer, so it is null when no order was given. Callers comparing orders must handle
     * that.
     */
    private Integer sortNo;

    private String name;

    private String appName;

    private String menuNamePath;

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

    public String getBtnId() {
        return btnId;
    }

    public void setBtnId(String btnId) {
        this.btnId = btnId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMenuNamePath() {
        return menuNamePath;
    }

    public void setMenuNamePath(String menuNamePath) {
        this.menuNamePath = menuNamePath;
    }
}
