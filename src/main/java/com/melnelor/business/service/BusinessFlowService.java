/*
 * Declares management of business flows under a business: tree and list views, saving, cloning,
 * reordering, removal and per-realm flow units. Export and import take two forms: a dom4j element
 * tree through writeToRoot and saveBusinessFlowExt, and a map or fastjson JSONObject through
 * exportBusinessFlow and importBusinessFlow. The doSave methods each persist one kind of record
 * (business flows, flows, revisions, activities with their forms, materials and reports, and
 * number rules).
 */
package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BusinessFlowDTO;
import com.melnelor.api.business.dto.BusinessFlowUnitDTO;
import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.number.dto.NumberRuleDTO;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessFlowUnit;
import com.melnelor.common.util.data.TreeNode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public interface BusinessFlowService {

    /**
     * Returns generic TreeNode items rather than a flat list.
     */
    List<TreeNode<?>> treeBusinessFlow(String businessId);

    List<BusinessFlow> listBusinessFlowByBusinessId(String businessId);

    /**
     * Overloaded for varargs and for any Collection of ids; removeBusinessFlowByIds has the same
     * pair.
     */
    List<BusinessFlow> listBusinessFlowByIds(String... ids);

    List<BusinessFlow> listBusinessFlowByIds(Collection<String> ids);

    BusinessFlow saveBusinessFlow(BusinessFlow businessFlow);

    BusinessFlowDTO saveBusinessFlowDTO(BusinessFlowDTO businessFlowDTO);

    /**
     * Varargs overload that takes a business id and flow ids and returns DTOs, distinct from the
     * entity and DTO overloads of saveBusinessFlow.
     */
    List<BusinessFlowDTO> saveBusinessFlow(String businessId, String... flowIds);

    BusinessFlow getBusinessFlowById(String id);

    void removeBusinessFlowByIds(String... ids);

    void removeBusinessFlowByIds(Collection<String> ids);

    /**
     * Keys removal on flow ids, not business flow ids, and takes an array.
     */
    void removeBusinessFlowByFlowIds(String[] flowIds);

    /**
     * Swaps the positions of two flows and returns the resulting DTOs.
     */
    List<BusinessFlowDTO> swichBusinessFlowSortNo(String sourceId, String targetId);

    BusinessFlowDTO cloneBusinessFlow(BusinessFlowDTO businessFlowDTO);

    List<BusinessFlowDTO> listBusinessFlowDTOByBusinessId(String businessId);

    /**
     * Same parameter and return types as saveBusinessFlowDTO.
     */
    BusinessFlowDTO saveBusinessFlow(BusinessFlowDTO businessFlowDTO);

    /**
     * Adds to the given root and returns an Element; param maps String keys to String lists and is
     * supplied by the caller.
     */
    Element writeToRoot(Element root,Collection<String> flowIds, Map<String,List<String>> param);

    List<BusinessFlow> saveBusinessFlowExt(Element bizFlowEles);

    Map<String,Object> exportBusinessFlow(String businessId);

    void importBusinessFlow(String businessId, String businessName, JSONObject businessExport);

    void doSaveBizFlow(String businessId, List<BusinessFlow> flowList);

    /**
     * Apart from doSaveBizRule and doSaveBizFlow, each of these methods takes an id list alongside
     * the records it persists.
     */
    void doSaveFlowVo(List<String> flowIds, List<FlowDTO> flows, List<NumberRuleDTO> numberRules);

    void doSaveFlowRev(List<String> flowIds, List<FlowRevisionDTO> flowRevs, List<FlowDTO> flows);

    void doSaveBizAct(List<String> bizFlowIds, List<String> flowRevIds, List<BusinessActivity> businessActivities);

    void doSaveBizActForm(List<String> bizActIds, List<BusinessActivityForm> forms);

    void doSaveBizActMaterial(List<String> bizActIds, List<BusinessActivityMaterial> businessActivityMaterials);

    void doSaveBizActReport(List<String> bizActIds, List<BusinessActivityReport> reports);


    void doSaveBizRule(List<NumberRuleDTO> numberRules);


    BusinessFlowDTO getBusinessFlowByBusinessIdAndFlowId(String businessId,String flowId);

    List<BusinessFlowUnit> getBizFlowUnit(String businessId, String businessFlowId, String realmGuid);

    List<BusinessFlowUnitDTO> getBizFlowUnitByBiz(String businessId, String businessFlowId, String realmGuid);

    /**
     * Takes an array of Integer unit ids, while doSaveBizFlowUnit takes a single one; realmGuid
     * scopes both.
     */
    List<BusinessFlowUnitDTO> handleBizFlowUnit(String businessId, String businessFlowId, String realmGuid, Integer[] unitIds);

    BusinessFlowUnitDTO doSaveBizFlowUnit(String businessId, String businessFlowId, String realmGuid, Integer unitId);

    void removeBizFlowUnitIds(Collection<String> ids);
}
