/*
 * Stores businesses and their link rows to forms, reports and states, keeps each kind ordered by a
 * sortNo, and joins those links with form, report and state details fetched from remote services.
 * A new row gets a sortNo one above the current maximum of its scope. The swap methods exchange
 * the sortNo of two rows. Export builds one XML document from the business rows plus each resource
 * kind the business model enables, or a JSON string for a single business; import reads the XML
 * back and saves businesses before the resources and the link rows that point at them. The
 * start-process methods pick roles for a user, run named SQL configurations through the SQL query
 * service, then shape the rows into a tree.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melnelor.api.business.StartProcessTreeParam;
import com.melnelor.api.business.dto.BizRoleVo;
import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.business.dto.BusinessRoleDTO;
import com.melnelor.api.business.dto.BusinessStateDTO;
import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.api.constant.BizElementConstant;
import com.melnelor.api.data.sql.dto.QueryParamDTO;
import com.melnelor.api.data.sql.remote.SqlQueryRemoteService;
import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.api.flow.remote.FlowRemoteService;
import com.melnelor.api.form.dto.FormDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.form.dto.FormRevisionDTO;
import com.melnelor.api.form.remote.FormPrivilegeRemoteService;
import com.melnelor.api.form.remote.FormRemoteService;
import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.remote.MaterialRemoteService;
import com.melnelor.api.report.dto.ReportDTO;
import com.melnelor.api.report.remote.ReportRemoteService;
import com.melnelor.business.entities.BusinessEntity;
import com.melnelor.business.entities.BusinessFormEntity;
import com.melnelor.business.entities.BusinessMaterialEntity;
import com.melnelor.business.entities.BusinessReportEntity;
import com.melnelor.business.entities.BusinessStateEntity;
import com.melnelor.business.entities.QBusinessEntity;
import com.melnelor.business.entities.QBusinessFlowEntity;
import com.melnelor.business.entities.QBusinessFormEntity;
import com.melnelor.business.entities.QBusinessMaterialEntity;
import com.melnelor.business.entities.QBusinessReportEntity;
import com.melnelor.business.entities.QBusinessRoleEntity;
import com.melnelor.business.entities.QBusinessStateEntity;
import com.melnelor.business.entities.StateEntity;
import com.melnelor.business.helper.BusinessHelper;
import com.melnelor.business.helper.StartProcessTreeHelper;
import com.melnelor.business.iface.Business;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.BusinessModel;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.iface.BusinessRole;
import com.melnelor.business.iface.BusinessState;
import com.melnelor.business.iface.State;
import com.melnelor.business.service.BusinessActivityService;
import com.melnelor.business.service.BusinessFlowService;
import com.melnelor.business.service.BusinessFormService;
import com.melnelor.business.service.BusinessMaterialService;
import com.melnelor.business.service.BusinessModelService;
import com.melnelor.business.service.BusinessReportService;
import com.melnelor.business.service.BusinessRoleService;
import com.melnelor.business.service.BusinessService;
import com.melnelor.business.service.StateService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.security.vo.RoleVO;
import com.melnelor.common.security.vo.UserVO;
import com.melnelor.common.util.CollectionUtil;
import com.melnelor.common.util.DateUtil;
import com.melnelor.common.util.IoUtil;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.PathUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;
import com.melnelor.common.util.data.TreeNode;
import com.melnelor.orup.service.OrupRemoteService;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.commons.collections.MapUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 类描述：业务Service实现
 */
@Service("businessService")
@Transactional
public class BusinessServiceImpl implements BusinessService {

	@Autowired
	private EntityManager em;
	@Autowired
	FormRemoteService formRemoteService;
	@Autowired
	FormPrivilegeRemoteService formPrivilegeRemoteService;
	@Autowired
	ReportRemoteService reportRemoteService;
	@Autowired
	FlowRemoteService flowRemoteService;
	@Autowired
	MaterialRemoteService materialRemoteService;
	@Autowired
	StateService stateService;
	@Autowired
	BusinessModelService businessModelService;
	@Autowired
	BusinessFlowService businessFlowService;
	@Autowired
	BusinessMaterialService businessMaterialService;
	@Autowired
	BusinessRoleService businessRoleService;
	@Autowired
	OrupRemoteService orupRemoteService;
	/**
	 * Runs queries by configuration name; used here for the start-activity roles and for the rows
	 * of businesses a user may start.
	 */
	@Autowired
	private SqlQueryRemoteService sqlQueryRemoteService;
	/**
	 * Supplies process.start.type and process.start.rolename to getStartProcessTree, each with a
	 * default when the property is unset.
	 */
	@Autowired
	private Environment env;
	@Autowired
	private ExtendRemoteService extendRemoteService;
	@Autowired
	private BusinessReportService businessReportService;
	@Autowired
	private BusinessFormService businessFormService;
	@Autowired
	private BusinessActivityService businessActivityService;

	/**
	 * Querydsl root paths, one per entity, reused by every query in this class.
	 */
	private static final QBusinessEntity QBusiness = QBusinessEntity.businessEntity;
	private static final QBusinessFormEntity QBusinessForm = QBusinessFormEntity.businessFormEntity;
	private static final QBusinessReportEntity QBusinessReport = QBusinessReportEntity.businessReportEntity;
	private static final QBusinessStateEntity QBusinessState = QBusinessStateEntity.businessStateEntity;
	private static final QBusinessRoleEntity QBusinessRole = QBusinessRoleEntity.businessRoleEntity;
	private static final QBusinessFlowEntity QBusinessFlow = QBusinessFlowEntity.businessFlowEntity;
	private static final QBusinessMaterialEntity QBusinessMaterial = QBusinessMaterialEntity.businessMaterialEntity;

	@Override
	@Transactional
	public Business saveBusiness(Business business) {
		// An empty id is treated as no id, so the check below and merge both see the entity as
		// new.
		if (business.getId() != null && business.getId().length() == 0) {
			business.setId(null);
		}
		if (business.getCreateTime() == null) {//创建时间
			business.setCreateTime(DateUtil.getSysTime());
		}
		// Only new businesses get a sortNo: one more than the largest sortNo of all businesses, or
		// 1 when the table is empty. For example, a stored maximum of 7 gives 8. Existing
		// businesses keep the value they carry.
		if (business.getId() == null || business.getId().length() == 0) {//序列
			Integer maxNum = JpaQuery.select(em, QBusiness.sortNo.max())
					.from(QBusiness)
					.first();
			if(maxNum == null ){
				business.setSortNo(1);
			}else {
				business.setSortNo(maxNum+1);
			}
		}
		// merge returns the managed instance, which carries the generated id for a new row;
		// callers must use the returned object rather than the argument.
		return em.merge(business);
	}
	@Override
	public BusinessDTO saveBusiness(BusinessDTO businessDTO) {
		BusinessEntity businessEntity = ParseUtil.parseValue(BusinessEntity.class, businessDTO);
		return toDTO(saveBusiness(businessEntity));
	}
	/**
	 * Every business row as a DTO, with no ordering applied.
	 */
	@Override
	public List<BusinessDTO> listBusinessAll() {
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.toList(BusinessDTO.class);
	}
	@Override
	public BusinessReportDTO saveBusinessReport(BusinessReportDTO businessReport) {
		BusinessReportEntity businessReportEntity = ParseUtil.parseValue(BusinessReportEntity.class, businessReport);
		return toDTO(saveBusinessReport(businessReportEntity));
	}
	private BusinessReportDTO toDTO(BusinessReport businessReport) {
		return ParseUtil.parseValue(BusinessReportDTO.class, businessReport);
	}
	@Override
	public BusinessStateDTO saveBusinessState(BusinessStateDTO businessState) {
		BusinessStateEntity businessStateEntity = ParseUtil.parseValue(BusinessStateEntity.class ,businessState);
		return toDTO(saveBusinessState(businessStateEntity));
	}
	/**
	 * Distinct group paths of all businesses, leaving out both null and empty values.
	 */
	@Override
	public List<String> getGroupPaths() {
		return JpaQuery.select(em,QBusiness.groupPath)
				.from(QBusiness).where(QBusiness.groupPath.isNotNull().and(QBusiness.groupPath.isNotEmpty())).distinct()
				.toList();
	}
	/**
	 * Distinct categories of all businesses, leaving out null and empty values;
	 * searchBusinessGroup filters on the same column as matter type.
	 */
	@Override
	public List<String> getMatterTypes() {
		return JpaQuery.select(em,QBusiness.category)
				.from(QBusiness).where(QBusiness.category.isNotNull().and(QBusiness.category.isNotEmpty())).distinct()
				.toList();
	}
	/**
	 * Moves a business one place up by swapping sortNo with its nearest neighbour above, the row
	 * with the largest sortNo still below this one. With sortNos 3, 5, 9 and the business at 5,
	 * the neighbour is 3, so the business becomes 3 and the neighbour 5. At the top there is no
	 * neighbour and nothing changes.
	 */
	@Override
	public void sortNoUp(String businessId) {
		Business business = this.getBusinessById(businessId);

		Business upbusiness = JpaQuery.select(em,QBusiness)
				.from(QBusiness)
				.where(QBusiness.sortNo.lt(business.getSortNo()))
				.orderBy(QBusiness.sortNo.desc())
				.first();
		if(upbusiness == null){
			return;
		}
		// Exchanging the two values keeps the set of sortNos unchanged, so the move adds no gaps
		// and no new values.
		Integer sortNo = business.getSortNo();
		business.setSortNo(upbusiness.getSortNo());
		upbusiness.setSortNo(sortNo);
		em.merge(business);
		em.merge(upbusiness);
	}
	/**
	 * Mirror of sortNoUp: ascending order makes the first row with a larger sortNo the closest one
	 * below; at the bottom the method returns without change.
	 */
	@Override
	public void sortNoDown(String businessId) {
		Business business = this.getBusinessById(businessId);

		Business downbusiness = JpaQuery.select(em,QBusiness)
				.from(QBusiness)
				.where(QBusiness.sortNo.gt(business.getSortNo()))
				.orderBy(QBusiness.sortNo.asc())
				.first();
		if(downbusiness == null){
			return;
		}
		Integer sortNo = business.getSortNo();
		business.setSortNo(downbusiness.getSortNo());
		downbusiness.setSortNo(sortNo);
		em.merge(business);
		em.merge(downbusiness);
	}

	private BusinessStateDTO toDTO(BusinessState businessState) {
		return ParseUtil.parseValue(BusinessStateDTO.class, businessState);
	}
	
	private BusinessDTO toDTO(Business business) {
		return ParseUtil.parseValue(BusinessDTO.class, business);
	}

	/**
	 * em.find returns null when no business has this id.
	 */
	@Override
	public Business getBusinessById(String businessId) {
		return em.find(BusinessEntity.class, businessId);
	}

	/**
	 * Exact name match; if several businesses share the name, the first row the query returns is
	 * used.
	 */
	@Override
	public Business getBusinessByName(String businessName) {
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(QBusiness.name.eq(businessName))
				.first();
	}

	@Override
	public List<Business> listBusinessByIds(String... businessIds) {
		// Results come in no set order; an empty argument list still runs the query.
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(QBusiness.id.in(businessIds))
				.toList(Business.class);
	}

	/**
	 * Unlike the varargs overload, a null or empty id collection skips the query and yields an
	 * empty list, never null, and results are ordered by sortNo.
	 */
	@Override
	public List<Business> listBusinessByIds(Collection<String> businessIds) {
		List<Business> list = null;
		if(businessIds!=null&&businessIds.size()>0){
			list = JpaQuery.select(em,QBusiness)
				.from(QBusiness)
				.where(QBusiness.id.in(businessIds))
				.orderBy(QBusiness.sortNo.asc())
				.toList(Business.class);
		}
		if(list==null){
			list = new ArrayList<Business>();
		}
		return list;
	}

	/**
	 * Bulk JPQL delete of business rows only; link rows to forms, reports and states are not
	 * touched here, and entities already loaded in the persistence context are not updated by a
	 * bulk delete.
	 */
	@Override
	public void removeBusinessByIds(String... businessIds) {
		if (businessIds != null && businessIds.length > 0) {
			JpaQuery.delete(em, QBusiness)
					.where(QBusiness.id.in(businessIds))
					.execute();
		}
	}

	@Override
	public QueryResult<BusinessDTO> searchBusiness(QueryFilter filter) {
		// The filter is handed to JpaQuery with the group path, name, nick, code and desc columns
		// for its search, then used again for paging; rows are ordered by sortNo.
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(filter, QBusiness.groupPath, QBusiness.name, QBusiness.nick, QBusiness.code, QBusiness.desc)
				.orderBy(QBusiness.sortNo.asc())
				.page(filter)
				.toQueryResult(BusinessDTO.class);
	}

