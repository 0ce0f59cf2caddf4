package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BizRoleVo;
import com.melnelor.api.business.dto.BusinessRoleBtnDTO;
import com.melnelor.api.widget.dto.CustomWidgetDTO;
import com.melnelor.api.widget.remote.WidgetRemoteService;
import com.melnelor.business.entities.BusinessRoleBtnEntity;
import com.melnelor.business.entities.BusinessRoleEntity;
import com.melnelor.business.entities.QBusinessRoleBtnEntity;
import com.melnelor.business.entities.QBusinessRoleEntity;
import com.melnelor.business.iface.BusinessRole;
import com.melnelor.business.iface.BusinessRoleBtn;
import com.melnelor.business.service.BusinessRoleService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.security.vo.RoleVO;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;
import com.melnelor.orup.service.OrupRemoteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Every public method runs in a transaction, so a multi-row save or sync either commits fully or
 * not at all when an exception escapes.
 */
@Service("BusinessRoleService")
@Transactional
public class BusinessRoleServiceImpl implements BusinessRoleService {


	private static final QBusinessRoleEntity QBusinessRole = QBusinessRoleEntity.businessRoleEntity;
	private static final QBusinessRoleBtnEntity QBusinessRoleBtn = QBusinessRoleBtnEntity.businessRoleBtnEntity;
	@Autowired
	WidgetRemoteService widgetRemoteService;
	@Autowired(required = false)
	OrupRemoteService orupRemoteService;

	@Autowired
	private EntityManager em;

	/**
	 * Next sort number within one business: 1 when it has no rows, else the maximum plus one, so a
	 * maximum of 4 gives 5.
	 */
	@Override
	public Integer getSortNo(String businessId) {
		Integer maxNum = JpaQuery.select(em, QBusinessRole.sortNo.max()).from(QBusinessRole)
				.where(QBusinessRole.businessId.eq(businessId)).first();
		return maxNum == null ? 1 : maxNum+1;
	}

	/**
	 * One read of the maximum, then consecutive numbers: with a maximum of 4 and three ids, the
	 * new rows get 5, 6 and 7. An empty list saves nothing.
	 */
	@Override
	public void saveBizRole(String businessId, String... roleIds) {
		Integer sortNo = getSortNo(businessId);
		for (String roleId : roleIds) {
			BusinessRole businessRole = new BusinessRoleEntity();
			businessRole.setBusinessId(businessId);
			businessRole.setRoleGuid(roleId);
			businessRole.setSortNo(sortNo++);
			em.merge(businessRole);
		}
	}

	/**
	 * Deletes only rows that belong to this business and also have one of the given role guids.
	 */
	@Override
	public void deleteBizRole(String businessId, String... roleIds) {
		JpaQuery.delete(em, QBusinessRole)
				.where(QBusinessRole.businessId.eq(businessId), QBusinessRole.roleGuid.in(roleIds)).execute();
	}

	@Override
	public BusinessRole saveBusinessRole(BusinessRole businessRole) {
		// A blank id is cleared so the record is handled as a new row. Only new rows get a fresh
		// sort number; an existing row keeps the sortNo it was given.
		if (StringUtil.isEmpty(businessRole.getId())) {
			businessRole.setId(null);
		}
		if (businessRole.getId() == null || businessRole.getId().length() == 0) {
			Integer sortNo = getSortNo(businessRole.getBusinessId());
			businessRole.setSortNo(sortNo);
		}
		return em.merge(businessRole);
	}

	@Override
	public BusinessRole getBusinessRoleById(String businessRoleId) {
		// Throws rather than returning null, so callers such as the sort swap can use the result
		// directly.
		BusinessRole businessRole = em.find(BusinessRoleEntity.class, businessRoleId);
		if (businessRole == null) {
			throw new RuntimeException(String.format("not found  [%S] businessRole ", businessRoleId));
		}
		return businessRole;
	}

