/*
 * Links a business to a form by id, with an order, a filter rule and script, and an optional
 * loaded form object.
 */
package com.melnelor.api.business.dto;

import com.melnelor.api.form.dto.FormDTO;

/**
 * 业务表单
 */
public class BusinessFormDTO {

    private String id;

    private String businessId;

    private String formId;

    private Integer sortNo;

    /**
     * filterRule and filterScript are held as raw Strings; this class neither parses nor runs
     * them, and either may be null.
     */
    private String filterRule;

    private String filterScript;

    /**
     * Null unless set; its id is not checked against formId, so the two can disagree if set
     * separately.
     */
    private FormDTO formDTO;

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

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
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

    public FormDTO getFormDTO() {
        return formDTO;
    }

    public void setFormDTO(FormDTO formDTO) {
        this.formDTO = formDTO;
    }
}