	@Override
	public List<BusinessDTO> searchBusinessGroup(String businessName, String groupPath, String[] matterType, Integer enabled, Boolean groupEnable) {
		// Builds an AND of only the criteria given: ExpressionUtils.and with a null left side
		// returns the right side, so the first condition starts the chain, and with no criteria
		// the query is unfiltered.
		Predicate predicate = null;
		if (!StringUtil.isEmpty(businessName)) {
			// like uses the value as given, so callers add any % wildcards themselves.
			predicate = ExpressionUtils.and(predicate, QBusiness.name.like(businessName));
		}
		if (!StringUtil.isEmpty(groupPath)) {
			predicate = ExpressionUtils.and(predicate, QBusiness.groupPath.like(groupPath));
		}
		if(matterType!=null&&matterType.length>0){
			// Matter types are matched against the category column, the same values getMatterTypes
			// lists.
			predicate = ExpressionUtils.and(predicate, QBusiness.category.in(matterType));
		}
		if(enabled!=null){
			predicate = ExpressionUtils.and(predicate, QBusiness.enabled.eq(enabled));
		}
		List<BusinessDTO> list = JpaQuery.select(em,QBusiness)
				.from(QBusiness)
				.where(predicate)
				.orderBy(QBusiness.sortNo.asc())
				.toList(BusinessDTO.class);
		// groupEnable is unboxed here, so it must not be null. The grouped form wraps the
		// sortNo-ordered list into one synthetic node per group path, in order of first
		// appearance; businesses without a group path go under a group named default. Group ids
		// are a running counter as strings: groups A, default, B get ids 1, 2, 3.
		if(groupEnable){
			List<BusinessDTO> treeList = new ArrayList<BusinessDTO>();
			Map<String,BusinessDTO> dataMap = new HashMap<String,BusinessDTO>();
			long n = 1;
			for(int i=0;i<list.size();i++){
				BusinessDTO businessDTO = list.get(i);
				String groupName = businessDTO.getGroupPath();
				if(StringUtil.isEmpty(groupName)){
					groupName = "default";
				}
				// A group node is created for the first business of its path and that business
				// becomes its first child; later ones are appended, so children keep sortNo order.
				if(!dataMap.containsKey(groupName)){
					BusinessDTO group = new BusinessDTO();
					group.setId(String.valueOf(n));
					group.setName(groupName);
					group.setType("group");
					List<BusinessDTO> children = new ArrayList<BusinessDTO>();
					children.add(businessDTO);
					group.setChildren(children);
					dataMap.put(groupName, group);
					treeList.add(group);
					n = n + 1;
				}else{
					dataMap.get(groupName).getChildren().add(businessDTO);
				}
			}
			return treeList;
		}
		return list;
	}

	@Override
	public QueryResult<Business> searchBusinessByIds(QueryFilter filter, Collection<String> ids) {
		// ids restricts the rows first; the filter's search then applies to name and nick only,
		// followed by paging by the filter.
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(QBusiness.id.in(ids))
				.where(filter, QBusiness.name, QBusiness.nick)
				.orderBy(QBusiness.sortNo.asc())
				.page(filter)
				.toQueryResult(Business.class);
	}

	@Override
	public BusinessForm saveBusinessForm(BusinessForm businessForm) {
		// An empty id is cleared so the link is saved as a new row.
		if(businessForm.getId()!=null && businessForm.getId().length()==0){
			businessForm.setId(null);
		}
		// Every new form link gets sortNo one above the largest among links of the same
		// businessId, or 1 when that business has none; for example, links numbered 1 to 4 give 5.
		// A sortNo already set on a new link is overwritten.
		if (businessForm.getId() == null || businessForm.getId().length() == 0) {
			Integer maxNum = JpaQuery.select(em, QBusinessForm.sortNo.max()).from(QBusinessForm)
					.where(QBusinessForm.businessId.eq(businessForm.getBusinessId()))
					.first();
			if (maxNum == null) {
				businessForm.setSortNo(1);
			} else {
				businessForm.setSortNo(maxNum + 1);
			}
		}
		return em.merge(businessForm);
	}

	@Override
	@Transactional
	public void deleteBusinessForm(BusinessForm businessForm) {
		em.remove(businessForm);
	}

	@Override
	public BusinessForm saveBusinessFormDTO(BusinessFormDTO businessFormDTO) {
		FormDTO formDTO = businessFormDTO.getFormDTO();
		FormDTO iForm = formRemoteService.saveForm(formDTO);
		BusinessFormEntity businessForm = ParseUtil.parseValue(BusinessFormEntity.class, businessFormDTO);
		businessForm.setFormId(iForm.getId());
		return saveBusinessForm(businessForm);
	}

	@Override
	public BusinessForm saveBusinessFormOnly(BusinessFormDTO businessFormDTO) {
		BusinessFormEntity businessForm = ParseUtil.parseValue(BusinessFormEntity.class, businessFormDTO);
		return saveBusinessForm(businessForm);
	}

	@Override
	public List<BusinessForm> saveBusinessFormsBatch(String businessId, List<String> formIds) {
		List<String> existFormIds = listFormIdsByBusinessId(businessId);
		if (existFormIds.size() > 0) {// 去重
			formIds.removeAll(existFormIds);
		}
		List<BusinessForm> result = new ArrayList<BusinessForm>();
		Integer sortNo = getBusinessFormMaxSortNo(businessId);
		for (String formId : formIds) {
			sortNo += 1;
			BusinessForm businessForm = new BusinessFormEntity();
			businessForm.setBusinessId(businessId);
			businessForm.setFormId(formId);
			businessForm.setSortNo(sortNo);
			BusinessForm iBusinessForm = this.saveBusinessForm(businessForm);
			result.add(iBusinessForm);
		}
		return result;
	}

	@Override
	public Integer getBusinessFormMaxSortNo(String businessId) {
		// Returns 0 for a business without form links, so callers can always add 1 to get the next
		// position.
		Integer sortNo = JpaQuery.select(em, QBusinessForm.sortNo.max())
				.from(QBusinessForm)
				.where(QBusinessForm.businessId.eq(businessId))
				.first();
		return sortNo==null ? 0 : sortNo;
	}

	@Override
	public BusinessForm getBusinessFormById(String businessFormId) {
		return em.find(BusinessFormEntity.class, businessFormId);
	}

	@Override
	public List<BusinessForm> swichBusinessFormSortNo(String lastBusinessFormId, String nextBusinessFormId) {
		BusinessForm lastBusinessForm = getBusinessFormById(lastBusinessFormId);
		Integer lastSortNo = lastBusinessForm.getSortNo();
		BusinessForm nextBusinessForm = getBusinessFormById(nextBusinessFormId);
		Integer nextSortNo = nextBusinessForm.getSortNo();
		lastBusinessForm.setSortNo(nextSortNo);
		nextBusinessForm.setSortNo(lastSortNo);
		List<BusinessForm> businessForms = new ArrayList<BusinessForm>();
		businessForms.add(saveBusinessForm(lastBusinessForm));
		businessForms.add(saveBusinessForm(nextBusinessForm));
		return businessForms;
	}

	@Override
	public void removeBusinessFormByIds(String... businessFormIds) {
		if (businessFormIds != null && businessFormIds.length > 0) {
			JpaQuery.delete(em, QBusinessForm)
					.where(QBusinessForm.id.in(businessFormIds))
					.execute();
		}
	}

	@Override
	public void removeBusinessFormByIds(Collection<String> businessFormIds) {
		// Collection variant; Spring's CollectionUtils.isEmpty treats null as empty, so a null
		// collection deletes nothing.
		if (!CollectionUtils.isEmpty(businessFormIds)) {
			JpaQuery.delete(em, QBusinessForm)
					.where(QBusinessForm.id.in(businessFormIds))
					.execute();
		}
	}
	
	@Override
	public void removeBusinessFormByFormIds(String[] formIds) {
		if (formIds != null && formIds.length > 0) {
			JpaQuery.delete(em, QBusinessForm)
					.where(QBusinessForm.formId.in(formIds))
					.execute();
		}
	}

	@Override
	public BusinessForm cloneBusinessForm(BusinessFormDTO businessFormDTO) {
		FormDTO formDTO = businessFormDTO.getFormDTO();
		FormDTO iForm = formRemoteService.cloneFormById(formDTO.getId());
		BusinessFormEntity businessForm =ParseUtil.parseValue(BusinessFormEntity.class, businessFormDTO);
		businessForm.setId(null);
		businessForm.setFormId(iForm.getId());
		businessForm.setSortNo(null);
		return saveBusinessForm(businessForm);
	}

	@Override
	public List<BusinessForm> listBusinessFormByBusinessId(String businessId) {
		return listBusinessFormByBusinessId(businessId, null);
	}

	/**
	 * excludeIds are form ids, not link ids; when null or empty nothing is excluded. Results
	 * follow sortNo.
	 */
	@Override
	public List<BusinessForm> listBusinessFormByBusinessId(String businessId, List<String> excludeIds) {
		Predicate predicate = QBusinessForm.businessId.eq(businessId);
		if (!CollectionUtil.isEmptys(excludeIds)) {
			predicate = ExpressionUtils.and(predicate, QBusinessForm.formId.notIn(excludeIds));
		}
		return JpaQuery.select(em, QBusinessForm)
				.from(QBusinessForm)
				.where(predicate)
				.orderBy(QBusinessForm.sortNo.asc())
				.toList(BusinessForm.class);
	}

	@Override
	public List<BusinessForm> listBusinessFormByBusinessIdWithCreate(String businessId,Boolean isDefaultCreate) {
		List<BusinessForm> businessForms = this.listBusinessFormByBusinessId(businessId);
		List<String> formids = this.listFormIdsByBusinessId(businessId);
		List<FormDTO> formDTOS = formRemoteService.listFormByIds(formids);
		businessForms = businessForms.stream().filter(item->{
			long count = formDTOS.stream().filter(fi->{
				if(fi.getId().equals(item.getFormId()) &&fi.getDefaultCreate()!=null && fi.getDefaultCreate() == 1){
					return true;
				}else{
					return false;
				}
			}).count();
			if(count>0){
				return true;
			}else{
				return false;
			}
		}).collect(Collectors.toList());
		return businessForms;
	}

	/**
	 * Results follow sortNo, not the order of businessFormIds.
	 */
	@Override
	public List<BusinessForm> listBusinessFormByIds(Collection<String> businessFormIds) {
		// 获取业务表单关联
		return JpaQuery.select(em, QBusinessForm)
				.from(QBusinessForm)
				.where(QBusinessForm.id.in(businessFormIds))
				.orderBy(QBusinessForm.sortNo.asc())
				.toList(BusinessForm.class);

	}

	/**
	 * Form ids only, in link sortNo order; the batch save and the default-create filter build on
	 * this list.
	 */
	@Override
	public List<String> listFormIdsByBusinessId(String businessId) {
		// 获取表单id
		return JpaQuery.select(em, QBusinessForm.formId)
				.from(QBusinessForm)
				.where(QBusinessForm.businessId.eq(businessId))
				.orderBy(QBusinessForm.sortNo.asc())
				.toList(String.class);
	}

	/**
	 * Joins link rows with remote form details: links are indexed by formId, one remote call
	 * fetches all those forms, and each returned form is attached to its link. The list keeps link
	 * sortNo order; a link whose form is not returned keeps a null formDTO.
	 */
	private List<BusinessFormDTO> listBusinessFormDTO(String businessId, List<String> excludeIds) {
		// 获取业务表单关联
		List<BusinessForm> businessForms = this.listBusinessFormByBusinessId(businessId, excludeIds);
		List<BusinessFormDTO> businessFormDTOs = ParseUtil.parseList(BusinessFormDTO.class, businessForms);

		Map<String, BusinessFormDTO> formMap = new HashMap<String, BusinessFormDTO>();
		for (BusinessFormDTO businessForm : businessFormDTOs) {
			formMap.put(businessForm.getFormId(), businessForm);
		}

		// One batch call for all distinct form ids instead of one call per link.
		List<FormDTO> forms = formRemoteService.listFormByIds(formMap.keySet());
		List<FormDTO> formDTOs = ParseUtil.parseList(FormDTO.class, forms);
		// 填充表单基本信息
		for (FormDTO formDTO : formDTOs) {
			BusinessFormDTO businessFormDTO = formMap.get(formDTO.getId());
			businessFormDTO.setFormDTO(formDTO);
		}
		return businessFormDTOs;
	}

