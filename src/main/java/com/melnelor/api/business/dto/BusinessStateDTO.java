/*
 * Binds a state to a business with an order number. It can also carry the full state object beside
 * its key.
 */
package com.melnelor.api.business.dto;

/**
 * 业务状态
 */
public class BusinessStateDTO {

    private String id;

    private String businessId;

    /**
     * Key of the linked state. The stateDTO field may hold the same state's details, but nothing
     * here keeps the two consistent.
     */
    private String stateId;

    private Integer sortNo;

    /**
     * Null unless a caller sets it.
     */
    private StateDTO stateDTO;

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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public StateDTO getStateDTO() {
        return stateDTO;
    }

    public void setStateDTO(StateDTO stateDTO) {
        this.stateDTO = stateDTO;
    }
}
