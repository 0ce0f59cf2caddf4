/*
 * Declares get/set pairs that link an activity id to a business report id, with an Integer sort
 * number for ordering.
 */
package com.melnelor.business.iface;

public interface BusinessActivityReport {

    public String getId();

    public void setId(String id);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public String getActivityId();

    public void setActivityId(String activityId);

    public String getBusinessReportId();

    public void setBusinessReportId(String businessReportId);

}