	@Override
	public List<TreeNode<?>> treeBusinessForm(String businessId, List<String> excludeIds) {
		List<BusinessFormDTO> businessFormDTOs = this.listBusinessFormDTO(businessId, excludeIds);
		List<TreeNode<?>> trees = new ArrayList<TreeNode<?>>();
		Map<String, TreeNode<?>> formMap = new HashMap<String, TreeNode<?>>();
		for (BusinessFormDTO businessForm : businessFormDTOs) {
			TreeNode treeNode = new TreeNode();
			treeNode.setData(businessForm);
			treeNode.setId(businessForm.getId());
			// Every linked form must have been found by the form service here, since getFormDTO()
			// is dereferenced without a check.
			treeNode.setName(businessForm.getFormDTO().getName());
			String title = businessForm.getFormDTO().getNick();
			if(StringUtil.isEmpty(title)){
				title = businessForm.getFormDTO().getName();
			}
			treeNode.setTitle(title);
			treeNode.setSortNo(businessForm.getSortNo());
			trees.add(treeNode);
			formMap.put(businessForm.getFormId(), treeNode);
		}
		//处理表单版本数据
		List<FormRevisionDTO> formRevisions = formRemoteService.listFormRevisionByFormIds(formMap.keySet());
		List<FormRevisionDTO> formRevisionDTOs = ParseUtil.parseList(FormRevisionDTO.class, formRevisions);
		for (FormRevisionDTO formRevisionDTO : formRevisionDTOs) {
			TreeNode treeNode = formMap.get(formRevisionDTO.getFormId());
			TreeNode node = new TreeNode();
			node.setData(formRevisionDTO);
			node.setId(formRevisionDTO.getId());
			node.setName(formRevisionDTO.getId());
			String title = "版本"+formRevisionDTO.getVersion();
			node.setTitle(title);
			node.setSortNo(formRevisionDTO.getVersion());
			// Child lists are created on the first revision, so a form without revisions keeps
			// null children rather than an empty list.
			if(treeNode.getChildren()==null) {
				treeNode.setChildren(new ArrayList<TreeNode<?>>());
			}
			treeNode.getChildren().add(node);
		}
		return trees;
	}

	@Override
	public List<BusinessFormDTO> getBusinessFormList(String businessId, List<String> excludeIds) {
		return this.listBusinessFormDTO(businessId, excludeIds);
	}

	@Override
	public List<BusinessFormDTO> listBusinessFormDTOByIds(Collection<String> ids) {
		List<BusinessForm> businessForms = this.listBusinessFormByIds(ids);
		List<BusinessFormDTO> businessFormDTOs = ParseUtil.parseList(BusinessFormDTO.class, businessForms);
		Map<String, BusinessFormDTO> formMap = new HashMap<String, BusinessFormDTO>();
		for (BusinessFormDTO businessForm : businessFormDTOs) {
			formMap.put(businessForm.getFormId(), businessForm);
		}
		List<FormDTO> forms = formRemoteService.listFormByIds(formMap.keySet());
		for (FormDTO formDTO : forms) {
			BusinessFormDTO businessFormDTO = formMap.get(formDTO.getId());
			businessFormDTO.setFormDTO(formDTO);
		}
		return businessFormDTOs;
	}

	@Override
	public BusinessFormDTO getBusinessFormDTOById(String businessFormId) {
		BusinessForm businessForm = getBusinessFormById(businessFormId);
		BusinessFormDTO businessFormDTO = ParseUtil.parseValue(BusinessFormDTO.class, businessForm);
		FormDTO form = formRemoteService.getFormById(businessForm.getFormId());
		businessFormDTO.setFormDTO(form);
		return businessFormDTO;
	}

	@Override
	public List<FormPrivilegeDTO> listFormPrivilegeByUserId(String businessFormId, String revisionId, UserVO userDTO) {
		BusinessForm businessForm = this.getBusinessFormById(businessFormId);
		List<BizRoleVo> Roles = businessRoleService.listRolesByBusiness(businessForm.getBusinessId());
		List<String> roleGuids = new ArrayList<String>();
		for(BizRoleVo bizRoleVo:Roles){
			roleGuids.add(bizRoleVo.getGuid());
		}
		return listFormPrivilegeByRoleGuids(businessFormId, revisionId,userDTO, roleGuids);
	}

	@Override
	public List<FormPrivilegeDTO> listFormPrivilegeByRoleGuids(String businessFormId, String revisionId,UserVO userDTO, Collection<String> roleGuids) {
		List<RoleVO> roles = orupRemoteService.listRoleWithBIZRoleByUserId(userDTO.getId(), roleGuids);
		List<String> roleIds = new ArrayList<String>();
		for(RoleVO roleDTO:roles){
			roleIds.add(roleDTO.getGuid());
		}
		List<FormPrivilegeDTO> formPrivileges = formPrivilegeRemoteService.listFormPrivilegeByRoleId(businessFormId, revisionId, roleIds);
		// Groups the privileges by resourceId so several roles granting the same resource are
		// resolved together.
		Map<String, List<FormPrivilegeDTO>> resourceMap = new HashMap<String, List<FormPrivilegeDTO>>();
		for (FormPrivilegeDTO formPrivilege : formPrivileges) {
			if (!resourceMap.containsKey(formPrivilege.getResourceId())) {
				resourceMap.put(formPrivilege.getResourceId(), new ArrayList<FormPrivilegeDTO>());
			}
			resourceMap.get(formPrivilege.getResourceId()).add(formPrivilege);
		}
		List<FormPrivilegeDTO> result = new ArrayList<FormPrivilegeDTO>();
		// Result order follows HashMap iteration over resources, not the order the remote service
		// returned.
		for (List<FormPrivilegeDTO> list : resourceMap.values()) {
			FormPrivilegeDTO temp = null;
			for (FormPrivilegeDTO formPrivilege : list) {
				if (temp == null) {
					temp = formPrivilege;
				} else if (formPrivilege.getOverride() != null && temp.getOverride()!= null
						&& formPrivilege.getOverride() > temp.getOverride()) {
					temp = formPrivilege;
				}
			}
			if (temp != null) {
				result.add(temp);
			}
		}
		return result;
	}

	@Override
	public BusinessReport saveBusinessReport(BusinessReport businessReport) {
		// An empty id is cleared so the link is saved as a new row.
		if (businessReport.getId() != null && businessReport.getId().length() == 0) {
			businessReport.setId(null);
		}
		// Unlike forms and states, a new report link keeps a sortNo it already carries; only when
		// it is null does it get the business maximum plus one, or 1 when the business has no
		// reports.
		if ((businessReport.getId() == null || businessReport.getId().length() == 0) && businessReport.getSortNo() == null) {
			Integer maxNum = JpaQuery.select(em, QBusinessReport.sortNo.max())
					.from(QBusinessReport)
					.where(QBusinessReport.businessId.eq(businessReport.getBusinessId()))
					.first();
			if (maxNum == null) {
				businessReport.setSortNo(1);
			} else {
				businessReport.setSortNo(maxNum + 1);
			}
		}
		return em.merge(businessReport);
	}

	@Override
	public BusinessReport saveBusinessReportDTO(BusinessReportDTO businessReportDTO) {
		ReportDTO reportDTO = businessReportDTO.getReportDTO();
		ReportDTO iReport = reportRemoteService.saveReport(reportDTO);
		BusinessReportEntity businessReport = ParseUtil.parseValue(BusinessReportEntity.class, businessReportDTO);
		businessReport.setReportId(iReport.getId());
		return saveBusinessReport(businessReport);
	}

	@Override
	public List<BusinessReport> saveBusinessReports(String businessId,	String... reportIds) {
		List<BusinessReport> businessReports = new ArrayList<BusinessReport>();
		if (reportIds != null && reportIds.length > 0) {
			// A modifiable copy is needed because the list returned by Arrays.asList does not
			// support remove.
			List<String> listReportId = new ArrayList<String>(Arrays.asList(reportIds));
			List<BusinessReport> listBusinessReport = getBusinessReportByReportIds(businessId, reportIds);
			if (listBusinessReport != null && listBusinessReport.size() > 0) {
				for (BusinessReport businessReport : listBusinessReport) {
					String id = businessReport.getReportId();
					if (listReportId.contains(id)) {
						// 当前业务已存在报表，从数组中移除该id
						listReportId.remove(id);
					}
				}
			}
			// 获取当前业务可选报表的最大的sortNo
			Integer maxNum = JpaQuery.select(em, QBusinessReport.sortNo.max())
					.from(QBusinessReport)
					.where(QBusinessReport.businessId.eq(businessId))
					.first();
			// From here maxNum holds the next free sortNo, not the maximum.
			if (maxNum == null) {
				maxNum = 1;
			} else {
				maxNum++;
			}
			if (listReportId != null && listReportId.size() > 0) {
				for (String reportId : listReportId) {
					BusinessReportEntity businessReport = new BusinessReportEntity();
					businessReport.setBusinessId(businessId);
					businessReport.setReportId(reportId);
					businessReport.setSortNo(maxNum);
					businessReports.add(saveBusinessReport(businessReport));
					maxNum++;
				}
			}
		}
		return businessReports;
	}

	/**
	 * 获取当前业务ID和报表ID下的对象
	 * 
	 * @param businessId	业务ID
	 * @param reportIds	报表ID
	 */
	private List<BusinessReport> getBusinessReportByReportIds(String businessId, String... reportIds) {
		// Returns null rather than an empty list when no ids are given; the caller checks for
		// both.
		List<BusinessReport> businessReports = null;
		if (reportIds != null && reportIds.length > 0) {
			businessReports = JpaQuery.select(em, QBusinessReport)
					.from(QBusinessReport)
					.where(QBusinessReport.businessId.eq(businessId), QBusinessReport.reportId.in(reportIds))
					.toList(BusinessReport.class);
		}
		return businessReports;
	}

	@Override
	public BusinessReport getBusinessReportById(String businessReportId) {
		return em.find(BusinessReportEntity.class, businessReportId);
	}

	@Override
	public List<BusinessReport> swichBusinessReportSortNo(String lastBusinessReportId, String nextBusinessReportId) {
		BusinessReport lastBusinessReport = getBusinessReportById(lastBusinessReportId);
		Integer lastSortNo = lastBusinessReport.getSortNo();
		BusinessReport nextBusinessReport = getBusinessReportById(nextBusinessReportId);
		Integer nextSortNo = nextBusinessReport.getSortNo();
		lastBusinessReport.setSortNo(nextSortNo);
		nextBusinessReport.setSortNo(lastSortNo);
		List<BusinessReport> businessReports = new ArrayList<BusinessReport>();
		businessReports.add(saveBusinessReport(lastBusinessReport));
		businessReports.add(saveBusinessReport(nextBusinessReport));
		return businessReports;
	}

	@Override
	public void removeBusinessReportByIds(String... businessReportIds) {
		// Bulk delete of report links by link id; the reports themselves are not removed.
		if (businessReportIds != null && businessReportIds.length > 0) {
			JpaQuery.delete(em, QBusinessReport)
					.where(QBusinessReport.id.in(businessReportIds))
					.execute();
		}
	}

	@Override
	@Transactional
	public void removeBusinessReportByIds(Collection<String> businessReportIds) {
		if (!CollectionUtils.isEmpty(businessReportIds)) {
			JpaQuery.delete(em, QBusinessReport)
					.where(QBusinessReport.id.in(businessReportIds))
					.execute();
		}
	}
	
	@Override
	public void removeBusinessReportByReportIds(Collection<String> reportIds) {
		if (!CollectionUtils.isEmpty(reportIds)) {
			JpaQuery.delete(em, QBusinessReport)
					.where(QBusinessReport.reportId.in(reportIds))
					.execute();
		}
	}

	@Override
	public BusinessReport cloneBusinessReport(BusinessReportDTO businessReportDTO) {
		ReportDTO reportDTO = businessReportDTO.getReportDTO();
		ReportDTO iReport = reportRemoteService.cloneReportById(reportDTO.getId());
		BusinessReportEntity businessReport = ParseUtil.parseValue(BusinessReportEntity.class, businessReportDTO);
		businessReport.setId(null);
		businessReport.setReportId(iReport.getId());
		businessReport.setSortNo(null);
		return saveBusinessReport(businessReport);
	}

