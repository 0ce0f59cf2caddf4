/*
 * Links a business to a flow by id, with an order value, and can also carry the loaded flow itself
 * in flowDTO.
 */
package com.melnelor.api.business.dto;

import com.melnelor.api.flow.dto.FlowDTO;

/**
 * 业务流程
 */
public class BusinessFlowDTO {

    private String id;

    private String businessId;

    private String flowId;

    private Integer sortNo;

    /**
     * Optional loaded flow object; it is null unless a caller sets it, and nothing keeps its id in
     * line with flowId.
     */
    private FlowDTO flowDTO;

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

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public FlowDTO getFlowDTO() {
        return flowDTO;
    }

    public void setFlowDTO(FlowDTO flowDTO) {
        this.flowDTO = flowDTO;
    }
}
