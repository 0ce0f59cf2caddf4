package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.StartProcessTreeParam;
import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.business.iface.Business;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.iface.BusinessState;
import com.melnelor.business.iface.State;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.security.vo.UserVO;
import com.melnelor.common.util.data.TreeNode;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Business definitions and the forms, reports and states attached to them. Most reads come in two
 * flavours: the iface type (Business, BusinessForm, BusinessReport, BusinessState) and a DTO.
 * saveBusiness, saveBusinessReport and saveBusinessState are overloaded on the iface type versus
 * the DTO type. The static type of the argument picks the overload, and the return type follows
 * it. Several lookups and removals exist in both a String... and a Collection<String> form. A List
 * argument binds to the Collection overload, while a bare null literal is ambiguous between the
 * two and does not compile without a cast. BusinessFormServiceImpl loops over the result of
 * listBusinessFormByBusinessId and streams it without a null check. That method therefore has to
 * return an empty list, not null, for a business with no forms.
 */
public interface BusinessService {
	 /**
	  * 查询全部业务
	  *
	  * @return
	  */
	 List<BusinessDTO> listBusinessAll();

	 /**
	  * 保存业务对象
	  *
	  * @param business
	  */
	 Business saveBusiness(Business business);

	 /**
	  * 根据ID获取业务对象
	  *
	  * @param id
	  * @return
	  */
	 Business getBusinessById(String id);

	 /**
	  * 根据名称获取业务对象
	  *
	  * @param name
	  * @return
	  */
	 Business getBusinessByName(String name);

	 /**
	  * 根据ID列表查询业务列表
	  *
	  * @param businessIds
	  * @return
	  */
	 List<Business> listBusinessByIds(String... businessIds);

	 /**
	  * 根据ID列表查询业务列表
	  *
	  * @param businessIds
	  * @return
	  */
	 List<Business> listBusinessByIds(Collection<String> businessIds);

	 /**
	  * 根据ID列表删除业务
	  *
	  * @param businessIds
	  */
	 void removeBusinessByIds(String... businessIds);

	 /**
	  * 根据过滤条件搜索业务。
	  *
	  * @param filter
	  * @return
	  */
	 QueryResult<BusinessDTO> searchBusiness(final QueryFilter filter);

	 /**
	  * 根据条件搜索业务。
	  *
	  * @param businessName
	  * @param groupPath
	  * @param matterType
	  * @param enabled
	  * @param groupEnable
	  * @return
	  */
	 List<BusinessDTO> searchBusinessGroup(String businessName, String groupPath, String[] matterType, Integer enabled,
										   Boolean groupEnable);

	 /**
	  * 在限制集合范围内根据过滤条件搜索业务。
	  *
	  * @param filter
	  * @param businessIds
	  * @return
	  */
	 QueryResult<Business> searchBusinessByIds(final QueryFilter filter, final java.util.Collection<String> businessIds);

	 /**
	  * 保存业务表单对象
	  *
	  * @param businessForm
	  */
	 BusinessForm saveBusinessForm(BusinessForm businessForm);

	 /**
	  * 删除业务表单关联关系
	  *
	  * @param businessForm
	  */
	 void deleteBusinessForm(BusinessForm businessForm);

	 /**
	  * 保存业务表单对象
	  *
	  * @param businessForm
	  */
	 BusinessForm saveBusinessFormDTO(BusinessFormDTO businessForm);

	 /**
	  * Takes the same parameter type as saveBusinessFormDTO and has the same BusinessForm return
	  * type, so the signature alone does not tell the two apart and callers choose by name.
	  */
	 BusinessForm saveBusinessFormOnly(BusinessFormDTO businessForm);

	 /**
	  * 批量保存业务表单对象
	  *
	  * @param businessId
	  * @param formIds
	  */
	 List<BusinessForm> saveBusinessFormsBatch(String businessId, List<String> formIds);

	 /**
	  * 获取业务表单的最大排序号。
	  *
	  * @param businessId
	  * @return
	  */
	 Integer getBusinessFormMaxSortNo(String businessId);

	 /**
	  * 获取业务表单对象
	  *
	  * @param id
	  * @return
	  */
	 BusinessForm getBusinessFormById(String id);

	 /**
	  * 交换排序号
	  *
	  * @param lastBusinessFormId
	  * @param nextBusinessFormId
	  * @return
	  */
	 List<BusinessForm> swichBusinessFormSortNo(String lastBusinessFormId, String nextBusinessFormId);

	 /**
	  * 根据业务ID获取业务表单列表。
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessForm> listBusinessFormByBusinessId(String businessId);

	 /**
	  * 根据业务ID获取业务表单列表。
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessForm> listBusinessFormByBusinessId(String businessId, List<String> excludeIds);


	 /**
	  * 根据业务Id查询
	  *
	  * @param businessId
	  * @param create
	  * @return
	  */
	 List<BusinessForm> listBusinessFormByBusinessIdWithCreate(String businessId, Boolean create);