	@Override
	public QueryResult<BusinessRole> searchRole(QueryFilter filter, String businessId) {
		return JpaQuery.select(em, QBusinessRole).from(QBusinessRole)
				.where(filter, QBusinessRole.roleGuid).where(QBusinessRole.businessId.eq(businessId))
				.orderBy(QBusinessRole.sortNo.asc()).page(filter).toQueryResult(BusinessRole.class);
	}

	@Override
	public List<BusinessRole> listBusinessRoles(String businessId) {
		return JpaQuery.select(em, QBusinessRole).from(QBusinessRole)
				.where(QBusinessRole.businessId.in(businessId)).orderBy(QBusinessRole.sortNo.asc())
				.toList(BusinessRole.class);
	}
	@Override
	public List<BusinessRole> listBusinessRoleByIds(Collection<String> businessRoleIds) {
		return JpaQuery.select(em, QBusinessRole).from(QBusinessRole)
				.where(QBusinessRole.id.in(businessRoleIds)).orderBy(QBusinessRole.sortNo.asc())
				.toList(BusinessRole.class);
	}


	@Override
	public List<BizRoleVo> listRolesByBusiness(String businessId) {
		List<BusinessRole> businessRoleList = listBusinessRoles(businessId);
		List<BizRoleVo> bizRoleVoList = new ArrayList<BizRoleVo>();
		// Rows with a null roleGuid are left out of the lookup and so never reach the result.
		if (businessRoleList != null && businessRoleList.size() > 0) {
			List<String> roleIdList = new ArrayList<String>();
			for (BusinessRole businessRole : businessRoleList) {
				if (businessRole.getRoleGuid() != null) {
					roleIdList.add(businessRole.getRoleGuid());
				}
			}
			List<RoleVO> roleDTOList = orupRemoteService.listRoleById(roleIdList);
			bizRoleVoList = po2voList(businessRoleList, roleDTOList);
		}
		return bizRoleVoList;
	}
	/**
	 * Swaps the two sort numbers. Both rows already have ids, so saveBusinessRole keeps the
	 * swapped values instead of assigning new ones.
	 */
	@Override
	public void  swichBusinessRoleSortNo(String lastBusinessRoleId,String nextBusinessRoleId){

		BusinessRole lastBusinessRole = getBusinessRoleById(lastBusinessRoleId);
		Integer lastSortNo = lastBusinessRole.getSortNo();
		BusinessRole nextBusinessRole = getBusinessRoleById(nextBusinessRoleId);
		Integer nextSortNo = nextBusinessRole.getSortNo();

		lastBusinessRole.setSortNo(nextSortNo);
		nextBusinessRole.setSortNo(lastSortNo);

		saveBusinessRole(lastBusinessRole);
		saveBusinessRole(nextBusinessRole);
	}
	@Override
	public List<BizRoleVo> listRolesByIds(Collection<String> businessRoleIds) {
		List<BusinessRole> businessRoleList=listBusinessRoleByIds(businessRoleIds);
		List<BizRoleVo> bizRoleVoList = new ArrayList<BizRoleVo>();
		if (businessRoleList != null && businessRoleList.size() > 0) {
			List<String> roleIdList = new ArrayList<String>();
			for (BusinessRole businessRole : businessRoleList) {
				if (businessRole.getRoleGuid() != null) {
					roleIdList.add(businessRole.getRoleGuid());
				}
			}
			List<RoleVO> roleDTOList = orupRemoteService.listRoleById(roleIdList);
			bizRoleVoList = po2voList(businessRoleList, roleDTOList);
		}

		return bizRoleVoList;
	}