	@Override
	public List<BusinessReport> listBusinessReportByBusinessId(String businessId) {
		return JpaQuery.select(em, QBusinessReport)
				.from(QBusinessReport)
				.where(QBusinessReport.businessId.eq(businessId))
				.orderBy(QBusinessReport.sortNo.asc())
				.toList(BusinessReport.class);
	}

	@Override
	public List<BusinessReport> listBusinessReportByBusinessId(String businessId, List<String> excludeIds) {
		// excludeIds are report ids; null or empty excludes nothing.
		Predicate predicate = QBusinessReport.businessId.eq(businessId);
		if (!CollectionUtils.isEmpty(excludeIds)) {
			predicate = ExpressionUtils.and(predicate, QBusinessReport.reportId.notIn(excludeIds));
		}
		return JpaQuery.select(em, QBusinessReport)
				.from(QBusinessReport)
				.where(predicate)
				.orderBy(QBusinessReport.sortNo.asc())
				.toList(BusinessReport.class);
	}

	@Override
	public List<BusinessReport> listBusinessReportByBusinessId(String businessId,Boolean isDefaultCreate) {
		List<BusinessReport> businessReports = this.listBusinessReportByBusinessId(businessId);

		// One batch lookup for all report ids linked to the business.
		List<ReportDTO> reportDTOS = reportRemoteService.listReportByIds(businessReports.stream().map(BusinessReport::getReportId).collect(Collectors.toList()));

		return businessReports.stream().filter(br->{
			long count = reportDTOS.stream().filter(r->{
				if(r.getId().equals(br.getReportId()) && r.getDefaultCreate()!=null && r.getDefaultCreate() == 1){
					return true;
				}else{
					return false;
				}
			}).count();
			if(count>0){
				return true;
			}else{
				return false;
			}
		}).collect(Collectors.toList());
	}

	@Override
	public List<BusinessReport> listBusinessReportByIds(Collection<String> businessReportIds) {
		return JpaQuery.select(em, QBusinessReport)
				.from(QBusinessReport)
				.where(QBusinessReport.id.in(businessReportIds))
				.orderBy(QBusinessReport.sortNo.asc())
				.toList(BusinessReport.class);
	}

	@Override
	public List<BusinessReportDTO> listBusinessReportDTO(String businessId) {
		return listBusinessReportDTO(businessId, null);
	}

	@Override
	public List<BusinessReportDTO> listBusinessReportDTO(String businessId, List<String> excludeIds) {
		List<BusinessReport> businessReports = listBusinessReportByBusinessId(businessId, excludeIds);
		List<BusinessReportDTO> businessReportDTOs = ParseUtil.parseList(BusinessReportDTO.class, businessReports);
		List<BusinessReportDTO> businessReportDTOsList = new ArrayList<BusinessReportDTO>();
		Map<String, BusinessReportDTO> reportMap = new HashMap<String, BusinessReportDTO>();
		for (BusinessReportDTO businessReport : businessReportDTOs) {
			reportMap.put(businessReport.getReportId(), businessReport);
		}
		List<ReportDTO> reports = reportRemoteService.listReportByIds(reportMap.keySet());
		if (!CollectionUtils.isEmpty(reports)) {
			List<ReportDTO> reportDTOs = ParseUtil.parseList(ReportDTO.class, reports);
			for (ReportDTO reportDTO : reportDTOs) {
				BusinessReportDTO businessReportDTO = reportMap.get(reportDTO.getId());
				businessReportDTO.setReportDTO(reportDTO);
				businessReportDTOsList.add(businessReportDTO);
			}
		}
		// Ascending sortNo by subtraction: links at 3, 1, 2 come out as 1, 2, 3.
		businessReportDTOsList.sort((first, second) -> {
			return first.getSortNo() - second.getSortNo();
		});
		return businessReportDTOsList;
	}

	@Override
	public List<BusinessReportDTO> listBusinessReportDTOByIds(Collection<String> ids) {
		List<BusinessReport> businessReports = this.listBusinessReportByIds(ids);
		List<BusinessReportDTO> businessReportDTOs = ParseUtil.parseList(BusinessReportDTO.class, businessReports);
		Map<String, BusinessReportDTO> reportMap = new HashMap<String, BusinessReportDTO>();
		for (BusinessReportDTO businessReport : businessReportDTOs) {
			reportMap.put(businessReport.getReportId(), businessReport);
		}
		List<ReportDTO> reports = reportRemoteService.listReportByIds(reportMap.keySet());
		List<ReportDTO> reportDTOs = ParseUtil.parseList(ReportDTO.class, reports);
		for (ReportDTO reportDTO : reportDTOs) {
			BusinessReportDTO businessReportDTO = reportMap.get(reportDTO.getId());
			businessReportDTO.setReportDTO(reportDTO);
		}
		return businessReportDTOs;
	}

	@Override
	public BusinessReportDTO getBusinessReportDTOById(String businessReportId) {
		BusinessReport businessReport = this.getBusinessReportById(businessReportId);
		BusinessReportDTO businessReportDTO = ParseUtil.parseValue(BusinessReportDTO.class, businessReport);
		ReportDTO report = reportRemoteService.getReportById(businessReport.getReportId());
		ReportDTO reportDTO = ParseUtil.parseValue(ReportDTO.class, report);
		businessReportDTO.setReportDTO(reportDTO);
		return businessReportDTO;
	}

	@Override
	public List<TreeNode<?>> treeBusinessReport(String businessId, List<String> excludeIds) {
		List<BusinessReportDTO> businessReportDTOs = this.listBusinessReportDTO(businessId, excludeIds);
		List<TreeNode<?>> trees = new ArrayList<TreeNode<?>>();
		for (BusinessReportDTO businessReport : businessReportDTOs) {
			TreeNode treeNode = new TreeNode();
			treeNode.setData(businessReport);
			treeNode.setId(businessReport.getId());
			ReportDTO reportDTO = businessReport.getReportDTO();
			String title = "";
			if(reportDTO==null){
				continue;
			}
			treeNode.setName(reportDTO.getName());
			title = reportDTO.getNick();
			if(StringUtil.isEmpty(title)){
				title = reportDTO.getName();
			}
			treeNode.setTitle(title);
			treeNode.setSortNo(businessReport.getSortNo());
			trees.add(treeNode);
		}
		return trees;
	}
	
	@Override
	public BusinessState getBusinessStateById(String businessStateId) {
		return em.find(BusinessStateEntity.class, businessStateId);
	}

	@Override
	public BusinessState saveBusinessState(BusinessState businessState) {
		if(businessState.getId()!=null && businessState.getId().length()==0){
			businessState.setId(null);
		}
		if (businessState.getId() == null || businessState.getId().length() == 0) {
			Integer maxNum = JpaQuery.select(em, QBusinessState.sortNo.max())
					.from(QBusinessState)
					.where(QBusinessState.businessId.eq(businessState.getBusinessId()))
					.first();
			if (maxNum == null) {
				businessState.setSortNo(1);
			} else {
				businessState.setSortNo(maxNum + 1);
			}
		}
		return em.merge(businessState);
	}

	@Override
	public BusinessState saveBusinessStateDTO(BusinessStateDTO businessStateDTO) {
		StateDTO stateDTO = businessStateDTO.getStateDTO();
		StateEntity state = ParseUtil.parseValue(StateEntity.class, stateDTO);
		State iState = stateService.saveState(state);
		BusinessStateEntity businessState = ParseUtil.parseValue(BusinessStateEntity.class, businessStateDTO);
		businessState.setStateId(iState.getId());
		return this.saveBusinessState(businessState);
	}

	@Override
	public List<BusinessState> listBusinessStateByBusinessId(String businessId) {
		return JpaQuery.select(em, QBusinessState)
				.from(QBusinessState)
				.where(QBusinessState.businessId.eq(businessId))
				.orderBy(QBusinessState.sortNo.asc())
				.toList(BusinessState.class);
	}

	@Override
	public List<BusinessState> listBusinessStateByIds(Collection<String> ids) {
		return JpaQuery.select(em, QBusinessState)
				.from(QBusinessState)
				.where(QBusinessState.id.in(ids))
				.orderBy(QBusinessState.sortNo.asc())
				.toList(BusinessState.class);
	}

	@Override
	public void removeBusinessStateByIds(String... businessStateIds) {
		if (businessStateIds != null && businessStateIds.length > 0) {
			JpaQuery.delete(em, QBusinessState)
					.where(QBusinessState.id.in(businessStateIds))
					.execute();
		}
	}

	@Override
	public List<BusinessState> swichBusinessStateSortNo(String lastBusinessStateId, String nextBusinessStateId) {
		BusinessState lastBusinessState = this.getBusinessStateById(lastBusinessStateId);
		Integer lastSortNo = lastBusinessState.getSortNo();
		BusinessState nextBusinessState = this.getBusinessStateById(nextBusinessStateId);
		Integer nextSortNo = nextBusinessState.getSortNo();
		lastBusinessState.setSortNo(nextSortNo);
		nextBusinessState.setSortNo(lastSortNo);
		List<BusinessState> businessStates = new ArrayList<BusinessState>();
		businessStates.add(saveBusinessState(lastBusinessState));
		businessStates.add(saveBusinessState(nextBusinessState));
		return businessStates;
	}

	@Override
	public List<State> listStateByBusinessId(String businessId) {
		List<BusinessState> businessStates = listBusinessStateByBusinessId(businessId);
		Map<String, BusinessState> businessStatesMap = new HashMap<String, BusinessState>();
		for (BusinessState businessState : businessStates) {
			businessStatesMap.put(businessState.getStateId(), businessState);
		}
		return stateService.listStateByIds(businessStatesMap.keySet());
	}

	@Override
	public List<BusinessStateDTO> listBusinessStateDTO(String businessId) {
		List<BusinessState> businessStates = listBusinessStateByBusinessId(businessId);
		List<BusinessStateDTO> businessStateDTOs = ParseUtil.parseList(BusinessStateDTO.class, businessStates);
		Map<String, BusinessStateDTO> stateMap = new HashMap<String, BusinessStateDTO>();
		for (BusinessStateDTO businessState : businessStateDTOs) {
			stateMap.put(businessState.getStateId(), businessState);
		}
		List<State> states = stateService.listStateByIds(stateMap.keySet());
		List<StateDTO> stateDTOs = ParseUtil.parseList(StateDTO.class, states);
		for (StateDTO stateDTO : stateDTOs) {
			BusinessStateDTO businessStateDTO = stateMap.get(stateDTO.getId());
			businessStateDTO.setStateDTO(stateDTO);
		}
		return businessStateDTOs;
	}

	@Override
	public List<TreeNode<?>> treeBusinessState(String businessId) {
		List<BusinessStateDTO> businessStateDTOs = listBusinessStateDTO(businessId);
		List<TreeNode<?>> trees = new ArrayList<TreeNode<?>>();
		for (BusinessStateDTO businessStateDTO : businessStateDTOs) {
			TreeNode treenode = new TreeNode();
			treenode.setData(businessStateDTO);
			treenode.setId(businessStateDTO.getId());
			treenode.setName(businessStateDTO.getStateDTO().getName());
			String title = businessStateDTO.getStateDTO().getAlias();
			if(StringUtil.isEmpty(title)){
				title = businessStateDTO.getStateDTO().getName();
			}
			treenode.setTitle(title);
			treenode.setSortNo(businessStateDTO.getSortNo());
			trees.add(treenode);
		}
		return trees;
	}

	@Override
	public File exportBusiness(String[] exportContent,String... businessIds) {
		Document document = XmlUtil.createDocument();
		Element root = document.addElement("root");
		List<Business> businesses = this.listBusinessByIds(businessIds);
		root = BusinessHelper.businesses2Elements(root,businesses);
		// exportContent must not be null; the list is only used for contains checks.
		List<String> contentList = Arrays.asList(exportContent);
		// addBusinessElement must run before addObjToRoot, because it collects the ids of the
		// resources addObjToRoot then fetches.
		Map<String,List<String>> idsMap = addBusinessElement(root,contentList);//角色业务、表单业务等
		root = addObjToRoot(root,idsMap,contentList,Arrays.asList(businessIds));//需要导出的资源如：表单、报表等
		File file = XmlUtil.xml2File(document, "业务.xml");
		String fileName = "业务.bml";
		// With exactly one business, the package is named after that business's name element.
		if(businessIds.length == 1){
			//单个业务以业务名作为文件名
			fileName= getName(root);
		}
		return XmlUtil.getBmlFile(file, fileName);
	}
	
	/**
	 * 方法描述：单个业务获取业务名作为名的文件名、文件夹名
	 * @param root
	 * @return
	 */
	private String getName(Element root) {
		List<Element> businessElements = root.element("businesses").elements("business");
		return businessElements.get(0).elementText("name");
	}
	
