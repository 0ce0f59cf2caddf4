/*
 * Exposes the "business" model over HTTP under the "business" path: the business records
 * themselves, plus the flows, forms, reports, states, roles, role buttons and module widgets bound
 * to them, and JSON/file import and export. The controller keeps no state of its own beyond four
 * injected services, and nearly every handler forwards its bound parameters to exactly one of
 * them. Where a service hands back entity interfaces (BusinessForm, BusinessReport, BusinessState,
 * BusinessFlow), the result is converted into the matching DTO type with ParseUtil before it is
 * returned. The export handlers stream into the servlet response, and the import handlers read
 * uploaded parts or the raw body before delegating.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.StartProcessTreeParam;
import com.melnelor.api.business.dto.BizRoleVo;
import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessFlowDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessRoleBtnDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.api.business.dto.BusinessWidgetDTO;
import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.api.business.remote.BusinessRemoteService;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.widget.dto.CustomWidgetDTO;
import com.melnelor.business.iface.Business;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.iface.BusinessRoleBtn;
import com.melnelor.business.iface.BusinessState;
import com.melnelor.business.service.BusinessFlowService;
import com.melnelor.business.service.BusinessRoleService;
import com.melnelor.business.service.BusinessService;
import com.melnelor.business.service.BusinessWidgetService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.security.vo.UserVO;
import com.melnelor.common.util.IoUtil;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.data.Result;
import com.melnelor.common.util.data.TreeNode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 业务模型
 */
@Tag(name = "模型-业务")
@RestController
@RequestMapping("business")
public class BusinessController implements BusinessRemoteService {

    /**
     * Handles the business record plus its forms, reports, states, start-process tree, privileges,
     * export and import. It is field-injected, so it is only set once Spring has wired the
     * controller; an instance built with new would fail on first use.
     */
    @Autowired
    private BusinessService businessService;
    /**
     * Backs every "/role/..." endpoint: role bindings, role sort order, role button privileges and
     * the per-role custom widget lists.
     */
    @Autowired
    private BusinessRoleService businessRoleService;
    /**
     * Used by the flow endpoints (list, save, clone, swap order, remove, tree) and by
     * getBusinessFlowById.
     */
    @Autowired
    private BusinessFlowService businessFlowService;
    /**
     * Used only by the three module lookups that take a customModelId.
     */
    @Autowired
    private BusinessWidgetService businessWidgetService;

    /**
     * Binds the JSON body to a BusinessDTO. The response is the object the service returns, not
     * the request body echoed back, so callers should read any stored values from the response.
     */
    @PostMapping("saveBusiness")
    @Operation(summary = "保存业务")
    public BusinessDTO saveBusiness(@Parameter(description = "业务实体", required = true) @RequestBody BusinessDTO businessDTO) {
        return businessService.saveBusiness(businessDTO);
    }

    /**
     * Plain pass-through that returns the service's group path strings unchanged.
     */
    @GetMapping("getGroupPaths")
    @Operation(summary = "获取所有分组")
    public List<String> getGroupPaths() {
        return businessService.getGroupPaths();
    }

    /**
     * Carries no mapping annotation in this class and takes no filter, so it hands back the
     * service's complete business list as a plain Java call.
     */
    public List<BusinessDTO> listBusinessAll() {
        return businessService.listBusinessAll();
    }

    /**
     * Returns the matter-type strings straight from the service. They are the same values
     * searchBusinessGroup accepts in its matterType filter.
     */
    @GetMapping("getMatterTypes")
    @Operation(summary = "获取所有事项类型")
    public List<String> getMatterTypes() {
        return businessService.getMatterTypes();
    }

    /**
     * Moves one business a step up in the sort order; the service decides which neighbour it
     * trades places with. Result.success() is returned only when the service call finishes without
     * throwing, and any exception propagates out of the handler.
     */
    @PostMapping("sortNoUp")
    @Operation(summary = "业务排序上移")
    public Result sortNoUp(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        businessService.sortNoUp(businessId);
        return Result.success();
    }

    /**
     * Counterpart of sortNoUp. The response shape is the same: a Result with no payload, so
     * clients must reload the list to see the new order.
     */
    @PostMapping("sortNoDown")
    @Operation(summary = "业务排序下移")
    public Result sortNoDown(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        businessService.sortNoDown(businessId);
        return Result.success();
    }

    /**
     * Looks up by id and returns the service's DTO directly; no ParseUtil conversion happens here.
     */
    @GetMapping("getBusinessById")
    @Operation(summary = "获取业务")
    public BusinessDTO getBusinessById(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return businessService.getBusinessDTOById(businessId);
    }

    @GetMapping("getBusinessByName")
    @Operation(summary = "获取业务")
    public BusinessDTO getBusinessByName(@Parameter(name = "businessName", description = "业务名称", required = true) @RequestParam(value = "businessName") String businessName) {
        return businessService.getBusinessDTOByName(businessName);
    }

    /**
     * Declared by BusinessRemoteService, so this handler also serves as the remote-interface
     * implementation. Spring binds repeated or comma-separated values into the array, for example
     * businessIds=a,b gives ["a","b"].
     */
    @Override
    @GetMapping("listBusinessByIds")
    @Operation(summary = "获取业务列表")
    public List<BusinessDTO> listBusinessByIds(@Parameter(name = "businessIds", description = "业务Id集合", required = true) @RequestParam(value = "businessIds", required = true) String[] businessIds) {
        return businessService.listBusinessDTOByIds(businessIds);
    }

    /**
     * Deletes all ids in one service call and answers with a payload-free Result; nothing reports
     * how many records were actually removed.
     */
    @PostMapping("removeBusinessByIds")
    @Operation(summary = "删除业务")
    public Result removeBusinessByIds(@Parameter(name = "businessIds", description = "业务Id集合", required = true) @RequestParam(value = "businessIds", required = true) String[] businessIds) {
        businessService.removeBusinessByIds(businessIds);
        return Result.success();
    }

