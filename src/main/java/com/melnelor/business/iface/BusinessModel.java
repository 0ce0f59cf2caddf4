package com.melnelor.business.iface;

/**
 * Declares get/set pairs for a business model identified by id, name and code, with a description
 * and a sort number. Seven Integer properties follow that act as switches for forms, reports,
 * flows, roles, materials, states and references.
 */
public interface BusinessModel {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getCode();

    public void setCode(String code);

    public String getDesc();

    public void setDesc(String desc);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    /**
     * Each of the seven Enabled properties is an Integer rather than a Boolean, and the interface
     * sets no range; unboxing a null to int throws NullPointerException.
     */
    public Integer getFormEnabled();

    public void setFormEnabled(Integer formEnabled);

    public Integer getReportEnabled();

    public void setReportEnabled(Integer reportEnabled);

    public Integer getFlowEnabled();

    public void setFlowEnabled(Integer flowEnabled);

    public Integer getRoleEnabled();

    public void setRoleEnabled(Integer roleEnabled);

    public Integer getMaterialEnabled();

    public void setMaterialEnabled(Integer materialEnabled);

    public Integer getStateEnabled();

    public void setStateEnabled(Integer stateEnabled);

    public Integer getReferenceEnabled();

    public void setReferenceEnabled(Integer referenceEnabled);

}
