/*
 * Manages the links between a business and its flows: it lists, saves and reorders the link rows
 * by sortNo, builds a two-level tree of flows and their revisions, and moves a business's whole
 * flow setup out and back in. Link rows live in the local database and are reached through the
 * EntityManager and querydsl queries. Flows, revisions, models and number rules come from remote
 * services, and activity data comes from BusinessActivityService. Export produces either XML
 * elements or a keyed map, and importBusinessFlow reads that same map's keys and passes each list
 * to a doSave method that saves incoming rows and deletes existing rows whose ids are absent. A
 * further part keeps the unit assignments of a business flow in line with a requested set of unit
 * ids.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BusinessFlowDTO;
import com.melnelor.api.business.dto.BusinessFlowUnitDTO;
import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.flow.helper.FlowHelper;
import com.melnelor.api.flow.remote.FlowRemoteService;
import com.melnelor.api.flow.remote.FlowResolveRemoteService;
import com.melnelor.api.number.dto.NumberRuleDTO;
import com.melnelor.api.number.remote.NumberRuleRemoteService;
import com.melnelor.common.util.CollectionUtil;
import com.melnelor.business.entities.BusinessActivityEntity;
import com.melnelor.business.entities.BusinessActivityFormEntity;
import com.melnelor.business.entities.BusinessActivityMaterialEntity;
import com.melnelor.business.entities.BusinessActivityReportEntity;
import com.melnelor.business.entities.BusinessFlowEntity;
import com.melnelor.business.entities.BusinessFlowUnitEntity;
import com.melnelor.business.entities.QBusinessFlowEntity;
import com.melnelor.business.entities.QBusinessFlowUnitEntity;
import com.melnelor.business.helper.BusinessHelper;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessFlowUnit;
import com.melnelor.business.service.BusinessActivityService;
import com.melnelor.business.service.BusinessFlowService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.util.LogUtil;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;
import com.melnelor.common.util.data.TreeNode;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.xml.stream.XMLStreamException;

import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 业务流程关联表ServiceImpl类.
 *
 *
 */
@Service("businessFlowService")
@Transactional
public class BusinessFlowServiceImpl implements BusinessFlowService {

    /**
     * 数据库操作对象.
     */
    @Autowired
    private EntityManager em;

    /**
     * 流程远程接口对象
     */
    @Autowired
    FlowRemoteService flowRemoteService;
    /**
     * 编号规则远程Service接口代理对象
     */
    @Autowired
    private NumberRuleRemoteService numberRuleRemoteService;

    /**
     * Reads, saves and removes the activities of business flows and their form, material and
     * report links during export and import.
     */
    @Autowired
    private BusinessActivityService businessActivityService;

    /**
     * Used only to deploy the imported model of a flow's active revision during revision import.
     */
    @Autowired
    FlowResolveRemoteService flowResolveRemoteService;

    /**
     * qclass对象
     */
    private static final QBusinessFlowEntity QBusinessFlow = QBusinessFlowEntity.businessFlowEntity;

    /**
     * Querydsl path for the unit assignment rows, used only by the unit methods at the end of the
     * class.
     */
    private static final QBusinessFlowUnitEntity QBusinessFlowUnit = QBusinessFlowUnitEntity.businessFlowUnitEntity;

    /**
     * .
     *
     * @param businessId
     *                       业务id
     * @return List<BusinessFlowDTO> 业务流程关联表列表
     */
    @Override
    public List<BusinessFlowDTO> listBusinessFlowDTOByBusinessId(String businessId) {
        // Same ordered query as listBusinessFlowByBusinessId, but the rows are projected into DTOs
        // instead of entity instances.
        return JpaQuery.select(em, QBusinessFlow).from(QBusinessFlow)
                .where(QBusinessFlow.businessId.eq(businessId)).orderBy(QBusinessFlow.sortNo.asc())
                .toList(BusinessFlowDTO.class);
    }

    /**
     * .
     *
     * @param businessFlowDTO
     *                            业务流程关联对象
     * @return BusinessFlowDTO 业务流程关联对象
     */
    @Override
    public BusinessFlowDTO saveBusinessFlow(BusinessFlowDTO businessFlowDTO) {
        // The DTO is copied into a new entity and passed to the entity overload, so id and sortNo
        // handling is the same as for direct entity saves.
        BusinessFlowEntity businessFlowEntity = ParseUtil.parseValue(BusinessFlowEntity.class,
                businessFlowDTO);
        return toDTO(saveBusinessFlow(businessFlowEntity));
    }

    /**
     * .
     *
     * @param businessId
     *                       业务ID
     * @return List<BusinessFlow> 业务流程关连列表
     */
    @Override
    public List<BusinessFlow> listBusinessFlowByBusinessId(String businessId) {
        // Returns entity instances through the BusinessFlow interface in ascending sortNo order;
        // export and the import reconcile step use this form.
        return JpaQuery.select(em, QBusinessFlow).from(QBusinessFlow)
                .where(QBusinessFlow.businessId.eq(businessId)).orderBy(QBusinessFlow.sortNo.asc())
                .toList(BusinessFlow.class);
    }

    /**
     * .
     *
     * @param businessFlow
     *                         业务流程关联对话
     * @return BusinessFlow 业务流程关联对象
     */
    @Override
    public BusinessFlow saveBusinessFlow(BusinessFlow businessFlow) {

        // An empty-string id is turned into null so that merge treats the row as new instead of as
        // a row keyed by an empty string.
        if (businessFlow.getId() != null && businessFlow.getId().length() == 0) {
            businessFlow.setId(null);
        }

        // Only new rows get a sortNo, set one past the highest sortNo of the same business:
        // existing 1, 2, 3 gives 4, and no rows gives 1. Rows that already have an id keep the
        // sortNo they carry, which is what lets the swap and import paths set it explicitly.
        if (businessFlow.getId() == null || businessFlow.getId().length() == 0) {
            Integer maxNum = JpaQuery.select(em, QBusinessFlow.sortNo.max()).from(QBusinessFlow)
                    .where(QBusinessFlow.businessId.eq(businessFlow.getBusinessId())).first();
            if (maxNum == null) {
                businessFlow.setSortNo(1);
            } else {
                businessFlow.setSortNo(maxNum + 1);
            }

        }
        // merge returns the managed instance, and callers must use this return value rather than
        // the object they passed in.
        return em.merge(businessFlow);
    }