	/**
	 * 方法描述：添加业务element，并返回导出业务相关资源ID，剩余导出资源业务时使用
	 */
	private Map<String, List<String>> addBusinessElement(Element root,List<String> exportContent) {
		Map<String,List<String>> idsMap = new HashMap<String,List<String>>();
		// Comparing with Integer.equals means a null flag on the model counts as disabled rather
		// than failing on unboxing.
		Integer enabled = 1;
		List<Element> businessElements =  root.element("businesses").elements("business");
		for (Element businessElement : businessElements) {
			String businesssModelId = businessElement.elementText("businessModelId");
			String businessId = businessElement.elementText("id");
			BusinessModel businessModel = businessModelService.getBusinessModelById(businesssModelId);
			Map<String,List<String>> tempMap = new HashMap<String,List<String>>();
			if (enabled.equals(businessModel.getFormEnabled())) {
				List<BusinessForm> businessForms = this.listBusinessFormByBusinessId(businessId);
				List<String> ids = new ArrayList<String>();
				List<String> businessFormIds = new ArrayList<String>();
				if(exportContent.contains("businessForm")){
					for(BusinessForm businessForm:businessForms) {
						businessFormIds.add(businessForm.getId());
					}
					ids = BusinessHelper.businessForms2Elements(businessElement, businessForms);
				}else {
					for(BusinessForm businessForm:businessForms) {
						ids.add(businessForm.getFormId());
						businessFormIds.add(businessForm.getId());
					}					
				}
				// The form entry holds form ids and business-form holds link ids; both go into the
				// shared map.
				tempMap.put("form", ids);
				tempMap.put("business-form", businessFormIds);
			}
			if (enabled.equals(businessModel.getReportEnabled())) {
				List<BusinessReport> businessReports = this.listBusinessReportByBusinessId(businessId);
				List<String> ids = new ArrayList<String>();
				if(exportContent.contains("businessReport")){
					ids = BusinessHelper.businessReports2Elements(businessElement, businessReports);					
				}else {
					for(BusinessReport businessReport:businessReports) {
						ids.add(businessReport.getReportId());
					}
				}
				tempMap.put("report", ids);
			}
			if (enabled.equals(businessModel.getFlowEnabled())) {
				List<BusinessFlow> businessFlows = businessFlowService.listBusinessFlowByBusinessId(businessId);
				List<String> ids = new ArrayList<String>();
				List<String> businessFlowIds = new ArrayList<String>();
				// The flow helper also fills businessFlowIds, which is passed in as an output
				// list.
				if(exportContent.contains("businessFlow")){
					ids = BusinessHelper.businessFlows2Elements(businessElement, businessFlows, businessFlowIds);					
				}else {
					for(BusinessFlow businessFlow:businessFlows) {
						ids.add(businessFlow.getFlowId());
						businessFlowIds.add(businessFlow.getId());
					}					
				}
				tempMap.put("flow", ids);
				tempMap.put("business-flow", businessFlowIds);
			}
			if (enabled.equals(businessModel.getMaterialEnabled())) {
				List<BusinessMaterialDTO> businessMaterialDTOs = businessMaterialService.listBusinessMaterialByBusinessId(businessId,null);
				List<BusinessMaterialEntity> businessMaterials = ParseUtil.parseList(BusinessMaterialEntity.class, businessMaterialDTOs);
				List<String> ids = new ArrayList<String>();
				if(exportContent.contains("businessMaterial")){
					ids = BusinessHelper.businessMaterials2Elements(businessElement, businessMaterials);					
				}else {
					for(BusinessMaterialEntity businessMaterial:businessMaterials) {
						ids.add(businessMaterial.getCategoryId());
					}					
				}
				tempMap.put("material", ids);
			}
			if (enabled.equals(businessModel.getStateEnabled())) {
				List<BusinessState> businessStates = this.listBusinessStateByBusinessId(businessId);
				List<String> ids =  new ArrayList<String>();
				if(exportContent.contains("businessState")){
					ids = BusinessHelper.businessStates2Elements(businessElement, businessStates);					
				}else {
					for(BusinessState businessState:businessStates) {
						ids.add(businessState.getStateId());
					}					
				}
				tempMap.put("state", ids);
			}
			if (enabled.equals(businessModel.getRoleEnabled())) {
				List<String> roleIds = new ArrayList<String>();
				List<BusinessRole> businessRoles = businessRoleService.listBusinessRoles(businessId);
				if(exportContent.contains("businessRole")){
					roleIds = BusinessHelper.businessRole2Elements(businessElement,businessRoles);					
				}else {
					for(BusinessRole businessRole : businessRoles) {
						roleIds.add(businessRole.getId());
					}					
				}
				tempMap.put("role", roleIds);
			}
			// Extends are always fetched, but their ids are only collected when businessExtend is
			// exported; otherwise an empty list is recorded.
			List<String> extendIds = new ArrayList<String>();
			List<ExtendTypeDTO> businessExtends = extendRemoteService.getExtendByResource(businessId, 1, null);
			if(exportContent.contains("businessExtend")) {
				extendIds = BusinessHelper.businessExtend2Elements(businessElement,businessExtends);
			}
			tempMap.put("businessExtend", extendIds);
			// Merges this business's ids into the running map for all businesses.
			idsMap = getObjIdsMap(idsMap,tempMap);
		}
		return idsMap;
	}
	/**
	 * 方法描述：根据业务id获得需要导出的相关资源ID，同一资源使用唯一ID集合
	 */
	private Map<String, List<String>> getObjIdsMap(Map<String, List<String>> idsMap,Map<String, List<String>> newMap){
		/** 系统默认业务相关组成部分 */
		for (String key : BizElementConstant.BIZ_GROUP) {
			if (newMap.containsKey(key)) {
				List<String> ids = newMap.get(key);
				if (!idsMap.containsKey(key)) {
					idsMap.put(key, ids);
				} else {
					List<String> nowIds = idsMap.get(key);
					ids.removeAll(nowIds);// 去重
					nowIds.addAll(ids);// 添加新的ids
					idsMap.put(key, nowIds);
				}
			}
		}
		return idsMap;
	}

	/**
	 * 方法描述：调用相关RemoteService获取不同资源xml文档，合并到根Element独立为每个资源xml节点
	 * @param rootElement
	 * @param idsMap 
	 * @param exportContent
	 * @param businessIds 
	 * @return
	 */
	private Element addObjToRoot(Element rootElement, Map<String, List<String>> idsMap, List<String> exportContent,List<String> businessIds) {
		if(idsMap.containsKey("form") && exportContent.contains("form")) {
			List<String> formIds = idsMap.get("form");
			String xml = formRemoteService.getFormsXML(formIds,idsMap);
			append(rootElement, xml);
		}
		if(idsMap.containsKey("report") && exportContent.contains("report")) {
			List<String> reportIds = idsMap.get("report");
			String xml = reportRemoteService.getReportsXML(reportIds);
			append(rootElement, xml);
		}
		if(idsMap.containsKey("flow") && exportContent.contains("flow")) {
			List<String> flowIds = idsMap.get("flow");
			rootElement = businessFlowService.writeToRoot(rootElement, flowIds, idsMap);
		}
		if(idsMap.containsKey("material") && exportContent.contains("material")) {
			List<String> materialCategoryIds = idsMap.get("material");
			String xml = materialRemoteService.getMaterialsXML(materialCategoryIds,businessIds);
			append(rootElement, xml);
		}
		if(idsMap.containsKey("role") && exportContent.contains("role")) {
			List<String> roleIds = idsMap.get("role");
			rootElement = businessRoleService.writeToRoot(rootElement, roleIds, idsMap);
		}
		if(idsMap.containsKey("reference") && exportContent.contains("reference")) {
			// 业务上的参照xml
		}
		if(idsMap.containsKey("state") && exportContent.contains("state")) {
			List<String> stateIds = idsMap.get("state");
			rootElement = stateService.writeToRoot(rootElement, stateIds);
		}
		
		return rootElement;
	}
	/**
	 * 方法描述：将资源合并到总文档的根节点
	 * @param rootElement
	 * @param xml
	 */
	private void append(Element rootElement, String xml) {
		Document document = XmlUtil.getDocumentByString(xml);
		XmlUtil.add(rootElement, document.getRootElement().elements());
	}

