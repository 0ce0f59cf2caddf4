/*
 * Declares the operations on the activities of a business flow: saving an activity with its form,
 * report, material and resource lists, finding activities by flow, revision, flow-engine step id
 * or name, listing what the flow's business offers, reordering an activity's forms and reports,
 * and checking activities against a revision's model. The methods from
 * listBusinessActivityMaterialByActivityId on carry Spring mapping annotations that fix each
 * relative path and parameter name, while the earlier ones carry none, so their binding comes from
 * the implementing class. Parameters marked required = false arrive as null when left out.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.BusinessActivityDTO;
import com.melnelor.api.business.dto.BusinessActivityDetailDTO;
import com.melnelor.api.business.dto.BusinessActivityMaterialDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityReport;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 业务活动远程接口：流程引擎经HTTP调用，路径在业务活动控制器的business/activity之下。
 */
public interface BusinessActivityRemoteService {

    /**
     * Saves the activity and the lists sent with it and returns the saved activity with its id;
     * per the tests, entries are numbered by sortNo from 1 in list order, and a list sent again
     * replaces the old one, so an empty list clears it.
     */
    BusinessActivityDTO saveBusinessActivityDetail(BusinessActivityDetailDTO businessActivityDetailDTO);

    /**
     * Finds one activity by business flow, revision and flow-engine step id, such as t2.
     */
    BusinessActivityDTO getBizActByFlowInfo(String businessFlowId, String flowRevisionId, String wfActivityId);

    List<BusinessActivityDTO> listBizActByBizFlowId(String businessFlowId);

    /**
     * Returns the activity together with its form, report, material and resource lists, each entry
     * carrying its sortNo.
     */
    BusinessActivityDetailDTO getBizActDetailByActId(String activityId);

    /**
     * The lookups by business flow return what the flow's business owns, each item wrapping its
     * form, category, report or state; roles come with a roleGuid.
     */
    List<BusinessFormDTO> listBizFormByBizFlowId(String businessFlowId);

    /**
     * switchType up or down swaps the form with its neighbour in sortNo order; at either end the
     * order is left as it is.
     */
    BusinessActivityForm switchBizActFormSortNo(String activityId, String businessFormId, String switchType);

    /**
     * Same rule for reports: with r1, r2, r3, moving r2 up gives r2, r1, r3, and moving it up
     * again changes nothing.
     */
    BusinessActivityReport switchBizActReportSortNo(String activityId, String businessReportId, String switchType);

    List<BusinessMaterialDTO> listBizMaterialByBizFlowId(String businessFlowId);

    List<BusinessReportDTO> listBizReportByBizFlowId(String businessFlowId);

    List<BusinessStateDTO> listBizStateByBizFlowId(String businessFlowId);

    List<BusinessRoleDTO> listBizRoleByBizFlowId(String businessFlowId);

    /**
     * Compares the flow's activities with the steps of the revision's model; the tests read the
     * answer as a JSON array with a conflict flag per activity.
     */
    String checkBusinessActivityList(String businessFlowId, String flowRevisionId, HttpServletResponse response) throws IOException;

    String deleteInvalidActivity(String[] activityIds);

    @GetMapping("listBusinessActivityMaterialByActivityId")
    List<BusinessActivityMaterialDTO> listBusinessActivityMaterialByActivityId(@RequestParam("businessActivityId") String businessActivityId);

    /**
     * POST so that the optional context map can travel as the body; the activity may be found by
     * step id or by step name.
     */
    @PostMapping("getBizActByFlowParams")
    BusinessActivityDTO getBizActByFlowParams(@RequestParam("businessFlowId") String businessFlowId,
                                              @RequestParam(value = "wfActivityId", required = false) String wfActivityId,
                                              @RequestParam(value = "wfActivityName", required = false) String wfActivityName,
                                              @RequestBody(required = false) Map<String, Object> context);