	/**
	 * Keeps the order of businessRoleList and drops any business role whose roleGuid is not among
	 * the returned roles. An empty or null role list gives an empty result.
	 */
	public List<BizRoleVo> po2voList(List<BusinessRole> businessRoleList, List<RoleVO> poList) {
		List<BizRoleVo> bizRoleVoList = new ArrayList<BizRoleVo>();
		Map<String, RoleVO> roleMap = new HashMap<String, RoleVO>();
		if (poList == null || poList.size() == 0) {
			return bizRoleVoList;
		} else {
			for (RoleVO roleDTO : poList) {
				roleMap.put(roleDTO.getGuid(), roleDTO);
			}

			BizRoleVo bizRoleVo = null;
			for (BusinessRole businessRole : businessRoleList) {
				if (roleMap.containsKey(businessRole.getRoleGuid())) {
					bizRoleVo = new BizRoleVo();
					RoleVO po = roleMap.get(businessRole.getRoleGuid());
					bizRoleVo.setId(po.getId());
					bizRoleVo.setName(po.getRoleName());
					bizRoleVo.setRemark(po.getRemark());
					bizRoleVo.setType(po.getRoleType());
					bizRoleVo.setGuid(po.getGuid());
					bizRoleVo.setResourceid(businessRole.getId());
					bizRoleVo.setSortNo(businessRole.getSortNo());
					bizRoleVoList.add(bizRoleVo);
				}
			}
		}
		return bizRoleVoList;
	}

	/**
	 * Same rule as getSortNo, but over the button table: the maximum is taken across all roles of
	 * the business.
	 */
	public Integer getMaxSortNo(String businessId) {
		Integer maxNum = JpaQuery.select(em, QBusinessRoleBtn.sortNo.max()).from(QBusinessRoleBtn)
				.where(QBusinessRoleBtn.businessId.eq(businessId)).first();
		return maxNum == null ? 1 : maxNum+1;
	}

	@Override
	public BusinessRoleBtn saveBizRoleBtn(BusinessRoleBtn businessRoleBtn) {
		if (StringUtil.isEmpty(businessRoleBtn.getId())) {
			businessRoleBtn.setId(null);
		}
		if (businessRoleBtn.getId() == null || businessRoleBtn.getId().length() == 0) {
			Integer sortNo = getMaxSortNo(businessRoleBtn.getBusinessId());
			businessRoleBtn.setSortNo(sortNo);
		}
		return em.merge(businessRoleBtn);
	}

	@Override
	public List<BusinessRoleBtn> saveBizRoleBtnByBiz(String businessId, String appId, String roleGuid, String parentId,
	                                                 List<String> btnIds) {
		List<BusinessRoleBtn> list=new ArrayList<BusinessRoleBtn>();
		// Consecutive numbers from one read of the business-wide maximum, e.g. a maximum of 9 and
		// two buttons give 10 and 11.
		Integer sortNo = getMaxSortNo(businessId);
		for (String btnId : btnIds) {
			BusinessRoleBtn businessRoleBtn = new BusinessRoleBtnEntity();
			businessRoleBtn.setBusinessId(businessId);
			businessRoleBtn.setAppId(appId);
			businessRoleBtn.setRoleGuid(roleGuid);
			businessRoleBtn.setParentId(parentId);
			businessRoleBtn.setBtnId(btnId);
			businessRoleBtn.setSortNo(sortNo++);
			list.add(em.merge(businessRoleBtn));
		}
		return list;
	}

	@Override
	public List<BusinessRoleBtnDTO> listBizRoleBtnDTOByBizId(String businessId, String roleGuid) {
		return JpaQuery.select(em, QBusinessRoleBtn).from(QBusinessRoleBtn)
				.where(QBusinessRoleBtn.businessId.eq(businessId), QBusinessRoleBtn.roleGuid.eq(roleGuid)).toList(BusinessRoleBtnDTO.class);
	}
	@Override
	public List<BusinessRoleBtnDTO> listBizRoleBtnDTOByBizId(List<String> businessIds, List<String> roleGuids) {
		return JpaQuery.select(em, QBusinessRoleBtn).from(QBusinessRoleBtn)
				.where(QBusinessRoleBtn.businessId.in(businessIds), QBusinessRoleBtn.roleGuid.in(roleGuids)).toList(BusinessRoleBtnDTO.class);
	}

