/*
 * Declares the remote contract for reports and their revisions: saving, fetching, cloning and
 * removing reports, saving and listing revisions, and moving reports with their revisions out to
 * XML and back.
 */
package com.melnelor.api.report.remote;

import com.melnelor.api.report.dto.ReportDTO;
import com.melnelor.api.report.dto.ReportRevisionDTO;

import java.util.Collection;
import java.util.List;

/**
 * 报表服务远程接口
 */
public interface ReportRemoteService {

    ReportDTO saveReport(ReportDTO reportDTO);

    ReportDTO getReportById(String reportId);

    /**
     * 复制报表及其版本
     */
    ReportDTO cloneReportById(String reportId);

    List<ReportDTO> listReportByIds(Collection<String> reportIds);

    List<ReportDTO> listReportByName(Collection<String> names);

    /**
     * Varargs, so a call with no ids passes an empty array rather than null.
     */
    void removeReportByIds(String... reportIds);

    ReportRevisionDTO saveReportRevision(ReportRevisionDTO reportRevisionDTO);

    List<ReportRevisionDTO> listReportRevisionByReportIds(String... reportIds);

    /**
     * 报表及其版本的XML，根元素下为reports与report-revisions
     */
    String getReportsXML(List<String> reportIds);

    /**
     * 保存XML中的报表及其版本
     */
    List<ReportDTO> saveReportsXML(String xml);
}