	 /**
	  * Entity form of the lookup by id collection; listBusinessFormDTOByIds takes the same ids and
	  * returns DTOs.
	  */
	 List<BusinessForm> listBusinessFormByIds(Collection<String> ids);

	 /**
	  * 根据业务ID获取业务表单Id列表。
	  *
	  * @param businessId
	  * @return
	  */
	 List<String> listFormIdsByBusinessId(String businessId);

	 /**
	  * 批量删除业务表单对象
	  *
	  * @param ids
	  */
	 void removeBusinessFormByIds(String... ids);

	 /**
	  * 批量删除业务表单对象
	  *
	  * @param ids
	  */
	 void removeBusinessFormByIds(Collection<String> ids);


	 /**
	  * 批量删除业务表单对象
	  *
	  * @param formIds
	  */
	 void removeBusinessFormByFormIds(String[] formIds);

	 /**
	  * 复制业务表单对象
	  *
	  * @param businessForm
	  */
	 BusinessForm cloneBusinessForm(BusinessFormDTO businessForm);

	 /**
	  * 树型展示业务下表单分类。
	  *
	  * @param businessId
	  * @param excludeIds
	  * @return
	  */
	 List<TreeNode<?>> treeBusinessForm(String businessId, List<String> excludeIds);

	 /**
	  * 根据业务ID获取业务表单对象。
	  *
	  * @param businessId
	  * @param excludeIds
	  * @return
	  */
	 List<BusinessFormDTO> getBusinessFormList(String businessId, List<String> excludeIds);

	 /**
	  * DTO counterpart of listBusinessFormByIds over the same id collection.
	  */
	 List<BusinessFormDTO> listBusinessFormDTOByIds(Collection<String> ids);

	 /**
	  * 获取业务表单对象
	  *
	  * @param id
	  * @return
	  */
	 BusinessFormDTO getBusinessFormDTOById(String id);

	 /**
	  * 根据用户获取表单有权限
	  *
	  * @param businessFormId
	  * @param formRevId
	  * @param userVO
	  * @return
	  */
	 List<FormPrivilegeDTO> listFormPrivilegeByUserId(String businessFormId, String formRevId, UserVO userVO);

	 /**
	  * 根据权限绑定的条件
	  *
	  * @param businessFormId
	  * @param formRevId
	  * @param userVO
	  * @param roleGuids
	  */
	 List<FormPrivilegeDTO> listFormPrivilegeByRoleGuids(String businessFormId, String formRevId, UserVO userVO,
																										Collection<String> roleGuids);

	 /**
	  * 根据业务ID获取业务关联报表列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessReport> listBusinessReportByBusinessId(String businessId);

	 /**
	  * 根据业务ID获取业务关联报表列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessReport> listBusinessReportByBusinessId(String businessId, List<String> excludeIds);


	 /**
	  * 根据业务ID获取业务关联报表列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessReport> listBusinessReportByBusinessId(String businessId, Boolean standard);

	 /**
	  * 根据id获取报表列表
	  *
	  * @param ids
	  * @return
	  */
	 List<BusinessReport> listBusinessReportByIds(Collection<String> ids);

	 /**
	  * 保存业务报表关联对象
	  *
	  * @param businessReport
	  * @return
	  */
	 BusinessReport saveBusinessReport(BusinessReport businessReport);

	 /**
	  * 保存BusinessReport
	  *
	  * @param businessReport
	  */
	 BusinessReport saveBusinessReportDTO(BusinessReportDTO businessReport);

	 /**
	  * 批量保存业务报表关联
	  *
	  * @param businessId
	  * @param reportIds
	  * @return
	  */
	 List<BusinessReport> saveBusinessReports(String businessId, String... reportIds);

	 /**
	  * 根据ID获取业务报表关联对象
	  *
	  * @param id
	  * @return
	  */
	 BusinessReport getBusinessReportById(String id);

	 /**
	  * 交换排序号
	  *
	  * @param lastBusinessReportId
	  * @param nextBusinessReportId
	  * @return
	  */
	 List<BusinessReport> swichBusinessReportSortNo(String lastBusinessReportId, String nextBusinessReportId);

	 /**
	  * 根据id批量删除业务关联报表
	  *
	  * @param ids
	  */
	 void removeBusinessReportByIds(String... ids);

	 /**
	  * 根据id批量删除业务关联报表
	  *
	  * @param ids
	  */
	 void removeBusinessReportByIds(Collection<String> ids);

	 /**
	  * 根据报表id批量删除业务关联报表
	  *
	  * @param reportIds
	  */
	 void removeBusinessReportByReportIds(Collection<String> reportIds);

