/*
 * Ties an activity to a business report entry by id, plus a sort position, as a plain bean.
 */
package com.melnelor.api.business.dto;

/**
 * 业务活动报表
 */
public class BusinessActivityReportDTO {

    private String id;

    private Integer sortNo;

    private String activityId;

    /**
     * Id of the business report entry; the entry itself is not embedded, and null means no link
     * was set.
     */
    private String businessReportId;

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

    public String getBusinessReportId() {
        return businessReportId;
    }

    public void setBusinessReportId(String businessReportId) {
        this.businessReportId = businessReportId;
    }
}
