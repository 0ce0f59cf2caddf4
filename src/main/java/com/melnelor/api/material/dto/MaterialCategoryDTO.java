/*
 * Holds a material category with its name and the directory list beneath it.
 */
package com.melnelor.api.material.dto;

import java.util.List;

/**
 * 材料袋（材料分类）及其目录
 */
public class MaterialCategoryDTO {

    private String id;

    private String name;

    /**
     * Each MaterialDirectoryDTO in this list can hold its own children, forming a tree below the
     * category.
     */
    private List<MaterialDirectoryDTO> children;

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

    public List<MaterialDirectoryDTO> getChildren() {
        return children;
    }

    public void setChildren(List<MaterialDirectoryDTO> children) {
        this.children = children;
    }
}
