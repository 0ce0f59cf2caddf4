package com.melnelor.stub;

import com.melnelor.api.report.dto.ReportDTO;
import com.melnelor.api.report.dto.ReportRevisionDTO;
import com.melnelor.api.report.remote.ReportRemoteService;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's report service (ReportRemoteService), which is not here: keeps reports and their
 * revisions in memory, and writes reports as XML and reads them back.
 */
@Service
public class ReportServiceStandIn implements ReportRemoteService {

    private final MemoryStore<ReportDTO> reports = new MemoryStore<>(ReportDTO.class, ReportDTO::getId, ReportDTO::setId);

    private final MemoryStore<ReportRevisionDTO> revisions = new MemoryStore<>(ReportRevisionDTO.class, ReportRevisionDTO::getId, ReportRevisionDTO::setId);

    @Override
    public ReportDTO saveReport(ReportDTO reportDTO) {
        return reports.save(reportDTO);
    }

    @Override
    public ReportDTO getReportById(String reportId) {
        return reports.get(reportId);
    }

    @Override
    public ReportDTO cloneReportById(String reportId) {
        ReportDTO copy = reports.get(reportId);
        copy.setId(null);
        ReportDTO saved = reports.save(copy);
        for (ReportRevisionDTO revision : listReportRevisionByReportIds(reportId)) {
            revision.setId(null);
            revision.setReportId(saved.getId());
            revisions.save(revision);
        }
        return saved;
    }

    @Override
    public List<ReportDTO> listReportByIds(Collection<String> reportIds) {
        return reports.list(reportIds);
    }

    @Override
    public List<ReportDTO> listReportByName(Collection<String> names) {
        return reports.list(item -> names.contains(item.getName()));
    }

    @Override
    public void removeReportByIds(String... reportIds) {
        reports.remove(Arrays.asList(reportIds));
    }

    @Override
    public ReportRevisionDTO saveReportRevision(ReportRevisionDTO reportRevisionDTO) {
        return revisions.save(reportRevisionDTO);
    }

    @Override
    public List<ReportRevisionDTO> listReportRevisionByReportIds(String... reportIds) {
        List<String> ids = Arrays.asList(reportIds);
        return revisions.list(item -> ids.contains(item.getReportId()));
    }

    @Override
    public String getReportsXML(List<String> reportIds) {
        Document document = XmlUtil.createDocument();
        Element root = document.addElement("root");
        MemoryStore.writeList(root, "reports", "report", listReportByIds(reportIds));
        MemoryStore.writeList(root, "report-revisions", "report-revision", listReportRevisionByReportIds(reportIds.toArray(new String[0])));
        return document.asXML();
    }

    @Override
    public List<ReportDTO> saveReportsXML(String xml) {
        Element root = XmlUtil.getDocumentByString(xml).getRootElement();
        List<ReportDTO> saved = new ArrayList<>();
        for (ReportDTO report : MemoryStore.readList(root, "reports", "report", ReportDTO.class)) {
            saved.add(reports.save(report));
        }
        MemoryStore.readList(root, "report-revisions", "report-revision", ReportRevisionDTO.class).forEach(revisions::save);
        return saved;
    }
}
