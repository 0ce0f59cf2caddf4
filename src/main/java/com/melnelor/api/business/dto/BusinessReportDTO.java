/*
 * Links a business to a report by id, with an order, a filter rule and script, and an optional
 * loaded report object, in the same shape as the form link.
 */
package com.melnelor.api.business.dto;

import com.melnelor.api.report.dto.ReportDTO;

/**
 * 业务报表
 */
public class BusinessReportDTO {

    private String id;

    private String businessId;

    private String reportId;

    private Integer sortNo;

    /**
     * Both filter fields are stored untouched as Strings and may be null; this class does not
     * evaluate them.
     */
    private String filterRule;

    private String filterScript;

    /**
     * Null unless set; reportId and reportDTO are not kept in step here.
     */
    private ReportDTO reportDTO;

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

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getFilterRule() {
        return filterRule;
    }

    public void setFilterRule(String filterRule) {
        this.filterRule = filterRule;
    }

    public String getFilterScript() {
        return filterScript;
    }

    public void setFilterScript(String filterScript) {
        this.filterScript = filterScript;
    }

    public ReportDTO getReportDTO() {
        return reportDTO;
    }

    public void setReportDTO(ReportDTO reportDTO) {
        this.reportDTO = reportDTO;
    }
}