	 /**
	  * 复制业务报表关联对象
	  *
	  * @param businessReport
	  * @return
	  */
	 BusinessReport cloneBusinessReport(BusinessReportDTO businessReport);

	 /**
	  * 根据业务ID获取业务关联报表列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessReportDTO> listBusinessReportDTO(String businessId);

	 /**
	  * 根据业务ID获取业务关联报表列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessReportDTO> listBusinessReportDTO(String businessId, List<String> excludeIds);

	 /**
	  * 根据ID列表获取业务关联报表列表
	  *
	  * @param ids
	  * @return
	  */
	 List<BusinessReportDTO> listBusinessReportDTOByIds(Collection<String> ids);

	 /**
	  * 根据ID获取业务报表关联对象
	  *
	  * @param id
	  * @return
	  */
	 BusinessReportDTO getBusinessReportDTOById(String id);

	 /**
	  * 树型展示业务下报表分类。
	  *
	  * @param businessId
	  * @param excludeIds
	  * @return
	  */
	 List<TreeNode<?>> treeBusinessReport(String businessId, List<String> excludeIds);

	 /**
	  * 获取业务状态对象
	  *
	  * @param id
	  * @return
	  */
	 BusinessState getBusinessStateById(String id);

	 /**
	  * 保存业务状态对象
	  *
	  * @param businessState
	  */
	 BusinessState saveBusinessState(BusinessState businessState);

	 /**
	  * 保存业务状态对象
	  *
	  * @param businessState
	  */
	 BusinessState saveBusinessStateDTO(BusinessStateDTO businessState);

	 /**
	  * 根据业务ID获取业务状态列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessState> listBusinessStateByBusinessId(String businessId);

	 /**
	  * 根据ID列表获取业务状态列表
	  *
	  * @param businessStateIds
	  * @return
	  */
	 List<BusinessState> listBusinessStateByIds(Collection<String> businessStateIds);

	 /**
	  * 根据ID批量删除业务状态
	  *
	  * @param businessStateIds
	  */
	 void removeBusinessStateByIds(String... businessStateIds);

	 /**
	  * 交换排序号
	  *
	  * @param lastBusinessStateId
	  * @param nextBusinessStateId
	  * @return
	  */
	 List<BusinessState> swichBusinessStateSortNo(String lastBusinessStateId, String nextBusinessStateId);

	 /**
	  * 根据业务ID查询业务状态对象
	  *
	  * @param businessId
	  * @return
	  */
	 List<State> listStateByBusinessId(String businessId);

	 /**
	  * 根据业务ID查询业务一级状态列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessStateDTO> listBusinessStateDTO(String businessId);

	 /**
	  * 树型展示业务状态。
	  *
	  * @param businessId
	  * @return
	  */
	 List<TreeNode<?>> treeBusinessState(String businessId);

	 /**
	  * 导出业务信息。
	  *
	  * @param exportContent
	  * @param businessIds
	  * @return
	  */
	 File exportBusiness(String[] exportContent, String... businessIds);

	 /**
	  * 导入业务信息。
	  *
	  * @param fileData
	  * @return
	  */
	 List<Business> importBusiness(InputStream fileData);


	 /**
	  * 导入业务信息。
	  *
	  * @param fileData
	  * @param fileName
	  * @return
	  */
	 List<BusinessDTO> importBusiness(InputStream fileData, String fileName);

	 /**
	  * 根据查询条件获得设计信息
	  *
	  * @param userVO
	  * @param businessAsGroup
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusinessFromOut(UserVO userVO, Boolean businessAsGroup, String[] businessType,
																							String[] matterType, String[] businessGroup, String businessName);

	 /**
	  * 根据businessProcessId获取继续流程列表
	  *
	  * @param businessProcessId
	  * @return
	  */
	 List<Integer> listBusinessProcessIds2Continue(int businessProcessId);

	 /**
	  * 根据查询条件获得业务流程信息
	  *
	  * @param userVO
	  * @param businessAsGroup
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(UserVO userVO, Boolean businessAsGroup, String[] businessType,
																								String[] matterType);

	 /**
	  * 根据用户ids查询发起流程信息
	  *
	  * @param userIds
	  * @param businessAsGroup
	  * @param businessType
	  * @param matterType
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusinessByUserIds(List<Integer> userIds, Boolean businessAsGroup, String[] businessType,
																												 String[] matterType, String[] businessGroup, String businessName);

	 /**
	  * 根据用户ids查询发起流程信息
	  *
	  * @param businessProcessIds
	  * @param userId
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(List<Integer> businessProcessIds, int userId, String[] businessType,
																								String[] matterType);

	 /**
	  * 根据用户ids查询发起流程信息
	  *
	  * @param businessProcessIds
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(List<Integer> businessProcessIds);

	 /**
	  * 根据当前流程信息获取可发起流程，用来做表达式
	  *
	  * @param businessType
	  * @param matterType
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(String[] businessType, String[] matterType);

	 /**
	  * 获取发起流程列表，按组织分类显示。
	  *
	  * @param businessProcessIds
	  * @param roleName
	  * @param userId
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(List<Integer> businessProcessIds, String roleName, int userId);

	 /**
	  * 根据发起流程查询条件搜索组件
	  *
	  * @param roleName
	  * @param userId
	  * @param businessType
	  * @return
	  */
	 List<Map<String, Object>> getProcessBusiness(String roleName, Integer userId, String[] businessType, String[] matterType);

