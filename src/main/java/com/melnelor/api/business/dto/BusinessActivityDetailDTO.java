/*
 * Groups one activity with the four lists of items attached to it, so they can be passed around
 * together. The lists are kept by reference and are null until set, so callers must check before
 * iterating. Each list element carries its own activityId, and nothing here checks it against
 * activity.getId().
 */
package com.melnelor.api.business.dto;

import java.util.List;

/**
 * 业务活动及其表单、材料、报表与资源
 */
public class BusinessActivityDetailDTO {

    /**
     * The activity the lists belong to; it may be left null while the lists are filled.
     */
    private BusinessActivityDTO activity;

    private List<BusinessActivityFormDTO> activityFormList;

    private List<BusinessActivityMaterialDTO> activityMaterialList;

    private List<BusinessActivityReportDTO> activityReportList;

    /**
     * Resource links have no sortNo, unlike the other three element types, so this list has no
     * order field to sort by.
     */
    private List<BusinessActivityResourceDTO> activityResourceList;

    public BusinessActivityDTO getActivity() {
        return activity;
    }

    public void setActivity(BusinessActivityDTO activity) {
        this.activity = activity;
    }

    public List<BusinessActivityFormDTO> getActivityFormList() {
        return activityFormList;
    }

    public void setActivityFormList(List<BusinessActivityFormDTO> activityFormList) {
        this.activityFormList = activityFormList;
    }

    public List<BusinessActivityMaterialDTO> getActivityMaterialList() {
        return activityMaterialList;
    }

    public void setActivityMaterialList(List<BusinessActivityMaterialDTO> activityMaterialList) {
        this.activityMaterialList = activityMaterialList;
    }

    public List<BusinessActivityReportDTO> getActivityReportList() {
        return activityReportList;
    }

    public void setActivityReportList(List<BusinessActivityReportDTO> activityReportList) {
        this.activityReportList = activityReportList;
    }

    public List<BusinessActivityResourceDTO> getActivityResourceList() {
        return activityResourceList;
    }

    public void setActivityResourceList(List<BusinessActivityResourceDTO> activityResourceList) {
        this.activityResourceList = activityResourceList;
    }
}
