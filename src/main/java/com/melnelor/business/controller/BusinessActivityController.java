/*
 * Exposes the business-activity operations of a business flow over HTTP under business/activity
 * and as the BusinessActivityRemoteService implementation, passing each call straight to the
 * injected BusinessActivityService. Mapped methods bind query parameters or a JSON body and return
 * the service result unchanged. Several interface methods that have no mapping here instead fetch
 * BusinessActivity or BusinessActivityMaterial entities and copy them into DTOs through ParseUtil.
 * The controller keeps no state of its own apart from that service, so its calls need no
 * particular order, and any validation or persistence happens in the service because this class
 * only forwards.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.BusinessActivityDTO;
import com.melnelor.api.business.dto.BusinessActivityDetailDTO;
import com.melnelor.api.business.dto.BusinessActivityMaterialDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.api.business.remote.BusinessActivityRemoteService;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.service.BusinessActivityService;
import com.melnelor.common.util.ParseUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 业务活动controller
 *
 */
@Tag(name = "业务活动")
@RestController
@RequestMapping("business/activity")
public class BusinessActivityController implements BusinessActivityRemoteService {

    /**
     * Sole collaborator: every endpoint and remote method in this controller forwards to it, so
     * whatever bean is injected here determines the behaviour of the whole class.
     */
    @Autowired
    private BusinessActivityService businessActivityService;

    @Override
    @PostMapping("saveBusinessActivityDetail")
    @Operation(summary = "保存业务活动信息")
    public BusinessActivityDTO saveBusinessActivityDetail(@Parameter(description = "业务活动信息", required = true) @RequestBody BusinessActivityDetailDTO businessActivityDetailDTO) {
        // Takes the detail DTO as the JSON body but answers with the summary BusinessActivityDTO
        // the service returns; the detail form is read back separately through
        // getBizActDetailByActId.
        return this.businessActivityService.saveBusinessActivityDetail(businessActivityDetailDTO);
    }