	@Override
	public List<BusinessRoleBtn> listBizRoleBtnByBizId(List<String> businessIds, List<String> roleGuids) {
		return JpaQuery.select(em, QBusinessRoleBtn).from(QBusinessRoleBtn)
				.where(QBusinessRoleBtn.businessId.in(businessIds), QBusinessRoleBtn.roleGuid.in(roleGuids)).toList(BusinessRoleBtn.class);
	}
	@Override
	public List<BusinessRoleBtnDTO> searchBizRoleBtnDTO(String businessId, String roleGuid) {

		List<BusinessRoleBtnDTO> bizRoleBtns = listBizRoleBtnDTOByBizId(businessId, roleGuid);
		List<String> customWidgetIds = new ArrayList<String>();
		for (BusinessRoleBtnDTO bizRoleBtn : bizRoleBtns) {
			customWidgetIds.add(bizRoleBtn.getBtnId());
		}
		List<CustomWidgetDTO> customWidgetDTOs = widgetRemoteService.getTreeCustomWidgetByChildrenId(customWidgetIds.toArray(new String[] {}));

		// Builds names from the path to each button. For a path app > Menu1 > Menu2 > Save, the
		// name is Save, the app name is app and the menu path is "/Menu1/Menu2". When the ends are
		// not of type "app" or "btn", the stored appId or btnId is used instead.
		for (BusinessRoleBtnDTO bizRoleBtn : bizRoleBtns) {

			List<CustomWidgetDTO> widgetPath = new ArrayList<CustomWidgetDTO>();
			getMenuPath(customWidgetDTOs, bizRoleBtn.getBtnId(), widgetPath);
			if (widgetPath.size() > 0) {
				String appName = widgetPath.get(0).getType().equals("app") ? widgetPath.get(0).getName() : bizRoleBtn.getAppId();
				String name = widgetPath.get(widgetPath.size() - 1).getType().equals("btn") ? widgetPath.get(widgetPath.size() - 1).getName()
						: bizRoleBtn.getBtnId();
				bizRoleBtn.setAppName(appName);
				bizRoleBtn.setName(name);
				// The last node is dropped before the first, so a one-node path is left empty and
				// the guard below is needed.
				widgetPath.remove(widgetPath.size() - 1);
				if (widgetPath.size() > 0) {
					widgetPath.remove(0);
				}
				String menuNamePath = "";
				for (CustomWidgetDTO customWidgetDTO : widgetPath) {

					menuNamePath += "/" + customWidgetDTO.getName();

				}
				// With no menu nodes in between, the literal stays unchanged and the parentId is
				// shown instead.
				bizRoleBtn.setMenuNamePath(menuNamePath == "" ? bizRoleBtn.getParentId() : menuNamePath);
			}else {
				bizRoleBtn.setName(bizRoleBtn.getBtnId());
				bizRoleBtn.setAppName(bizRoleBtn.getAppId());
				bizRoleBtn.setMenuNamePath(bizRoleBtn.getParentId());
			}
		}
		return bizRoleBtns;
	}

	/**
	 * Depth-first search for the widget with this id. Each node is appended before it is checked
	 * and removed again if neither it nor its children match, so on true the result holds the path
	 * from the top-level node down to the match, and on false it is left as it was.
	 */
	private Boolean getMenuPath(List<CustomWidgetDTO> customWidgetDTOs, String id, List<CustomWidgetDTO> result) {

		for (CustomWidgetDTO customWidgetDTO : customWidgetDTOs) {
			result.add(customWidgetDTO);
			if (customWidgetDTO.getId().equals(id)) {
				return true;
			}
			if (customWidgetDTO.getChildren() != null) {
				boolean falg = getMenuPath(customWidgetDTO.getChildren(), id, result);
				if (falg) {
					return true;
				}
			}
			result.remove(result.size() - 1);
		}

		return false;
	}

	@Override
	public void deleteBizRoleBtnByIds(String... ids) {
		JpaQuery.delete(em, QBusinessRoleBtn).where(QBusinessRoleBtn.id.in(ids))
				.execute();
	}

