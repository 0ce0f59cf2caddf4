/*
 * Holds one extended attribute as a mutable bean. Every field except resourceType is a string,
 * including value, so typed data must be encoded by callers. resourceId and resourceType together
 * tell which resource owns the attribute, and groupName groups attributes.
 */
package com.melnelor.api.extend.dto;

/**
 * 扩展属性：挂在某个资源（业务为1）上的名称、类型与值
 */
public class ExtendTypeDTO {

    private String id;

    private String name;

    /**
     * Free-form type tag. The value field is not parsed or checked against it here.
     */
    private String type;

    private String value;

    private String groupName;

    private String resourceId;

    /**
     * Boxed Integer, null until set.
     */
    private Integer resourceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }
}