    /**
     * 实体转DTO.
     *
     * @param businessFlow
     * @return
     */
    private BusinessFlowDTO toDTO(BusinessFlow businessFlow) {
        return ParseUtil.parseValue(BusinessFlowDTO.class, businessFlow);
    }

    /**
     * .
     *
     * @param businessFlowDTO
     *                            保存业务流程关连对象
     * @return BusinessFlowDTO 业务流程关联对象
     */
    @Override
    public BusinessFlowDTO saveBusinessFlowDTO(BusinessFlowDTO businessFlowDTO) {
        // The flow is saved remotely first because the link row needs the id that the remote
        // service returns; any flowId already in the DTO is overwritten with it.
        FlowDTO flowDTO = businessFlowDTO.getFlowDTO();
        FlowDTO iFlow = flowRemoteService.saveFlow(flowDTO);

        BusinessFlowEntity businessFlow = ParseUtil.parseValue(BusinessFlowEntity.class,
                businessFlowDTO);
        businessFlow.setFlowId(iFlow.getId());

        return toDTO(saveBusinessFlow(businessFlow));
    }

    /**
     * 存储业务流程关联表实体.
     *
     * @param flowIds
     *                    流程ID
     * @return List<BusinessFlowDTO> 流程关联列表
     */
    @Override
    public List<BusinessFlowDTO> saveBusinessFlow(String businessId, String... flowIds) {
        // Creates one link row per flow id not yet linked to the business and returns DTOs for the
        // newly created rows only; null or empty flowIds return an empty list before any query
        // runs.
        List<BusinessFlowDTO> businessFlows = new ArrayList<BusinessFlowDTO>();
        if (flowIds == null || flowIds.length <= 0) {
            return businessFlows;
        }
        // A mutable copy is needed because already-linked ids are removed from it below; for
        // example, flowIds A, B, C with A already linked leaves B and C to create.
        List<String> listFlowId = new ArrayList<String>(Arrays.asList(flowIds));
        List<BusinessFlow> listBusinessFlow = getBusinessReportByFlowIds(businessId, flowIds);

        if (listBusinessFlow != null && listBusinessFlow.size() > 0) {
            for (BusinessFlow businessFlow : listBusinessFlow) {
                String id = businessFlow.getFlowId();
                if (listFlowId.contains(id)) {
                    // List.remove drops only the first occurrence, so an already-linked id that
                    // was passed twice still leaves one copy to be created.
                    listFlowId.remove(id);
                }
            }
        }

        // This starting number is provisional, because saveBusinessFlow(BusinessFlow) recomputes
        // sortNo from the current maximum for any row whose id is null or empty.
        Integer maxNum = JpaQuery.select(em, QBusinessFlow.sortNo.max()).from(QBusinessFlow)
                .where(QBusinessFlow.businessId.eq(businessId)).first();
        if (maxNum == null) {
            maxNum = 1;
        }

        if (listFlowId != null && listFlowId.size() > 0) {
            for (String reportId : listFlowId) {
                BusinessFlowEntity businessFlow = new BusinessFlowEntity();
                businessFlow.setBusinessId(businessId);
                businessFlow.setFlowId(reportId);
                businessFlow.setSortNo(maxNum);

                BusinessFlow temp = saveBusinessFlow(businessFlow);
                businessFlows.add(toDTO(temp));
                maxNum++;
            }
        }

        return businessFlows;
    }

    /**
     * 获取业务流程关联列表
     *
     * @param businessId
     * @param flowIds
     * @return
     */
    private List<BusinessFlow> getBusinessReportByFlowIds(String businessId, String... flowIds) {
        // Returns null, not an empty list, when no flow ids are given, so callers must null-check
        // the result; the query sets no ordering.
        List<BusinessFlow> businessFlows = null;

        if (flowIds != null && flowIds.length > 0) {
            businessFlows = JpaQuery.select(em, QBusinessFlow).from(QBusinessFlow)
                    .where(QBusinessFlow.businessId.eq(businessId), QBusinessFlow.flowId.in(flowIds))
                    .toList(BusinessFlow.class);
        }

        return businessFlows;
    }

    /**
     * .
     *
     * @param businessFlowId
     *                           业务流程关联ID
     * @return BusinessFlow 业务流程
     */
    @Override
    public BusinessFlow getBusinessFlowById(String businessFlowId) {
        // Primary-key lookup; em.find returns null for an unknown id.
        return em.find(BusinessFlowEntity.class, businessFlowId);
    }

    /**
     * .
     *
     * @param businessFlowIds
     *                            业务流程关联IDS
     * @return List<BusinessFlow> 业务流程关连列表
     */
    @Override
    public List<BusinessFlow> listBusinessFlowByIds(String... businessFlowIds) {
        // Results come back in sortNo order, not in the order of the given ids.
        return JpaQuery.select(em, QBusinessFlow).from(QBusinessFlow)
                .where(QBusinessFlow.id.in(businessFlowIds)).orderBy(QBusinessFlow.sortNo.asc())
                .toList(BusinessFlow.class);
    }

    /**
     * .
     *
     * @param businessFlowIds
     *                            业务流程关联IDS
     * @return List<BusinessFlow> 业务流程关连列表
     */
    @Override
    public List<BusinessFlow> listBusinessFlowByIds(Collection<String> businessFlowIds) {
        // Collection form of the lookup above, with the same sortNo ordering.
        return JpaQuery.select(em, QBusinessFlow).from(QBusinessFlow)
                .where(QBusinessFlow.id.in(businessFlowIds)).orderBy(QBusinessFlow.sortNo.asc())
                .toList(BusinessFlow.class);
    }

    /**
     * .
     *
     * @param businessFlowIds
     *                            业务流程关联IDS
     */
    @Override
    public void removeBusinessFlowByIds(String... businessFlowIds) {
        // Runs one delete statement for all the ids; null or empty input issues no statement.
        if (businessFlowIds != null && businessFlowIds.length > 0) {
            JpaQuery.delete(em, QBusinessFlow).where(QBusinessFlow.id.in(businessFlowIds)).execute();
        }
    }

