/*
 * Carries one version of a report, tied to its report through reportId.
 */
package com.melnelor.api.report.dto;

/**
 * 报表版本
 */
public class ReportRevisionDTO {

    private String id;

    /**
     * Id of the owning report, matching ReportDTO.id.
     */
    private String reportId;

    /**
     * Boxed Integer, so null means no version number was set.
     */
    private Integer version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
