/*
 * Records that a unit is attached to a business and to one of its business flows, identified by
 * ids, as a plain bean.
 */
package com.melnelor.api.business.dto;

/**
 * 业务流程单位
 */
public class BusinessFlowUnitDTO {

    private String id;

    private String businessId;

    private String businessFlowId;

    /**
     * The only numeric id here: unitId is an Integer, while the business and flow ids are Strings.
     */
    private Integer unitId;

    /**
     * Stored as a String alongside unitId; nothing here relates the two.
     */
    private String realmGuid;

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

    public String getBusinessFlowId() {
        return businessFlowId;
    }

    public void setBusinessFlowId(String businessFlowId) {
        this.businessFlowId = businessFlowId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }
}
