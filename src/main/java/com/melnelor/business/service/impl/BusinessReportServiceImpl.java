/*
 * Exports and imports the report configuration of one business as three keyed parts:
 * business-report links under "businessReport", report definitions under "reportVo" and report
 * revisions under "reportRev". Export reads the links through BusinessService and fetches the
 * matching reports and revisions from ReportRemoteService. Import parses each key present and
 * syncs in a fixed order: links, then reports, then revisions. Report ids taken from the imported
 * links limit which existing reports the report sync may delete. The link and report syncs both
 * save the incoming items and then delete existing ones whose id is absent from the input.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.report.dto.ReportDTO;
import com.melnelor.api.report.dto.ReportRevisionDTO;
import com.melnelor.api.report.remote.ReportRemoteService;
import com.melnelor.business.entities.BusinessReportEntity;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.service.BusinessReportService;
import com.melnelor.business.service.BusinessService;
import com.melnelor.common.util.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 *  
 * @Description: 【报表】实现类
 */
@Service("businessReportService")
public class BusinessReportServiceImpl implements BusinessReportService{
    @Autowired
    private BusinessService businessService;
    @Autowired
    private ReportRemoteService reportRemoteService;
    
    @Transactional 
    @Override
    public Map<String, Object> exportBusinessReport(String businessId){
        // The keys put into this map are the same ones importBusinessReport reads back.
        Map<String , Object> result = new HashMap<>();
        List<BusinessReport> businessReportsList = businessService.listBusinessReportByBusinessId(businessId);
        result.put("businessReport", businessReportsList);
        List<String> reportIds = businessReportsList.stream().map(BusinessReport::getReportId).collect(Collectors.toList());
        // A business with no links yields a map holding only "businessReport", and no remote calls
        // are made.
        if(CollectionUtils.isEmpty(reportIds)) {
            return result;
        }
        List<ReportDTO> reports =  reportRemoteService.listReportByIds(reportIds);
        result.put("reportVo",reports);
        // The report lookup takes a List, while the revision lookup takes an array, hence the
        // conversion.
        List<ReportRevisionDTO> reportRevisions =  reportRemoteService.listReportRevisionByReportIds(reportIds.toArray(new String[0]));
        result.put("reportRev",reportRevisions);
        return result;   
    }

    @Transactional
    @Override
    public void importBusinessReport(String businessId,String businessName,JSONObject bizReportObject) {

        // A null object imports nothing and leaves existing data untouched.
        if(null == bizReportObject) {
            return;
        }
        List<BusinessReport> bizReportList = new ArrayList<>();
        //【同步】业务【报表】
        if(bizReportObject.containsKey("businessReport")) {
            // The value under the key is parsed from its JSON string form; when the key is absent
            // the list stays empty.
            bizReportList = JSONArray.parseArray(bizReportObject.getString("businessReport"),BusinessReport.class);
        }
        // An empty link list skips the link sync, so the existing links of the business are kept.
        if(!CollectionUtils.isEmpty(bizReportList)){
            this.doSyncSaveBizReport(businessId,bizReportList);
        }

        //关联查询id
        List<String>reportIds = bizReportList.stream().map(BusinessReport::getReportId).collect(Collectors.toList());

        // reportIds comes from the imported links, not the stored ones, so only reports referenced
        // by the import are candidates for deletion.
        List<ReportDTO> reportList = new ArrayList<>();
        //【同步】【报表】
        if(bizReportObject.containsKey("reportVo")) {
            reportList = JSONArray.parseArray(bizReportObject.getString("reportVo"),ReportDTO.class);
        }

        if(!CollectionUtils.isEmpty(reportList)) {
            // Reports are synced only when the import carries at least one report.
            this.doSyncSaveReport(businessId,businessName,reportList,reportIds);
        }

        //【同步】【报表修订】
        List<ReportRevisionDTO> bizReportRevList = new ArrayList<>();
        if(bizReportObject.containsKey("reportRev")) {
            bizReportRevList = JSONArray.parseArray(bizReportObject.getString("reportRev"),ReportRevisionDTO.class);
        }

        if(!CollectionUtils.isEmpty(bizReportRevList)) {
            // Revisions are only saved; existing revisions are never deleted here.
            this.doSyncSaveReportRev(businessId,bizReportRevList,reportIds);
        }   
    }