	@Override
	public List<Business> importBusiness(InputStream inputStream) {
		Document document = XmlUtil.readDocument(inputStream);
		Element root = document.getRootElement();
		return saveBatch(root);
	}
	@Override
	public List<BusinessDTO> importBusiness(InputStream inputStream,String fileName) {
		List<Business> businesses = new ArrayList<Business>();
		File bmlFile = XmlUtil.getBmlFile(inputStream,fileName);
		File unFile = XmlUtil.getUnZipFile(bmlFile);
		File[] files = unFile.listFiles();
		try {
			for(File file : files){
				String ext = PathUtil.getFileExt(file.getName());
				if (!file.isDirectory() && ext.equals(".xml")) {
					try (InputStream xmlInputStream = new FileInputStream(file)) {
						businesses.addAll(importBusiness(xmlInputStream));
					}
				}
			}
		} catch (IOException e) {
			// IOException is wrapped in an unchecked exception, which Spring's default rules roll
			// the transaction back on.
			throw new RuntimeException(e);
		} finally {
			// The unzipped directory is deleted in every case, including when an import fails.
			IoUtil.deleteQuietly(unFile);
		}
		return toDTO(businesses);
	}
	private List<BusinessDTO> toDTO(List<Business> businesses) {
		return ParseUtil.parseList(BusinessDTO.class, businesses);
	}
	@Override
	public List<Map<String, Object>> getProcessBusinessFromOut(UserVO user,Boolean businessAsGroup, String[] businessType, String[] matterType, String[] businessGroup, String businessName) {
		if(user == null){
			return getProcessBusinessByUserIdAndRoleFromOut(null, null,businessAsGroup, businessType, matterType,businessGroup, businessName);
		}else{
			List<RoleVO> roleDTOS = orupRemoteService.listBusinessRoleByUser(user.getId(), null);
			List<String> roles = this.getStartActivityRoleList();
			List<RoleVO> rs = new ArrayList<RoleVO>();
			for(RoleVO roleDTO:roleDTOS){
				// Null entries from the org service are skipped rather than failing on getGuid.
				if(roleDTO==null){
					continue;
				}
				if(roles.contains(roleDTO.getGuid())){
					rs.add(roleDTO);
				}
			}
			if(rs.size() == 0){
				return new ArrayList<Map<String,Object>>();
			}
			return getProcessBusinessByUserIdAndRoleFromOut(user.getId(), rs,businessAsGroup, businessType, matterType,businessGroup, businessName);
		}
	}
	@Override
	public List<Integer> listBusinessProcessIds2Continue(int businessProcessId) {
		return Collections.emptyList();
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(UserVO user,
			Boolean businessAsGroup, String[] businessType, String[] matterType) {

		List<String> roles = businessActivityService.getStartActivityRoles();
		List<RoleVO> roleDTOS = orupRemoteService.listBusinessRoleByUser(user.getId(), roles);
		List<RoleVO> rs = new ArrayList<RoleVO>();
		for (RoleVO roleDTO : roleDTOS) {
			if (roleDTO == null) {
				continue;
			}
			rs.add(roleDTO);
		}
		if (rs.size() == 0) {
			return new ArrayList<Map<String, Object>>();
		}
		return this.getProcessBusinessByUserIdAndRoleFromOut(user.getId(), rs, businessAsGroup,
				businessType, matterType, null, null);
	}

	@Override
	public List<Map<String, Object>> getProcessBusinessByUserIds(List<Integer> userIds,
			Boolean businessAsGroup, String[] businessType, String[] matterType, String[] businessGroup, String businessName) {
		List<String> roles = businessActivityService.getStartActivityRoles();
		List<RoleVO> rs = new ArrayList<RoleVO>();
		for (Integer userId : userIds) {
			List<RoleVO> roleDTOS = orupRemoteService.listBusinessRoleByUser(userId, roles);
			if (!CollectionUtils.isEmpty(roleDTOS)) {
				rs.addAll(roleDTOS);
			}
		}
		if (rs.size() == 0) {
			return new ArrayList<Map<String, Object>>();
		}
		return this.getProcessBusinessByUserIdAndRoleFromOut(null, rs, businessAsGroup, businessType,
				matterType, businessGroup, businessName);
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(
			List<Integer> businessProcessIdList, int userid, String[] businessType,
			String[] matterType) {
		return null;
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(
			List<Integer> businessProcessIdList) {
		return null;
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(
			String[] businessType, String[] matterType) {
		return null;
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(
			List<Integer> businessProcessIdList, String rolename,
			int userid) {
		return null;
	}

	@Override
	public List<Map<String, Object>> getProcessBusiness(String rolename,
			Integer userid, String[] businessType, String[] matterType) {
		return null;
	}

	@Override
	public List<Map<String, Object>> getStartProcessTree(StartProcessTreeParam startProcessTreeParam) {
		// A missing context is created so the flag lookups below need no null checks.
		if(startProcessTreeParam.getContext() == null){
			startProcessTreeParam.setContext(new HashMap<String, Object>());
		}
		boolean filterBusiness = false;
		if(startProcessTreeParam.getContext().containsKey("filterBusiness")){
			// Boolean.TRUE.equals turns a null or non-Boolean value into false.
			filterBusiness = Boolean.TRUE.equals(startProcessTreeParam.getContext().get("filterBusiness"));
		}
		boolean ignoreStartUser = false;
		if(startProcessTreeParam.getContext().containsKey("ignoreStartUser")){
			// This cast needs a non-null Boolean whenever the key is present.
			ignoreStartUser = (boolean) startProcessTreeParam.getContext().get("ignoreStartUser");
		}
		List<Map<String, Object>> list = null;
		if(startProcessTreeParam.getStartType() == null || startProcessTreeParam.getStartType().length() == 0){
			startProcessTreeParam.setStartType(env.getProperty("process.start.type", "3"));
		}
		List<Integer> userIds = new ArrayList<Integer>();
		//指定了起草人时按起草人查询，否则用当前用户
		if (startProcessTreeParam.getCreateUserId()!= null) {
			// createUserId takes priority over the current user; Arrays.asList gives a one-element
			// fixed-size list.
			userIds = Arrays.asList(startProcessTreeParam.getCreateUserId());
		} else {
			userIds.add(startProcessTreeParam.getUser().getId());
		}
		// Start types are compared as strings; any value other than 4, 3 or 2 falls to the last
		// branch.
		if (startProcessTreeParam.getStartType().equals("4")) {	//4.获取启动权限按照角色
			if (startProcessTreeParam.getBusinessProcessId() == null) {
				if(ignoreStartUser){
					list = this.getProcessBusinessFromOut(null, startProcessTreeParam.getBusinessAsGroup(),
							startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType(),startProcessTreeParam.getBusinessGroup(), startProcessTreeParam.getBusinessName());
				}else{
					list = this.getProcessBusinessFromOut(startProcessTreeParam.getUser(), startProcessTreeParam.getBusinessAsGroup(),
							startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType(),startProcessTreeParam.getBusinessGroup(), startProcessTreeParam.getBusinessName());
				}
			} else {
				List<Integer> bpIds = listBusinessProcessIds2Continue(startProcessTreeParam.getBusinessProcessId());
				list = this.getProcessBusiness(bpIds,startProcessTreeParam.getUser().getId(),
						startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType());
			}
		} else if (startProcessTreeParam.getStartType().equals("3")) {	//3.获取启动权限按用户
			if (startProcessTreeParam.getBusinessProcessId() == null) {
				if(ignoreStartUser){
					list = this.getProcessBusinessFromOut(null, startProcessTreeParam.getBusinessAsGroup(),
							startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType(),startProcessTreeParam.getBusinessGroup(), startProcessTreeParam.getBusinessName());
				}else{
					list = this.getProcessBusinessByUserIds(userIds, startProcessTreeParam.getBusinessAsGroup(),startProcessTreeParam.getBusinessType(),
							startProcessTreeParam.getMatterType(),startProcessTreeParam.getBusinessGroup(), startProcessTreeParam.getBusinessName());
				}
			} else {
				List<Integer> bpIds = listBusinessProcessIds2Continue(startProcessTreeParam.getBusinessProcessId());
				list = this.getProcessBusiness(bpIds, startProcessTreeParam.getUser().getId(), startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType());
			}
		} else if(startProcessTreeParam.getStartType().equals("2")){ // 2.按配置的角色名获取启动权限
			// The role name comes from process.start.rolename, with a fixed default when unset.
			String rolename = env.getProperty("process.start.rolename", "窗口");
			if (startProcessTreeParam.getBusinessProcessId() == null) {
				list = this.getProcessBusiness(rolename, startProcessTreeParam.getUser().getId(), startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType());
			} else {
				List<Integer> bpIds = listBusinessProcessIds2Continue(startProcessTreeParam.getBusinessProcessId());
				list = this.getProcessBusiness(bpIds, rolename, startProcessTreeParam.getUser().getId());
			}
		} else { // 1.获取所有流程
			if (startProcessTreeParam.getBusinessProcessId() == null) {
				list = this.getProcessBusiness(startProcessTreeParam.getBusinessType(), startProcessTreeParam.getMatterType());
			} else {
				List<Integer> bpIds = listBusinessProcessIds2Continue(startProcessTreeParam.getBusinessProcessId());
				list = this.getProcessBusiness(bpIds);
			}
		}
		//载入业务的扩展资源
		loadBusinessExtend(list,startProcessTreeParam.getBusinessExtends());
		//1.先根据指定的业务id对业务列表进行裁剪
		if(startProcessTreeParam.getCanCreateBusinessId()!=null && startProcessTreeParam.getCanCreateBusinessId().length>0){
			// Trimming by the allowed business ids happens before the list is passed to the tree
			// builder.
			StartProcessTreeHelper.filterBusiness(list, Arrays.asList(startProcessTreeParam.getCanCreateBusinessId()));
		}
		//2.再对列表进行树形化和业务过滤
		return StartProcessTreeHelper.buildStartProcessTree(list,
				startProcessTreeParam.getCanCreateBusiness(), startProcessTreeParam.getClearGroup(),
				startProcessTreeParam.getMultiNodeRoot(), filterBusiness);
	}

	@Override
	public List<BusinessRoleDTO> listBusinessRoleDTO(String businessId) {
		return JpaQuery.select(em, QBusinessRole)
				.from(QBusinessRole)
				.where(QBusinessRole.businessId.eq(businessId))
				.orderBy(QBusinessRole.sortNo.asc())
				.toList(BusinessRoleDTO.class);
	}

	@Override
	public BusinessDTO getBusinessDTOById(String businessId) {
		return toDTO(getBusinessById(businessId));
	}

	@Override
	public BusinessDTO getBusinessDTOByName(String businessName) {
		return toDTO(getBusinessByName(businessName));
	}
	
	@Override
	public List<BusinessDTO> listBusinessDTOByIds(String[] businessIds) {
		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(QBusiness.id.in(businessIds))
				.toList(BusinessDTO.class);
	}

	/**
	 * 载入业务扩展资源
	 * 
	 * @param list
	 * @param businessExtends
	 */
	private void loadBusinessExtend(List<Map<String, Object>> list, String[] businessExtends) {
		if(list==null || list.size() == 0){
			return;
		}
		if(businessExtends == null || businessExtends.length==0){
			return;
		}
		List<String> businessIds = new ArrayList<String>();
		Map<String,Map<String,Object>> maps = new HashMap<String,Map<String,Object>>();
		for(Map<String, Object>  map : list){
			if(!"business".equals(map.get("TYPE"))){
				continue;
			}
			// The default keeps bpid from being null for a row without REALID.
			String bpid = MapUtils.getString(map, "REALID", "");
			businessIds.add(bpid);
			maps.put(bpid, map);
		}
		// Page 1 with size 999 is the only page read.
		QueryFilter queryFilter = new QueryFilter(StringUtil.join(businessExtends," "), 1, 999);
		QueryResult<ExtendTypeDTO> brcList = extendRemoteService.searchExtend(businessIds.toArray(new String[businessIds.size()]), queryFilter);
		for(ExtendTypeDTO brc : brcList.getRows()){
			Map<String,Object> map = maps.get(brc.getResourceId());
			if(!map.containsKey("extends")){
				map.put("extends", new ArrayList<ExtendTypeDTO>());
			}
			@SuppressWarnings("unchecked")
			List<ExtendTypeDTO> tlist = (List<ExtendTypeDTO>) map.get("extends");
			if(tlist == null){
				tlist = new ArrayList<ExtendTypeDTO>();
				map.put("extends", tlist);
			}
			tlist.add(brc);
		}
	}

	
	/**
	 * 方法描述：查询获取所有启动环节相关的角色id
	 * @return
	 */
	private List<String> getStartActivityRoleList(){
		Map<String, Object> args = new HashMap<String, Object>();
		QueryParamDTO sqlParam = new QueryParamDTO();
		sqlParam.setSqlConfigName("getStartActivityRoleList");
		sqlParam.setParams(args);
		QueryResult<?> result = sqlQueryRemoteService.pageQuery(sqlParam);
		if (result.getTotal() > 0) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) result.getRows();
			List<String> rs = new ArrayList<String>();
			for (Map<String, Object> item : list) {
				rs.add(MapUtils.getString(item, "F_ROLE_ID"));
			}
			return rs;
		}
		return new ArrayList<String>();
	}
	
	
	/**
	 * Only the criteria that are present become query parameters, and role ids only when a role
	 * list is given. businessAsGroup chooses between the grouped and the plain SQL configuration
	 * and is unboxed, so it must not be null.
	 */
	private List<Map<String, Object>> getProcessBusinessByUserIdAndRoleFromOut(Integer userid,
			List<RoleVO> roleDTOS, Boolean businessAsGroup, String[] businessType, String[] matterType,String[] businessGroup, String businessName) {
		Map<String, Object> args = new HashMap<String, Object>();
		if(roleDTOS!=null){
			List<String> roleids = convertTO(roleDTOS);
			args.put("roleids", roleids);
		}
		if (businessType != null && businessType.length > 0) {
			args.put("businessType", businessType);
		}
		if (matterType != null && matterType.length > 0) {
			args.put("matterType", matterType);
		}
		if (businessGroup != null && businessGroup.length > 0) {
			args.put("businessGroup", businessGroup);
		}
		if(StringUtil.isNoneBlank(businessName)){
			args.put("businessName", businessName);
		}

		QueryParamDTO sqlParam = new QueryParamDTO();
		sqlParam.setSqlConfigName(businessAsGroup?"getProcessBusinessGroupByUserIdAndRoleName":"getProcessBusinessByUserIdAndRoleName");
		sqlParam.setParams(args);
		QueryResult<?> result = sqlQueryRemoteService.pageQuery(sqlParam);
		return (List<Map<String, Object>>) result.getRows();
	}
	
	/**
	 * Role guids in the order of the role list.
	 */
	private List<String> convertTO(List<RoleVO> roleDTOS) {
		List<String> list = new ArrayList<String>();
		for (RoleVO roleDTO : roleDTOS) {
			list.add(roleDTO.getGuid());
		}
		return list;
	}
	
	/**
	 * Import order: parse link rows from the document and merge them with stored rows, save the
	 * businesses, have each remote service save its resources from the serialised document, save
	 * states locally, then save the link rows and finally the flow extensions.
	 */
	private List<Business> saveBatch(Element root){
		// 获取业务
		List<Business> businesses = getBusinesses(root);
		// 获取业务表单
		List<Element> businessElements = root.element("businesses").elements("business");
		List<BusinessForm> businessForms = getBusinessForms(businessElements);
		// 获取业务报表
		List<BusinessReport> businessReports = getBusinessReports(businessElements);
		// 获取业务流程
		List<BusinessFlow> businessFlows = getBusinessFlows(businessElements);
		// 获取业务物料分类
		List<BusinessMaterial> businessMaterials = getBusinessMaterials(businessElements);
		// 获取业务状态
		List<BusinessState> businessStates = getBusinessStates(businessElements);
		
		// 保存业务，获得业务ID
		businesses = saveBusinessBatch(businesses);
		// 保存表单，获得表单ID
		List<FormDTO> forms = formRemoteService.saveFormsXML(root.getDocument().asXML());
		// 保存报表，获得报表ID
		List<ReportDTO> reports = reportRemoteService.saveReportsXML(root.getDocument().asXML());
		// 保存流程，获得流程ID
		List<FlowDTO> flows = flowRemoteService.saveFlowsXML(root.getDocument().asXML());
		// 保存物料分类，获得物料分类ID
		List<MaterialCategoryDTO> materialCategories = materialRemoteService.saveMaterialsXML(root.getDocument().asXML());
		// 保存状态，获得状态ID
		List<State> states = stateService.saveBatch(root);
		
		// 校验业务ID、表单ID
		checkBusinessForms(businessForms, businesses, forms);
		// 校验业务ID、报表ID
		checkBusinessReports(businessReports, businesses, reports);
		// 校验业务ID、流程ID
		checkBusinessFlows(businessFlows, businesses, flows);
		// 校验业务ID、物料分类ID
		checkBusinessMaterials(businessMaterials, businesses, materialCategories);
		// 校验业务ID、状态ID
		checkBusinessStates(businessStates, businesses, states);
		
		// 保存业务表单关联
		saveBusinessFormBatch(businessForms);
		// 保存业务报表关联
		saveBusinessReportBatch(businessReports);
		// 保存业务流程关联
		saveBusinessFlowBatch(businessFlows);
		// 保存业务物料分类关联
		saveBusinessMaterialBatch(businessMaterials);
		// 保存业务状态关联
		saveBusinessStateBatch(businessStates);
		
		// 保存业务流程扩展部分
		businessFlowService.saveBusinessFlowExt(root);
		return businesses;
	}

	/**
	 * Businesses whose id is already stored are merged with the stored rows by
	 * BusinessHelper.combineBusinesses, and the remaining ones with ids are appended as new. A
	 * business without an id never enters the map and so is not in the result.
	 */
	private List<Business> getBusinesses(Element root) {
		List<Business> businesses = BusinessHelper.element2Businesses(root);
		
		Map<String, Business> businessMap = new HashMap<String, Business>();
		for (Business business : businesses) {
			if(!StringUtil.isEmpty(business.getId())) {
				businessMap.put(business.getId(), business);
			}
		}
		List<Business> oldBusinesses = listBusinessByIds(businessMap.keySet());
		List<Business> result = BusinessHelper.combineBusinesses(businessMap, oldBusinesses);
		result.addAll(getNewBusinesses(oldBusinesses, businessMap));
		return result;
	}

	/**
	 * Map entries whose id is not among stored rows; for example, a map with a, b and c where only
	 * a is stored yields b and c.
	 */
	private List<Business> getNewBusinesses(List<Business> oldBusinesses, Map<String, Business> businessMap) {
		List<Business> result = new ArrayList<>();
		List<String> oldIds = new ArrayList<>();
		for (Business business : oldBusinesses) {
			oldIds.add(business.getId());
		}
		
		List<String> ids = new ArrayList<>(businessMap.keySet());
		ids.removeAll(oldIds);
		for (String id : ids) {
			result.add(businessMap.get(id));
		}
		return result;
	}

	/**
	 * Each business goes through saveBusiness, so new ones get a sortNo after the current maximum.
	 */
	private List<Business> saveBusinessBatch(List<Business> businesses) {
		List<Business> result = new ArrayList<>();
		for (Business business : businesses) {
			result.add(saveBusiness(business));
		}
		return result;
	}
	
	/**
	 * Collects link rows from every business element; those with ids go to combineBusinessForms
	 * together with the stored rows, and links without an id do not reach the result.
	 */
	private List<BusinessForm> getBusinessForms(List<Element> businessElements){
		List<BusinessForm> businessForms = new ArrayList<>();
		for (Element businessElement : businessElements) {
			businessForms.addAll(BusinessHelper.element2BusinessForms(businessElement));
		}
		
		Map<String, BusinessForm> businessFormMap = new HashMap<>();
		for (BusinessForm businessForm : businessForms) {
			if(!StringUtil.isEmpty(businessForm.getId())) {
				businessFormMap.put(businessForm.getId(), businessForm);
			}
		}
		List<BusinessForm> oldBusinessForms = listBusinessFormByIds(businessFormMap.keySet());
		return BusinessHelper.combineBusinessForms(businessFormMap, oldBusinessForms);
	}

	/**
	 * Returns the links whose business and form both exist, looking first in the lists just saved
	 * and falling back to the database or the form service; links missing a business or form id
	 * are skipped.
	 */
	private List<BusinessForm> checkBusinessForms(List<BusinessForm> businessForms, List<Business> businesses, List<FormDTO> forms) {
		List<BusinessForm> result = new ArrayList<>();
		Map<String, Business> businessMap = new HashMap<>();
		Map<String, FormDTO> formMap = new HashMap<>();
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
		}
		for (FormDTO form : forms) {
			formMap.put(form.getId(), form);
		}
		for (BusinessForm businessForm : businessForms) {
			String businessId = businessForm.getBusinessId();
			String formId = businessForm.getFormId();
			
			if(StringUtil.isEmpty(businessId) || StringUtil.isEmpty(formId)) {
				//若可持久化ID为空，则跳过，不保存
				continue;
			}
			if(!businessMap.containsKey(businessId)) {
				// 先根据业务id查找数据库，若业务存在，则继续；否则跳过，不做保存
				Business business = getBusinessById(businessId);
				if(business == null) {
					continue;
				}
			}
			if(!formMap.containsKey(formId)) {
				// 先根据表单id查找数据库，若表单存在，则继续；否则跳过，不做保存
				FormDTO form = formRemoteService.getFormById(formId);
				if(form == null) {
					continue;
				}
			}
			result.add(businessForm);
		}
		return result;
	}
	
	/**
	 * Each link goes through saveBusinessForm, which keeps the sortNo of rows that have ids.
	 */
	private List<BusinessForm> saveBusinessFormBatch(List<BusinessForm> businessForms) {
		List<BusinessForm> result = new ArrayList<>();
		for (BusinessForm businessForm : businessForms) {
			result.add(saveBusinessForm(businessForm));
		}
		return result;
		
	}
	
	/**
	 * Same merge as for form links: links with ids are combined with stored report links by
	 * BusinessHelper.combineBusinessReports.
	 */
	private List<BusinessReport> getBusinessReports(List<Element> businessElements){
		List<BusinessReport> businessReports = new ArrayList<>();
		for (Element businessElement : businessElements) {
			businessReports.addAll(BusinessHelper.element2BusinessReports(businessElement));
		}
		
		Map<String, BusinessReport> businessReportMap = new HashMap<>();
		for (BusinessReport businessReport : businessReports) {
			if(!StringUtil.isEmpty(businessReport.getId())) {
				businessReportMap.put(businessReport.getId(), businessReport);
			}
		}
		List<BusinessReport> oldBusinessReports = listBusinessReportByIds(businessReportMap.keySet());
		return BusinessHelper.combineBusinessReports(businessReportMap, oldBusinessReports);
	}
	
	/**
	 * Keeps report links whose business and report both exist, checking the just-saved lists
	 * before the database or the report service.
	 */
	private List<BusinessReport> checkBusinessReports(List<BusinessReport> businessReports, List<Business> businesses, List<ReportDTO> reports) {
		List<BusinessReport> result = new ArrayList<>();
		Map<String, Business> businessMap = new HashMap<>();
		Map<String, ReportDTO> reportMap = new HashMap<>();
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
		}
		for (ReportDTO report : reports) {
			reportMap.put(report.getId(), report);
		}
		for (BusinessReport businessReport : businessReports) {
			String businessId = businessReport.getBusinessId();
			String reportId = businessReport.getReportId();
			
			if(StringUtil.isEmpty(businessId) || StringUtil.isEmpty(reportId)) {
				//若可持久化ID为空，则跳过，不保存
				continue;
			}
			if(!businessMap.containsKey(businessId)) {
				// 先根据业务id查找数据库，若业务存在，则继续；否则跳过，不做保存
				Business business = getBusinessById(businessId);
				if(business == null) {
					continue;
				}
			}
			if(!reportMap.containsKey(reportId)) {
				// 先根据报表id查找数据库，若报表存在，则继续；否则跳过，不做保存
				ReportDTO report = reportRemoteService.getReportById(reportId);
				if(report == null) {
					continue;
				}
			}
			result.add(businessReport);
		}
		return result;
	}
	
	/**
	 * Each link goes through saveBusinessReport, which keeps a sortNo it already carries.
	 */
	private List<BusinessReport> saveBusinessReportBatch(List<BusinessReport> businessReports) {
		List<BusinessReport> result = new ArrayList<>();
		for (BusinessReport businessReport : businessReports) {
			result.add(saveBusinessReport(businessReport));
		}
		return result;
	}
	
	/**
	 * Differs from the other kinds: when none of the ids are stored yet, every parsed flow link is
	 * returned unchanged, including those without ids.
	 */
	private List<BusinessFlow> getBusinessFlows(List<Element> businessElements){
		List<BusinessFlow> businessFlows = new ArrayList<>();
		for (Element businessElement : businessElements) {
			businessFlows.addAll(BusinessHelper.element2BusinessFlows(businessElement));
		}
		
		Map<String, BusinessFlow> businessFlowMap = new HashMap<>();
		for (BusinessFlow businessFlow : businessFlows) {
			if(!StringUtil.isEmpty(businessFlow.getId())) {
				businessFlowMap.put(businessFlow.getId(), businessFlow);
			}
		}
		List<BusinessFlow> oldBusinessFlows = businessFlowService.listBusinessFlowByIds(businessFlowMap.keySet());
		if(CollectionUtils.isEmpty(oldBusinessFlows)) {
			return businessFlows;
		}
		return BusinessHelper.combineBusinessFlows(businessFlowMap, oldBusinessFlows);
	}
	
	/**
	 * Keeps flow links whose business and flow both exist, checking the just-saved lists before
	 * the database or the flow service.
	 */
	private List<BusinessFlow> checkBusinessFlows(List<BusinessFlow> businessFlows, List<Business> businesses, List<FlowDTO> flows) {
		List<BusinessFlow> result = new ArrayList<>();
		Map<String, Business> businessMap = new HashMap<>();
		Map<String, FlowDTO> flowMap = new HashMap<>();
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
		}
		for (FlowDTO flow : flows) {
			flowMap.put(flow.getId(), flow);
		}
		for (BusinessFlow businessFlow : businessFlows) {
			String businessId = businessFlow.getBusinessId();
			String flowId = businessFlow.getFlowId();
			
			if(StringUtil.isEmpty(businessId) || StringUtil.isEmpty(flowId)) {
				//若可持久化ID为空，则跳过，不保存
				continue;
			}
			if(!businessMap.containsKey(businessId)) {
				// 先根据业务id查找数据库，若业务存在，则继续；否则跳过，不做保存
				Business business = getBusinessById(businessId);
				if(business == null) {
					continue;
				}
			}
			if(!flowMap.containsKey(flowId)) {
				// 先根据流程id查找数据库，若流程存在，则继续；否则跳过，不做保存
				FlowDTO flow = flowRemoteService.getFlowById(flowId);
				if(flow == null) {
					continue;
				}
			}
			result.add(businessFlow);
		}
		return result;
	}
	
