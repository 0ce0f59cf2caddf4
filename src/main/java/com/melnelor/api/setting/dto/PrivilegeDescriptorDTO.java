/*
 * Carries one privilege record as plain strings that tie a role id to a resource id, its resource
 * type and an operation, under a group name; nothing is checked or defaulted here.
 */
package com.melnelor.api.setting.dto;

/**
 * 权限描述
 */
public class PrivilegeDescriptorDTO {

    private String id;

    private String groupName;

    private String roleId;

    private String resourceId;

    /**
     * Plain text, so any resource type value is accepted as given.
     */
    private String resourceType;

    /**
     * Free-form string; the class sets no list of allowed operations.
     */
    private String operation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
