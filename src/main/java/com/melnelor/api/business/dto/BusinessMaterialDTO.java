/*
 * Links a business to a material category by id, with an order, a filter rule and script, and an
 * optional loaded category object. It has the same layout as the form and report links.
 */
package com.melnelor.api.business.dto;

import com.melnelor.api.material.dto.MaterialCategoryDTO;

/**
 * 业务材料
 */
public class BusinessMaterialDTO {

    private String id;

    private String businessId;

    /**
     * Points to a material category rather than a single material; categoryDTO holds that category
     * once it is loaded.
     */
    private String categoryId;

    private Integer sortNo;

    /**
     * Both filter fields are stored untouched as Strings and may be null; this class does not
     * evaluate them.
     */
    private String filterRule;

    private String filterScript;

    /**
     * Null unless a caller sets it; nothing checks its id against categoryId.
     */
    private MaterialCategoryDTO categoryDTO;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getFilterRule() {
        return filterRule;
    }

    public void setFilterRule(String filterRule) {
        this.filterRule = filterRule;
    }

    public String getFilterScript() {
        return filterScript;
    }

    public void setFilterScript(String filterScript) {
        this.filterScript = filterScript;
    }

    public MaterialCategoryDTO getCategoryDTO() {
        return categoryDTO;
    }

    public void setCategoryDTO(MaterialCategoryDTO categoryDTO) {
        this.categoryDTO = categoryDTO;
    }
}