	/**
	 * Flow links are saved through businessFlowService rather than this class.
	 */
	private List<BusinessFlow> saveBusinessFlowBatch(List<BusinessFlow> businessFlows) {
		List<BusinessFlow> result = new ArrayList<>();
		for (BusinessFlow businessFlow : businessFlows) {
			result.add(businessFlowService.saveBusinessFlow(businessFlow));
		}
		return result;
	}
	
	/**
	 * Links with ids are combined with stored material links by
	 * BusinessHelper.combineBusinessMaterials; links without an id do not reach the result.
	 */
	private List<BusinessMaterial> getBusinessMaterials(List<Element> businessElements){
		List<BusinessMaterial> businessMaterials = new ArrayList<>();
		for (Element businessElement : businessElements) {
			businessMaterials.addAll(BusinessHelper.element2BusinessMaterials(businessElement));
		}
		
		Map<String, BusinessMaterial> businessMaterialMap = new HashMap<>();
		for (BusinessMaterial businessMaterial : businessMaterials) {
			if(!StringUtil.isEmpty(businessMaterial.getId())) {
				businessMaterialMap.put(businessMaterial.getId(), businessMaterial);
			}
		}
		List<BusinessMaterial> oldBusinessMaterials = businessMaterialService.listBusinessMaterialByIds(businessMaterialMap.keySet());
		return BusinessHelper.combineBusinessMaterials(businessMaterialMap, oldBusinessMaterials);
	}
	