    @Override
    @GetMapping("getBizActByFlowInfo")
    @Operation(summary = "根据业务活动信息ID获取业务活动信息")
    public BusinessActivityDTO getBizActByFlowInfo(@Parameter(name = "businessFlowId", description = "业务流程Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId,
                                                   @Parameter(name = "flowRevisionId", description = "业务流程版本Id",required = true)  @RequestParam(value = "flowRevisionId", required = true) String flowRevisionId,
                                                   @Parameter(name = "wfActivityId", description = "业务流程环节Id",required = true) @RequestParam(value = "wfActivityId", required = true) String wfActivityId) {
        // All three identifiers are required query parameters, so Spring rejects a request missing
        // any of them before the service runs; the activity is located by flow, flow revision and
        // workflow activity together.
        return this.businessActivityService.getBizActByFlowInfo(businessFlowId, flowRevisionId, wfActivityId);
    }

    @Override
    @GetMapping("listBizActByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务活动信息")
    public List<BusinessActivityDTO> listBizActByBizFlowId(@Parameter(name = "businessFlowId", description = "业务流程Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        return this.businessActivityService.listBizActDTOByBizFlowId(businessFlowId);
    }

    public List<BusinessActivityDTO> listBizActByBizFlowIdOrderBysortNo(String businessFlowId) {
        return this.businessActivityService.listBizActByBizFlowIdOrderBysortNo(businessFlowId);
    }

    @Override
    @GetMapping("getBizActDetailByActId")
    @Operation(summary = "根据业务活动信息ID获取业务活动信息")
    public BusinessActivityDetailDTO getBizActDetailByActId(@Parameter(name = "activityId", description = "业务活动Id",required = true) @RequestParam(value = "activityId", required = true) String activityId) {
        // Looks up the detail form of one activity by its own id alone, rather than by the flow,
        // revision and workflow-activity coordinates used by getBizActByFlowInfo.
        return this.businessActivityService.getBizActDetailByActId(activityId);
    }

    @Override
    @GetMapping("listBizFormByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务表单信息")
    public List<BusinessFormDTO> listBizFormByBizFlowId(@Parameter(name = "businessFlowId", description = "业务活动Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        return this.businessActivityService.listBizFormByBizFlowId(businessFlowId);
    }

    @Override
    @PostMapping("switchBizActFormSortNo")
    @Operation(summary = "交换环节表单排序")
    public BusinessActivityForm switchBizActFormSortNo(@Parameter(name = "activityId", description = "环节Id",required = true) @RequestParam(value = "activityId", required = true) String activityId,
                                                       @Parameter(name = "businessFormId", description = "业务表单Id",required = true) @RequestParam(value = "businessFormId", required = true) String businessFormId,
                                                       @Parameter(name = "switchType", description = "上移下移（传入up或down）",required = true) @RequestParam(value = "switchType", required = true) String switchType) {
        // The parameter description expects switchType to be up or down; the service moves this
        // form's sort position within the activity in that direction, and the BusinessActivityForm
        // it returns goes back to the client as is.
        return this.businessActivityService.switchActivityFormSortNo(activityId, businessFormId, switchType);
    }

    @Override
    @PostMapping("switchBizActReportSortNo")
    @Operation(summary = "交换环报表排序")
    public BusinessActivityReport switchBizActReportSortNo(@Parameter(name = "activityId", description = "环节Id",required = true) @RequestParam(value = "activityId", required = true) String activityId,
                                                           @Parameter(name = "businessReportId", description = "业务报表Id",required = true) @RequestParam(value = "businessReportId", required = true) String businessReportId,
                                                           @Parameter(name = "switchType", description = "上移下移（传入up或down）",required = true) @RequestParam(value = "switchType", required = true) String switchType) {
        // Same up/down repositioning as the form endpoint above, applied to a report attached to
        // the activity and returning the service's BusinessActivityReport.
        return this.businessActivityService.switchActivityReportSortNo(activityId, businessReportId, switchType);
    }

    @Override
    @GetMapping("listBizMaterialByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务材料信息")
    public List<BusinessMaterialDTO> listBizMaterialByBizFlowId(@Parameter(name = "businessFlowId", description = "业务活动Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        // This and the following list endpoints take only the flow id and return the service's DTO
        // list without further conversion.
        return this.businessActivityService.listBizMaterialByBizFlowId(businessFlowId);
    }

    @Override
    @GetMapping("listBizReportByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务报表信息")
    public List<BusinessReportDTO> listBizReportByBizFlowId(@Parameter(name = "businessFlowId", description = "业务活动Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        return this.businessActivityService.listBizReportByBizFlowId(businessFlowId);
    }

    @Override
    @GetMapping("listBizStateByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务状态信息")
    public List<BusinessStateDTO> listBizStateByBizFlowId(@Parameter(name = "businessFlowId", description = "业务活动Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        return this.businessActivityService.listBizStateByBizFlowId(businessFlowId);
    }

    @Override
    @GetMapping("listBizRoleByBizFlowId")
    @Operation(summary = "根据业务流程id获取业务状态信息")
    public List<BusinessRoleDTO> listBizRoleByBizFlowId(@Parameter(name = "businessFlowId", description = "业务活动Id",required = true) @RequestParam(value = "businessFlowId", required = true) String businessFlowId) {
        return this.businessActivityService.listBizRoleByBizFlowId(businessFlowId);
    }

    @Override
    @Operation(summary = "检测是否有多余环节")
    @RequestMapping(value = "/check", method = { RequestMethod.GET, RequestMethod.POST })
    public String checkBusinessActivityList(@RequestParam(value = "businessFlowId", required = true) String businessFlowId,
                                            @RequestParam(value = "flowRevisionId", required = true) String flowRevisionId, HttpServletResponse response) throws IOException {
        // Reachable by GET or POST; the string the service builds is returned directly as the
        // response body.
        return this.businessActivityService.checkBusinessActivityList(businessFlowId, flowRevisionId);

    }

    @Override
    @Operation(summary = "删除冗余环节")
    @RequestMapping(value = "/delete", method = { RequestMethod.GET, RequestMethod.POST })
    public String deleteInvalidActivity(@RequestParam(value = "activityIds", required = true) String[] activityIds) {
        // Spring binds activityIds from repeated or comma-separated request values into the array.
        this.businessActivityService.deleteInvalidActivity(activityIds);
        // The fixed success text is sent only after the service call returns normally; an
        // exception from the service propagates instead of this message.
        return "删除成功";
    }

    @Override
    public List<BusinessActivityMaterialDTO> listBusinessActivityMaterialByActivityId(String businessActivityId) {
        List<BusinessActivityMaterial> materials = this.businessActivityService.listBusinessActivityMaterialByActivityId(businessActivityId);
        // ParseUtil.parseList copies each entity into a BusinessActivityMaterialDTO, so remote
        // callers receive DTOs rather than the entity type.
        return ParseUtil.parseList(BusinessActivityMaterialDTO.class, materials);
    }

    @Override
    public BusinessActivityDTO getBizActByFlowParams(String businessFlowId, String wfActivityId, String wfActivityName, Map<String, Object> context) {
        // Forwards the flow id, workflow activity id and name, and the caller's context map
        // unchanged, then turns the single entity result into a DTO with ParseUtil.parseValue.
        BusinessActivity result = this.businessActivityService.getBizActByFlowParams(businessFlowId, wfActivityId, wfActivityName, context);
        return ParseUtil.parseValue(BusinessActivityDTO.class, result);
    }

    @Override
    public List<BusinessActivityDTO> listBizActByWfActivityIds(String businessFlowId, List<String> wfActivityIdList) {
        // Entity list filtered by the given workflow activity ids within one flow, converted
        // element by element with ParseUtil.parseList.
        List<BusinessActivity> businessActivities = this.businessActivityService.listBizActByWfActivityIds(businessFlowId, wfActivityIdList);
        return ParseUtil.parseList(BusinessActivityDTO.class, businessActivities);
    }

    @Override
    public BusinessActivityDTO getBizActByName(String businessFlowId, String flowRevisionId, String activityName) {
        // Single match by activity name within a flow revision, converted with parseValue like the
        // other single lookups.
        BusinessActivity result = this.businessActivityService.getBizActByName(businessFlowId, flowRevisionId, activityName);
        return ParseUtil.parseValue(BusinessActivityDTO.class, result);
    }

    @Override
    public List<BusinessActivityDTO> listBizActByNames(String businessFlowId, String flowRevisionId, List<String> activityNames) {
        // List counterpart of getBizActByName, taking several names at once for the same flow
        // revision.
        List<BusinessActivity> businessActivities = this.businessActivityService.listBizActByNames(businessFlowId, flowRevisionId, activityNames);
        return ParseUtil.parseList(BusinessActivityDTO.class, businessActivities);
    }

    @Override
    public List<BusinessActivityDTO> getBusinessActivities(String flowRevisionId, Integer sortNo) {
        // sortNo is a boxed Integer and is passed on unchecked, so a null value reaches the
        // service as null.
        List<BusinessActivity> businessActivities = this.businessActivityService.getBusinessActivities(flowRevisionId, sortNo);
        return ParseUtil.parseList(BusinessActivityDTO.class, businessActivities);
    }

    @Override
    public BusinessActivityDTO getStartBusinessActivityByProcessRevision(String businessFlowId, String flowRevisionId) {
        // Resolves the start activity of a flow revision and converts that one entity to a DTO.
        BusinessActivity result = this.businessActivityService.getStartBusinessActivityByProcessRevision(businessFlowId, flowRevisionId);
        return ParseUtil.parseValue(BusinessActivityDTO.class, result);
    }

    @Override
    public List<Map<String, Object>> listNextBusinessActivityByExtendProperty(String flowRevisionId, String activityId) {
        // A fresh empty HashMap is supplied as the context on every call, so no caller variables
        // affect which next activities the service derives from the extended properties; the
        // result stays as raw maps rather than DTOs.
        return this.businessActivityService.getNextBusinessActivityListByExtendProperty(flowRevisionId, activityId, new HashMap<>());
    }

    @Override
    public List<BusinessFormDTO> listBizFormDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        // This and the next two methods take a whole activity DTO and return the service's DTO
        // lists directly, without ParseUtil conversion.
        return this.businessActivityService.listBizFormDTOByActivity(businessActivityDTO);
    }

    @Override
    public List<BusinessReportDTO> listBizReportDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        return this.businessActivityService.listBizReportDTOByActivity(businessActivityDTO);
    }

    @Override
    public List<BusinessMaterialDTO> listBizMaterialDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        return this.businessActivityService.listBizMaterialDTOByActivity(businessActivityDTO);
    }

    @Override
    public BusinessActivityDTO getBizActById(String businessActivityId) {
        // The service already returns a DTO here, so unlike the name and flow lookups above no
        // conversion step is needed.
        return this.businessActivityService.getBizActById(businessActivityId);
    }

    @Override
    public List<BusinessActivityDTO> listBizStartActByFlowRevisionId(String flowRevisionId){
        return this.businessActivityService.listBizStartActByFlowRevisionId(flowRevisionId);
    }

    public BusinessActivityDTO listBizStartActFirstByFlowRevisionId(String flowRevisionId){return this.businessActivityService.listBizStartActFirstByFlowRevisionId(flowRevisionId);}

    public Boolean checkIfIsPolyActivity(String activityId){
        // The boxed Boolean comes back unchanged, so a null from the service reaches the caller as
        // null.
        return businessActivityService.checkIfIsPolyActivity(activityId);
    }

    @Override
    public List<BusinessResourceDTO> listBizResourceByActivity(@RequestBody BusinessActivityDTO businessActivityDTO){
        // @RequestBody is declared on the parameter, but this class adds no request mapping for
        // the method itself.
        return businessActivityService.listBizResourceByActivity(businessActivityDTO);
    }

    @Override
    public List<BusinessActivityDTO> getAllStartBusinessActivityByProcessRevision(String businessFlowId, String flowRevisionId) {
        // Where getStartBusinessActivityByProcessRevision converts a single entity, this returns
        // every start activity of the revision as a DTO list.
        List<BusinessActivity> result = this.businessActivityService.getAllStartBusinessActivityByProcessRevision(businessFlowId, flowRevisionId);
        return ParseUtil.parseList(BusinessActivityDTO.class, result);
    }
}