    /**
     * @param businessFlowIds
     *                            业务流程关联IDS
     */
    @Override
    public void removeBusinessFlowByIds(Collection<String> businessFlowIds) {
        // CollectionUtils.isEmpty covers both null and empty, so neither issues a delete.
        if (!CollectionUtils.isEmpty(businessFlowIds)) {
            JpaQuery.delete(em, QBusinessFlow).where(QBusinessFlow.id.in(businessFlowIds)).execute();
        }
    }

    /**
     * 删除业务流程关联列表
     *
     * @param flowIds
     */
    @Override
    public void removeBusinessFlowByFlowIds(String[] flowIds) {
        // Deletes link rows by the flow they point to rather than by their own id, with no
        // business filter, so links to those flows from any business are removed.
        if (flowIds != null && flowIds.length > 0) {
            JpaQuery.delete(em, QBusinessFlow).where(QBusinessFlow.flowId.in(flowIds)).execute();
        }
    }

    /**
     * .
     *
     * @param lastBusinessFlowId
     *                               上一个业务流程ID
     * @param nextBusinessFlowId
     *                               下一个业务流程ID
     * @return List<BusinessFlowDTO> 互换业务流程关联列表顺序
     */
    @Override
    public List<BusinessFlowDTO> swichBusinessFlowSortNo(String lastBusinessFlowId, String nextBusinessFlowId) {
        // Swaps the sortNo values of two link rows, so 2 and 5 become 5 and 2; both ids must
        // resolve to existing rows. Because both rows have ids, saveBusinessFlow keeps the swapped
        // numbers instead of assigning new ones, and the two saved rows are returned with the
        // first id's row first.
        BusinessFlow lastBusinessFlow = getBusinessFlowById(lastBusinessFlowId);
        Integer lastSortNo = lastBusinessFlow.getSortNo();
        BusinessFlow nextBusinessFlow = getBusinessFlowById(nextBusinessFlowId);
        Integer nextSortNo = nextBusinessFlow.getSortNo();

        lastBusinessFlow.setSortNo(nextSortNo);
        nextBusinessFlow.setSortNo(lastSortNo);

        List<BusinessFlow> businessFlowList = new ArrayList<>();
        businessFlowList.add(saveBusinessFlow(lastBusinessFlow));
        businessFlowList.add(saveBusinessFlow(nextBusinessFlow));
        return toDTO(businessFlowList);
    }

    /**
     * 实体转DTO.
     *
     * @param businessFlowList
     * @return
     */
    private List<BusinessFlowDTO> toDTO(List<BusinessFlow> businessFlowList) {
        // Maps each element in order into a DTO, for list results.
        return ParseUtil.parseList(BusinessFlowDTO.class, businessFlowList);
    }

    /**
     * 克隆流程关联对象
     *
     * @param businessFlowDTO 业务流程关联对象
     * @return
     */
    @Override
    public BusinessFlowDTO cloneBusinessFlow(BusinessFlowDTO businessFlowDTO) {
        // The remote flow is cloned first and the new link points at the clone. Id and sortNo are
        // cleared so that saveBusinessFlow inserts a new row at the end of the business's order;
        // for example, after rows 1 to 3 the clone gets 4.
        FlowDTO flowDTO = businessFlowDTO.getFlowDTO();
        FlowDTO iFlow = flowRemoteService.cloneFlow(flowDTO);

        BusinessFlowEntity businessFlow = ParseUtil.parseValue(BusinessFlowEntity.class,
                businessFlowDTO);
        businessFlow.setId(null);
        businessFlow.setFlowId(iFlow.getId());
        businessFlow.setSortNo(null);
        BusinessFlow iBusinessFlow = saveBusinessFlow(businessFlow);
        return toDTO(iBusinessFlow);

    }

    /**
     * 返回业务流程结构
     *
     * @param businessId 业务ID
     * @return
     */
    private List<BusinessFlowDTO> listBusinessFlowDTO(String businessId) {
        // Attaches each remote flow to its link and drops links whose flow the remote service did
        // not return. Links are keyed by flowId, so when two links share a flow only the later one
        // gets the flow, and the earlier one is filtered out.
        List<BusinessFlowDTO> businessFlowDTOs = listBusinessFlowDTOByBusinessId(businessId);
        Map<String, BusinessFlowDTO> flowMap = new HashMap<String, BusinessFlowDTO>();
        for (BusinessFlowDTO businessFLow : businessFlowDTOs) {
            flowMap.put(businessFLow.getFlowId(), businessFLow);
        }

        List<FlowDTO> flows = flowRemoteService.listFlowByIds(flowMap.keySet().toArray(new String[0]));
        for (FlowDTO flowDTO : flows) {
            BusinessFlowDTO businessFlowDTO = flowMap.get(flowDTO.getId());
            businessFlowDTO.setFlowDTO(flowDTO);
        }
        return businessFlowDTOs.stream().filter(item -> item.getFlowDTO() != null).collect(Collectors.toList());
    }