	@Override
	public List<CustomWidgetDTO> listCustomWidgetDTOByBiz(String businessId, String roleGuid) {
		//1.根据业务id以及角色获取按钮
		List<BusinessRoleBtnDTO> businessRoleBtnDTOs=listBizRoleBtnDTOByBizId(businessId, roleGuid);
		//2.获取按钮所有ids
		List<String> customWidgetIds=new ArrayList<String>();
		for(BusinessRoleBtnDTO businessRoleBtnDTO:businessRoleBtnDTOs) {
			customWidgetIds.add(businessRoleBtnDTO.getBtnId());
		}
		//3.根据ids获取所有的按钮
		List<CustomWidgetDTO> customWidgets =widgetRemoteService.listCustomWidgetByIds(customWidgetIds.toArray(new String[] {}));
		return customWidgets;
	}

	@Override
	public Element writeToRoot(Element root, Collection<String> roleIds,Map<String, List<String>> idsMap) {
		List<BizRoleVo> bizRoleVoList = listRolesByIds(roleIds);
		Element roleElement = root.addElement("role");

		List<String> roleGuids=new ArrayList<>();
		List<String> businessIds=new ArrayList<>();
		for (BizRoleVo bizRoleVo : bizRoleVoList) {
            roleGuids.add(bizRoleVo.getGuid());
        }
		// Requires root to already hold a "businesses" element whose "business" children each
		// carry an "id"; buttons are exported only for those businesses.
		List<Element> businessElements = root.element("businesses").elements("business");
		for (Element businessElement : businessElements) {
			String businessId = businessElement.elementText("id");
			businessIds.add(businessId);
		}
		List<BusinessRoleBtnDTO> btnDTOS=listBizRoleBtnDTOByBizId(businessIds,roleGuids);

		Element bizRolesElement = roleElement.addElement("bizRoles");
		for (BizRoleVo bizRoleVo : bizRoleVoList) {
			XmlUtil.object2Element(bizRolesElement, bizRoleVo, "bizRole");
		}
		// The bizRoles element is always written, but role-Privileges is written only when at
		// least one button exists.
		if(!CollectionUtils.isEmpty(btnDTOS)){
			Element rolePrivilegesElement = roleElement.addElement("role-Privileges");
			for (BusinessRoleBtnDTO btnDTO : btnDTOS) {
				XmlUtil.object2Element(rolePrivilegesElement, btnDTO, "role-Privilege");
			}
		}

		return root;
	}

	@Override
	public Map<String, Object> exportBusinessRole(String businessId) {
		// The keys "businessRole", "roleVo" and "rolePrivilege" are the same ones
		// importBusinessRole reads back.
		Map<String, Object> result = new HashMap<>();

		List<BusinessRole> businessRoleList = listBusinessRoles(businessId);
		JSONArray businessRoleArray = JSONArray.parseArray(JSON.toJSONString(businessRoleList));
		result.put("businessRole", businessRoleArray);

		List<String> roleGuids = new ArrayList<>();
        List<String> bizRoleIds = new ArrayList<>();
        for (BusinessRole businessRole : businessRoleList) {
            roleGuids.add(businessRole.getRoleGuid());
            bizRoleIds.add(businessRole.getId());
        }
        List<RoleVO> roleDTOList = orupRemoteService.listRoleById(roleGuids);
		result.put("roleVo", roleDTOList);

		List<BusinessRoleBtnDTO> btnDTOS = listBizRoleBtnDTOByBizId(Arrays.asList(businessId), roleGuids);
        result.put("rolePrivilege", btnDTOS);

		return result;
	}

