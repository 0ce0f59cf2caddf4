/*
 * Holds one form privilege as a mutable bean. It records the business form and form revision it
 * applies to, the role holding it, the resource it covers and an integer override weight.
 */
package com.melnelor.api.form.dto;

/**
 * 表单权限：角色对表单资源的权限，override大者优先
 */
public class FormPrivilegeDTO {

    private String id;

    private String businessFormId;

    /**
     * Revision key. The remote listing calls take revision ids alongside business form ids.
     */
    private String formRevisionId;

    private String roleId;

    private String resourceId;

    /**
     * Boxed Integer that may be null. Any ranking by it has to handle null.
     */
    private Integer override;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessFormId() {
        return businessFormId;
    }

    public void setBusinessFormId(String businessFormId) {
        this.businessFormId = businessFormId;
    }

    public String getFormRevisionId() {
        return formRevisionId;
    }

    public void setFormRevisionId(String formRevisionId) {
        this.formRevisionId = formRevisionId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getOverride() {
        return override;
    }

    public void setOverride(Integer override) {
        this.override = override;
    }
}