    /**
     * 返回业务流程树形结构
     *
     * @param businessId 业务ID
     * @return
     */
    @Override
    public List<TreeNode<?>> treeBusinessFlow(String businessId) {//流程+版本两层树形结构

        // Builds the first tree level with one node per remaining link, titled with the flow's
        // nick or with its name when the nick is empty.
        List<BusinessFlowDTO> businessFlowDTOs = listBusinessFlowDTO(businessId);
        List<TreeNode<?>> trees = new ArrayList<TreeNode<?>>();
        Map<String, TreeNode<?>> flowMap = new HashMap<String, TreeNode<?>>();
        for (BusinessFlowDTO businessFLow : businessFlowDTOs) {
            TreeNode treeNode = new TreeNode();
            treeNode.setData(businessFLow);
            treeNode.setId(businessFLow.getId());
            treeNode.setName(businessFLow.getFlowDTO().getName());
            String title = businessFLow.getFlowDTO().getNick();
            if (StringUtil.isEmpty(title)) {
                title = businessFLow.getFlowDTO().getName();
            }
            treeNode.setTitle(title);
            treeNode.setSortNo(businessFLow.getSortNo());
            trees.add(treeNode);

            // flowMap lets each revision below find its parent node by flow id.
            flowMap.put(businessFLow.getFlowId(), treeNode);
        }

        // One remote call fetches the revisions for all flows. Each revision becomes a child of
        // its flow's node, titled 版本 followed by its version and sorted by version, so version 3
        // gives title 版本3 and sortNo 3.
        List<FlowRevisionDTO> flowRevisions = flowRemoteService
                .listFlowRevisionByFlowIds(flowMap.keySet().toArray(new String[0]));
        List<FlowRevisionDTO> flowRevisonDTOs = ParseUtil.parseList(FlowRevisionDTO.class, flowRevisions);
        for (FlowRevisionDTO flowRevisionDTO : flowRevisonDTOs) {
            TreeNode treeNode = flowMap.get(flowRevisionDTO.getFlowId());

            TreeNode node = new TreeNode();
            node.setData(flowRevisionDTO);
            node.setId(flowRevisionDTO.getId());
            node.setName(flowRevisionDTO.getName());
            String title = "版本" + flowRevisionDTO.getVersion();
            node.setTitle(title);
            node.setType("flowRevisionDTO");
            node.setSortNo(flowRevisionDTO.getVersion());

            // A children list is created only when the first revision arrives, so a flow with no
            // revisions keeps a null children list.
            if (treeNode.getChildren() == null) {
                treeNode.setChildren(new ArrayList<>());
            }
            treeNode.getChildren().add(node);
        }
        return trees;
    }

    /**
     * 自定义业务流程Xml输出
     *
     * @param root    节点
     * @param flowIds 流程ID
     * @param idsMap
     */
    @Override
    public Element writeToRoot(Element root, Collection<String> flowIds, Map<String, List<String>> idsMap) {

        // Writes the flows into root through FlowHelper, then appends sections for revisions,
        // activities, forms, materials, reports and number rules. Activities are limited to the
        // business flow ids under key business-flow in idsMap and to the revisions of the given
        // flows; without that key an empty list of business flow ids is passed.
        List<FlowDTO> flows = flowRemoteService.listFlowByIds(flowIds.toArray(new String[0]));
        root = FlowHelper.flows2Elements(root, flows);
        List<FlowRevisionDTO> flowRevisions = flowRemoteService
                .listFlowRevisionByFlowIds(flowIds.toArray(new String[0]));
        List<String> flowRevisionIds = new ArrayList<>();
        for (FlowRevisionDTO flowRevision : flowRevisions) {
            flowRevisionIds.add(flowRevision.getId());
        }
        List<String> businessFlowIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(idsMap) && idsMap.containsKey("business-flow")) {
            businessFlowIds = idsMap.get("business-flow");
        }
        List<BusinessActivity> businessActivityList = businessActivityService.listBizActByBizFlowIds(businessFlowIds,
                flowRevisionIds);
        // Forms, materials and reports are all fetched by these activity ids.
        List<String> actIds = businessActivityList.stream().map(BusinessActivity::getId).collect(Collectors.toList());

        List<BusinessActivityForm> actFormLists = businessActivityService
                .listBusinessActivityFormByActivityIds(actIds);
        List<BusinessActivityMaterial> actMaterialLists = businessActivityService
                .listBusinessActivityMaterialByActivityIds(actIds);
        List<BusinessActivityReport> actReportLists = businessActivityService
                .listBusinessActivityReportByActivityIds(actIds);

        // The flow-revisions element is added even when there are no revisions. Each revision that
        // has a model id gets its model XML stored in modelData before it is written, and any
        // failure is logged and rethrown unchecked, which makes Spring roll back the transaction.
        Element flowRevisionsElement = root.addElement("flow-revisions");
        try {
            for (FlowRevisionDTO flowRevision : flowRevisions) {
                if (!StringUtil.isEmpty(flowRevision.getModelId())) {
                    flowRevision.setModelData(flowRemoteService.exoprtModleXml(flowRevision.getModelId()));
                }
                XmlUtil.object2Element(flowRevisionsElement, flowRevision, "flow-revision");
            }
        } catch (Exception ex) {
            LogUtil.error(ex.getMessage());
            throw new RuntimeException(ex);
        }
        // Activity, form, material and report sections are added only when their lists are
        // non-empty, unlike flow-revisions and flow-rules, which are always added.
        if (!CollectionUtils.isEmpty(businessActivityList)) {
            Element BizActElements = root.addElement("flow-activitis");
            for (BusinessActivity businessActivity : businessActivityList) {
                XmlUtil.object2Element(BizActElements, businessActivity, "flow-activiti");
            }
        }
        if (!CollectionUtils.isEmpty(actFormLists)) {
            Element ActivityFormElements = root.addElement("activiti-froms");
            for (BusinessActivityForm businessActivityForm : actFormLists) {
                XmlUtil.object2Element(ActivityFormElements, businessActivityForm, "activiti-from");
            }
        }
        if (!CollectionUtils.isEmpty(actMaterialLists)) {
            Element ActivityMaterialElements = root.addElement("activiti-materials");
            for (BusinessActivityMaterial businessActivityMaterial : actMaterialLists) {
                XmlUtil.object2Element(ActivityMaterialElements, businessActivityMaterial, "activiti-material");
            }
        }
        if (!CollectionUtils.isEmpty(actReportLists)) {
            Element ActivityReportElements = root.addElement("activiti-reports");
            for (BusinessActivityReport businessActivityReport : actReportLists) {
                XmlUtil.object2Element(ActivityReportElements, businessActivityReport, "activiti-report");
            }
        }

