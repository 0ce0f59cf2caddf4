/*
 * Links one activity to one business form by their ids, with an order value, and stores nothing
 * else.
 */
package com.melnelor.api.business.dto;

/**
 * 业务活动表单
 */
public class BusinessActivityFormDTO {

    private String id;

    /**
     * Boxed position within the activity's form list; it is null when not given, so sorting on it
     * needs a null-safe comparator.
     */
    private Integer sortNo;

    private String activityId;

    private String businessFormId;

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

    public String getBusinessFormId() {
        return businessFormId;
    }

    public void setBusinessFormId(String businessFormId) {
        this.businessFormId = businessFormId;
    }
}
