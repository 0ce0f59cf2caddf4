/*
 * Role data holder with getters and setters for a numeric id, a string guid, a name, a remark and
 * a role type. No field is checked or defaulted, so each one may be null.
 */
package com.melnelor.common.security.vo;

/**
 * 角色
 */
public class RoleVO {

    private Integer id;

    private String guid;

    private String roleName;

    private String remark;

    private String roleType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