    /**
     * 业务报表保存
     */
    @Transactional
    @Override
    public void doSyncSaveBizReport(String businessId, List<BusinessReport> bizReportList) {
        //根据业务id【获取】已存在 业务 【与】报表 关系 数据list
        List<BusinessReport> existBizReportList = businessService.listBusinessReportByBusinessId(businessId);
        //求【差集】a-b
        List<BusinessReport> diffBizReportList = existBizReportList.stream()
                .filter(item -> !bizReportList.stream().map(e->e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());

        // The stored links whose id is missing from the import were collected above. For stored
        // ids {a, b, c} and incoming ids {b, d}, b and d are saved and a and c are deleted.
        for (BusinessReport businessReport : bizReportList) {
            businessService.saveBusinessReport(ParseUtil.parseValue(BusinessReportEntity.class,businessReport));
        }

        //删除
        List<String> businessReportIds = diffBizReportList.stream().map(BusinessReport::getId).collect(Collectors.toList());

        // Deletion runs after all saves, using the ids of the stored links left out of the import.
        businessService.removeBusinessReportByIds(businessReportIds);
    }


    /**
     * 【报表】保存+删除
     */
    @Transactional
    @Override
    public void doSyncSaveReport(String businessId, String businessName, List<ReportDTO> reportList,  List<String>  reportIds) {
        //已存在【报表】list
        List<ReportDTO> exsitReportsList =  reportRemoteService.listReportByIds(reportIds);
        //取差集
        List<ReportDTO> diffReportList = exsitReportsList.stream()
                .filter(item -> !reportList.stream().map(e->e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        // All incoming names are checked in one remote call instead of one call per report.
        List<String> nameList = reportList.stream().map(ReportDTO::getName).collect(Collectors.toList());
        // When no same-name report exists, samebool becomes false and the per-report check is
        // skipped.
        boolean samebool = true ;
        //已存在的同名【报表】list
        List<ReportDTO> sameNameReportList =  reportRemoteService.listReportByName(nameList);
        if(CollectionUtils.isEmpty(sameNameReportList)){
            samebool = false; //不存在
        }

        //循环保存
        for(ReportDTO report : reportList){
            //名称验重，重名则加业务名前缀
            boolean bool = samebool ? sameNameReportList.stream().anyMatch(item->item.getName().equals(report.getName()) && !item.getId().equals(report.getId())) : false;

            // A clash means an existing report has the same name but a different id. For example,
            // incoming "Monthly" with id r2 meets stored "Monthly" with id r1 and becomes
            // "Sales_Monthly" for business "Sales"; the same id means the same report, so it keeps
            // its name.
            if(bool){
                report.setName(businessName+"_"+report.getName());
            }
            // Each report is saved after its possible rename, so the prefixed name is what gets
            // stored.
            reportRemoteService.saveReport(report);
        }
        //删除
        List<String> removeReportIds = diffReportList.stream().map(ReportDTO::getId).collect(Collectors.toList());
        // Stored reports among reportIds that are missing from the incoming list are removed. With
        // reportIds {r1, r2} and incoming {r2}, r1 is deleted.
        reportRemoteService.removeReportByIds(removeReportIds.toArray(new String[0]));
    }

    /**
     * 保存报表修订
     */
    @Transactional
    @Override
    public void doSyncSaveReportRev(String businessId, List<ReportRevisionDTO> bizReportRevList, List<String> reportIds) {

        // Each revision is saved in input order, one remote call per revision.
        for(ReportRevisionDTO reportRevision : bizReportRevList) {
            reportRemoteService.saveReportRevision(reportRevision);
        }
    }
}