    /**
     * Mapped to POST because the QueryFilter arrives as a JSON body. The paging and matching rules
     * live in the service.
     */
    @PostMapping("searchBusiness")
    @Operation(summary = "查询业务")
    public QueryResult<BusinessDTO> searchBusiness(@Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        return businessService.searchBusiness(filter);
    }

    /**
     * Every filter is optional: an absent businessName, groupPath, matterType or enabled reaches
     * the service as null. The exception is groupEnable, which becomes false when omitted.
     */
    @GetMapping("searchBusinessGroup")
    @Operation(summary = "查询业务分组")
    public List<BusinessDTO> searchBusinessGroup(@RequestParam(value = "businessName", required = false) String businessName,
                                                 @RequestParam(value = "groupPath", required = false) String groupPath,
                                                 @RequestParam(value = "matterType", required = false) String[] matterType,
                                                 @RequestParam(value = "enabled", required = false) Integer enabled,
                                                 @RequestParam(value = "groupEnable", required = false, defaultValue = "false") Boolean groupEnable) {
        return businessService.searchBusinessGroup(businessName, groupPath, matterType, enabled, groupEnable);
    }

    /**
     * Returns the flow bindings of one business as DTOs produced by the flow service itself.
     */
    @GetMapping("listBusinessFlowByBusinessId")
    @Operation(summary = "根据业务Id获取流程")
    public List<BusinessFlowDTO> listBusinessFlowByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return businessFlowService.listBusinessFlowDTOByBusinessId(businessId);
    }

    /**
     * Needs both ids, so the service resolves a single business–flow pairing rather than a list.
     */
    @GetMapping("getBusinessFlowByBusinessIdAndFlowId")
    @Operation(summary = "根据业务Id和流程ID获取业务流程")
    public BusinessFlowDTO getBusinessFlowByBusinessIdAndFlowId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                                @Parameter(name = "flowId", description = "流程Id", required = true) @RequestParam(value = "flowId", required = true) String flowId) {
        return businessFlowService.getBusinessFlowByBusinessIdAndFlowId(businessId, flowId);
    }

    /**
     * Saves a single flow binding from a JSON body through the service's
     * saveBusinessFlow(BusinessFlowDTO) overload.
     */
    @PostMapping("saveBusinessFlow")
    @Operation(summary = "保存业务流程")
    public BusinessFlowDTO saveBusinessFlow(@Parameter(description = "业务流程实体", required = true) @RequestBody BusinessFlowDTO businessFlowDTO) {
        return businessFlowService.saveBusinessFlow(businessFlowDTO);
    }

    /**
     * A second URL for saving a flow binding; it reaches a different service method,
     * saveBusinessFlowDTO, so the two endpoints are not interchangeable.
     */
    @PostMapping("saveBusinessFlowDTO")
    @Operation(summary = "保存业务流程")
    public BusinessFlowDTO saveBusinessFlowDTO(@Parameter(description = "业务流程实体", required = true) @RequestBody BusinessFlowDTO businessFlowDTO) {
        return businessFlowService.saveBusinessFlowDTO(businessFlowDTO);
    }

    /**
     * Batch variant: one businessId and many flowIds in the query string. It calls the (String,
     * String[]) overload of saveBusinessFlow and returns the service's resulting list.
     */
    @PostMapping("saveBusinessFlows")
    @Operation(summary = "批量保存业务流程")
    public List<BusinessFlowDTO> saveBusinessFlows(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                   @Parameter(name = "flowIds", description = "流程Id集合", required = true) @RequestParam(value = "flowIds", required = true) String[] flowIds) {
        return businessFlowService.saveBusinessFlow(businessId, flowIds);
    }

    /**
     * Removes by the ids of the business–flow binding records themselves.
     */
    @PostMapping("removeBusinessFlowByIds")
    @Operation(summary = "删除业务流程")
    public Result removeBusinessFlowByIds(@Parameter(name = "businessFlowIds", description = "业务流程Id集合", required = true) @RequestParam(value = "businessFlowIds", required = true) String[] businessFlowIds) {
        businessFlowService.removeBusinessFlowByIds(businessFlowIds);
        return Result.success();
    }

    /**
     * Removes by flow ids instead, which reaches the bindings through the flows they point at
     * rather than through their own ids.
     */
    @PostMapping("removeBusinessFlowByFlowIds")
    @Operation(summary = "删除业务流程")
    public Result removeBusinessFlowByFlowIds(@Parameter(name = "flowIds", description = "流程Id集合", required = true) @RequestParam(value = "flowIds", required = true) String[] flowIds) {
        businessFlowService.removeBusinessFlowByFlowIds(flowIds);
        return Result.success();
    }

    /**
     * Swaps the sort positions of two flow bindings and returns the list the service produces
     * after the swap, so the client can redraw without another query.
     */
    @PostMapping("swichBusinessFlowSortNo")
    @Operation(summary = "交换业务流程排序")
    public List<BusinessFlowDTO> swichBusinessFlowSortNo(@Parameter(name = "lastBusinessFlowId", description = "上个业务流程Id", required = true) @RequestParam(value = "lastBusinessFlowId", required = true) String lastBusinessFlowId,
                                                         @Parameter(name = "nextBusinessFlowId", description = "下个业务流程Id", required = true) @RequestParam(value = "nextBusinessFlowId", required = true) String nextBusinessFlowId) {
        return businessFlowService.swichBusinessFlowSortNo(lastBusinessFlowId, nextBusinessFlowId);
    }

    /**
     * Clones from the posted DTO and returns the new flow binding as built by the service.
     */
    @PostMapping("cloneBusinessFlow")
    @Operation(summary = "复制业务流程")
    public BusinessFlowDTO cloneBusinessFlow(@Parameter(description = "业务流程实体", required = true) @RequestBody BusinessFlowDTO businessFlowDTO) {
        return businessFlowService.cloneBusinessFlow(businessFlowDTO);
    }

    /**
     * Tree nodes come from the flow service unchanged; the wildcard TreeNode type allows mixed
     * node payloads.
     */
    @GetMapping("treeBusinessFlow")
    @Operation(summary = "获取业务下流程树")
    public List<TreeNode<?>> treeBusinessFlow(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return businessFlowService.treeBusinessFlow(businessId);
    }

    /**
     * The service returns business-form entities, and ParseUtil.parseList converts each one into a
     * BusinessFormDTO before serialization.
     */
    @GetMapping("listBusinessFormByBusinessId")
    @Operation(summary = "根据业务Id获取表单")
    public List<BusinessFormDTO> listBusinessFormByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return ParseUtil.parseList(BusinessFormDTO.class, businessService.listBusinessFormByBusinessId(businessId));
    }

    @GetMapping("listDefaultBusinessFormByBusinessId")
    @Operation(summary = "根据业务Id获取默认表单")
    public List<BusinessFormDTO> listDefaultBusinessFormByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        // Calls the "WithCreate" service variant with true, unlike the plain listing above, then
        // converts the result the same way.
        return ParseUtil.parseList(BusinessFormDTO.class, businessService.listBusinessFormByBusinessIdWithCreate(businessId, true));
    }


    /**
     * Binds one business id and many form ids. The mapping uses a relative "form/..." path, which
     * Spring joins under "business".
     */
    @Operation(summary = "保存：业务与表单关系", description = "业务与表单关系")
    @RequestMapping(value = "form/saveBusinessFormsBatch", method = RequestMethod.POST)
    public List<BusinessFormDTO> saveBusinessFormsBatch(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                        @Parameter(name = "formIds", description = "表单Id数组", required = true) @RequestParam(value = "formIds", required = true) String[] formIds) {
        // Starts as null so that the early return below yields a null body rather than an empty
        // list.
        List<BusinessFormDTO> result = null;
        // When the bound array holds no ids, the service is never called and the response is null.
        if (formIds.length < 1) {
            return result;
        }
        // Arrays.asList returns a fixed-size view, so copying it into an ArrayList gives the
        // service a list it can grow or shrink.
        List<String> idList = new ArrayList<>(Arrays.asList(formIds));
        // Converts the saved entities to DTOs. For formIds=f1,f2 the list holds ["f1","f2"] and
        // the response holds whatever bindings the service returns for them.
        result = ParseUtil.parseList(BusinessFormDTO.class, businessService.saveBusinessFormsBatch(businessId, idList));
        return result;
    }

    /**
     * Saves from a JSON body, then runs the service result through the BusinessForm overload of
     * toDTO.
     */
    @PostMapping("saveBusinessFormDTO")
    @Operation(summary = "保存业务表单")
    public BusinessFormDTO saveBusinessFormDTO(@Parameter(description = "业务表单", required = true) @RequestBody BusinessFormDTO businessFormDTO) {
        return toDTO(businessService.saveBusinessFormDTO(businessFormDTO));
    }

    /**
     * One of two private overloads. Java picks the BusinessForm or BusinessReport version at
     * compile time from the declared type of the argument.
     */
    private BusinessFormDTO toDTO(BusinessForm businessForm) {
        return ParseUtil.parseValue(BusinessFormDTO.class, businessForm);
    }

    /**
     * Separate endpoint calling saveBusinessFormOnly, a different service method from
     * saveBusinessFormDTO, whose result goes through the same DTO conversion.
     */
    @PostMapping(value = "/form/saveBusinessForm")
    @Operation(summary = "保存业务表单信息")
    public BusinessFormDTO saveBusinessFormOnly(@Parameter(description = "业务表单", required = true) @RequestBody BusinessFormDTO businessFormDTO) {
        return toDTO(businessService.saveBusinessFormOnly(businessFormDTO));
    }

    /**
     * Swaps the order of two form bindings and converts the re-sorted list the service returns
     * into DTOs.
     */
    @PostMapping("swichBusinessFormSortNo")
    @Operation(summary = "交换业务表单排序")
    public List<BusinessFormDTO> swichBusinessFormSortNo(@Parameter(name = "lastBusinessFormId", description = "上个业务表单Id", required = true) @RequestParam(value = "lastBusinessFormId", required = true) String lastBusinessFormId,
                                                         @Parameter(name = "nextBusinessFormId", description = "下个业务表单Id", required = true) @RequestParam(value = "nextBusinessFormId", required = true) String nextBusinessFormId) {
        return ParseUtil.parseList(BusinessFormDTO.class, businessService.swichBusinessFormSortNo(lastBusinessFormId, nextBusinessFormId));
    }

    /**
     * Deletes by the ids of the business-form binding records themselves.
     */
    @PostMapping("form/removeBusinessFormByIds")
    @Operation(summary = "删除业务表单")
    public Result removeBusinessFormByIds(@Parameter(name = "businessFormIds", description = "业务表单Id集合", required = true) @RequestParam(value = "businessFormIds", required = true) String[] businessFormIds) {
        businessService.removeBusinessFormByIds(businessFormIds);
        return Result.success();
    }

    /**
     * The bound request parameter is named formIds, and the service removes bindings by form id
     * rather than by binding id.
     */
    @PostMapping("form/removeBusinessFormByFormIds")
    @Operation(summary = "删除业务表单")
    public Result removeBusinessFormByFormIds(@Parameter(name = "businessFormIds", description = "业务表单Id集合", required = true) @RequestParam(value = "formIds", required = true) String[] formIds) {
        businessService.removeBusinessFormByFormIds(formIds);
        return Result.success();
    }

    /**
     * Clones a form binding and converts the service's result with toDTO.
     */
    @PostMapping("cloneBusinessForm")
    @Operation(summary = "复制业务表单")
    public BusinessFormDTO cloneBusinessForm(@Parameter(description = "业务表单", required = true) @RequestBody BusinessFormDTO businessFormDTO) {
        return toDTO(businessService.cloneBusinessForm(businessFormDTO));
    }

    /**
     * excludeIds is optional; when it is omitted, null reaches the service instead of an empty
     * list.
     */
    @GetMapping("treeBusinessForm")
    @Operation(summary = "获取业务下表单树")
    public List<TreeNode<?>> treeBusinessForm(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                              @Parameter(name = "excludeIds", description = "需要排除的id", required = false) @RequestParam(value = "excludeIds", required = false) List<String> excludeIds) {
        return businessService.treeBusinessForm(businessId, excludeIds);
    }

    /**
     * Same optional excludeIds handling as the tree endpoint, but the service returns a flat DTO
     * list, so no conversion happens here.
     */
    @GetMapping(value = "/form/listBusinessForms")
    @Operation(summary = "获取业务表单列表")
    public List<BusinessFormDTO> listBusinessForms(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                   @Parameter(name = "excludeIds", description = "需要排除的id", required = false) @RequestParam(value = "excludeIds", required = false) List<String> excludeIds) {
        return businessService.getBusinessFormList(businessId, excludeIds);
    }

    /**
     * Passes the JSON body to saveBusinessReport and returns the service's DTO as it is.
     */
    @PostMapping("saveBusinessReport")
    @Operation(summary = "保存业务报表")
    public BusinessReportDTO saveBusinessReport(@Parameter(description = "业务报表实体", required = true) @RequestBody BusinessReportDTO businessReport) {
        return businessService.saveBusinessReport(businessReport);
    }

    /**
     * Returns the service's BusinessReport interface type directly, with no toDTO step, so the
     * JSON shape follows that object's own properties.
     */
    @PostMapping("saveBusinessReportDTO")
    @Operation(summary = "保存业务报表")
    public BusinessReport saveBusinessReportDTO(@Parameter(description = "业务报表", required = true) @RequestBody BusinessReportDTO businessReportDTO) {
        return businessService.saveBusinessReportDTO(businessReportDTO);
    }

    /**
     * Batch save for reports: one businessId plus a reportIds array; the saved entities are
     * converted to DTOs.
     */
    @PostMapping("saveBusinessReports")
    @Operation(summary = "保存业务报表")
    public List<BusinessReportDTO> saveBusinessReports(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                       @Parameter(name = "reportIds", description = "报表Id数组", required = true) @RequestParam(value = "reportIds", required = true) String[] reportIds) {
        return ParseUtil.parseList(BusinessReportDTO.class, businessService.saveBusinessReports(businessId, reportIds));
    }

    /**
     * Swaps two report positions; the reordered entity list is converted to DTOs after the swap.
     */
    @PostMapping("swichBusinessReportSortNo")
    @Operation(summary = "交换业务报表排序")
    public List<BusinessReportDTO> swichBusinessReportSortNo(@Parameter(name = "lastBusinessReportId", description = "上个业务报表Id", required = true) @RequestParam(value = "lastBusinessReportId", required = true) String lastBusinessReportId,
                                                             @Parameter(name = "nextBusinessReportId", description = "下个业务报表Id", required = true) @RequestParam(value = "nextBusinessReportId", required = true) String nextBusinessReportId) {
        List<BusinessReport> businessReports = businessService.swichBusinessReportSortNo(lastBusinessReportId, nextBusinessReportId);
        return ParseUtil.parseList(BusinessReportDTO.class, businessReports);
    }

    /**
     * Removes by the ids of the business-report binding records.
     */
    @PostMapping("removeBusinessReportByIds")
    @Operation(summary = "删除业务报表")
    public Result removeBusinessReportByIds(@Parameter(name = "businessReportIds", description = "业务报表Id集合", required = true) @RequestParam(value = "businessReportIds", required = true) String[] businessReportIds) {
        businessService.removeBusinessReportByIds(businessReportIds);
        return Result.success();
    }

    /**
     * Binds reportIds into a Collection<String> instead of an array; Spring accepts repeated or
     * comma-separated values for both.
     */
    @PostMapping("removeBusinessReportByReportIds")
    @Operation(summary = "删除业务报表")
    public Result removeBusinessReportByReportIds(@Parameter(name = "reportIds", description = "业务报表Id集合", required = true) @RequestParam(value = "reportIds", required = true) Collection<String> reportIds) {
        businessService.removeBusinessReportByReportIds(reportIds);
        return Result.success();
    }

    /**
     * Resolves to the BusinessReport overload of toDTO only if cloneBusinessReport is declared to
     * return a BusinessReport.
     */
    @PostMapping("cloneBusinessReport")
    @Operation(summary = "复制业务报表")
    public BusinessReportDTO cloneBusinessReport(@Parameter(description = "业务报表", required = true) @RequestBody BusinessReportDTO businessReportDTO) {
        return toDTO(businessService.cloneBusinessReport(businessReportDTO));
    }

    /**
     * Report counterpart of the form overload, converting through ParseUtil.parseValue.
     */
    private BusinessReportDTO toDTO(BusinessReport businessReport) {
        return ParseUtil.parseValue(BusinessReportDTO.class, businessReport);
    }

    /**
     * Calls the one-argument service method and converts the entities to DTOs.
     */
    @GetMapping("listBusinessReportByBusinessId")
    @Operation(summary = "根据业务Id获取业务报表")
    public List<BusinessReportDTO> listBusinessReportByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return ParseUtil.parseList(BusinessReportDTO.class, businessService.listBusinessReportByBusinessId(businessId));
    }

    /**
     * Same listing, but through the two-argument overload with true, mirroring
     * listDefaultBusinessFormByBusinessId.
     */
    @GetMapping("listDefaultBusinessReportByBusinessId")
    @Operation(summary = "根据业务Id获取业务报表")
    public List<BusinessReportDTO> listDefaultBusinessReportByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return ParseUtil.parseList(BusinessReportDTO.class, businessService.listBusinessReportByBusinessId(businessId, true));
    }

    /**
     * excludeIds is optional and null when omitted; the report tree is returned unchanged from the
     * service.
     */
    @GetMapping("treeBusinessReport")
    @Operation(summary = "获取业务下报表树")
    public List<TreeNode<?>> treeBusinessReport(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                                @Parameter(name = "excludeIds", description = "需要排除的id", required = false) @RequestParam(value = "excludeIds", required = false) List<String> excludeIds) {
        return businessService.treeBusinessReport(businessId, excludeIds);
    }

    /**
     * Fetches the state entity and converts it with ParseUtil.parseValue.
     */
    @GetMapping("getBusinessStateById")
    @Operation(summary = "根据Id获取业务状态")
    public BusinessStateDTO getBusinessStateById(@Parameter(name = "businessStateId", description = "业务状态Id", required = true) @RequestParam(value = "businessStateId", required = true) String businessStateId) {
        return ParseUtil.parseValue(BusinessStateDTO.class, businessService.getBusinessStateById(businessStateId));
    }

    /**
     * The service already returns a BusinessStateDTO here, so no conversion step is needed.
     */
    @PostMapping("saveBusinessState")
    @Operation(summary = "保存业务状态")
    public BusinessStateDTO saveBusinessState(@Parameter(description = "业务状态实体", required = true) @RequestBody BusinessStateDTO businessState) {
        return businessService.saveBusinessState(businessState);
    }

    /**
     * Unlike saveBusinessState, the service result here is converted to BusinessStateDTO before it
     * is returned.
     */
    @PostMapping("saveBusinessStateDTO")
    @Operation(summary = "保存业务状态")
    public BusinessStateDTO saveBusinessStateDTO(@Parameter(description = "业务状态实体", required = true) @RequestBody BusinessStateDTO businessStateDTO) {
        return ParseUtil.parseValue(BusinessStateDTO.class, businessService.saveBusinessStateDTO(businessStateDTO));
    }

    /**
     * Converts every state entity of the business into a BusinessStateDTO.
     */
    @GetMapping("listBusinessStateByBusinessId")
    @Operation(summary = "根据业务Id获取业务状态列表")
    public List<BusinessStateDTO> listBusinessStateByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return ParseUtil.parseList(BusinessStateDTO.class, businessService.listBusinessStateByBusinessId(businessId));
    }

    /**
     * Deletes the state records by id and answers with a payload-free Result.
     */
    @PostMapping("removeBusinessStateByIds")
    @Operation(summary = "删除业务状态")
    public Result removeBusinessStateByIds(@Parameter(name = "businessStateIds", description = "业务状态Id集合", required = true) @RequestParam(value = "businessStateIds", required = true) String[] businessStateIds) {
        businessService.removeBusinessStateByIds(businessStateIds);
        return Result.success();
    }

    /**
     * Swaps two state positions and returns the reordered list as DTOs.
     */
    @PostMapping("swichBusinessStateSortNo")
    @Operation(summary = "交换业务状态排序")
    public List<BusinessStateDTO> swichBusinessStateSortNo(@Parameter(name = "lastBusinessStateId", description = "上个业务状态Id", required = true) @RequestParam(value = "lastBusinessStateId", required = true) String lastBusinessStateId,
                                                           @Parameter(name = "nextBusinessStateId", description = "下个业务状态Id", required = true) @RequestParam(value = "nextBusinessStateId", required = true) String nextBusinessStateId) {
        List<BusinessState> businessStates = businessService.swichBusinessStateSortNo(lastBusinessStateId, nextBusinessStateId);
        return ParseUtil.parseList(BusinessStateDTO.class, businessStates);
    }

    /**
     * Produces StateDTO rather than BusinessStateDTO, from a separate service query.
     */
    @GetMapping("listStateByBusinessId")
    @Operation(summary = "获取业务下所有状态")
    public List<StateDTO> listStateByBusinessId(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return ParseUtil.parseList(StateDTO.class, businessService.listStateByBusinessId(businessId));
    }

    /**
     * The state tree is returned as the service builds it.
     */
    @GetMapping("treeBusinessState")
    @Operation(summary = "获取业务状态树")
    public List<TreeNode<?>> treeBusinessState(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return businessService.treeBusinessState(businessId);
    }


    /**
     * Accepts both POST and GET, unlike the delete endpoint below. It answers with the bare string
     * "success" instead of a Result, so clients expecting Result JSON see a different shape.
     */
    @RequestMapping(value = "/role/save", method = {RequestMethod.POST, RequestMethod.GET})
    @Operation(summary = "业务角色:新增")
    public String saveBusinessRole(@Parameter(name = "businessId", description = "业务Id") @RequestParam(value = "businessId", required = true) String businessId,
                                   @Parameter(name = "roleIds", description = "权限ID数组") @RequestParam(value = "roleIds", required = true) String[] roleIds) {
        businessRoleService.saveBizRole(businessId, roleIds);
        return "success";
    }

    /**
     * POST only. The success string is returned only if deleteBizRole completes without throwing.
     */
    @RequestMapping(value = "/role/delete", method = RequestMethod.POST)
    @Operation(summary = "业务角色:删除")
    public String deleteBusinessRole(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                     @Parameter(name = "roleIds", description = "权限ID数组", required = true) @RequestParam(value = "roleIds", required = true) String[] roleIds) {
        businessRoleService.deleteBizRole(businessId, roleIds);
        return "success";
    }

    /**
     * Returns the role view objects bound to the business as built by the role service.
     */
    @RequestMapping(value = "/role/searchRole", method = RequestMethod.GET)
    @Operation(summary = "业务角色:查询")
    public List<BizRoleVo> searchRole(@Parameter(name = "businessId", description = "业务Id", required = true) @RequestParam(value = "businessId", required = true) String businessId) {
        return businessRoleService.listRolesByBusiness(businessId);
    }

    /**
     * Mapped to GET although it changes sort order; it returns a payload-free Result, so clients
     * must query again to see the new order.
     */
    @RequestMapping(value = "/role/swichBusinessRoleSortNo", method = RequestMethod.GET)
    @Operation(summary = "交换业务表单排序")
    public Result swichBusinessRoleSortNo(@Parameter(name = "lastBusinessRoleId", description = "上个业务角色Id", required = true) @RequestParam(value = "lastBusinessRoleId", required = true) String lastBusinessRoleId,
                                          @Parameter(name = "nextBusinessRoleId", description = "下个业务角色Id", required = true) @RequestParam(value = "nextBusinessRoleId", required = true) String nextBusinessRoleId) {
        businessRoleService.swichBusinessRoleSortNo(lastBusinessRoleId, nextBusinessRoleId);
        return Result.success();
    }

    /**
     * Mixes binding styles: businessId, appId, roleGuid and parentId come from the query string,
     * and btnIds from a JSON array in the body. appId and roleGuid have no explicit flag but are
     * still required by default.
     */
    @RequestMapping(value = "/role/saveBizRoleBtnByBiz", method = RequestMethod.POST)
    @Operation(summary = "业务角色按钮权限: 保存")
    public List<BusinessRoleBtn> saveBizRoleBtnByBiz(@Parameter(name = "businessId", description = "业务Id") @RequestParam(value = "businessId", required = true) String businessId,
                                                     @Parameter(name = "appId", description = "应用Id") @RequestParam("appId") String appId,
                                                     @Parameter(name = "roleGuid", description = "角色guid") @RequestParam("roleGuid") String roleGuid,
                                                     @Parameter(name = "parentId", description = "父菜单Id") @RequestParam(value = "parentId", required = true) String parentId,
                                                     @Parameter(name = "btnIds", description = "已选择的按钮id集合") @RequestBody List<String> btnIds) {
        // Returns the entity list the service produces, without DTO conversion.
        return businessRoleService.saveBizRoleBtnByBiz(businessId, appId, roleGuid, parentId, btnIds);
    }

    /**
     * Both parameters are required; the role service builds the DTO list itself.
     */
    @RequestMapping(value = "/role/searchBizRoleBtnDTO", method = RequestMethod.GET)
    @Operation(summary = "业务角色按钮权限: 获取")
    public List<BusinessRoleBtnDTO> searchBizRoleBtnDTO(@Parameter(name = "businessId", description = "业务Id") @RequestParam(value = "businessId", required = true) String businessId,
                                                        @Parameter(name = "roleGuid", description = "角色guid") @RequestParam("roleGuid") String roleGuid) {
        return businessRoleService.searchBizRoleBtnDTO(businessId, roleGuid);
    }

    /**
     * The ids arrive as a JSON array in the request body, not as query parameters like the other
     * delete endpoints.
     */
    @RequestMapping(value = "/role/deleteBizRoleBtnByIds", method = RequestMethod.POST)
    @Operation(summary = "业务角色按钮权限: 删除")
    public Result deleteBizRoleBtnByIds(@Parameter(name = "ids", description = "权限ID数组") @RequestBody String[] ids) {
        businessRoleService.deleteBizRoleBtnByIds(ids);
        return Result.success();
    }

    /**
     * Returns the custom widget DTOs for one business and role guid, as given by the role service.
     */
    @RequestMapping(value = "/role/listCustomWidgetDTOByBiz", method = RequestMethod.GET)
    @Operation(summary = "业务角色按钮权限: 获取")
    public List<CustomWidgetDTO> listCustomWidgetDTOByBiz(@Parameter(name = "businessId", description = "业务Id") @RequestParam(value = "businessId", required = true) String businessId,
                                                          @Parameter(name = "roleGuid", description = "角色guid") @RequestParam("roleGuid") String roleGuid) {
        return businessRoleService.listCustomWidgetDTOByBiz(businessId, roleGuid);
    }

    /**
     * A second URL for the same data: it calls listCustomWidgetDTOByBiz directly, so both paths
     * always return identical results.
     */
    @RequestMapping(value = "/role/listCustomWidgetByBiz", method = RequestMethod.GET)
    @Operation(summary = "业务角色按钮权限: 获取")
    public List<CustomWidgetDTO> listCustomWidgetByBiz(@Parameter(name = "businessId", description = "业务Id") @RequestParam(value = "businessId", required = true) String businessId,
                                                       @Parameter(name = "roleGuid", description = "角色guid") @RequestParam("roleGuid") String roleGuid) {
        return listCustomWidgetDTOByBiz(businessId, roleGuid);
    }

    /**
     * Exports several businesses as one file download; request is bound but not used.
     */
    @Operation(summary = "导出业务")
    @GetMapping(value = "/exportBusiness")
    public void exportBusiness(@Parameter(name = "businessIds", description = "业务id数组", required = true) @RequestParam(value = "businessIds", required = true) String[] businessIds,
                               @Parameter(name = "exportContent", description = "导出内容", required = true) @RequestParam(value = "exportContent", required = true) String[] exportContent,
                               HttpServletRequest request, HttpServletResponse response) {
        // The service builds the export file first, so an error there happens before any response
        // header is written.
        File file = businessService.exportBusiness(exportContent, businessIds);
        String fileName = file.getName();
        // Declared outside the try so the finally block can close the stream even when
        // getOutputStream fails.
        OutputStream os = null;
        try {
            // Sets UTF-8 as the response character encoding before the stream is obtained.
            response.setCharacterEncoding("UTF-8");
            // URLEncoder uses form encoding, so spaces become '+': a file named "a b.zip" is sent
            // as filename=a+b.zip.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
            os = response.getOutputStream();
            // Copies the whole file into the response body.
            IoUtil.write(file, os);
        } catch (IOException e) {
            // IOException is checked, so it is wrapped unchecked to leave the signature free of
            // throws clauses.
            throw new RuntimeException(e);
        } finally {
            // Closing quietly means a close failure cannot hide an earlier exception.
            IoUtil.closeQuietly(os);
            // The export file is deleted on every exit path, whether the copy succeeded or failed.
            IoUtil.deleteQuietly(file);
        }
    }

    /**
     * Each uploaded part is imported in turn, and all resulting BusinessDTOs are gathered into one
     * list.
     */
    @Operation(summary = "导入业务")
    @PostMapping("/importBusiness")
    public List<BusinessDTO> importBusiness(@RequestParam("files") MultipartFile[] files) {
        // Stays empty when no parts arrive.
        List<BusinessDTO> result = new ArrayList<>();
        // A single variable reused for each part; the finally block closes the current stream
        // before the next iteration overwrites it.
        InputStream inputStream = null;
        // A null or empty files array skips the loop and returns the empty list.
        if (files != null && files.length > 0) {
            for (MultipartFile f : files) {
                try {
                    inputStream = f.getInputStream();
                    // MultipartFile.getName() gives the multipart field name of the part, so the
                    // service receives that name alongside the stream.
                    List<BusinessDTO> businesses = businessService.importBusiness(inputStream, f.getName());
                    result.addAll(businesses);
                } catch (Exception e) {
                    // The first failing part ends the request; parts after it in the array are not
                    // read.
                    throw new RuntimeException(e);
                } finally {
                    IoUtil.closeQuietly(inputStream);
                }
            }
        }
        return result;
    }

    /**
     * Delegates to the widget service for a single module id.
     */
    @Operation(summary = "获取模块绑定的业务")
    @GetMapping("listBusinessWidgetDTOsByCustomModelId")
    public List<BusinessWidgetDTO> listBusinessWidgetDTOsByCustomModelId(@Parameter(name = "customModelId", description = "模块Id", required = true) @RequestParam(value = "customModelId", required = true) String customModelId) {
        return businessWidgetService.listBusinessWidgetDTOsByCustomModelId(customModelId);
    }

    /**
     * categories is optional and becomes null when omitted; the module ids are required.
     */
    @Operation(summary = "获取模块绑定的业务")
    @GetMapping("listBusinessDTOsByCustomModelIds")
    public List<BusinessDTO> listBusinessDTOsByCustomModelIds(@Parameter(name = "customModelIds", description = "模块Id数组", required = true) @RequestParam(value = "customModelIds", required = true) String[] customModelIds,
                                                              @Parameter(name = "categories", description = "事项类型数组", required = false) @RequestParam(value = "categories", required = false) String[] categories) {
        return businessWidgetService.listBusinessDTOsByCustomModelIds(customModelIds, categories);
    }

    /**
     * Combines a query-string module id with a JSON QueryFilter body, which is why this is mapped
     * to POST.
     */
    @Operation(summary = "查询模块绑定的业务")
    @PostMapping("searchModelBusinessByCustomModelId")
    public QueryResult<BusinessDTO> searchModelBusinessByCustomModelId(@Parameter(name = "customModelId", description = "模块Id", required = true) @RequestParam(value = "customModelId", required = true) String customModelId, @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        return businessWidgetService.searchModelBusinessDTOByCustomModelId(filter, customModelId);
    }

    /**
     * Unmapped here: a direct Java call returning form DTOs for the given binding ids.
     */
    public List<BusinessFormDTO> listBusinessFormDTOByIds(Collection<String> businessFormids) {
        return businessService.listBusinessFormDTOByIds(businessFormids);
    }

    /**
     * Unmapped single-id counterpart that returns the service's DTO unchanged.
     */
    public BusinessFormDTO getBusinessFormDTOById(String businessFormId) {
        return businessService.getBusinessFormDTOById(businessFormId);
    }

    /**
     * Forwards the form binding, revision id and user to the service, which computes the
     * privileges.
     */
    public List<FormPrivilegeDTO> listFormPrivilegeByUserId(String businessFormId, String revisionId, UserVO userDTO) {
        return businessService.listFormPrivilegeByUserId(businessFormId, revisionId, userDTO);
    }

    /**
     * Same as above, but with an explicit list of role guids supplied by the caller.
     */
    public List<FormPrivilegeDTO> listFormPrivilegeByRoleGuids(String businessFormId, String revisionId, UserVO userDTO, List<String> roleGuids) {
        return businessService.listFormPrivilegeByRoleGuids(businessFormId, revisionId, userDTO, roleGuids);
    }

    /**
     * Unmapped lookup returning report DTOs for the given binding ids.
     */
    public List<BusinessReportDTO> listBusinessReportDTOByIds(Collection<String> businessReportIds) {
        return businessService.listBusinessReportDTOByIds(businessReportIds);
    }

    /**
     * Unmapped single-report lookup that returns the service's DTO directly.
     */
    public BusinessReportDTO getBusinessReportDTOById(String businessReportId) {
        return businessService.getBusinessReportDTOById(businessReportId);
    }

    /**
     * Fetches the flow entity, then converts it to a BusinessFlowDTO through ParseUtil.
     */
    public BusinessFlowDTO getBusinessFlowById(String businessFlowId) {
        BusinessFlow result = businessFlowService.getBusinessFlowById(businessFlowId);
        return ParseUtil.parseValue(BusinessFlowDTO.class, result);
    }

    /**
     * Returns the service's list of generic maps; no DTO typing is applied.
     */
    public List<Map<String, Object>> getStartProcessTree(StartProcessTreeParam startProcessTreeParam) {
        return businessService.getStartProcessTree(startProcessTreeParam);
    }

    /**
     * 查询表单使用业务信息
     */
    @PostMapping("searchBusinessByFormId")
    @Operation(summary = "查询表单使用业务信息")
    public QueryResult<BusinessDTO> searchBusinessByFormId(@Parameter(name = "formId", description = "表单ID", required = true) @RequestParam(value = "formId", required = true) String formId,
                                                           @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        // Note the argument order: the service takes the filter first and formId second, the
        // reverse of the handler's parameters.
        return businessService.searchBusinessByFormId(filter,formId);
    }

    /**
     * 查询流程使用业务信息
     */
    @PostMapping("searchBusinessByFlowId")
    @Operation(summary = "查询流程使用业务信息")
    public QueryResult<BusinessDTO> searchBusinessByFlowId(@Parameter(name = "flowId", description = "流程ID", required = true) @RequestParam(value = "flowId", required = true) String flowId,
                                                           @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        // Same pattern as the form lookup: filter first, then flowId.
        return businessService.searchBusinessByFlowId(filter,flowId);
    }

    /**
     * 查询报表使用业务信息
     */
    @PostMapping("searchBusinessByReportId")
    @Operation(summary = "查询报表使用业务信息")
    public QueryResult<BusinessDTO> searchBusinessByReportId(@Parameter(name = "reportId", description = "报表ID", required = true) @RequestParam(value = "reportId", required = true) String reportId,
                                                             @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        // Filter first, then reportId.
        return businessService.searchBusinessByReportId(filter,reportId);
    }

    /**
     * 查询材料使用业务信息
     */
    @PostMapping("searchBusinessByCategoryId")
    @Operation(summary = "查询材料使用业务信息")
    public QueryResult<BusinessDTO> searchBusinessByCategoryId(@Parameter(name = "categoryId", description = "材料袋ID", required = true) @RequestParam(value = "categoryId", required = true) String categoryId,
                                                               @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        // Filter first, then categoryId.
        return businessService.searchBusinessByCategoryId(filter,categoryId);
    }

    /**
     * 查询资源关联所关联的业务信息
     */
    @PostMapping("searchBusinessByResourceId")
    @Operation(summary = "查询资源关联所关联的业务信息")
    public QueryResult<BusinessDTO> searchBusinessByResourceId(@Parameter(name = "resourceId", description = "资源ID", required = true) @RequestParam(value = "resourceId", required = true) String resourceId,
                                                               @Parameter(name = "resourceType", description = "资源类型", required = true) @RequestParam(value = "resourceType", required = true) String resourceType,
                                                               @Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
        // Two required query parameters plus the JSON filter. The service receives filter,
        // resourceId and resourceType in that order.
        return businessService.searchBusinessByResourceId(filter,resourceId, resourceType);
    }

    /**
     * Unlike exportBusiness, this builds the export in memory as a string and names the download
     * after the business.
     */
    @Operation(summary = "导出业务信息(单个)")
    @GetMapping(value = "/exportSingleBusiness")
    public void exportSingleBusiness(@Parameter(name = "businessId", description = "业务id", required = true) @RequestParam(value = "businessId", required = true) String businessId,
                                     @Parameter(name = "exportContent", description = "导出内容", required = false) @RequestParam(value = "exportContent", required = false) String[] exportContent,
                                     HttpServletRequest request, HttpServletResponse response) {
        // Loads the entity first, because both the export call and the file name need it.
        Business business = businessService.getBusinessById(businessId);
        if(business == null){
            // An unknown id fails fast with a message carrying the id, before any header is
            // written.
            throw  new RuntimeException("the Business not found! [businessId:"+businessId+"]");
        }
        // exportContent is optional, so null reaches the service when the parameter is absent.
        String respCode= businessService.exportSingleBusiness(exportContent,business);
        //业务名称.json
        StringBuilder fileName = new StringBuilder();
        // A business named "Leave Request" produces the header filename=Leave+Request.json after
        // URL encoding.
        fileName.append(business.getName());
        fileName.append(".json");
        // Declared outside the try so finally can close it on every path.
        OutputStream os = null;
        try {
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName.toString(), "UTF-8"));
            os = response.getOutputStream();
            // Writes the export string as UTF-8 bytes into the response.
            IoUtil.writeText(respCode,"UTF-8",os);
        } catch (IOException e) {
            // Checked I/O errors are rethrown unchecked, as in exportBusiness.
            throw new RuntimeException(e);
        } finally {
            // No file is created here, so only the stream needs closing.
            IoUtil.closeQuietly(os);
        }
    }

    /**
     * Reads the single uploaded part as UTF-8 text and passes the whole string to the service.
     */
    @Operation(summary = "导入业务管理信息(单个)")
    @PostMapping("/importSingleBusiness")
    public String importSingleBusiness(@RequestParam("file") MultipartFile file) {
        // Keeps the value assigned inside the try so it can be used after the try block.
        String bizStr ="";
        // try-with-resources closes the reader, and with it the part's input stream, even when
        // reading fails.
        try (Reader reader = new InputStreamReader(file.getInputStream(),"utf-8")) {
            int ch = 0;
            StringBuffer sb = new StringBuffer();
            // Reads one char at a time until read() returns -1 at end of stream; an empty upload
            // leaves the buffer empty.
            while ((ch = reader.read()) != -1) {
                // The int from read() is a UTF-16 unit in 0–65535, so the cast to char is
                // lossless.
                sb.append((char) ch);
            }
            bizStr=sb.toString();
        } catch (IOException ex) {
            // Any read failure aborts the request before the service is called.
            throw new RuntimeException(ex);
        }
        // The service receives the complete text, or an empty string for an empty file.
        businessService.importSingleBusiness(bizStr);
        // Returns fixed confirmation text rather than the imported records.
        return "导入完成";
    }

    /**
     * Takes the raw request body as the import text, skipping the multipart upload step.
     */
    @Operation(summary = "导入业务-新")
    @PostMapping("/importBusinessNew2")
    public List<BusinessDTO> importBusinessNew2(@RequestBody String data) {
        // Nothing is ever added to this list, so the response is always an empty JSON array.
        List<BusinessDTO> result = new ArrayList<>();
        // Uses the same service call as importSingleBusiness, with the body text passed unchanged.
        businessService.importSingleBusiness(data);
        return result;
    }
}
