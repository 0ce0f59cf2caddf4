/*
 * Holds one material directory as a tree node: its category key, parent key, name, order number
 * and nested children.
 */
package com.melnelor.api.material.dto;

import java.util.List;

/**
 * 材料目录
 */
public class MaterialDirectoryDTO {

    private String id;

    /**
     * Key of the owning category. MaterialCategoryDTO also expresses ownership by holding
     * directories in its children list, and nothing here keeps the two in step.
     */
    private String categoryId;

    /**
     * Set independently of children. Nothing here keeps parentId and children in step.
     */
    private String parentId;

    private String name;

    /**
     * Boxed Integer, may be null.
     */
    private Integer sortNo;

    private List<MaterialDirectoryDTO> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public List<MaterialDirectoryDTO> getChildren() {
        return children;
    }

    public void setChildren(List<MaterialDirectoryDTO> children) {
        this.children = children;
    }
}
