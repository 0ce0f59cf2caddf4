/*
 * Declares the operations on business activities and on the forms, materials, reports and
 * resources linked to them: saving, lookup, reordering, bulk updates and removal. Most operations
 * come in pairs, one on the iface entity types and one on the api DTO types, so callers can stay
 * in either layer. An activity is located by a business flow id together with a flow revision id,
 * and further by a workflow activity id or an activity name. Forms, materials and reports each
 * follow the same pattern of per-activity link lookup, flow-wide lookup, activity-based lookup,
 * update and delete.
 */
package com.melnelor.business.service;

import com.melnelor.api.business.dto.BusinessActivityDTO;
import com.melnelor.api.business.dto.BusinessActivityDetailDTO;
import com.melnelor.api.business.dto.BusinessActivityFormDTO;
import com.melnelor.api.business.dto.BusinessActivityMaterialDTO;
import com.melnelor.api.business.dto.BusinessActivityReportDTO;
import com.melnelor.api.business.dto.BusinessActivityResourceDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.BusinessReport;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface BusinessActivityService {

    /**
     * Entity in, entity out; the DTO and detail variants below return different types, so check
     * which one a caller expects.
     */
    BusinessActivity saveBusinessActivity(BusinessActivity businessActivity);

    /**
     * @description: 不包含表单材料等信息
     * @param: businessActivityDTO
     * @return: com.melnelor.business.iface.BusinessActivity
     **/
    BusinessActivity saveBusinessActivityDTO(BusinessActivityDTO businessActivityDTO);

    /**
     * @description: 只负责保存活动，不负责活动与流程关联。
     * @param: businessActivityDetailDTO
     * @return: com.melnelor.api.business.dto.BusinessActivityDTO
     **/
    BusinessActivityDTO saveBusinessActivityDetail(BusinessActivityDetailDTO businessActivityDetailDTO);

    /**
     * The form, material and report link saves return nothing, so a caller that needs the stored
     * record reads it back through the matching listBusinessActivity...ByActivityId method.
     */
    void saveBusinessActivityForm(BusinessActivityForm businessActivityForm);

    void saveBusinessActivityFormDTO(BusinessActivityFormDTO businessActivityFormDTO);

    void saveBusinessActivityMaterial(BusinessActivityMaterial businessActivityMaterial);

    void saveBusinessActivityMaterialDTO(BusinessActivityMaterialDTO businessActivityMaterialDTO);

    void saveBusinessActivityReport(BusinessActivityReport businessActivityReport);

    /**
     * Takes the same argument type as saveBusinessActivityReport, and nothing in this interface
     * tells the two apart, so choose by the implementing class's behavior.
     */
    void saveBusinessActivityReportDirct(BusinessActivityReport businessActivityReport);

    void saveBusinessActivityReportDTO(BusinessActivityReportDTO businessActivityReportDTO);

    BusinessActivity getBusinessActivityById(String id);

    /**
     * Batch form of getBusinessActivityById; it takes an array, while the per-activity link
     * lookups below take a List of ids.
     */
    List<BusinessActivity> getBusinessActivityByIds(String[] ids);

    /**
     * DTO view for one id; getBizActById declares the same parameter and return types.
     */
    BusinessActivityDTO getBusinessActivityDTOById(String id);

    /**
     * @description:  根据flowRevisionId和wfActivityId查询
     * @param: businessFlowId, flowRevisionId, wfActivityId
     * @return: BusinessActivityDTO
     **/
    BusinessActivityDTO getBizActByFlowInfo(String businessFlowId, String flowRevisionId, String wfActivityId);

    /**
     * @description: 根据名称和wfActivityId查询
     * @param: businessFlowId, wfActivityId, wfActivityName, context
     * @return: BusinessActivity
     **/
    BusinessActivity getBizActByFlowParams(String businessFlowId, String wfActivityId, String wfActivityName, Map<String, Object> context);

    /**
     * Entity list for one flow; listBizActDTOByBizFlowId is the DTO form, and
     * listBizActByBizFlowIdOrderBysortNo is the DTO form named for sortNo order.
     */
    List<BusinessActivity> listBizActByBizFlowId(String bizFlowId);

    /**
     * @description: 根据业务流程ID列表查询业务活动列表
     * @param: 业务流程ID列表、流程模型版本ID列表
     * @return: java.util.List<com.melnelor.business.iface.BusinessActivity>
     **/
    public List<BusinessActivity> listBizActByBizFlowIds(List<String> businessFlowIds, List<String> flowRevisionIds);

    /**
     * @description: 根据活动名称列表查询活动列表
     * @param: businessFlowId, flowRevisionId, activityNames
     * @return: List<BusinessActivity>
     **/
    List<BusinessActivity> listBizActByNames(String businessFlowId, String flowRevisionId, List<String> activityNames);

    /**
     * Single-name counterpart of listBizActByNames, keyed by the same flow id and revision id.
     */
    BusinessActivity getBizActByName(String businessFlowId, String flowRevisionId, String activityName);

    /**
     * @description: 根据流程节点ID查询相关执行活动列表
     * @param: bizFlowId, wfActivityIds
     * @return: java.util.List<com.melnelor.business.iface.BusinessActivity>
     **/
    public List<BusinessActivity> listBizActByWfActivityIds(String bizFlowId, List<String> wfActivityIds);

    List<BusinessActivityDTO> listBizActDTOByBizFlowId(String bizFlowId);

    /**
     * @description: 调用这个方法之前，需要把对应的业务流程中的所有基础信息准备好，包括业务流程、处理节点。
     * 装载的数据主要包括业务活动里面的登入表单、材料、报表信息；
     * @param: activityId 业务活动ID
     * @return: com.melnelor.api.business.dto.BusinessActivityDetailDTO
     **/
    BusinessActivityDetailDTO getBizActDetailByActId(String activityId);

    List<BusinessActivityForm> listBusinessActivityFormByActivityId(String activityId);

    List<BusinessActivityForm> listBusinessActivityFormByActivityIds(List<String> activityIds);

    List<BusinessActivityFormDTO> listBusinessActivityFormDTOByActivityId(String activityId);

    /**
     * Returns the business form DTOs used across a whole flow, not the activity-form link records.
     */
    List<BusinessFormDTO> listBizFormByBizFlowId(String bizFlowId);

    /**
     * Moves one form link within an activity's ordering and returns the updated link. switchType
     * is a plain String whose accepted values this interface does not fix.
     */
    BusinessActivityForm switchActivityFormSortNo(String activityId, String businessFormId, String switchType);

    BusinessActivityReport switchActivityReportSortNo(String activityId, String businessReportId, String switchType);

    /**
     * Takes a whole activity DTO rather than an id; listBizFormDTOByActivity returns the same
     * forms as DTOs.
     */
    List<BusinessForm> listBizFormByActivity(BusinessActivityDTO businessActivityDTO);

    List<BusinessFormDTO> listBizFormDTOByActivity(BusinessActivityDTO businessActivityDTO);

    /**
     * Materials mirror the form methods: by one activity id, by a list of ids, and as DTOs.
     */
    List<BusinessActivityMaterial> listBusinessActivityMaterialByActivityId(String activityId);

    List<BusinessActivityMaterial> listBusinessActivityMaterialByActivityIds(List<String> activityIds);

    List<BusinessActivityMaterialDTO> listBusinessActivityMaterialDTOByActivityId(String activityId);

    List<BusinessMaterialDTO> listBizMaterialByBizFlowId(String bizFlowId);

    List<BusinessMaterial> listBizMaterialByActivity(BusinessActivityDTO businessActivityDTO);

    List<BusinessMaterialDTO> listBizMaterialDTOByActivity(BusinessActivityDTO businessActivityDTO);

    /**
     * Reports mirror the form methods. Here the DTO lookup by activity is declared before the
     * entity lookup.
     */
    List<BusinessActivityReport> listBusinessActivityReportByActivityId(String activityId);

    List<BusinessActivityReport> listBusinessActivityReportByActivityIds(List<String> activityIds);

    List<BusinessActivityReportDTO> listBusinessActivityReportDTOByActivityId(String activityId);

    List<BusinessReportDTO> listBizReportByBizFlowId(String bizFlowId);

    List<BusinessReportDTO> listBizReportDTOByActivity(BusinessActivityDTO businessActivityDTO);

    List<BusinessReport> listBizReportByActivity(BusinessActivityDTO businessActivityDTO);

    List<BusinessStateDTO> listBizStateByBizFlowId(String bizFlowId);

    List<BusinessRoleDTO> listBizRoleByBizFlowId(String bizFlowId);

    /**
     * Takes the activity id and the full DTO list of its form links in one call; materials,
     * reports and resources have matching update methods.
     */
    void updateBusinessActivityForm(String actId, List<BusinessActivityFormDTO> list);

    void updateBusinessActivityMaterial(String actId, List<BusinessActivityMaterialDTO> list);

    void updateBusinessActivityReport(String actId, List<BusinessActivityReportDTO> list);

    /**
     * Form and material links can be deleted only one id at a time, while reports also have the
     * list overload deleteBizActReportByIds.
     */
    void deleteBizActFormById(String id);

    void deleteBizActMaterialById(String id);

    void deleteBizActReportById(String id);

    void deleteBizActReportByIds(List<String> ids);

    /**
     * sortNo is a boxed Integer, so callers can pass null.
     */
    List<BusinessActivity> getBusinessActivities(String flowRevisionId,Integer sortNo);

    /**
     * Returns one start activity for a flow and revision;
     * getAllStartBusinessActivityByProcessRevision returns every one for the same pair.
     */
    BusinessActivity  getStartBusinessActivityByProcessRevision(String bizFlowId, String flowRevisionId);

    /**
     * Each next activity comes back as a loose String-to-Object map rather than a typed DTO.
     * context is the same kind of caller-supplied map that getBizActByFlowParams takes.
     */
    List<Map<String ,Object>> getNextBusinessActivityListByExtendProperty(String flowRevisionId, String activityId, Map<String, Object> context);

    /**
     * The outcome of the check is returned as a String, not a boolean.
     */
    String checkBusinessActivityList(String bizFlowId, String flowRevisionId);

    /**
     * Takes an array, while the remove methods below accept any Collection of ids.
     */
    void deleteInvalidActivity(String[] ids);

    void removeActivityByIds(Collection<String> ids);

    void removeActivityFormByIds(Collection<String> ids);

    void removeActivityMaterialByIds(Collection<String> ids);

    void removeActivityReportByIds(Collection<String> ids);

    /**
     * Takes no flow or activity argument.
     */
    List<String> getStartActivityRoles();

    BusinessActivityDTO getBizActById(String bizActivityId);

    List<BusinessActivityDTO> listBizActByBizFlowIdOrderBysortNo(String bizFlowId);

    /**
     * @description: 根据流程模型版本查询开始活动列表
     * @param: 流程模型版本ID
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessActivityDTO>
     **/
    public List<BusinessActivityDTO> listBizStartActByFlowRevisionId(String flowRevisionId);

    /**
     * @description: 返回列表中第一个开始活动
     * @param: 流程模型版本ID
     * @return: com.melnelor.api.business.dto.BusinessActivityDTO
     **/
    public BusinessActivityDTO listBizStartActFirstByFlowRevisionId(String flowRevisionId);

    /**
     * Returns a boxed Boolean rather than a primitive.
     */
    Boolean checkIfIsPolyActivity(String bizActId);

    List<BusinessActivityResourceDTO> listBusinessActivityResourceByActivityId(String id);

    /**
     * Resources are saved and updated as whole lists for one activity id, and removed by a List of
     * link ids.
     */
    void updateBusinessActivityResource(String actId, List<BusinessActivityResourceDTO> list);

    void saveBusinessActivityResource(String actId, List<BusinessActivityResourceDTO> list);

    void removeBizActResourceByIds(List<String> ids);

    List<BusinessResourceDTO> listBizResourceByActivity(BusinessActivityDTO businessActivityDTO);

    /**
     * Plural counterpart of getStartBusinessActivityByProcessRevision with the same two keys.
     */
    List<BusinessActivity> getAllStartBusinessActivityByProcessRevision(String bizFlowId, String flowRevisionId);

}
