/*
 * Declares management of roles within a business: linking and unlinking roles, reordering, listing
 * as entities or as BizRoleVo views, and per-role button records. Buttons are keyed by a business
 * id and a role guid, with overloads that take lists of each. Export goes through a dom4j element
 * or a map, and import goes through a fastjson JSONObject, with doSync steps for roles, business
 * roles and buttons.
 */
package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BizRoleVo;
import com.melnelor.api.business.dto.BusinessRoleBtnDTO;
import com.melnelor.api.widget.dto.CustomWidgetDTO;
import com.melnelor.business.iface.BusinessRole;
import com.melnelor.business.iface.BusinessRoleBtn;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.security.vo.RoleVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public interface BusinessRoleService {

    /**
     * Returns a boxed Integer scoped to one business id.
     */
    public Integer getSortNo(String businessId);

    /**
     * Varargs of role ids, so one call can link or unlink several roles for the same business.
     */
    void saveBizRole(String businessId, String ... roleIds);

    void deleteBizRole(String businessId, String ... roleIds);

    BusinessRole saveBusinessRole(BusinessRole businessRole);

    BusinessRole getBusinessRoleById(String id);

    /**
     * Combines a paged QueryFilter with a business id that is passed separately.
     */
    QueryResult<BusinessRole> searchRole(QueryFilter filter, String businessId);

    List<BusinessRole> listBusinessRoles(String businessId);

    List<BusinessRole> listBusinessRoleByIds(Collection<String> ids);

    /**
     * Returns BizRoleVo views for one business; listRolesByIds gives the same view for an
     * arbitrary Collection of ids.
     */
    List<BizRoleVo> listRolesByBusiness(String businessId);
    /**
     * @description: 角色上移下移排序
     * @param: lastBusinessRoleId、nextBusinessRoleId 交换排序的两个业务角色id
     * @return: void
     **/
    public void swichBusinessRoleSortNo(String lastBusinessRoleId,String nextBusinessRoleId);

    List<BizRoleVo> listRolesByIds(Collection<String> ids);

    public BusinessRoleBtn saveBizRoleBtn(BusinessRoleBtn businessRoleBtn);

    /**
     * Saves buttons for one role under an application id and a parent id from a list of button
     * ids, and returns the saved records.
     */
    public List<BusinessRoleBtn> saveBizRoleBtnByBiz(String businessId, String appId, String roleGuid, String parentId, List<String> btnIds);

    public List<BusinessRoleBtnDTO> listBizRoleBtnDTOByBizId(String businessId, String roleGuid);

    /**
     * List overload for several businesses and role guids at once; listBizRoleBtnByBizId takes the
     * same pair and returns entities.
     */
    public List<BusinessRoleBtnDTO> listBizRoleBtnDTOByBizId(List<String> businessIds, List<String> roleGuids);

    /**
     * @Description 查询业务活动的按钮列表
     * @param businessIds roleGuids
     * @return List
     */
    public List<BusinessRoleBtn> listBizRoleBtnByBizId(List<String> businessIds, List<String> roleGuids);


    public List<BusinessRoleBtnDTO> searchBizRoleBtnDTO(String businessId, String roleGuid);

    public void deleteBizRoleBtnByIds(String ...ids);

    List<CustomWidgetDTO> listCustomWidgetDTOByBiz(String businessId,String roleGuid);

    /**
     * Same signature as writeToRoot in BusinessFlowService.
     */
    public Element writeToRoot(Element root,Collection<String> ids, Map<String,List<String>> param);

    public Map<String,Object> exportBusinessRole(String businessId);

    /**
     * Unlike the other business import methods, this one takes no business name.
     */
    public void importBusinessRole(String businessId, JSONObject businessExport);

    void doSyncSaveRole(String businessId, List<RoleVO> roleVOS);

    public void doSyncSaveBizRole(String businessId, List<BusinessRole> businessRoles);

    /**
     * Takes the raw JSONObject and the role guids together rather than typed button records.
     */
    public void doSyncSaveBizBtn(String businessId, JSONObject jsonObject, List<String> roleGuids);
}
