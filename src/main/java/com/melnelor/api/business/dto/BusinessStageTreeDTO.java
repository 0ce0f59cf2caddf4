/*
 * Represents one node of a stage tree that nests through its children list, so a whole tree is
 * reached from its root. The parentId field and the children list are independent. Setting one
 * does not update the other, so whoever builds the tree must keep them consistent.
 */
package com.melnelor.api.business.dto;

import java.util.List;

/**
 * 业务阶段树节点；业务节点的name为业务名称
 */
public class BusinessStageTreeDTO {

    private String id;

    private String name;

    private Integer sortNo;

    /**
     * Free-form string that tells node kinds apart. No set of values is checked here.
     */
    private String type;

    private String parentId;

    /**
     * Key of the resource the node refers to, kept apart from id, which is the node's own key.
     */
    private String resourceId;

    /**
     * Null until set. The setter keeps the list reference passed in, so callers should treat null
     * as no children.
     */
    private List<BusinessStageTreeDTO> children;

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

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public List<BusinessStageTreeDTO> getChildren() {
        return children;
    }

    public void setChildren(List<BusinessStageTreeDTO> children) {
        this.children = children;
    }
}
