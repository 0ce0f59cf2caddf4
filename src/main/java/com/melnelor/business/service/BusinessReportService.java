/*
 * Declares export and import of a business's reports. exportBusinessReport yields a map,
 * importBusinessReport reads a fastjson JSONObject for a target business id and name, and the
 * doSync methods persist business reports, report definitions and report revisions, the last two
 * together with report id lists.
 */
package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.report.dto.ReportDTO;
import com.melnelor.api.report.dto.ReportRevisionDTO;
import com.melnelor.business.iface.BusinessReport;

import java.util.List;
import java.util.Map;

public interface BusinessReportService {

    Map<String,Object> exportBusinessReport(String businessId);

    void importBusinessReport(String businessId, String businessName, JSONObject businessExport);

    void doSyncSaveBizReport(String businessId, List<BusinessReport> businessReports);

    void doSyncSaveReport(String businessId, String businessName, List<ReportDTO> reportDTOS, List<String> reportIds);

    void doSyncSaveReportRev(String businessId, List<ReportRevisionDTO> reportRevisionDTOS, List<String> reportIds);
}
