/*
 * Holds a model's name, code, description and order, together with seven switches for forms,
 * reports, flows, roles, materials, states and references. The switches are Integers, not
 * Booleans, and this class attaches no rule to their values. Each is null until set.
 */
package com.melnelor.api.business.dto;

/**
 * 业务模型
 */
public class BusinessModelDTO {

    private String id;

    private String name;

    private String code;

    private String desc;

    private Integer sortNo;

    /**
     * Read these switches with a null check, because unboxing a null Integer throws
     * NullPointerException. Compare them with equals rather than ==, because == on Integer objects
     * compares references outside the small cached range.
     */
    private Integer formEnabled;

    private Integer reportEnabled;

    private Integer flowEnabled;

    private Integer roleEnabled;

    private Integer materialEnabled;

    private Integer stateEnabled;

    /**
     * Last of the switches; adding another means adding a field and an accessor pair here, because
     * nothing iterates over the switches generically.
     */
    private Integer referenceEnabled;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getFormEnabled() {
        return formEnabled;
    }

    public void setFormEnabled(Integer formEnabled) {
        this.formEnabled = formEnabled;
    }

    public Integer getReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(Integer reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public Integer getFlowEnabled() {
        return flowEnabled;
    }

    public void setFlowEnabled(Integer flowEnabled) {
        this.flowEnabled = flowEnabled;
    }

    public Integer getRoleEnabled() {
        return roleEnabled;
    }

    public void setRoleEnabled(Integer roleEnabled) {
        this.roleEnabled = roleEnabled;
    }

    public Integer getMaterialEnabled() {
        return materialEnabled;
    }

    public void setMaterialEnabled(Integer materialEnabled) {
        this.materialEnabled = materialEnabled;
    }

    public Integer getStateEnabled() {
        return stateEnabled;
    }

    public void setStateEnabled(Integer stateEnabled) {
        this.stateEnabled = stateEnabled;
    }

    public Integer getReferenceEnabled() {
        return referenceEnabled;
    }

    public void setReferenceEnabled(Integer referenceEnabled) {
        this.referenceEnabled = referenceEnabled;
    }
}