    /**
     * The ids bind from a repeated wfActivityIds parameter, and each matching activity of the flow
     * is returned.
     */
    @GetMapping("listBizActByWfActivityIds")
    List<BusinessActivityDTO> listBizActByWfActivityIds(@RequestParam("businessFlowId") String businessFlowId,
                                                        @RequestParam("wfActivityIds") List<String> wfActivityIdList);

    @GetMapping("getBizActByName")
    BusinessActivityDTO getBizActByName(@RequestParam("businessFlowId") String businessFlowId,
                                        @RequestParam(value = "flowRevisionId", required = false) String flowRevisionId,
                                        @RequestParam("activityName") String activityName);

    /**
     * With no names given, the tests get every activity of the revision.
     */
    @GetMapping("listBizActByNames")
    List<BusinessActivityDTO> listBizActByNames(@RequestParam("businessFlowId") String businessFlowId,
                                                @RequestParam(value = "flowRevisionId", required = false) String flowRevisionId,
                                                @RequestParam(value = "activityNames", required = false) List<String> activityNames);

    /**
     * sortNo is an optional Integer, so it is null when omitted.
     */
    @GetMapping("getBusinessActivities")
    List<BusinessActivityDTO> getBusinessActivities(@RequestParam("flowRevisionId") String flowRevisionId,
                                                    @RequestParam(value = "sortNo", required = false) Integer sortNo);

    @GetMapping("getStartBusinessActivityByProcessRevision")
    BusinessActivityDTO getStartBusinessActivityByProcessRevision(@RequestParam("businessFlowId") String businessFlowId,
                                                                  @RequestParam("flowRevisionId") String flowRevisionId);

    /**
     * Returns all start activities of the revision as a list, where the method above returns one.
     */
    @GetMapping("getAllStartBusinessActivityByProcessRevision")
    List<BusinessActivityDTO> getAllStartBusinessActivityByProcessRevision(@RequestParam("businessFlowId") String businessFlowId,
                                                                           @RequestParam("flowRevisionId") String flowRevisionId);

    /**
     * Returns one map per next activity named by the given activity's extend properties; an
     * unknown activity gives an empty list.
     */
    @GetMapping("listNextBusinessActivityByExtendProperty")
    List<Map<String, Object>> listNextBusinessActivityByExtendProperty(@RequestParam("flowRevisionId") String flowRevisionId,
                                                                      @RequestParam("activityId") String activityId);

    @PostMapping("listBizFormDTOByActivity")
    List<BusinessFormDTO> listBizFormDTOByActivity(@RequestBody BusinessActivityDTO businessActivityDTO);

    @PostMapping("listBizReportDTOByActivity")
    List<BusinessReportDTO> listBizReportDTOByActivity(@RequestBody BusinessActivityDTO businessActivityDTO);

    @PostMapping("listBizMaterialDTOByActivity")
    List<BusinessMaterialDTO> listBizMaterialDTOByActivity(@RequestBody BusinessActivityDTO businessActivityDTO);

    @PostMapping("listBizResourceByActivity")
    List<BusinessResourceDTO> listBizResourceByActivity(@RequestBody BusinessActivityDTO businessActivityDTO);

    @GetMapping("getBizActById")
    BusinessActivityDTO getBizActById(@RequestParam("businessActivityId") String businessActivityId);

    @GetMapping("listBizStartActByFlowRevisionId")
    List<BusinessActivityDTO> listBizStartActByFlowRevisionId(@RequestParam("flowRevisionId") String flowRevisionId);

    @GetMapping("listBizActByBizFlowIdOrderBysortNo")
    List<BusinessActivityDTO> listBizActByBizFlowIdOrderBysortNo(@RequestParam("businessFlowId") String businessFlowId);

    @GetMapping("listBizStartActFirstByFlowRevisionId")
    BusinessActivityDTO listBizStartActFirstByFlowRevisionId(@RequestParam("flowRevisionId") String flowRevisionId);

    /**
     * The boxed Boolean reaches the tests as the response text true.
     */
    @GetMapping("checkIfIsPolyActivity")
    Boolean checkIfIsPolyActivity(@RequestParam("activityId") String activityId);
}
