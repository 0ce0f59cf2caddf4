/*
 * Ties an activity to a business resource entry by id, with no order field, as a plain bean.
 */
package com.melnelor.api.business.dto;

/**
 * 业务活动资源
 */
public class BusinessActivityResourceDTO {

    private String id;

    private String activityId;

    /**
     * Id only; the resource entry it names must be looked up separately.
     */
    private String businessResourceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBusinessResourceId() {
        return businessResourceId;
    }

    public void setBusinessResourceId(String businessResourceId) {
        this.businessResourceId = businessResourceId;
    }
}
