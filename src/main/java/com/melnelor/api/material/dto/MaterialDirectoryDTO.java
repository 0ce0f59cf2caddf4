package com.melnelor.api.material.dto;

import java.util.List;

/**
 * 材料目录
 */
public class MaterialDirectoryDTO {

    private String id;

    private String name;

    private Integer sortNo;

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