        // Collects the case and project number rule ids of all flows into a set, so a rule shared
        // by several flows is written once; flow-rules stays empty when no flow names a rule.
        Element flowRulesElement = root.addElement("flow-rules");
        Set<String> numberRuleIds = new HashSet<>();
        for (FlowDTO flow : flows) {
            String caseNumId = flow.getCaseNumId();
            String projectNumId = flow.getProjectNumId();
            if (StringUtil.isNotEmpty(caseNumId)) {
                numberRuleIds.add(caseNumId);
            }
            if (StringUtil.isNotEmpty(projectNumId)) {
                numberRuleIds.add(projectNumId);
            }
        }
        if (numberRuleIds.size() > 0) {
            List<NumberRuleDTO> numberRules = numberRuleRemoteService
                    .listNumberRuleByIds(numberRuleIds.toArray(new String[0]));
            for (NumberRuleDTO numberRule : numberRules) {
                XmlUtil.object2Element(flowRulesElement, numberRule, "flow-rule");
            }
        }
        return root;
    }

    /**
     * Reads activities, forms, reports and materials from the given element through BusinessHelper
     * and saves each of them through BusinessActivityService, activities first. Unlike the JSON
     * import, it deletes nothing and does not touch link rows, flows, revisions or number rules.
     */
    @Override
    public List<BusinessFlow> saveBusinessFlowExt(Element root) {
        //保存业务流程环节关联
        List<BusinessActivity> activityList = BusinessHelper.parseBusinessActivity(root);
        for (BusinessActivity businessActivity : activityList) {
            businessActivityService.saveBusinessActivity(businessActivity);
        }
        //保存业务流程表单关联
        List<BusinessActivityForm> formList = BusinessHelper.parseBusinessActivityForm(root);
        for (BusinessActivityForm businessActivityForm : formList) {
            businessActivityService.saveBusinessActivityForm(businessActivityForm);
        }
        //保存业务流程报表关联
        List<BusinessActivityReport> reportList = BusinessHelper.parseBusinessActivityReport(root);
        for (BusinessActivityReport businessActivityReport : reportList) {
            businessActivityService.saveBusinessActivityReport(businessActivityReport);
        }
        //保存业务流程资料关联
        List<BusinessActivityMaterial> materialList = BusinessHelper.parseBusinessActivityMaterial(root);
        for (BusinessActivityMaterial businessActivityMaterial : materialList) {
            businessActivityService.saveBusinessActivityMaterial(businessActivityMaterial);
        }
        return null;
    }

    /**
     * Produces the map that importBusinessFlow reads back, under the same keys; flowRule is
     * present only when some flow names a number rule.
     */
    @Override
    public Map<String, Object> exportBusinessFlow(String businessId) {
        Map<String, Object> result = new HashMap<>();
        List<BusinessFlow> businessFlows = listBusinessFlowByBusinessId(businessId);
        result.put("businessFlow", businessFlows);

        List<String> flowIds = new ArrayList<>();
        List<String> businessFlowIds = new ArrayList<>();
        for (BusinessFlow businessFlow : businessFlows) {
            flowIds.add(businessFlow.getFlowId());
            businessFlowIds.add(businessFlow.getId());
        }

        // Flow ids come from this business's link rows, so only linked flows and their revisions
        // are exported.
        List<FlowDTO> flows = flowRemoteService.listFlowByIds(flowIds.toArray(new String[0]));
        result.put("flowVO", flows);

        List<FlowRevisionDTO> flowRevisions = flowRemoteService
                .listFlowRevisionByFlowIds(flowIds.toArray(new String[0]));
        List<String> flowRevisionIds = new ArrayList<>();

        // Each revision's model XML is fetched into modelData so that the export carries the model
        // itself; failures are logged and rethrown unchecked.
        try {
            for (FlowRevisionDTO flowRevision : flowRevisions) {
                flowRevisionIds.add(flowRevision.getId());
                if (StringUtil.isNotEmpty(flowRevision.getModelId())) {
                    flowRevision.setModelData(flowRemoteService.exoprtModleXml(flowRevision.getModelId()));
                }
            }
        } catch (Exception ex) {
            LogUtil.error(ex.getMessage());
            throw new RuntimeException(ex);
        }
        result.put("flowRev", flowRevisions);
        // Activities are selected by both the business flow ids and the revision ids, and forms,
        // materials and reports by the resulting activity ids.
        List<BusinessActivity> businessActivityList = businessActivityService.listBizActByBizFlowIds(businessFlowIds,
                flowRevisionIds);
        result.put("flowActiviti", businessActivityList);
        List<String> actIds = businessActivityList.stream().map(BusinessActivity::getId).collect(Collectors.toList());

        List<BusinessActivityForm> actFormLists = businessActivityService
                .listBusinessActivityFormByActivityIds(actIds);
        result.put("activitiFrom", actFormLists);

        List<BusinessActivityMaterial> actMaterialLists = businessActivityService
                .listBusinessActivityMaterialByActivityIds(actIds);
        result.put("activitiMaterial", actMaterialLists);

        List<BusinessActivityReport> actReportLists = businessActivityService
                .listBusinessActivityReportByActivityIds(actIds);
        result.put("activitiReport", actReportLists);

        Set<String> numberRuleIds = new HashSet<>();
        for (FlowDTO flow : flows) {
            String caseNumId = flow.getCaseNumId();
            String projectNumId = flow.getProjectNumId();
            if (StringUtil.isNotEmpty(caseNumId)) {
                numberRuleIds.add(caseNumId);
            }
            if (StringUtil.isNotEmpty(projectNumId)) {
                numberRuleIds.add(projectNumId);
            }
        }
        if (numberRuleIds.size() > 0) {
            List<NumberRuleDTO> numberRules = numberRuleRemoteService
                    .listNumberRuleByIds(numberRuleIds.toArray(new String[0]));
            result.put("flowRule", numberRules);
        }

        return result;
    }

    /**
     * Restores the map from exportBusinessFlow, given as JSON, into the business; a null object
     * does nothing. Each section is parsed only when its key is present and saved only when
     * non-empty, and ids carried in the JSON are passed through to the save calls.
     */
    @Override
    @Transactional
    public void importBusinessFlow(String businessId, String businessName, JSONObject bizFlowObject) {
        if (null == bizFlowObject) {
            return;
        }
        List<BusinessFlow> businessFlowList = new ArrayList<>();
        List<FlowDTO> flowList = new ArrayList<>();
        List<FlowRevisionDTO> flowRevisionList = new ArrayList<>();
        List<BusinessActivity> businessActivityList = new ArrayList<>();
        List<BusinessActivityForm> actFormList = new ArrayList<>();
        List<BusinessActivityMaterial> actMaterialList = new ArrayList<>();
        List<BusinessActivityReport> actReportList = new ArrayList<>();
        List<NumberRuleDTO> numberList = new ArrayList<>();
        List<String> flowIds = new ArrayList<>();
        List<String> businessFlowIds = new ArrayList<>();
        List<String> flowRevisionIds = new ArrayList<>();

        // Number rules are parsed first, before flows are saved, because doSaveFlowVo needs them
        // to remap each flow's case and project rule ids.
        if (bizFlowObject.containsKey("flowRule")) {
            numberList = JSONArray.parseArray(bizFlowObject.getString("flowRule"), NumberRuleDTO.class);
        }

        if (bizFlowObject.containsKey("businessFlow")) {
            businessFlowList = JSONArray.parseArray(bizFlowObject.getString("businessFlow"), BusinessFlow.class);
        }

        // The businessId is used only to find the existing rows that the import should replace;
        // the incoming rows are saved as they are.
        if (!CollectionUtils.isEmpty(businessFlowList)) {
            doSaveBizFlow(businessId, businessFlowList);
        }

        // The imported link rows set which flows and activities later steps compare against; with
        // no rows, flowIds and businessFlowIds stay empty.
        for (BusinessFlow businessFlow : businessFlowList) {
            flowIds.add(businessFlow.getFlowId());
            businessFlowIds.add(businessFlow.getId());
        }

        if (bizFlowObject.containsKey("flowVO")) {
            flowList = JSONArray.parseArray(bizFlowObject.getString("flowVO"), FlowDTO.class);
        }

        if (!CollectionUtils.isEmpty(flowList)) {
            doSaveFlowVo(flowIds, flowList, numberList);
        }

        if (bizFlowObject.containsKey("flowRev")) {
            flowRevisionList = JSONArray.parseArray(bizFlowObject.getString("flowRev"), FlowRevisionDTO.class);
        }

        // Revisions need the flow list to find each revision's flow name and active revision, so
        // they are skipped when no flows were imported, and flowRevisionIds then stays empty.
        if (!CollectionUtils.isEmpty(flowRevisionList) && !CollectionUtils.isEmpty(flowList)) {
            doSaveFlowRev(flowIds, flowRevisionList, flowList);
            flowRevisionIds = flowRevisionList.stream().map(FlowRevisionDTO::getId).collect(Collectors.toList());
        }

        if (bizFlowObject.containsKey("flowActiviti")) {
            businessActivityList = JSONArray.parseArray(bizFlowObject.getString("flowActiviti"), BusinessActivity.class);
        }

        // Activity ids are taken from the incoming list rather than from the database, so forms,
        // materials and reports are reconciled against the imported activities.
        List<String> actIds = businessActivityList.stream().map(BusinessActivity::getId).collect(Collectors.toList());

        if (!CollectionUtils.isEmpty(businessActivityList)) {
            doSaveBizAct(businessFlowIds, flowRevisionIds, businessActivityList);
        }

        if (bizFlowObject.containsKey("activitiFrom")) {
            actFormList = JSONArray.parseArray(bizFlowObject.getString("activitiFrom"), BusinessActivityForm.class);
        }

        if (!CollectionUtils.isEmpty(actFormList)) {
            doSaveBizActForm(actIds, actFormList);
        }

        if (bizFlowObject.containsKey("activitiMaterial")) {
            actMaterialList = JSONArray.parseArray(bizFlowObject.getString("activitiMaterial"),
                    BusinessActivityMaterial.class);
        }

        if (!CollectionUtils.isEmpty(actMaterialList)) {
            doSaveBizActMaterial(actIds, actMaterialList);
        }

        if (bizFlowObject.containsKey("activitiReport")) {
            actReportList = JSONArray.parseArray(bizFlowObject.getString("activitiReport"),
                    BusinessActivityReport.class);
        }

        if (!CollectionUtils.isEmpty(actReportList)) {
            doSaveBizActReport(actIds, actReportList);
        }

        if (!CollectionUtils.isEmpty(numberList)) {
            doSaveBizRule(numberList);
        }

    }

    /**
     * Saves each incoming link row, then deletes the business's existing rows whose id is not
     * among them; for example, existing X, Y and incoming Y, Z saves Y and Z and deletes X. The
     * existing rows are read before saving, so newly saved rows never fall into the delete set.
     */
    @Override
    @Transactional
    public void doSaveBizFlow(String businessId, List<BusinessFlow> businessFlowList) {
        List<BusinessFlow> existBizFlowLsit = listBusinessFlowByBusinessId(businessId);
        List<BusinessFlow> diffBizFlowList = existBizFlowLsit.stream()
                .filter(item -> !businessFlowList.stream().map(e -> e.getId()).collect(Collectors.toList())
                        .contains(item.getId()))
                .collect(Collectors.toList());
        for (BusinessFlow businessFlow : businessFlowList) {
            saveBusinessFlow(ParseUtil.parseValue(BusinessFlowEntity.class, businessFlow));
        }

        List<String> businessFlowIds = diffBizFlowList.stream().map(BusinessFlow::getId).collect(Collectors.toList());
        removeBusinessFlowByIds(businessFlowIds);
    }

    /**
     * Uses the same reconcile pattern for remote flows, limited to the given flow ids: each
     * incoming flow is saved, and existing flows among flowIds that are absent from flowList are
     * removed. removeFlowByIds is called even with an empty array.
     */
    @Override
    @Transactional
    public void doSaveFlowVo(List<String> flowIds, List<FlowDTO> flowList, List<NumberRuleDTO> numberList) {
        List<FlowDTO> existFlowList = flowRemoteService.listFlowByIds(flowIds.toArray(new String[0]));
        List<FlowDTO> diffFlow = existFlowList.stream()
                .filter(item -> !flowList.stream().map(e -> e.getId()).collect(Collectors.toList())
                        .contains(item.getId()))
                .collect(Collectors.toList());

        // Collectors.toMap throws IllegalStateException if two incoming rules share an id.
        Map<String, NumberRuleDTO> numberMap = numberList.stream()
                .collect(Collectors.toMap(NumberRuleDTO::getId, Function.identity()));

        for (FlowDTO flow : flowList) {

            String caseNumId = flow.getCaseNumId();
            String projectNumId = flow.getProjectNumId();
            // A referenced rule found in the import is saved remotely and the flow is pointed at
            // the id that the save returns. A rule referenced by several flows, or by both fields,
            // is saved once per reference, and a rule id not in the import is left unchanged.
            if (numberMap.containsKey(caseNumId)) {
                NumberRuleDTO caseNum = numberMap.get(caseNumId);
                NumberRuleDTO targetCaseNum = numberRuleRemoteService.saveNumberRule(caseNum);
                if (targetCaseNum != null) {
                    flow.setCaseNumId(targetCaseNum.getId());
                }
            }
            if (numberMap.containsKey(projectNumId)) {
                NumberRuleDTO projectNum = numberMap.get(projectNumId);
                NumberRuleDTO targetprojectNum = numberRuleRemoteService.saveNumberRule(projectNum);
                if (targetprojectNum != null) {
                    flow.setProjectNumId(targetprojectNum.getId());
                }
            }

            flowRemoteService.saveFlow(flow);
        }

        List<String> removeFlowIds = diffFlow.stream().map(FlowDTO::getId).collect(Collectors.toList());
        flowRemoteService.removeFlowByIds(removeFlowIds.toArray(new String[0]));
    }

    /**
     * For each incoming revision, finds its flow, imports the model XML under the flow's name,
     * stores the new model id on the revision and deploys that model when the revision is the
     * flow's active one, then saves the revision remotely. Every revision needs a non-null flowId.
     */
    @Override
    @Transactional
    public void doSaveFlowRev(List<String> flowIds, List<FlowRevisionDTO> flowRevisionList, List<FlowDTO> flowList) {
        List<FlowRevisionDTO> existFlowRevList = flowRemoteService
                .listFlowRevisionByFlowIds(flowIds.toArray(new String[0]));
        List<FlowRevisionDTO> diffFlowRev = existFlowRevList.stream().filter(
                item -> !flowRevisionList.stream().map(e1 -> e1.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        try {
            FlowDTO tempFlow = null;

            for (FlowRevisionDTO flowRevision : flowRevisionList) {
                tempFlow = null;
                // The loop does not stop at a match, so if flowList holds two flows with the same
                // id the last one is used. With no match, model import and deployment are skipped,
                // but the revision is still saved.
                for (FlowDTO flow : flowList) {
                    if (flowRevision.getFlowId().equals(flow.getId())) {
                        tempFlow = flow;
                    }
                }
                if (StringUtil.isNotEmpty(flowRevision.getModelId()) && null != tempFlow) {
                    String modelId = flowRemoteService.importModelXml(tempFlow.getName(), flowRevision);
                    flowRevision.setModelId(modelId);

                    // Only the flow's active revision is deployed: a flow with revisions r1 and r2
                    // and activeRevisionId r2 deploys only r2's newly imported model, using the
                    // flow's type.
                    if (flowRevision.getId().equals(tempFlow.getActiveRevisionId())) {
                        flowResolveRemoteService.deployProcess(tempFlow.getType(), modelId);
                    }
                }
                flowRemoteService.saveFlowRevision(flowRevision);

            }
        } catch (XMLStreamException e) {
            LogUtil.error(this, e.getMessage());
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Reconciles activities: the incoming ones are saved as entities, then existing activities
     * under the given business flow and revision ids whose id is absent from the import are
     * removed.
     */
    @Override
    @Transactional
    public void doSaveBizAct(List<String> businessFlowIds, List<String> flowRevisionIds,
                             List<BusinessActivity> businessActivityList) {
        List<BusinessActivity> existBizActivityList = businessActivityService.listBizActByBizFlowIds(businessFlowIds,
                flowRevisionIds);
        List<BusinessActivity> diffBizAct = existBizActivityList.stream()
                .filter(item -> !businessActivityList.stream().map(e -> e.getId()).collect(Collectors.toList())
                        .contains(item.getId()))
                .collect(Collectors.toList());
        for (BusinessActivity businessActivity : businessActivityList) {
            businessActivityService.saveBusinessActivity(ParseUtil.parseValue(BusinessActivityEntity.class, businessActivity));
        }

        List<String> removeActIds = diffBizAct.stream().map(BusinessActivity::getId).collect(Collectors.toList());
        businessActivityService.removeActivityByIds(removeActIds);

    }

    /**
     * Same reconcile for activity forms, scoped to the given activity ids: existing forms are read
     * first, incoming ones are saved, and the missing ones are removed.
     */
    @Override
    @Transactional
    public void doSaveBizActForm(List<String> actIds, List<BusinessActivityForm> actFormList) {
        List<BusinessActivityForm> existActFormList = businessActivityService
                .listBusinessActivityFormByActivityIds(actIds);
        List<BusinessActivityForm> diffBizActForm = existActFormList.stream()
                .filter(item -> !actFormList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        for (BusinessActivityForm businessActivityForm : actFormList) {
            businessActivityService.saveBusinessActivityForm(ParseUtil.parseValue(BusinessActivityFormEntity.class, businessActivityForm));
        }

        List<String> removeActFormIds = diffBizActForm.stream().map(BusinessActivityForm::getId).collect(Collectors.toList());
        businessActivityService.removeActivityFormByIds(removeActFormIds);

    }

    /**
     * Same reconcile for activity materials, scoped to the given activity ids.
     */
    @Override
    @Transactional
    public void doSaveBizActMaterial(List<String> actIds, List<BusinessActivityMaterial> actMaterialList) {
        List<BusinessActivityMaterial> existActMaterialList = businessActivityService
                .listBusinessActivityMaterialByActivityIds(actIds);
        List<BusinessActivityMaterial> diffBizActMaterial = existActMaterialList.stream().filter(
                item -> !actMaterialList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        for (BusinessActivityMaterial businessActivityMaterial : actMaterialList) {
            businessActivityService.saveBusinessActivityMaterial(ParseUtil.parseValue(BusinessActivityMaterialEntity.class, businessActivityMaterial));
        }

        List<String> activityMaterialIds = diffBizActMaterial.stream().map(BusinessActivityMaterial::getId).collect(Collectors.toList());
        businessActivityService.removeActivityMaterialByIds(activityMaterialIds);
    }

    /**
     * Same reconcile for activity reports, scoped to the given activity ids.
     */
    @Override
    @Transactional
    public void doSaveBizActReport(List<String> actIds, List<BusinessActivityReport> actReportList) {
        List<BusinessActivityReport> existActReportLists = businessActivityService
                .listBusinessActivityReportByActivityIds(actIds);
        List<BusinessActivityReport> diffBizActReport = existActReportLists.stream().filter(
                item -> !actReportList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        for (BusinessActivityReport businessActivityReport : actReportList) {
            businessActivityService.saveBusinessActivityReport(ParseUtil.parseValue(BusinessActivityReportEntity.class, businessActivityReport));
        }

        List<String> activityReportIds = diffBizActReport.stream().map(BusinessActivityReport::getId).collect(Collectors.toList());
        businessActivityService.removeActivityReportByIds(activityReportIds);
    }

    @Override
    @Transactional
    public void doSaveBizRule(List<NumberRuleDTO> ruleList) {

    }

    /**
     * Splits flowId on commas, so it may name several flows; A,B looks up this business's links to
     * A or B. Returns the first row in the query's unspecified order, or null when none match.
     */
    @Override
    public BusinessFlowDTO getBusinessFlowByBusinessIdAndFlowId(String businessId, String flowId) {
        List<BusinessFlow> businessFlowDTOList = getBusinessReportByFlowIds(businessId, flowId.split(","));
        if (CollectionUtil.isEmpty(businessFlowDTOList)) {
            return null;
        } else {
            return toDTO(businessFlowDTOList.get(0));
        }
    }

    /**
     * Always filters by business; business flow id and realm are added as filters only when
     * non-empty, so empty values widen the result instead of matching empty columns.
     */
    @Override
    public List<BusinessFlowUnit> getBizFlowUnit(String businessId, String businessFlowId, String realmGuid) {
        Predicate predicate = QBusinessFlowUnit.businessId.eq(businessId);
        if (!StringUtil.isEmpty(businessFlowId)) {
            predicate = ExpressionUtils.and(predicate, QBusinessFlowUnit.businessFlowId.eq(businessFlowId));
        }
        if (!StringUtil.isEmpty(realmGuid)) {
            predicate = ExpressionUtils.and(predicate, QBusinessFlowUnit.realmGuid.eq(realmGuid));
        }
        return JpaQuery.select(em, QBusinessFlowUnit).from(QBusinessFlowUnit).where(predicate)
                .toList(BusinessFlowUnit.class);
    }

    /**
     * DTO view of getBizFlowUnit with the same optional filters.
     */
    @Override
    public List<BusinessFlowUnitDTO> getBizFlowUnitByBiz(String businessId, String businessFlowId, String realmGuid) {

        List<BusinessFlowUnit> existList = getBizFlowUnit(businessId, businessFlowId, realmGuid);
        return ParseUtil.parseList(BusinessFlowUnitDTO.class, existList);
    }

    /**
     * Makes the stored units of a business flow match unitIds: rows whose unitId is not requested
     * are deleted, requested units without a row are created, and the result lists new rows first
     * and kept rows after. For example, stored 1, 2, 3 with requested 2, 4 deletes 1 and 3,
     * creates 4 and returns 4, 2. A not-yet-stored unit id repeated in unitIds is created once per
     * repetition.
     */
    @Override
    public List<BusinessFlowUnitDTO> handleBizFlowUnit(String businessId, String businessFlowId, String realmGuid, Integer[] unitIds) {
        List<BusinessFlowUnitDTO> existList = getBizFlowUnitByBiz(businessId, businessFlowId, realmGuid);
        List<BusinessFlowUnitDTO> respList = new ArrayList<>();

        List<Integer> unitIdList = Arrays.asList(unitIds);
        List<BusinessFlowUnitDTO> diffList = existList.stream()
                .filter(item -> !unitIdList.stream().map(e -> e).collect(Collectors.toList()).contains(item.getUnitId()))
                .collect(Collectors.toList());

        List<Integer> addList = unitIdList.stream()
                .filter(item -> !existList.stream().map(e -> e.getUnitId()).collect(Collectors.toList()).contains(item))
                .collect(Collectors.toList());

        List<String> bizFlowUnitIds = diffList.stream().map(BusinessFlowUnitDTO::getId).collect(Collectors.toList());
        removeBizFlowUnitIds(bizFlowUnitIds);
        for (Integer unitId : addList) {
            BusinessFlowUnitDTO unitDTO = doSaveBizFlowUnit(businessId, businessFlowId, realmGuid, unitId);
            respList.add(unitDTO);

        }
        // Kept rows are the existing ones minus the deleted ones; removeAll matches the same DTO
        // objects that were taken from existList.
        respList.addAll(existList);
        respList.removeAll(diffList);

        return respList;
    }

    @Override
    public BusinessFlowUnitDTO doSaveBizFlowUnit(String businessId, String businessFlowId, String realmGuid, Integer unitId) {

        // The unit row is built without an id so that merge inserts it. merge's return value is
        // kept because it is the managed copy, and the DTO is built from it.
        BusinessFlowUnit bizFlowUnit = new BusinessFlowUnitEntity();
        bizFlowUnit.setUnitId(unitId);
        bizFlowUnit.setBusinessId(businessId);
        bizFlowUnit.setBusinessFlowId(businessFlowId);
        bizFlowUnit.setRealmGuid(realmGuid);
        bizFlowUnit = em.merge(bizFlowUnit);
        return ParseUtil.parseValue(BusinessFlowUnitDTO.class,
                bizFlowUnit);
    }

    /**
     * Bulk delete of unit rows by their own ids; null or empty input issues no statement.
     */
    @Transactional
    @Override
    public void removeBizFlowUnitIds(Collection<String> bizFlowUnitIds) {

        if (!CollectionUtils.isEmpty(bizFlowUnitIds)) {
            JpaQuery.delete(em, QBusinessFlowUnit).where(QBusinessFlowUnit.id.in(bizFlowUnitIds)).execute();
        }
    }
}