	@Override
	@Transactional
	public void importBusinessRole(String businessId, JSONObject bizRoleObj) {
		if(null == bizRoleObj){
			return;
		}
		// 同步角色
		List<RoleVO> roleVOList = new ArrayList<>();
		if (bizRoleObj.containsKey("roleVo")) {
			roleVOList = JSONArray.parseArray(bizRoleObj.getString("roleVo"), RoleVO.class);
		}
		if (!CollectionUtils.isEmpty(roleVOList)) {
			doSyncSaveRole(businessId, roleVOList);

		}
		// 同步业务和角色业务
		List<String> roleGuids = roleVOList.stream().map(RoleVO::getGuid).collect(Collectors.toList());
		List<BusinessRole> bizRoleList = new ArrayList<>();
		if (bizRoleObj.containsKey("businessRole")) {
			bizRoleList = JSONArray.parseArray(bizRoleObj.getString("businessRole"), BusinessRole.class);
		}
		if (!CollectionUtils.isEmpty(bizRoleList)) {
			doSyncSaveBizRole(businessId, bizRoleList);
		}
		// 同步认证按钮
		doSyncSaveBizBtn(businessId, bizRoleObj, roleGuids);

	}

	@Override
	@Transactional
	public void doSyncSaveRole(String businessId, List<RoleVO> roleVOList) {
		List<String> roleGuids = roleVOList.stream().map(RoleVO::getGuid).collect(Collectors.toList());
		List<RoleVO> exRoleVoList = orupRemoteService.listRoleById(roleGuids);
		// A role is saved unless an existing role has the same guid and the same name, so a role
		// that exists under another name is saved again.
		List<RoleVO> updateRoleVOList = roleVOList.stream().filter(a->{
			List<String> roleGuid = exRoleVoList.stream().map(b->b.getGuid()+"_"+b.getRoleName()).collect(Collectors.toList());
			return !roleGuid.contains(a.getGuid()+"_"+a.getRoleName());
		}).collect(Collectors.toList());
		if(CollectionUtils.isEmpty(updateRoleVOList)){
			return;
		}

		//同步 下角色
		for(RoleVO roleVO : updateRoleVOList){
			orupRemoteService.saveRoleDirct(roleVO);
		}

	}

	@Override
	@Transactional
	public void doSyncSaveBizRole(String businessId, List<BusinessRole> bizRoleList) {
		List<BusinessRole> existBizRoleList = listBusinessRoles(businessId);
		// Matched by roleGuid against the links of this business. An imported row keeps the id,
		// businessId and sortNo carried in the JSON, and a new sort number is given only when its
		// id is blank.
		List<BusinessRole> diffBizRoleList = bizRoleList.stream().filter(item->{
			return !existBizRoleList.stream().map(e->e.getRoleGuid()).collect(Collectors.toList()).contains(item.getRoleGuid());
		}).collect(Collectors.toList());
		if(CollectionUtils.isEmpty(diffBizRoleList)){
			return;
		}

		//同步角色
		for(BusinessRole businessRole : diffBizRoleList){
			saveBusinessRole(ParseUtil.parseValue(BusinessRoleEntity.class,businessRole));
		}
	}

	@Override
	@Transactional
	public void doSyncSaveBizBtn(String businessId, JSONObject bizRoleObj, List<String> roleGuids) {
		List<BusinessRoleBtn> existBizPrivilegeList = listBizRoleBtnByBizId(Arrays.asList(businessId), roleGuids);
		List<BusinessRoleBtn> bizPrivilegeList = new ArrayList<>();
		if (bizRoleObj.containsKey("rolePrivilege")) {
			bizPrivilegeList = JSONArray.parseArray(bizRoleObj.getString("rolePrivilege"), BusinessRoleBtn.class);
		}
		// Buttons are matched by id only, so an imported button whose id already exists for this
		// business and these roles is skipped even if its content differs.
		List<BusinessRoleBtn> diffBizPrivilegeList = bizPrivilegeList.stream().filter(item->{
			return !existBizPrivilegeList.stream().map(e->e.getId()).collect(Collectors.toList()).contains(item.getId());
		}).collect(Collectors.toList());
		if(CollectionUtils.isEmpty(diffBizPrivilegeList)){
			return;
		}

		//同步按钮权限
		for(BusinessRoleBtn businessRoleBtn : diffBizPrivilegeList){
			saveBizRoleBtn(ParseUtil.parseValue(BusinessRoleBtnEntity.class,businessRoleBtn));
		}
	}

}
