/*
 * Links one activity to one business material record by their ids, with an order value, and has no
 * behaviour beyond get and set.
 */
package com.melnelor.api.business.dto;

/**
 * 业务活动材料
 */
public class BusinessActivityMaterialDTO {

    private String id;

    private Integer sortNo;

    private String activityId;

    /**
     * Holds the business material record's id, not the record itself, so reading its details needs
     * a separate lookup.
     */
    private String businessMaterialId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBusinessMaterialId() {
        return businessMaterialId;
    }

    public void setBusinessMaterialId(String businessMaterialId) {
        this.businessMaterialId = businessMaterialId;
    }
}