	 /**
	  * 根据查询条件获得设计信息
	  *
	  * @param param
	  * @return
	  */
	 List<Map<String, Object>> getStartProcessTree(StartProcessTreeParam param);

	 /**
	  * 根据businessId获取业务角色列表
	  *
	  * @param businessId
	  * @return
	  */
	 List<BusinessRoleDTO> listBusinessRoleDTO(String businessId);

	 /**
	  * 根据ID获取业务对象
	  *
	  * @param businessId
	  * @return
	  */
	 BusinessDTO getBusinessDTOById(String businessId);

	 /**
	  * 根据name获取业务对象
	  *
	  * @param businessName
	  * @return
	  */
	 BusinessDTO getBusinessDTOByName(String businessName);

	 /**
	  * 根据ID列表获取业务列表
	  *
	  * @param businessIds
	  * @return
	  */
	 List<BusinessDTO> listBusinessDTOByIds(String[] businessIds);

	 /**
	  * 保存业务
	  *
	  * @param business
	  * @return
	  */
	 BusinessDTO saveBusiness(BusinessDTO business);

	 /**
	  * 保存业务报表
	  *
	  * @param businessReport
	  * @return
	  */
	 BusinessReportDTO saveBusinessReport(BusinessReportDTO businessReport);

	 /**
	  * 保存业务状态对象
	  *
	  * @param businessState
	  */
	 BusinessStateDTO saveBusinessState(BusinessStateDTO businessState);

	 /**
	  * Returns group paths as plain strings and takes no filter argument; searchBusinessGroup
	  * takes a single groupPath string as one of its criteria.
	  */
	 List<String> getGroupPaths();

	 /**
	  * Unfiltered list of matter types as strings; several search and getProcessBusiness methods
	  * accept matterType as a String array.
	  */
	 List<String> getMatterTypes();

	 /**
	  * 根据id向上移动自身排序
	  *
	  * @param businessId
	  */
	 void sortNoUp(String businessId);

	 /**
	  * 根据id向下移动自身排序
	  *
	  * @param businessId
	  */
	 void sortNoDown(String businessId);

	 /**
	  * 在限制集合范围内根据过滤条件搜索业务。
	  *
	  * @param filter
	  * @param businessIds
	  * @return
	  */
	 QueryResult<BusinessDTO> searchBusinessDTOByIds(QueryFilter filter, Collection<String> businessIds);

	 /**
	  * Search like searchBusiness, narrowed by one form id; the QueryFilter still carries the
	  * remaining criteria.
	  */
	 QueryResult<BusinessDTO> searchBusinessByFormId(QueryFilter filter, String formId);

	 /**
	  * Same shape as searchBusinessByFormId, keyed by a flow id.
	  */
	 QueryResult<BusinessDTO> searchBusinessByFlowId(QueryFilter filter, String flowId);

	 /**
	  * Same shape, keyed by a report id.
	  */
	 QueryResult<BusinessDTO> searchBusinessByReportId(QueryFilter filter, String reportId);

	 /**
	  * Same shape, keyed by a category id.
	  */
	 QueryResult<BusinessDTO> searchBusinessByCategoryId(QueryFilter filter, String categoryId);

	 /**
	  * Same shape, but the resource is given by the pair resourceId and resourceType rather than
	  * by the id alone.
	  */
	 QueryResult<BusinessDTO> searchBusinessByResourceId(QueryFilter filter, String resourceId, String resourceType);

	 /**
	  * Returns the export of one already loaded Business as a String, where exportBusiness returns
	  * a File for a list of ids. importSingleBusiness is the String-taking import side.
	  */
	 public String exportSingleBusiness(String[] option, Business business);

	 /**
	  * 导入映射的业务虚拟表【需要在数据源上生效】
	  *
	  * @param jsonStr
	  */
	 void importSingleBusiness(String jsonStr);

	 /**
	  * 业务扩展属性的导入。
	  *
	  * @param businessId
	  * @param business
	  */
	 void importBusinessExtend(String businessId, JSONObject business);
}
