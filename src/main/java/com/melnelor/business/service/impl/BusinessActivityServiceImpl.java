/*
 * Persists and queries business activities (the steps of a business flow) and the forms,
 * materials, reports and resources linked to each activity, through the shared EntityManager and
 * QueryDSL predicates built on static query roots. New activities and new form, material and
 * report links get their sortNo from a max-plus-one query before em.merge, and
 * saveBusinessActivityDetail saves an activity first so its id can be stamped onto the child lists
 * it then reconciles. The switch methods move one form or report link up or down by rewriting
 * sortNo values, with a cascading shift when numbers are duplicated. Other readers go from a
 * business flow to its businessId in other services, join link rows to the items they point at, or
 * compare stored activities with the workflow engine's activities and extension records.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BusinessActivityDTO;
import com.melnelor.api.business.dto.BusinessActivityDetailDTO;
import com.melnelor.api.business.dto.BusinessActivityFormDTO;
import com.melnelor.api.business.dto.BusinessActivityMaterialDTO;
import com.melnelor.api.business.dto.BusinessActivityReportDTO;
import com.melnelor.api.business.dto.BusinessActivityResourceDTO;
import com.melnelor.api.business.dto.BusinessActivityTargetDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.api.flow.dto.WfActivityDTO;
import com.melnelor.api.flow.remote.FlowRemoteService;
import com.melnelor.business.entities.BusinessActivityEntity;
import com.melnelor.business.entities.BusinessActivityFormEntity;
import com.melnelor.business.entities.BusinessActivityMaterialEntity;
import com.melnelor.business.entities.BusinessActivityReportEntity;
import com.melnelor.business.entities.BusinessActivityResourceEntity;
import com.melnelor.business.entities.BusinessFormEntity;
import com.melnelor.business.entities.BusinessMaterialEntity;
import com.melnelor.business.entities.BusinessReportEntity;
import com.melnelor.business.entities.QBusinessActivityEntity;
import com.melnelor.business.entities.QBusinessActivityFormEntity;
import com.melnelor.business.entities.QBusinessActivityMaterialEntity;
import com.melnelor.business.entities.QBusinessActivityReportEntity;
import com.melnelor.business.entities.QBusinessActivityResourceEntity;
import com.melnelor.business.entities.QBusinessFlowEntity;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.service.BusinessActivityService;
import com.melnelor.business.service.BusinessFlowService;
import com.melnelor.business.service.BusinessMaterialService;
import com.melnelor.business.service.BusinessResourceService;
import com.melnelor.business.service.BusinessService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.security.vo.OrgVO;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.orup.service.OrupRemoteService;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service("BusinessActivityService")
@Transactional
public class BusinessActivityServiceImpl implements BusinessActivityService {

    /**
     * One EntityManager serves every merge, select, bulk delete and em.remove in this class, so
     * all changes in a call share one persistence context.
     */
    @Autowired
    private EntityManager em;
    @Autowired
    BusinessService businessService;
    @Autowired
    BusinessMaterialService businessMaterialService;
    @Autowired
    private BusinessFlowService businessFlowService;
    /**
     * Read only in getNextBusinessActivityListByExtendProperty, to load the extension records that
     * describe an activity's possible next steps.
     */
    @Autowired
    private ExtendRemoteService extendRemoteService;
    /**
     * Read only in checkBusinessActivityList, to list the workflow engine's activities for a flow
     * revision.
     */
    @Autowired
    private FlowRemoteService flowRemoteService;
    @Autowired
    private OrupRemoteService orupRemoteService;
    /**
     * Read only in listBizResourceByActivity, to turn linked resource ids into resource DTOs.
     */
    @Autowired
    private BusinessResourceService businessResourceService;

    /**
     * QueryDSL path roots, one per table, kept static because they are immutable and every query
     * in the class builds on them.
     */
    private static final QBusinessActivityEntity qBusinessActivity = QBusinessActivityEntity.businessActivityEntity;
    private static final QBusinessActivityFormEntity qBusinessActivityForm = QBusinessActivityFormEntity.businessActivityFormEntity;
    private static final QBusinessActivityMaterialEntity qBusinessActivityMaterial = QBusinessActivityMaterialEntity.businessActivityMaterialEntity;
    private static final QBusinessActivityReportEntity qBusinessActivityReport = QBusinessActivityReportEntity.businessActivityReportEntity;
    private static final QBusinessFlowEntity qBusinessFlowEntity = QBusinessFlowEntity.businessFlowEntity;
    /**
     * Unlike the other roots this one starts with an uppercase Q, so its name matches the
     * generated class prefix; the resource methods near the end of the class use it.
     */
    private static final QBusinessActivityResourceEntity QBusinessActivityResource = QBusinessActivityResourceEntity.businessActivityResourceEntity;

    /**
     * Assigns a sortNo only to new activities (blank id) and leaves an existing one's number
     * alone; the returned object is the managed instance from merge, not necessarily the argument.
     */
    @Override
    public BusinessActivity saveBusinessActivity(BusinessActivity activity) {
        if (StringUtils.isBlank(activity.getId())) {
            // The max is taken over all activities in the table, not only those of the same flow,
            // so numbers keep growing across flows; for example a table max of 7 gives the new
            // activity 8.
            Integer maxNum = JpaQuery.select(em, qBusinessActivity.sortNo.max()).from(qBusinessActivity).first();
            // An empty table makes max() yield null, so the first activity starts at 1.
            if (maxNum == null) {
                activity.setSortNo(1);
            } else {
                activity.setSortNo(maxNum + 1);
            }
        }
        return em.merge(activity);
    }

    @Override
    public BusinessActivity saveBusinessActivityDTO(BusinessActivityDTO activityDTO) {
        // The DTO is converted to an entity so it goes through the same sort-number rule as a
        // direct entity save.
        BusinessActivityEntity activityEntity = ParseUtil.parseValue(BusinessActivityEntity.class, activityDTO);
        return saveBusinessActivity(activityEntity);
    }

    @Override
    public void saveBusinessActivityForm(BusinessActivityForm activityForm) {
        // Form links are numbered per activity: the max is restricted to rows with the same
        // activityId, so each activity's forms start at 1.
        if (StringUtils.isBlank(activityForm.getId())) {
            Integer maxNum = JpaQuery.select(em, qBusinessActivityForm.sortNo.max()).from(qBusinessActivityForm).where(qBusinessActivityForm.activityId.eq(activityForm.getActivityId())).first();
            if (maxNum == null) {
                activityForm.setSortNo(1);
            } else {
                activityForm.setSortNo(maxNum + 1);
            }
        }
        em.merge(activityForm);
    }

    @Override
    public void saveBusinessActivityFormDTO(BusinessActivityFormDTO activityFormDTO) {
        BusinessActivityFormEntity activityFormEntity = ParseUtil.parseValue(BusinessActivityFormEntity.class, activityFormDTO);
        saveBusinessActivityForm(activityFormEntity);
    }

    @Override
    public void saveBusinessActivityMaterial(BusinessActivityMaterial activityMaterial) {
        if (StringUtils.isBlank(activityMaterial.getId())) {
            // Same per-activity numbering as forms, applied to material links.
            Integer maxNum = JpaQuery.select(em, qBusinessActivityMaterial.sortNo.max()).from(qBusinessActivityMaterial).where(qBusinessActivityMaterial.activityId.eq(activityMaterial.getActivityId())).first();
            if (maxNum == null) {
                activityMaterial.setSortNo(1);
            } else {
                activityMaterial.setSortNo(maxNum + 1);
            }
        }
        em.merge(activityMaterial);
    }

    @Override
    public void saveBusinessActivityMaterialDTO(BusinessActivityMaterialDTO activityMaterialDTO) {
        BusinessActivityMaterialEntity activityMaterialEntity = ParseUtil.parseValue(BusinessActivityMaterialEntity.class, activityMaterialDTO);
        saveBusinessActivityMaterial(activityMaterialEntity);
    }

    @Override
    public void saveBusinessActivityReport(BusinessActivityReport activityReport) {
        if (StringUtils.isBlank(activityReport.getId())) {
            // Same per-activity numbering as forms, applied to report links.
            Integer maxNum = JpaQuery.select(em, qBusinessActivityReport.sortNo.max()).from(qBusinessActivityReport).where(qBusinessActivityReport.activityId.eq(activityReport.getActivityId())).first();
            if (maxNum == null) {
                activityReport.setSortNo(1);
            } else {
                activityReport.setSortNo(maxNum + 1);
            }
        }
        em.merge(activityReport);
    }
    /**
     * Merges without touching sortNo; updateBusinessActivityReport uses it after it has already
     * numbered a whole batch of new links itself.
     */
    @Override
    public void saveBusinessActivityReportDirct(BusinessActivityReport activityReport) {
        em.merge(activityReport);
    }

    @Override
    public void saveBusinessActivityReportDTO(BusinessActivityReportDTO activityReportDTO) {
        BusinessActivityReportEntity activityReportEntity = ParseUtil.parseValue(BusinessActivityReportEntity.class, activityReportDTO);
        saveBusinessActivityReport(activityReportEntity);
    }
 
    /**
     * A null activity returns null and saves nothing; otherwise the activity is saved first so its
     * id can be stamped on every child link.
     */
    @Override
    public BusinessActivityDTO saveBusinessActivityDetail(BusinessActivityDetailDTO businessActivityDetailDTO) {
        BusinessActivity businessActivity = null;
        BusinessActivityDTO activity = businessActivityDetailDTO.getActivity();
        if(activity == null) {
            return null;
        }
        businessActivity = saveBusinessActivityDTO(activity);
        String activityId = businessActivity.getId();
        // Each child list is reconciled only when it is non-null; a null list leaves that kind of
        // link untouched, while an empty list removes every existing link of that kind.
        if (StringUtils.isNotBlank(activityId)) {
            List<BusinessActivityFormDTO> activityFormDTOS = businessActivityDetailDTO.getActivityFormList();
            if (activityFormDTOS != null) {
                updateBusinessActivityForm(activityId, activityFormDTOS);
            }
            List<BusinessActivityMaterialDTO> activityMaterialDTOS = businessActivityDetailDTO.getActivityMaterialList();
            if (activityMaterialDTOS != null) {
                updateBusinessActivityMaterial(activityId, activityMaterialDTOS);
            }
            List<BusinessActivityReportDTO> activityReportDTOS = businessActivityDetailDTO.getActivityReportList();
            if (activityReportDTOS != null) {
                updateBusinessActivityReport(activityId, activityReportDTOS);
            }
            if(businessActivityDetailDTO.getActivityResourceList() != null) {
                updateBusinessActivityResource(activityId, businessActivityDetailDTO.getActivityResourceList());
            }
        }
        // Converts the saved activity rather than the input DTO, so the caller gets the sortNo
        // assigned in saveBusinessActivity.
        return toDTO(businessActivity);
    }

    private BusinessActivityDTO toDTO(BusinessActivity businessActivity) {
        return ParseUtil.parseValue(BusinessActivityDTO.class, businessActivity);
    }

    /**
     * Callers such as getNextBusinessActivityListByExtendProperty treat a null result as "no such
     * activity".
     */
    @Override
    public BusinessActivity getBusinessActivityById(String id) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity).where(qBusinessActivity.id.eq(id)).first();
    }
    
    @Override
    public List<BusinessActivity> getBusinessActivityByIds(String[] activityIds) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity).where(qBusinessActivity.id.in(activityIds)).toList(BusinessActivity.class);
    }

    @Override
    public BusinessActivityDTO getBusinessActivityDTOById(String id) {
        BusinessActivity activity = this.getBusinessActivityById(id);
        return ParseUtil.parseValue(BusinessActivityDTO.class, activity);
    }

    /**
     * All three values must match; the flow revision is part of the key because the same workflow
     * activity id can appear in several revisions of one business flow.
     */
    @Override
    public BusinessActivityDTO getBizActByFlowInfo(String businessFlowId, String flowRevisionId, String wfActivityId) {
        BusinessActivity activity = JpaQuery
                .select(em, qBusinessActivity).from(qBusinessActivity)
                .where(
                        qBusinessActivity.businessFlowId.eq(businessFlowId),
                        qBusinessActivity.flowRevisionId.eq(flowRevisionId),
                        qBusinessActivity.wfActivityId.eq(wfActivityId)
                ).first();
        return toDTO(activity);
    }

    /**
     * businessFlowId is always required, while wfActivityId and name narrow the match only when
     * they are non-empty; with neither given, any activity of the flow can be returned.
     */
    @Override
    public BusinessActivity getBizActByFlowParams(String businessFlowId, String wfActivityId, String wfActivityName, Map<String, Object> context) {
        Predicate predicate = qBusinessActivity.businessFlowId.eq(businessFlowId);
        if(StringUtil.isNotEmpty(wfActivityId)){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.wfActivityId.eq(wfActivityId));
        }
        if(StringUtil.isNotEmpty(wfActivityName)){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.name.eq(wfActivityName));
        }
        // No ordering is applied, so with several matches the row returned first by the database
        // is the one used.
        List<BusinessActivity> list = JpaQuery.create(em,qBusinessActivity)
                .where(predicate).createQuery().getResultList();
        if(list == null || list.size() == 0){
            return null;
        }
        return list.get(0);
    }

    @Override
    public List<BusinessActivity> listBizActByBizFlowId(String businessFlowId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity).where(qBusinessActivity.businessFlowId.eq(businessFlowId)).toList(BusinessActivity.class);
    }

    @Override
    public List<BusinessActivity> listBizActByBizFlowIds(List<String> businessFlowIds, List<String> flowRevisionIds) {
        // The predicate starts as null, and ExpressionUtils.and with a null side returns the other
        // side, so the first non-empty filter becomes the whole predicate.
        Predicate predicate = null;
        if(!CollectionUtils.isEmpty(businessFlowIds)){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.businessFlowId.in(businessFlowIds));
        }
        if(!CollectionUtils.isEmpty(flowRevisionIds)){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.flowRevisionId.in(flowRevisionIds));
        }
        return JpaQuery.create(em, qBusinessActivity)
                .where(predicate).createQuery().getResultList();
    }

    @Override
    public List<BusinessActivity> listBizActByNames(String businessFlowId, String flowRevisionId, List<String> activityNames) {
        // The flow id is mandatory; a revision id and a name list are added only when given, so
        // checkBusinessActivityList passes null names to get every activity of the revision.
        Predicate predicate = qBusinessActivity.businessFlowId.eq(businessFlowId);
        if(StringUtil.isNotEmpty(flowRevisionId)){
            predicate = ExpressionUtils.and(predicate,qBusinessActivity.flowRevisionId.eq(flowRevisionId));
        }
        if(activityNames != null && activityNames.size() > 0){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.name.in(activityNames));
        }
        return JpaQuery.create(em,qBusinessActivity)
                .where(predicate).createQuery().getResultList();
    }


    @Override
    public BusinessActivity getBizActByName(String businessFlowId, String flowRevisionId, String activityName) {
        // Wraps the single name in a one-element list and returns the first match, or null when
        // none is found.
        List<BusinessActivity> list = this.listBizActByNames(businessFlowId,flowRevisionId,Arrays.asList(activityName));
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }
    
    @Override
    public List<BusinessActivity> listBizActByWfActivityIds(String businessFlowId, List<String> wfActivityIds) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.businessFlowId.eq(businessFlowId).and(qBusinessActivity.wfActivityId.in(wfActivityIds))).toList(BusinessActivity.class);
    }

    /**
     * Same filter as listBizActByBizFlowId but ordered by ascending sortNo and projected straight
     * into DTOs.
     */
    @Override
    public List<BusinessActivityDTO> listBizActDTOByBizFlowId(String businessFlowId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.businessFlowId.eq(businessFlowId))
                .orderBy(qBusinessActivity.sortNo.asc())
                .toList(BusinessActivityDTO.class);
    }

    /**
     * Builds the same shape that saveBusinessActivityDetail accepts, so a client can load, edit
     * and send it back; only the form list is ordered by sortNo.
     */
    @Override
    public BusinessActivityDetailDTO getBizActDetailByActId(String activityId) {
        BusinessActivityDetailDTO activityDetailDTO = new BusinessActivityDetailDTO();
        activityDetailDTO.setActivity(this.getBusinessActivityDTOById(activityId));
        activityDetailDTO.setActivityFormList(this.listBusinessActivityFormDTOByActivityId(activityId));
        activityDetailDTO.setActivityMaterialList(this.listBusinessActivityMaterialDTOByActivityId(activityId));
        activityDetailDTO.setActivityReportList(this.listBusinessActivityReportDTOByActivityId(activityId));
        activityDetailDTO.setActivityResourceList(this.listBusinessActivityResourceByActivityId(activityId));
        return activityDetailDTO;
    }

    @Override
    public List<BusinessActivityForm> listBusinessActivityFormByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm).where(qBusinessActivityForm.activityId.eq(activityId)).toList(BusinessActivityForm.class);
    }

    @Override
    public List<BusinessActivityForm> listBusinessActivityFormByActivityIds(List<String> activityIds) {
        return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm).where(qBusinessActivityForm.activityId.in(activityIds)).toList(BusinessActivityForm.class);
    }

    @Override
    public List<BusinessActivityFormDTO> listBusinessActivityFormDTOByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm).where(qBusinessActivityForm.activityId.eq(activityId)).orderBy(qBusinessActivityForm.sortNo.asc())
                .toList(BusinessActivityFormDTO.class);
    }

    /**
     * Returns every form of the owning business, i.e. the candidates that can be linked, not only
     * the forms already linked to an activity; the flow lookup has to find a flow because its
     * businessId is read at once.
     */
    @Override
    public List<BusinessFormDTO> listBizFormByBizFlowId(String businessFlowId) {
        BusinessFlow businessFlow = businessFlowService.getBusinessFlowById(businessFlowId);
        String businessId = businessFlow.getBusinessId();
        return businessService.getBusinessFormList(businessId, null);
    }

    /**
     * Finds the link row for one (activity, form) pair; switchActivityFormSortNo uses it as the
     * item to move.
     */
    public BusinessActivityForm getBizActFormByActId(String activityId, String businessFormId) {
        return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm)
                .where(qBusinessActivityForm.activityId.eq(activityId), qBusinessActivityForm.businessFormId.eq(businessFormId))
                .first(BusinessActivityForm.class);
    }

    /**
     * "up" finds the form with the largest sortNo strictly below the given one, "down" the
     * smallest strictly above it; any other switchType yields null.
     */
    public BusinessActivityForm getBizActFormBySortNo(Integer sortNo, String activityId, String switchType) {
        if("up".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm)
                    .where(qBusinessActivityForm.activityId.eq(activityId), qBusinessActivityForm.sortNo.lt(sortNo))
                    .orderBy(qBusinessActivityForm.sortNo.desc()).first();
        }else if("down".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm)
                    .where(qBusinessActivityForm.activityId.eq(activityId), qBusinessActivityForm.sortNo.gt(sortNo))
                    .orderBy(qBusinessActivityForm.sortNo.asc()).first();
        }
        return null;
    }

    /**
     * Unlike getBizActFormBySortNo the bounds are inclusive, so the list starts with the moving
     * form (or a form sharing its number) and the nearest neighbour is at index 1; for sortNos
     * 1,2,3,4 and 3 moving up the list is [3,2,1].
     */
    public List<BusinessActivityForm> listBizActFormBySortNo(Integer sortNo, String activityId, String switchType) {
        if("up".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm)
                    .where(qBusinessActivityForm.activityId.eq(activityId), qBusinessActivityForm.sortNo.loe(sortNo))
                    .orderBy(qBusinessActivityForm.sortNo.desc()).toList(BusinessActivityForm.class);
        }else if("down".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityForm).from(qBusinessActivityForm)
                    .where(qBusinessActivityForm.activityId.eq(activityId), qBusinessActivityForm.sortNo.goe(sortNo))
                    .orderBy(qBusinessActivityForm.sortNo.asc()).toList(BusinessActivityForm.class);
        }
        return null;
    }

    /**
     * Returns the moved form link, or null when the activity has no link for businessFormId; "up"
     * moves toward smaller numbers and "down" toward larger ones.
     */
    @Override
    public BusinessActivityForm switchActivityFormSortNo(String activityId, String businessFormId, String switchType) {
        BusinessActivityForm businessActivityForm = getBizActFormByActId(activityId,businessFormId);
        if(businessActivityForm != null){
            List<BusinessActivityForm> switchBizActForms = listBizActFormBySortNo(businessActivityForm.getSortNo(),activityId,switchType);
            // True only when another form shares the moving form's sortNo; duplicates must be
            // spread out, since a simple swap would leave the pair tied.
            boolean flag = checkSortNo(businessActivityForm,switchBizActForms);
            if(flag){
                List<BusinessActivityForm> businessActivityForms = new ArrayList<>();
                // Drops every form holding the moving form's own number, itself and its
                // duplicates, so only forms past it get shifted.
                for (BusinessActivityForm bizActForm:switchBizActForms) {
                    if(!bizActForm.getSortNo().equals(businessActivityForm.getSortNo())){
                        businessActivityForms.add(bizActForm);
                    }
                }
                // Example: A=3, B=3, C=2, D=1 with A moving up; the filtered list is [C,D], the
                // target is 2, C is pushed to 1 and D to 0, then A takes 2 while B stays at 3.
                Integer sortNo = this.getSortNo(businessActivityForm.getSortNo(), switchType);
                this.handingSortNo(sortNo,businessActivityForms,switchType);
                businessActivityForm.setSortNo(sortNo);
                em.merge(businessActivityForm);
            }else {
                // Without duplicates the move is a plain swap with the nearest neighbour; a list
                // of size one means the form is already first or last, so nothing changes.
                if(switchBizActForms != null && switchBizActForms.size() > 1){
                    BusinessActivityForm switchBizActForm = switchBizActForms.get(1);
                    Integer sortNo = switchBizActForm.getSortNo();
                    switchBizActForm.setSortNo(businessActivityForm.getSortNo());
                    businessActivityForm.setSortNo(sortNo);
                    // Both ids are non-blank, so saveBusinessActivityForm keeps the swapped
                    // numbers instead of assigning new ones.
                    this.saveBusinessActivityForm(switchBizActForm);
                    this.saveBusinessActivityForm(businessActivityForm);
                }
            }
        }
        return businessActivityForm;
    }

    /**
     * Report counterpart of switchActivityFormSortNo with the same duplicate-shift and swap
     * branches; the returned report link is null when the activity has no link for
     * businessReportId.
     */
    @Override
    public BusinessActivityReport switchActivityReportSortNo(String activityId, String businessReportId, String switchType) {
        BusinessActivityReport businessActivityReport = getBizActReportByActId(activityId,businessReportId);
        if(businessActivityReport != null){
            // Inclusive neighbour list ordered toward the move direction, so index 1 is the
            // nearest report link to swap with.
            List<BusinessActivityReport> switchBizActReports = getBizActReportBySortNo(businessActivityReport.getSortNo(),activityId,switchType);
            boolean flag = checkReportSortNo(businessActivityReport,switchBizActReports);
            if(flag){
                List<BusinessActivityReport> businessActivityReports = new ArrayList<>();
                for (BusinessActivityReport bizActReport:switchBizActReports) {
                    if(!bizActReport.getSortNo().equals(businessActivityReport.getSortNo())){
                        businessActivityReports.add(bizActReport);
                    }
                }
                Integer sortNo = this.getSortNo(businessActivityReport.getSortNo(), switchType);
                this.handingReportSortNo(sortNo,businessActivityReports,switchType);
                businessActivityReport.setSortNo(sortNo);
                em.merge(businessActivityReport);
            }else {
                if(switchBizActReports != null && switchBizActReports.size() > 1){
                    // Example: report links numbered 1,2,3 with 2 moving down; the list is [2,3],
                    // so the moving link takes 3 and the neighbour takes 2.
                    BusinessActivityReport switchBizActReport = switchBizActReports.get(1);
                    Integer sortNo = switchBizActReport.getSortNo();
                    switchBizActReport.setSortNo(businessActivityReport.getSortNo());
                    businessActivityReport.setSortNo(sortNo);
                    this.saveBusinessActivityReport(switchBizActReport);
                    this.saveBusinessActivityReport(businessActivityReport);
                }
            }
        }
        return businessActivityReport;
    }

    /**
     * Cascading shift: a form that holds the target number is moved one step further in the same
     * direction, then the rest are checked against that new number, until no form holds the number
     * being vacated.
     */
    private void handingSortNo(Integer sortNo,List<BusinessActivityForm> switchBizActForms, String switchType) {
        boolean flag = false;
        for (BusinessActivityForm switchBizActForm : switchBizActForms) {
            // The check runs first so recursion stops as soon as the target number is free; each
            // level also drops the forms it shifted, so the list only shrinks.
            if(switchBizActForm.getSortNo().equals(sortNo)){
                flag = true;
                break;
            }
        }
        if(flag){
            List<BusinessActivityForm> temps = new ArrayList<>();
            Integer newSortNo = this.getSortNo(sortNo, switchType);
            for (BusinessActivityForm switchBizActForm : switchBizActForms) {
                if(switchBizActForm.getSortNo().equals(sortNo)){
                    switchBizActForm.setSortNo(newSortNo);
                    // Each shifted form is merged right away, because the final merge in
                    // switchActivityFormSortNo only covers the moving form.
                    em.merge(switchBizActForm);
                }else {
                    temps.add(switchBizActForm);
                }
            }
            this.handingSortNo(newSortNo,temps,switchType);
        }
    }

    /**
     * "up" subtracts one and "down" adds one, so 5 gives 4 or 6; any other switchType gives 0.
     */
    private Integer getSortNo(Integer sortNo, String switchType) {
        Integer newSortNo = 0;
        if("up".equals(switchType)) {
            newSortNo = sortNo -1;
        }else if("down".equals(switchType)) {
            newSortNo = sortNo+1;
        }
        return newSortNo;
    }

    /**
     * Compares both id and sortNo, so the moving form never counts as its own duplicate; both
     * fields are expected to be non-null on every link.
     */
    private boolean checkSortNo(BusinessActivityForm businessActivityForm,List<BusinessActivityForm> switchBizActForms) {
        boolean flag = false;
        for (BusinessActivityForm switchBizActForm : switchBizActForms) {
            if(!switchBizActForm.getId().equals(businessActivityForm.getId()) && switchBizActForm.getSortNo().equals(businessActivityForm.getSortNo())){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Joins the activity's form links with the forms they point at; a null activity and an
     * activity without links both return null rather than an empty list.
     */
    @Override
    public List<BusinessForm> listBizFormByActivity(BusinessActivityDTO activity) {
        if(activity==null) {
            return null;
        }
        List<BusinessActivityForm> bafList = listBusinessActivityFormByActivityId(activity.getId());
        Map<String, BusinessActivityForm> bafMap=new HashMap<>();
        List<String> businessFormIdList = new ArrayList<>( );
        // If two links name the same form, the id list holds it twice and the map keeps the later
        // link, so the result repeats that form with the later link's sortNo.
        for(BusinessActivityForm baf : bafList) {
            businessFormIdList.add(baf.getBusinessFormId());
            bafMap.put(baf.getBusinessFormId(), baf);
        }
        List<BusinessForm> result = new ArrayList<>( );
        if(businessFormIdList.size()<1) {
            return null;
        }
        // All forms are fetched in one batch and indexed by id, so forms that no longer exist are
        // skipped below.
        List<BusinessForm> bfList = businessService.listBusinessFormByIds(businessFormIdList);
        Map<String, BusinessForm> bfMap = bfList.stream().collect(Collectors.toMap(BusinessForm::getId,Function.identity()));
        for(String businessFormId : businessFormIdList) {
            if(!bafMap.containsKey(businessFormId)) {
                continue;
            }
            BusinessForm businessForm = bfMap.get(businessFormId);
            if(businessForm == null) {
                continue;
            }
            // Each form is copied into a new entity so the link's sortNo can be set on the copy
            // without changing the loaded form; result order follows the link query, which has no
            // ordering.
            BusinessForm newBusinessForm = new BusinessFormEntity();
            BeanUtils.copyProperties(businessForm, newBusinessForm);
            newBusinessForm.setSortNo(bafMap.get(businessFormId).getSortNo());
            result.add(newBusinessForm);
        }
        return result;
       
    }
    
    @Override
    public List<BusinessFormDTO> listBizFormDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        // A null from listBizFormByActivity (no activity or no links) is passed on unchanged
        // rather than turned into an empty list.
        List<BusinessForm> businessForms = this.listBizFormByActivity(businessActivityDTO);
        if(businessForms==null) {
            return null;
        }
        return ParseUtil.parseList( BusinessFormDTO.class, businessForms);
    }

    @Override
    public List<BusinessActivityMaterial> listBusinessActivityMaterialByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityMaterial).from(qBusinessActivityMaterial).where(qBusinessActivityMaterial.activityId.eq(activityId)).toList(BusinessActivityMaterial.class);
    }

    @Override
    public List<BusinessActivityMaterial> listBusinessActivityMaterialByActivityIds(List<String> activityIds) {
        // Batch variant for several activities; like the single-activity readers for materials and
        // reports it applies no ordering.
        return JpaQuery.select(em, qBusinessActivityMaterial).from(qBusinessActivityMaterial).where(qBusinessActivityMaterial.activityId.in(activityIds))
                .toList(BusinessActivityMaterial.class);
    }


    @Override
    public List<BusinessActivityMaterialDTO> listBusinessActivityMaterialDTOByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityMaterial).from(qBusinessActivityMaterial).where(qBusinessActivityMaterial.activityId.eq(activityId))
                .toList(BusinessActivityMaterialDTO.class);
    }

    @Override
    public List<BusinessActivityReport> listBusinessActivityReportByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport).where(qBusinessActivityReport.activityId.eq(activityId)).toList(BusinessActivityReport.class);
    }

    @Override
    public List<BusinessActivityReport> listBusinessActivityReportByActivityIds(List<String> activityIds) {
        return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport).where(qBusinessActivityReport.activityId.in(activityIds))
                .toList(BusinessActivityReport.class);
    }


    @Override
    public List<BusinessActivityReportDTO> listBusinessActivityReportDTOByActivityId(String activityId) {
        return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport).where(qBusinessActivityReport.activityId.eq(activityId))
                .toList(BusinessActivityReportDTO.class);
    }

    @Override
    public List<BusinessReportDTO> listBizReportByBizFlowId(String businessFlowId) {
        // Resolves the flow's businessId and returns all reports of that business, i.e. the
        // candidates that can be linked.
        BusinessFlow businessFlow = businessFlowService.getBusinessFlowById(businessFlowId);
        String businessId = businessFlow.getBusinessId();
        return businessService.listBusinessReportDTO(businessId);
    }

    public BusinessActivityReport getBizActReportByActId(String activityId, String businessReportId) {
        return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport)
                .where(qBusinessActivityReport.activityId.eq(activityId), qBusinessActivityReport.businessReportId.eq(businessReportId))
                .first(BusinessActivityReport.class);
    }

    /**
     * Report version of the inclusive neighbour list: "up" includes sortNo and below in descending
     * order, "down" sortNo and above in ascending order, any other switchType gives null.
     */
    public List<BusinessActivityReport> getBizActReportBySortNo(Integer sortNo, String activityId, String switchType) {
        if("up".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport)
                    .where(qBusinessActivityReport.activityId.eq(activityId), qBusinessActivityReport.sortNo.loe(sortNo))
                    .orderBy(qBusinessActivityReport.sortNo.desc()).toList(BusinessActivityReport.class);
        }
        else if("down".equals(switchType)) {
            return JpaQuery.select(em, qBusinessActivityReport).from(qBusinessActivityReport)
                    .where(qBusinessActivityReport.activityId.eq(activityId), qBusinessActivityReport.sortNo.goe(sortNo))
                    .orderBy(qBusinessActivityReport.sortNo.asc()).toList(BusinessActivityReport.class);
        }
        return null;
    }

    /**
     * Same duplicate test as checkSortNo, for report links.
     */
    private boolean checkReportSortNo(BusinessActivityReport businessActivityReport,List<BusinessActivityReport> switchBizActReports) {
        boolean flag = false;
        for (BusinessActivityReport switchBizActReport : switchBizActReports) {
            if(!switchBizActReport.getId().equals(businessActivityReport.getId()) && switchBizActReport.getSortNo().equals(businessActivityReport.getSortNo())){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Same cascading shift as handingSortNo, applied to report links and merging each shifted one.
     */
    private void handingReportSortNo(Integer sortNo,List<BusinessActivityReport> switchBizActReports, String switchType) {
        boolean flag = false;
        for (BusinessActivityReport switchBizActReport : switchBizActReports) {
            if(switchBizActReport.getSortNo().equals(sortNo)){
                flag = true;
                break;
            }
        }
        if(flag){
            List<BusinessActivityReport> temps = new ArrayList<>();
            Integer newSortNo = this.getSortNo(sortNo, switchType);
            for (BusinessActivityReport switchBizActReport : switchBizActReports) {
                if(switchBizActReport.getSortNo().equals(sortNo)){
                    switchBizActReport.setSortNo(newSortNo);
                    em.merge(switchBizActReport);
                }else {
                    temps.add(switchBizActReport);
                }
            }
            this.handingReportSortNo(newSortNo,temps,switchType);
        }
    }
    
    @Override
    public List<BusinessReportDTO> listBizReportDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        // A null from listBizReportByActivity is returned as is; otherwise the reports are
        // converted to DTOs.
        List<BusinessReport> list =  listBizReportByActivity(businessActivityDTO);
        if(list==null) {
            return null;
        }
        return ParseUtil.parseList( BusinessReportDTO.class, list );
    }

    /**
     * Same join as listBizFormByActivity, returning null for a null activity or no links, but the
     * copy below sets fields one by one instead of copying all properties.
     */
    @Override
    public List<BusinessReport> listBizReportByActivity(BusinessActivityDTO businessActivityDTO) {
        if(businessActivityDTO==null) {
            return null;
        }
        List<BusinessActivityReport> bafList = listBusinessActivityReportByActivityId(businessActivityDTO.getId());
        Map<String, BusinessActivityReport> bafMap=new HashMap<>();
        List<String> businessReportIdList = new ArrayList<>( );
        for(BusinessActivityReport baf : bafList) {
            businessReportIdList.add(baf.getBusinessReportId());
            bafMap.put(baf.getBusinessReportId(), baf);
        }
        List<BusinessReport> result = new ArrayList<>( );
        if(businessReportIdList.size()<1) {
            return null;
        }
        List<BusinessReport> brList = businessService.listBusinessReportByIds(businessReportIdList);
        Map<String, BusinessReport> bfMap = brList.stream().collect(Collectors.toMap(BusinessReport::getId,Function.identity()));
        for(String businessReportId : businessReportIdList) {
            if(bfMap.containsKey(businessReportId)) {
                // Only id, businessId, reportId, filterRule and filterScript are copied, plus the
                // link's sortNo; any other report property stays at its default on the copy.
                BusinessReport newBizReport = new BusinessReportEntity();
                BusinessReport br = bfMap.get(businessReportId);
                BusinessActivityReport bar = bafMap.get(businessReportId);
                newBizReport.setId(br.getId());
                newBizReport.setBusinessId(br.getBusinessId());
                newBizReport.setReportId(br.getReportId());
                newBizReport.setFilterRule(br.getFilterRule());
                newBizReport.setFilterScript(br.getFilterScript());
                newBizReport.setSortNo(bar.getSortNo());
                result.add(newBizReport);
            }
        }
        return result;
    }

    @Override
    public List<BusinessMaterialDTO> listBizMaterialByBizFlowId(String businessFlowId) {
        BusinessFlow businessFlow = businessFlowService.getBusinessFlowById(businessFlowId);
        String businessId = businessFlow.getBusinessId();
        // Returns every material of the owning business, passing an empty list as the second
        // argument.
        return businessMaterialService.listBusinessMaterialByBusinessId(businessId, Collections.emptyList());
    }

    /**
     * Material version of the join: null for a null activity or no links, links whose material no
     * longer exists are skipped, and each material is copied so it can carry the link's sortNo.
     */
    @Override
    public List<BusinessMaterial> listBizMaterialByActivity(BusinessActivityDTO businessActivityDTO) {
        if(businessActivityDTO==null) {
            return null;
        }
        List<BusinessActivityMaterial> bafList = listBusinessActivityMaterialByActivityId(businessActivityDTO.getId());
        Map<String, BusinessActivityMaterial> bafMap=new HashMap<>();
        List<String> bizMaterialList = new ArrayList<>( );
        for(BusinessActivityMaterial baf : bafList) {
            bizMaterialList.add(baf.getBusinessMaterialId());
            bafMap.put(baf.getBusinessMaterialId(), baf);
        }
        List<BusinessMaterial> result = new ArrayList<>( );
        if(bizMaterialList.size()<1) {
            return null;
        }
        List<BusinessMaterial> bfList = businessMaterialService.listBusinessMaterialByIds(bizMaterialList);
        Map<String, BusinessMaterial> bfMap = bfList.stream().collect(Collectors.toMap(BusinessMaterial::getId,Function.identity()));
        for(String businessMaterialId : bizMaterialList) {
            if(!bafMap.containsKey(businessMaterialId)) {
                continue;
            }
            BusinessMaterial businessMaterial = bfMap.get(businessMaterialId);
            if(businessMaterial == null) {
                continue;
            }
            BusinessMaterial newBizMaterial = new BusinessMaterialEntity();
            BeanUtils.copyProperties(businessMaterial, newBizMaterial);
            newBizMaterial.setSortNo(bafMap.get(businessMaterialId).getSortNo());
            result.add(newBizMaterial);
        }
        return result;
    }

    @Override
    public List<BusinessMaterialDTO> listBizMaterialDTOByActivity(BusinessActivityDTO businessActivityDTO) {
        List<BusinessMaterial> bizMaterials = this.listBizMaterialByActivity(businessActivityDTO);
        if(bizMaterials==null) {
            return null;
        }
        return ParseUtil.parseList( BusinessMaterialDTO.class, bizMaterials );
    }

    @Override
    public List<BusinessStateDTO> listBizStateByBizFlowId(String businessFlowId) {
        // Both this and listBizRoleByBizFlowId go from the flow to its businessId and return what
        // the business service lists for that business.
        BusinessFlow businessFlow = businessFlowService.getBusinessFlowById(businessFlowId);
        String businessId = businessFlow.getBusinessId();
        return businessService.listBusinessStateDTO(businessId);
    }


    @Override
    public List<BusinessRoleDTO> listBizRoleByBizFlowId(String businessFlowId) {
        BusinessFlow businessFlow = businessFlowService.getBusinessFlowById(businessFlowId);
        String businessId = businessFlow.getBusinessId();
        return businessService.listBusinessRoleDTO(businessId);
    }

    /**
     * Reconciles form links by businessFormId: links absent from the new list are deleted, links
     * present in both are kept untouched, and only new forms are inserted.
     */
    @Override
    public void updateBusinessActivityForm(String activityId, List<BusinessActivityFormDTO> activityFormDTOList) {
        HashMap<String, BusinessActivityFormDTO> newActivityForm = new HashMap<>();
        // Keyed by businessFormId, so when two DTOs name the same form only the later one is kept.
        for (BusinessActivityFormDTO activityFormDTO : activityFormDTOList) {
            String businessFormId = activityFormDTO.getBusinessFormId();
            newActivityForm.put(businessFormId, (BusinessActivityFormDTO) activityFormDTO);
        }
        List<BusinessActivityForm> activityFormList = this.listBusinessActivityFormByActivityId(activityId);
        // An empty list means "remove all"; each existing link is deleted with its own bulk delete
        // query.
        if(activityFormDTOList.isEmpty()) {
            for (BusinessActivityForm activityForm : activityFormList) {
                this.deleteBizActFormById(activityForm.getId());
            }
        }else {
            for (BusinessActivityForm activityForm : activityFormList) {
                String businessFormId = activityForm.getBusinessFormId();
                if (newActivityForm.get(businessFormId) == null) {
                    this.deleteBizActFormById(activityForm.getId());
                } else {
                    // A null marks a form that already has a link, so the save loop below skips
                    // it; that link keeps its id and sortNo, and the DTO's other fields are
                    // ignored.
                    newActivityForm.put(businessFormId, null);
                }
            }
            // Example: existing F1 and F2, incoming F2 and F3: F1 is deleted, F2 is kept, and F3
            // is saved with the activity's max sortNo plus one; HashMap order decides how several
            // new forms are numbered, not their order in the list.
            for (BusinessActivityFormDTO activityFormDTO : newActivityForm.values()) {
                if (activityFormDTO == null) {
                    continue;
                }
                // The activity id is stamped here so callers can send DTOs without it; the
                // per-activity sortNo query in saveBusinessActivityForm depends on it.
                activityFormDTO.setActivityId(activityId);
                this.saveBusinessActivityFormDTO(activityFormDTO);
            }
        }
    }

    /**
     * Same reconciliation as updateBusinessActivityForm, keyed by businessMaterialId: removed
     * links are deleted, kept links are untouched and new materials are saved with the next
     * per-activity sortNo.
     */
    @Override
    public void updateBusinessActivityMaterial(String activityId, List<BusinessActivityMaterialDTO> activityMaterialDTOList) {
        HashMap<String, BusinessActivityMaterialDTO> newActivityMaterial = new HashMap<>();
        for (BusinessActivityMaterialDTO activityMaterialDTO : activityMaterialDTOList) {
            newActivityMaterial.put(activityMaterialDTO.getBusinessMaterialId(), (BusinessActivityMaterialDTO) activityMaterialDTO);
        }
        List<BusinessActivityMaterial> activityMaterialList = this.listBusinessActivityMaterialByActivityId(activityId);
        if(activityMaterialDTOList.isEmpty()) {
            for (BusinessActivityMaterial activityMaterial : activityMaterialList) {
                this.deleteBizActMaterialById(activityMaterial.getId());
            }
        }else {
            for (BusinessActivityMaterial activityMaterial : activityMaterialList) {
                String businessMaterialId = activityMaterial.getBusinessMaterialId();
                if (newActivityMaterial.get(businessMaterialId) == null) {
                    this.deleteBizActMaterialById(activityMaterial.getId());
                } else {
                    newActivityMaterial.put(businessMaterialId, null);
                }
            }
            for (BusinessActivityMaterialDTO activityMaterialDTO : newActivityMaterial.values()) {
                if (activityMaterialDTO == null) {
                    continue;
                }
                activityMaterialDTO.setActivityId(activityId);
                this.saveBusinessActivityMaterialDTO(activityMaterialDTO);
            }
        }

    }

    /**
     * Unlike forms and materials, report links are matched by their own link id, not by
     * businessReportId, so an incoming DTO without an id always counts as new.
     */
    @Override
    public void updateBusinessActivityReport(String activityId, List<BusinessActivityReportDTO> activityReportDTOList) {
        List<BusinessActivityReport> existReportList = listBusinessActivityReportByActivityId(activityId);
        // Existing links whose id is missing from the incoming list are gathered and then removed
        // in one bulk delete.
        List<BusinessActivityReport> removeActReportList = existReportList.stream().filter(item -> !activityReportDTOList.stream().map(e -> e.getId()).collect(Collectors.toList())
                .contains(item.getId())).collect(Collectors.toList());
        List<String> removeActReportIds = removeActReportList.stream().map(BusinessActivityReport::getId).collect(Collectors.toList());
        deleteBizActReportByIds(removeActReportIds);
        // Incoming DTOs whose id matches no existing link become new rows; existing links that are
        // matched keep their fields unchanged.
        List<BusinessActivityReportDTO> addActReportList = activityReportDTOList.stream().filter(item -> !existReportList.stream().map(e -> e.getId()).collect(Collectors.toList())
                .contains(item.getId())).collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(addActReportList)) {
            // The max is read after the deletion above, so it reflects only the links that remain;
            // for example a remaining max of 4 numbers two new links 5 and 6, and no remaining
            // links start the count at 1.
            Integer maxNum = JpaQuery.select(em, qBusinessActivityReport.sortNo.max()).from(qBusinessActivityReport).where(qBusinessActivityReport.activityId.eq(activityId)).first();
            maxNum = maxNum == null ? 1 : (int) (maxNum + 1);
            for(BusinessActivityReportDTO businessActivityReportDTO: addActReportList) {
                // A new entity is built instead of converting the DTO, so only activityId,
                // businessReportId and the counted sortNo are carried over.
                BusinessActivityReport businessActivityReport = new BusinessActivityReportEntity();
                businessActivityReport.setActivityId(activityId);
                businessActivityReport.setBusinessReportId(businessActivityReportDTO.getBusinessReportId());
                businessActivityReport.setSortNo(maxNum);
                maxNum++;
                // The direct save is used because saveBusinessActivityReport would run the max
                // query again for each link.
                saveBusinessActivityReportDirct(businessActivityReport);
            }
        }
    }

    /**
     * Bulk JPQL deletes run at once in the database and skip entity callbacks, and any managed
     * copy of the row in the persistence context is not updated.
     */
    @Override
    public void deleteBizActFormById(String id) {
        JpaQuery.delete(em, qBusinessActivityForm).where(qBusinessActivityForm.id.eq(id)).execute();
    }

    @Override
    public void deleteBizActMaterialById(String id) {
        JpaQuery.delete(em, qBusinessActivityMaterial).where(qBusinessActivityMaterial.id.eq(id)).execute();
    }

    @Override
    public void deleteBizActReportById(String id) {
        JpaQuery.delete(em, qBusinessActivityReport).where(qBusinessActivityReport.id.eq(id)).execute();
    }

    /**
     * Skips the query for a null or empty list, so callers can pass a computed list without
     * checking it.
     */
    @Override
    public void deleteBizActReportByIds(List<String> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            JpaQuery.delete(em, qBusinessActivityReport).where(qBusinessActivityReport.id.in(ids)).execute();
        }
    }

    /**
     * All activities of a flow revision, limited to sortNo at or below the given value when one is
     * passed.
     */
    @Override
    public List<BusinessActivity> getBusinessActivities(String flowRevisionId, Integer sortNo) {
        Predicate predicate = qBusinessActivity.flowRevisionId.eq(flowRevisionId);
        if(sortNo != null){
            predicate = ExpressionUtils.and(predicate, qBusinessActivity.sortNo.loe(sortNo));
        }
        return JpaQuery.create(em,qBusinessActivity)
                .where(predicate).createQuery().getResultList();
    }

    /**
     * Of the revision's start activities, returns the one with the lowest sortNo, or null when
     * there is none.
     */
    @Override
    public BusinessActivity getStartBusinessActivityByProcessRevision(String businessFlowId, String flowRevisionId) {
        Predicate predicate = qBusinessActivity.businessFlowId.eq(businessFlowId)
                .and(qBusinessActivity.flowRevisionId.eq(flowRevisionId))
                .and(qBusinessActivity.startActivity.eq(true));
        List<BusinessActivity> list = JpaQuery.create(em,qBusinessActivity)
                .where(predicate).orderBy(qBusinessActivity.sortNo.asc()).createQuery().getResultList();
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    /**
     * Builds the candidate next steps of an activity from its extension records: each becomes a
     * map with the target's type, name, config and target object, plus the matching business
     * activity when one exists in the revision.
     */
    @Override
    public List<Map<String, Object>> getNextBusinessActivityListByExtendProperty(String flowRevisionId,String activityId, Map<String, Object> context) {
        if(context==null) {
            context = new HashMap<>();
        }
        // An unknown activity id or an activity without extension records yields an empty list,
        // not null.
        BusinessActivity businessActivity = this.getBusinessActivityById(activityId);
        if(businessActivity==null) {
            return new ArrayList<>();
        }
        List<ExtendTypeDTO> extendTypeList = extendRemoteService.getExtendByResource(activityId, 3, "activiti");
        if(extendTypeList==null || extendTypeList.size()==0) {
            return new ArrayList<>();
        }
        Map<String, ExtendTypeDTO> businessResourceConfigMap = new HashMap<>();
        List<BusinessActivityTargetDTO> targetList = new ArrayList<>();
        List<String> activityNameList = new ArrayList<>();
        for(ExtendTypeDTO extendType : extendTypeList) {
            // Target names are trimmed so they compare equal to stored activity names during the
            // name match below.
            BusinessActivityTargetDTO target = BusinessActivityTargetDTO.build(extendType);
            String activityName = target.getActivityName();
            if(activityName!=null) {
                activityName = activityName.trim();
            }
            if(activityName==null || activityName.length()==0) {
                activityName = target.getActivityType();//name为空使用type直连
            }
            if(activityName!=null) {
                activityName = activityName.trim() ;
            }
            target.setActivityName(activityName);
            activityNameList.add(activityName);
            targetList.add(target);
            // Keyed by extension id; the lookup in the result loop uses target.getId(), so it
            // finds an entry only when the target's id equals its extension's id.
            businessResourceConfigMap.put(extendType.getId(), extendType);
        }
        
        // Matches by name within the revision only, without a businessFlowId filter; if two
        // activities share a name, the later one in the result wins in the map.
        Predicate predicate = ExpressionUtils.and(
                qBusinessActivity.flowRevisionId.eq(flowRevisionId),
                qBusinessActivity.name.in(activityNameList)
                );
        List<BusinessActivity> list = JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity).where(predicate).toList(BusinessActivity.class);
        Map<String, BusinessActivity> businessActivityMap = new HashMap<>();
        for(BusinessActivity ba :list) {
            businessActivityMap.put(ba.getName(), ba);
        }
        // Sorts by priority, highest first, e.g. priorities 1, 5, 3 give 5, 3, 1; every target is
        // expected to have a non-null priority.
        Collections.sort(targetList, new Comparator<BusinessActivityTargetDTO>() {
            @Override
            public int compare(BusinessActivityTargetDTO o1, BusinessActivityTargetDTO o2) {
                return o2.getPriority().compareTo(o1.getPriority());
            }
        });
        OrgVO userOrg = null;
        List<Map<String, Object>> result = new ArrayList<>();
        for(BusinessActivityTargetDTO target : targetList) {
            String activityName = target.getActivityName();
            Map<String, Object> map  = new HashMap<>();
            // The activityName entry is taken before the target is updated below, so it keeps the
            // extension's name while the target object in the map gets the stored activity's name.
            map.put("activityType", target.getActivityType());
            map.put("activityName", target.getActivityName());
            map.put("businessResourceConfig", businessResourceConfigMap.get(target.getId()));
            map.put("businessActivityTarget", target);
            // Targets with no matching activity are still returned, just without a
            // businessActivity entry; matched ones get the activity's workflow id as activityId.
            if(businessActivityMap.containsKey(activityName)) {
                BusinessActivity ba = businessActivityMap.get(activityName);
                map.put("businessActivity", ba);
                target.setActivityId(ba.getWfActivityId());
                target.setActivityName(ba.getName());
            }
            result.add(map);
        }
        return result;
    }

    /**
     * Compares the revision's business activities with the engine's activities and returns a JSON
     * array string, "[]" when there are none; conflict is false only when an engine activity has
     * the same wfActivityId and the same name.
     */
    @Override
    public String checkBusinessActivityList(String businessFlowId,String flowRevisionId) {
        JSONArray result = new JSONArray();
        List<BusinessActivity> list = this.listBizActByNames(businessFlowId,flowRevisionId,null);
        // Engine activities are indexed by wfActivityId; if an id repeats, the later entry wins.
        List<WfActivityDTO> wfActivityDTOList = flowRemoteService.listAllActivityByFlowRevisionId(flowRevisionId);
        Map<String,WfActivityDTO> wfActivityDTOMap = new HashMap<>();
        for (WfActivityDTO activity : wfActivityDTOList) {
            wfActivityDTOMap.put(activity.getWfActivityId(),activity);
        }
        if(list.size() > 0){
            for (BusinessActivity activity : list) {
                // fastjson turns the entity into a JSONObject through its getters, so the flags
                // added below sit next to the activity's own fields.
                JSONObject activityJobj = (JSONObject) JSON.toJSON(activity);
                activityJobj.fluentPut("conflict",true);
                String wfActivityId = activity.getWfActivityId();
                String activityName = activity.getName();
                if(wfActivityDTOMap.containsKey(wfActivityId)){
                    WfActivityDTO wfActivityDTO = wfActivityDTOMap.get(activity.getWfActivityId());
                    // On a name mismatch processActivityName carries the engine's name, so the
                    // client can show both names.
                    if(!activityName.equals(wfActivityDTO.getWfactivityName())){
                        activityJobj.put("processActivityName",wfActivityDTO.getWfactivityName());
                    }else{
                        activityJobj.put("processActivityName",activityName);
                        activityJobj.fluentPut("conflict",false);
                    }
                    // itemType and bpmn2TaskType are copied only when the engine activity has
                    // properties; otherwise the keys are absent.
                    if(wfActivityDTO.getProperties()!=null){
                        activityJobj.fluentPut("itemType",wfActivityDTO.getProperties().get("itemType"));
                        activityJobj.fluentPut("bpmn2TaskType",wfActivityDTO.getProperties().get("bpmn2TaskType"));
                    }
                }else {
                    // With no engine activity for the id, processActivityName falls back to the
                    // stored name and the entry stays a conflict.
                    activityJobj.put("processActivityName",activityName);
                    activityJobj.fluentPut("conflict",true);
                }
                result.add(activityJobj);
            }
        }
        return result.toJSONString();
    }

    /**
     * Loads the activities and removes each through em.remove, so entity lifecycle handling
     * applies, unlike the bulk deletes; linked forms, materials and reports are not removed here.
     */
    @Override
    public void deleteInvalidActivity(String[] activityIds) {
        List<BusinessActivity> list = this.getBusinessActivityByIds(activityIds);
        for(BusinessActivity businessActivity : list) {
            em.remove(businessActivity);
        }
    }

    /**
     * Bulk delete of activities by id; a null or empty collection skips the query, as do the other
     * removeActivity methods below.
     */
    @Override
    public void removeActivityByIds(Collection<String> activityIds) {
        if(!CollectionUtils.isEmpty(activityIds)) {
            JpaQuery.delete(em, qBusinessActivity).where(qBusinessActivity.id.in(activityIds)).execute();
        }
    }

    @Override
    public void removeActivityFormByIds(Collection<String> activityFormIds) {
        if(!CollectionUtils.isEmpty(activityFormIds)) {
            JpaQuery.delete(em, qBusinessActivityForm).where(qBusinessActivityForm.id.in(activityFormIds)).execute();
        }
    }

    @Override
    public void removeActivityMaterialByIds(Collection<String> activityMaterialIds) {
        if(!CollectionUtils.isEmpty(activityMaterialIds)) {
            JpaQuery.delete(em, qBusinessActivityMaterial).where(qBusinessActivityMaterial.id.in(activityMaterialIds)).execute();
        }
    }

    @Override
    public void removeActivityReportByIds(Collection<String> activityReportIds) {
        if(!CollectionUtils.isEmpty(activityReportIds)) {
            JpaQuery.delete(em, qBusinessActivityReport).where(qBusinessActivityReport.id.in(activityReportIds)).execute();
        }
    }

    /**
     * Collects the role of every start activity across all flows, skipping null roles; no distinct
     * is applied, so a role can appear more than once.
     */
    @Override
    public List<String> getStartActivityRoles() {
        return JpaQuery.select(em, qBusinessActivity.roleId).from(qBusinessActivity)
                .where(qBusinessActivity.startActivity.eq(true).and(qBusinessActivity.roleId.isNotNull())).toList();
    }

    @Override
    public BusinessActivityDTO getBizActById(String businessActivityId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.id.eq(businessActivityId)).first(BusinessActivityDTO.class);
    }

    /**
     * Ordered by sortNo; rows whose flowRevisionId is empty or only whitespace are excluded.
     */
    @Override
    public List<BusinessActivityDTO> listBizActByBizFlowIdOrderBysortNo(String businessFlowId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.businessFlowId.eq(businessFlowId).and(qBusinessActivity.flowRevisionId.trim().isNotEmpty()))
                .orderBy(qBusinessActivity.sortNo.asc()).toList(BusinessActivityDTO.class);
    }

    @Override
    public List<BusinessActivityDTO> listBizStartActByFlowRevisionId(String flowRevisionId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.flowRevisionId.eq(flowRevisionId).and(qBusinessActivity.startActivity.eq(true))).toList(BusinessActivityDTO.class);
    }

    /**
     * Returns one start activity of the revision; no ordering is applied, so with several start
     * activities which one comes back is not fixed.
     */
    @Override
    public BusinessActivityDTO listBizStartActFirstByFlowRevisionId(String flowRevisionId) {
        return JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity)
                .where(qBusinessActivity.flowRevisionId.eq(flowRevisionId).and(qBusinessActivity.startActivity.eq(true))).first(BusinessActivityDTO.class);
    }
    
    /**
     * The argument is matched against wfActivityId, not the activity's own id; a missing activity
     * or a null polyActivity flag both give false.
     */
    @Override
    public Boolean checkIfIsPolyActivity(String activityId) {
        BusinessActivityEntity businessActivity = JpaQuery.select(em, qBusinessActivity).from(qBusinessActivity).where(qBusinessActivity.wfActivityId.eq(activityId)).first();
        if(businessActivity != null && Boolean.TRUE.equals(businessActivity.getPolyActivity())) {
            return true;
        }
        return false;
    }
    
    /**
     * Resource links are projected straight into DTOs, so the update logic below compares DTOs
     * rather than managed entities.
     */
    @Override
    public List<BusinessActivityResourceDTO> listBusinessActivityResourceByActivityId(String activityId) {
        return JpaQuery.select(em, QBusinessActivityResource).from(QBusinessActivityResource).where(QBusinessActivityResource.activityId.eq(activityId)).toList(BusinessActivityResourceDTO.class);
    }

    
    /**
     * Reconciles resource links by businessResourceId: existing links not in the new list are
     * deleted by their link ids and new resource ids are added, e.g. existing R1 and R2 with
     * incoming R2 and R3 removes R1 and adds R3.
     */
    @Override
    public void updateBusinessActivityResource(String activityId, List<BusinessActivityResourceDTO> activityResourceDTOList) {
        List<BusinessActivityResourceDTO> existList =  this.listBusinessActivityResourceByActivityId(activityId);
        List<BusinessActivityResourceDTO> diffBizResList = existList.stream().filter(item -> !activityResourceDTOList.stream().map(e -> e.getBusinessResourceId()).collect(Collectors.toList())
                .contains(item.getBusinessResourceId())).collect(Collectors.toList());
        List<BusinessActivityResourceDTO> addBizResList = activityResourceDTOList.stream().filter(item -> !existList.stream().map(e -> e.getBusinessResourceId()).collect(Collectors.toList())
                .contains(item.getBusinessResourceId())).collect(Collectors.toList());
        List<String> bizResIds = diffBizResList.stream().map(BusinessActivityResourceDTO::getId).collect(Collectors.toList());
        this.removeBizActResourceByIds(bizResIds);
        // Only the computed additions are saved; links present in both lists keep their rows.
        this.saveBusinessActivityResource(activityId,addBizResList);
        
    }

    /**
     * Each resource id gets a new link entity carrying only activityId and businessResourceId;
     * resource links have no sortNo, and merge inserts each new entity.
     */
    @Override
    public void saveBusinessActivityResource(String activityId, List<BusinessActivityResourceDTO> addBizResList) {
       for (BusinessActivityResourceDTO businessActivityResourceDTO : addBizResList) {
           BusinessActivityResourceEntity entity = new BusinessActivityResourceEntity();
           entity.setActivityId(activityId);
           entity.setBusinessResourceId(businessActivityResourceDTO.getBusinessResourceId());
           em.merge(entity);
        }
    }

    @Override
    public void removeBizActResourceByIds(List<String> bizResIds) {
        if(!CollectionUtils.isEmpty(bizResIds)) {
            JpaQuery.delete(em, QBusinessActivityResource).where(QBusinessActivityResource.id.in(bizResIds)).execute();
        }
    }
    
    /**
     * Unlike the form, material and report readers, an activity without resource links gives an
     * empty list; only a null activity gives null.
     */
    @Override
    public List<BusinessResourceDTO> listBizResourceByActivity(BusinessActivityDTO businessActivityDTO) {
        if(businessActivityDTO==null) {
            return null;
        }
        List<BusinessResourceDTO> result = new ArrayList<>();
        List<BusinessActivityResourceDTO> actResList = this.listBusinessActivityResourceByActivityId(businessActivityDTO.getId());
        if(CollectionUtils.isEmpty(actResList)) {
            return result;
        }
        List<String> bizResIdList = new ArrayList<>(actResList.size());
        for(BusinessActivityResourceDTO bizActResourceDTO : actResList) {
            bizResIdList.add(bizActResourceDTO.getBusinessResourceId());
        }
        // The link rows give the resource ids, and the resource service turns them into the DTOs
        // returned.
        result = businessResourceService.getBizResourceById(bizResIdList);
        return result;
    }

    /**
     * All start activities of the revision, ordered by sortNo; with none, Collections.emptyList()
     * is returned, which cannot be modified.
     */
    @Override
    public List<BusinessActivity> getAllStartBusinessActivityByProcessRevision(String businessFlowId, String flowRevisionId) {
        Predicate predicate = qBusinessActivity.businessFlowId.eq(businessFlowId)
                .and(qBusinessActivity.flowRevisionId.eq(flowRevisionId))
                .and(qBusinessActivity.startActivity.eq(true));
        List<BusinessActivity> list = JpaQuery.create(em,qBusinessActivity)
                .where(predicate).orderBy(qBusinessActivity.sortNo.asc()).createQuery().getResultList();
        if(list != null && list.size() > 0){
            return list;
        }
        return Collections.emptyList();
    }
}