	/**
	 * Keeps material links whose business and category both exist, checking the just-saved lists
	 * before the database or the material service.
	 */
	private List<BusinessMaterial> checkBusinessMaterials(List<BusinessMaterial> businessMaterials, List<Business> businesses, List<MaterialCategoryDTO> materialCategories) {
		List<BusinessMaterial> result = new ArrayList<>();
		Map<String, Business> businessMap = new HashMap<>();
		Map<String, MaterialCategoryDTO> materialMap = new HashMap<>();
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
		}
		for (MaterialCategoryDTO materialCategory : materialCategories) {
			materialMap.put(materialCategory.getId(), materialCategory);
		}
		for (BusinessMaterial businessMaterial : businessMaterials) {
			String businessId = businessMaterial.getBusinessId();
			String materialCategoryId = businessMaterial.getCategoryId();
			
			if(StringUtil.isEmpty(businessId) || StringUtil.isEmpty(materialCategoryId)) {
				//若可持久化ID为空，则跳过，不保存
				continue;
			}
			if(!businessMap.containsKey(businessId)) {
				// 先根据业务id查找数据库，若业务存在，则继续；否则跳过，不做保存
				Business business = getBusinessById(businessId);
				if(business == null) {
					continue;
				}
			}
			if(!materialMap.containsKey(materialCategoryId)) {
				// 先根据物料分类id查找数据库，若物料分类存在，则继续；否则跳过，不做保存
				MaterialCategoryDTO materialCategory = materialRemoteService.getCategoryById(materialCategoryId, false);
				if(materialCategory == null) {
					continue;
				}
			}
			result.add(businessMaterial);
		}
		return result;
	}
	
	/**
	 * Material links are saved through businessMaterialService.
	 */
	private List<BusinessMaterial> saveBusinessMaterialBatch(List<BusinessMaterial> businessMaterials) {
		List<BusinessMaterial> result = new ArrayList<>();
		for (BusinessMaterial businessMaterial : businessMaterials) {
			result.add(businessMaterialService.saveBusinessMaterial(businessMaterial));
		}
		return result;
	}
	
	/**
	 * Links with ids are combined with stored state links by BusinessHelper.combineBusinessStates;
	 * links without an id do not reach the result.
	 */
	private List<BusinessState> getBusinessStates(List<Element> businessElements){
		List<BusinessState> businessStates = new ArrayList<>();
		for (Element businessElement : businessElements) {
			businessStates.addAll(BusinessHelper.element2BusinessStates(businessElement));
		}
		
		Map<String, BusinessState> businessStateMap = new HashMap<>();
		for (BusinessState businessState : businessStates) {
			if(!StringUtil.isEmpty(businessState.getId())) {
				businessStateMap.put(businessState.getId(), businessState);
			}
		}
		List<BusinessState> oldBusinessStates = listBusinessStateByIds(businessStateMap.keySet());
		return BusinessHelper.combineBusinessStates(businessStateMap, oldBusinessStates);
	}
	
	/**
	 * Keeps state links whose business and state both exist, checking the just-saved lists before
	 * the database or stateService.
	 */
	private List<BusinessState> checkBusinessStates(List<BusinessState> businessStates, List<Business> businesses, List<com.melnelor.business.iface.State> states) {
		List<BusinessState> result = new ArrayList<>();
		Map<String, Business> businessMap = new HashMap<>();
		Map<String, State> stateMap = new HashMap<>();
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
		}
		for (com.melnelor.business.iface.State state : states) {
			stateMap.put(state.getId(), state);
		}
		for (BusinessState businessState : businessStates) {
			String businessId = businessState.getBusinessId();
			String stateId = businessState.getStateId();
			
			if(StringUtil.isEmpty(businessId) || StringUtil.isEmpty(stateId)) {
				//若可持久化ID为空，则跳过，不保存
				continue;
			}
			if(!businessMap.containsKey(businessId)) {
				// 先根据业务id查找数据库，若业务存在，则继续；否则跳过，不做保存
				Business business = getBusinessById(businessId);
				if(business == null) {
					continue;
				}
			}
			if(!stateMap.containsKey(stateId)) {
				// 先根据状态id查找数据库，若状态存在，则继续；否则跳过，不做保存
				com.melnelor.business.iface.State state = stateService.getStateById(stateId);
				if(state == null) {
					continue;
				}
			}
			result.add(businessState);
		}
		return result;
	}
	
	/**
	 * Each link goes through saveBusinessState, which numbers only rows without an id.
	 */
	private List<BusinessState> saveBusinessStateBatch(List<BusinessState> businessStates) {
		List<BusinessState> result = new ArrayList<>();
		for (BusinessState businessState : businessStates) {
			result.add(saveBusinessState(businessState));
		}
		return result;
	}
	@Override
	public QueryResult<BusinessDTO> searchBusinessDTOByIds(QueryFilter filter, Collection<String> ids) {

		return JpaQuery.select(em, QBusiness)
				.from(QBusiness)
				.where(QBusiness.id.in(ids))
				.where(filter, QBusiness.name, QBusiness.nick)
				.orderBy(QBusiness.sortNo.asc())
				.page(filter)
				.toQueryResult(BusinessDTO.class);
	}
	@Override
	public QueryResult<BusinessDTO> searchBusinessByFormId(
			QueryFilter filter, String formId) {
				List<String> businessList = JpaQuery.select(em, QBusinessForm.businessId)
						.from(QBusinessForm).where(QBusinessForm.formId.eq(formId))
						.distinct()
						.toList(String.class);
				return searchBusinessDTOByIds(filter, businessList);
			}
	@Override
	public QueryResult<BusinessDTO> searchBusinessByFlowId(
			QueryFilter filter, String flowId) {
				List<String> businessList = JpaQuery.select(em, QBusinessFlow.businessId)
						.from(QBusinessFlow).where(QBusinessFlow.flowId.eq(flowId))
						.distinct()
						.toList(String.class);
				return searchBusinessDTOByIds(filter, businessList);
			}
	@Override
	public QueryResult<BusinessDTO> searchBusinessByReportId(
			QueryFilter filter, String reportId) {
				List<String> businessList = JpaQuery.select(em, QBusinessReport.businessId)
						.from(QBusinessReport).where(QBusinessReport.reportId.eq(reportId))
						.distinct()
						.toList(String.class);
				return searchBusinessDTOByIds(filter, businessList);
			}
	@Override
	public QueryResult<BusinessDTO> searchBusinessByCategoryId(
			QueryFilter filter, String categoryId) {
				List<String> businessList = JpaQuery.select(em, QBusinessMaterial.businessId)
						.from(QBusinessMaterial).where(QBusinessMaterial.categoryId.eq(categoryId))
						.distinct()
						.toList(String.class);
				return searchBusinessDTOByIds(filter, businessList);
			}
	@Override
	public QueryResult<BusinessDTO> searchBusinessByResourceId(
			QueryFilter filter, String resourceId, String resourceType) {
				if("form".equals(resourceType)){
					return searchBusinessByFormId(filter, resourceId);
				}else if("report".equals(resourceType)){
					return searchBusinessByReportId(filter, resourceId);
				}else if("flow".equals(resourceType)){
					return searchBusinessByFlowId(filter, resourceId);
				}else if("category".equals(resourceType)){
					return searchBusinessByCategoryId(filter, resourceId);
				}else{
					return searchBusiness(filter);
				}
			}
	
	/**
	 * 导出单个业务及其选定的相关资源为JSON字符串
	 * @param exportContentArr 需要导出的资源类型
	 * @param business 业务对象
	 * @return
	 */
	@Override
	public String exportSingleBusiness(String[] exportContentArr, Business business) {
		// Unlike exportBusiness, the plain kind name both enables and selects a kind, and each
		// kind's service returns a map that is stored under that name; states are not part of this
		// export.
		Map<String, Object> result = new HashMap<>();
		result.put("business", business);
		BusinessModel businessModel = businessModelService.getBusinessModelById(business.getBusinessModelId());
		Integer enabled = 1;
		String businessId = business.getId();
		List<String> exportContent = Arrays.asList(exportContentArr);
		if (enabled.equals(businessModel.getRoleEnabled()) && exportContent.contains("role")) {
			Map<String, Object> roleResp = businessRoleService.exportBusinessRole(businessId);
			result.put("role", roleResp);
		}
		if (enabled.equals(businessModel.getMaterialEnabled()) && exportContent.contains("material")) {
			Map<String, Object> materialResp = businessMaterialService.exportBusinessMaterial(businessId);
			result.put("material", materialResp);
		}
		if (enabled.equals(businessModel.getReportEnabled()) && exportContent.contains("report")) {
			Map<String, Object> reportResp = businessReportService.exportBusinessReport(businessId);
			result.put("report", reportResp);
		}
		if (enabled.equals(businessModel.getFormEnabled()) && exportContent.contains("form")) {
			Map<String, Object> formResp = businessFormService.exportBusinessForm(businessId);
			result.put("form", formResp);
		}
		if (enabled.equals(businessModel.getFlowEnabled()) && exportContent.contains("flow")) {
			Map<String, Object> flowResp = businessFlowService.exportBusinessFlow(businessId);
			result.put("flow", flowResp);
		}
		// 业务上挂载的扩展资源
		if (exportContent.contains("businessExtend")) {
			List<ExtendTypeDTO> businessExtends = extendRemoteService.getExtendByResource(businessId, 1, null);
			result.put("businessExtend", businessExtends);
		}
		// WriteMapNullValue keeps keys whose value is null, and SortField orders the fields in the
		// output.
		return com.alibaba.fastjson.JSONObject.toJSONString(result, SerializerFeature.WriteMapNullValue, SerializerFeature.SortField);
	}

	/**
	 * 导入单个业务及其相关资源
	 * @param bizStr
	 */
	@Override
	public void importSingleBusiness(String bizStr) {
		// Saves the business first so each kind can be linked to its id; a business without an id
		// gets a new id and sortNo from saveBusiness. Each kind is imported only when its key is
		// present in the JSON.
		JSONObject biz = JSON.parseObject(bizStr);
		Business business = JSONObject.parseObject(biz.getString("business"), BusinessEntity.class);
		if (business != null) {
			business = this.saveBusiness(business);
		}
		if (biz.containsKey("role")) {
			JSONObject bizRoleObj = biz.getJSONObject("role");
			this.businessRoleService.importBusinessRole(business.getId(), bizRoleObj);
		}
		if (biz.containsKey("material")) {
			JSONObject bizMaterialJson = biz.getJSONObject("material");
			this.businessMaterialService.importBusinessMaterial(business.getId(), business.getName(), bizMaterialJson);
		}
		if (biz.containsKey("report")) {
			JSONObject bizReportJson = biz.getJSONObject("report");
			this.businessReportService.importBusinessReport(business.getId(), business.getName(), bizReportJson);
		}
		if (biz.containsKey("form")) {
			JSONObject bizFormJson = biz.getJSONObject("form");
			this.businessFormService.importBusinessForm(business.getId(), business.getName(), bizFormJson);
		}
		if (biz.containsKey("flow")) {
			JSONObject bizFlowJson = biz.getJSONObject("flow");
			this.businessFlowService.importBusinessFlow(business.getId(), business.getName(), bizFlowJson);
		}
		// 导入扩展类型
		this.importBusinessExtend(business.getId(), biz);
	}

	/**
	 * 保存业务额外扩展资源
	 */
	@Override
	@Transactional
	public void importBusinessExtend(String businessId, JSONObject bizExtendObject) {
		List<ExtendTypeDTO> businessExtendList = new ArrayList<>();
		if (bizExtendObject.containsKey("businessExtend")) {
			businessExtendList = JSONArray.parseArray(bizExtendObject.getString("businessExtend"), ExtendTypeDTO.class);
		}
		if(CollectionUtils.isEmpty(businessExtendList)) {
			// 无额外资源,对于已关联的额外资源不做处理
			return ;
		}
		// 新的业务额外资源列表 
		List<ExtendTypeDTO> newBizExtendList = new ArrayList<>(businessExtendList);
		//所有业务额外资源库
		List<ExtendTypeDTO> existBizExtendList = this.extendRemoteService.getExtendByResource(businessId, 1, null);
		//需要删除旧的额外资源-差集
		List<ExtendTypeDTO> diffBizExtendList = existBizExtendList.stream().filter(item -> {
			// The incoming ids are rebuilt for every stored extend, so the check costs stored
			// times incoming comparisons.
			return !newBizExtendList.stream()
				.map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId());
		}).collect(Collectors.toList());
		// Saves come before the delete of stale extends.
		for (ExtendTypeDTO extendType : businessExtendList) {
			this.extendRemoteService.saveExtend(extendType);
		}
		// 删除业务旧的额外资源
		List<String> removeExtendIds = diffBizExtendList.stream()
				.map(ExtendTypeDTO::getId).collect(Collectors.toList());
		this.extendRemoteService.deleteExtend(removeExtendIds.toArray(new String[0]));
	}

}
