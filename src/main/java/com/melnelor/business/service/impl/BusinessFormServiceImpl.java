/*
 * Exports a business's form bindings, with their forms, form revisions and form privileges, as a
 * map, and imports such data back by syncing each part in turn. The export writes the keys
 * businessForm, formVo, formRev and formPrivilege, and the import reads those same keys from a
 * JSON object. Import runs bindings, then forms, then revisions, then privileges, and the IDs
 * taken from the imported bindings scope which existing records are compared. Each sync step
 * except revisions saves the incoming items and then removes existing items whose ID is absent
 * from them.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.form.dto.FormDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.form.dto.FormRevisionDTO;
import com.melnelor.api.form.remote.FormPrivilegeRemoteService;
import com.melnelor.api.form.remote.FormRemoteService;
import com.melnelor.business.entities.BusinessFormEntity;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.service.BusinessFormService;
import com.melnelor.business.service.BusinessService;
import com.melnelor.common.util.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component("businessFormService")
public class BusinessFormServiceImpl implements BusinessFormService {

	@Autowired
	private BusinessService businessService;

	@Autowired
	private FormRemoteService formRemoteService;

	@Autowired
	private FormPrivilegeRemoteService formPrivilegeRemoteService;


	@Override
	@Transactional
	public Map<String, Object> exportBusinessForm(String businessId) {
		Map<String, Object> dataMap = new HashMap<>();
		//获取业务表单
		List<BusinessForm> businessFormList = this.businessService.listBusinessFormByBusinessId(businessId);
		dataMap.put("businessForm", businessFormList);
		List<String> formIdList = new ArrayList<>();
		List<String> businessFormIdList = new ArrayList<>();
		for (BusinessForm businessForm : businessFormList) {
			//表单Id
			formIdList.add(businessForm.getFormId());
			businessFormIdList.add(businessForm.getId());
		}
		//获取所有表单
		List<FormDTO> formList = formRemoteService.listFormByIds(formIdList);
		dataMap.put("businessForm", businessFormList);

		//表单Id获取所有版本
		List<FormRevisionDTO> formRevList = this.formRemoteService.listFormRevisionByFormIds(formIdList);
		// Revision IDs come from whatever revisions the form service returns for these forms.
		List<String> formRevIdList = formRevList.stream().map(FormRevisionDTO::getId).collect(Collectors.toList());

		//根据业务表单ID、表单版本ID获取表单权限
		List<FormPrivilegeDTO> privilegelist = this.formPrivilegeRemoteService.listFormPrivileges(businessFormIdList, formRevIdList);

		dataMap.put("formVo", formList);
		dataMap.put("formRev", formRevList);
		dataMap.put("formPrivilege", privilegelist);
		return dataMap;
	}

	@Override
	@Transactional
	public void importBusinessForm(String businessId, String businessName, JSONObject bizFormObject) {
		// A null object means nothing to import; a missing key below just leaves its list empty
		// and skips that step.
		if (null == bizFormObject) {
			return;
		}
		//业务表单List
		List<BusinessForm> businessFormList = new ArrayList<>();
		if (bizFormObject.containsKey("businessForm")) {
			businessFormList = JSONArray.parseArray(bizFormObject.getString("businessForm"), BusinessForm.class);
		}
		if (!CollectionUtils.isEmpty(businessFormList)) {
			//同步保存业务表单
			this.doSyncSaveBizForm(businessId, businessFormList);
		}

		List<String> formIdList = new ArrayList<>();
		List<String> businessFormIdList = new ArrayList<>();
		// These IDs come from the imported bindings, not the database, so later steps compare
		// existing data only against IDs named in the import.
		for (BusinessForm businessForm : businessFormList) {
			formIdList.add(businessForm.getFormId());
			businessFormIdList.add(businessForm.getId());
		}
		List<FormDTO> formList = new ArrayList<>();
		if (bizFormObject.containsKey("formVo")) {
			formList = JSONArray.parseArray(bizFormObject.getString("formVo"), FormDTO.class);
		}
		if (!CollectionUtils.isEmpty(formList)) {
			//同步保存表单
			this.doSyncSaveForm(businessId, businessName, formList, formIdList);
		}
		List<FormRevisionDTO> formRevList = new ArrayList<>();
		if (bizFormObject.containsKey("formRev")) {
			formRevList = JSONArray.parseArray(bizFormObject.getString("formRev"), FormRevisionDTO.class);
		}
		// Revision IDs are read before the empty check, so an absent formRev key still passes an
		// empty list to the privilege step.
		List<String> formRevIdList = formRevList.stream().map(FormRevisionDTO::getId).collect(Collectors.toList());
		if (!CollectionUtils.isEmpty(formRevList)) {
			//同步保存表单版本
			this.doSyncSaveFormRev(businessId, formRevList, formIdList);
		}
		List<FormPrivilegeDTO> privilegelist = new ArrayList<>();
		if (bizFormObject.containsKey("formPrivilege")) {
			privilegelist = JSONArray.parseArray(bizFormObject.getString("formPrivilege"), FormPrivilegeDTO.class);
		}
		if (!CollectionUtils.isEmpty(privilegelist)) {
			//同步保存表单权限
			this.doSyncSaveFormPrivilege(privilegelist, businessFormIdList, formRevIdList);
		}
	}

	/**
	 * Removal targets are computed before saving: existing bindings of businessId whose ID is not
	 * incoming. Example: existing b1,b2 and incoming b2,b3 saves b2 and b3, then removes b1.
	 */
	@Override
	@Transactional
	public void doSyncSaveBizForm(String businessId, List<BusinessForm> bizFormList) {
		//已有的业务表单
		List<BusinessForm> existBizFormList = businessService.listBusinessFormByBusinessId(businessId);
		//需要删除的业务表单
		List<BusinessForm> diffBizFromList = existBizFormList.stream().filter(item -> !bizFormList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId())).collect(Collectors.toList());
		//保存业务表单
		for (BusinessForm businessForm : bizFormList) {
			this.businessService.saveBusinessForm(ParseUtil.parseValue(BusinessFormEntity.class, businessForm));
		}
		List<String> businessFormIds = diffBizFromList.stream().map(BusinessForm::getId).collect(Collectors.toList());
		//删除业务表单
		this.businessService.removeBusinessFormByIds(businessFormIds);
	}


	/**
	 * Existing forms are fetched by the imported bindings' form IDs; those whose ID is missing
	 * from formList are removed after all saves.
	 */
	@Override
	@Transactional
	public void doSyncSaveForm(String businessId, String businessName, List<FormDTO> formList, List<String> formIdList) {
		//已有的表单
		List<FormDTO> existFormList = this.formRemoteService.listFormByIds(formIdList);
		//需要删除的表单
		List<FormDTO> diffFromList = existFormList.stream().filter(item -> !formList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId())).collect(Collectors.toList());
		//同名表单：有则 名称前拼接 businessName_formName
		List<String> nameList = formList.stream().map(FormDTO::getName).collect(Collectors.toList());
		//同名表单集合
		List<FormDTO> sameNameFormList = this.formRemoteService.listFormByNames(nameList);
		// When no form holds any incoming name, the per-form name check is skipped.
		boolean samebool = true;
		if (CollectionUtils.isEmpty(sameNameFormList)) {
			samebool = false;
		}
		for (FormDTO form : formList) {
			// A form is renamed only if a form with a different ID holds its name. Example:
			// businessName Leave, incoming form Apply with ID A, and form B named Apply gives
			// Leave_Apply; a match on A itself keeps the name.
			boolean bool = samebool ? sameNameFormList.stream().anyMatch(item -> item.getName().equals(form.getName()) && !item.getId().equals(form.getId())) : false;
			if (bool) {
				form.setName(businessName + "_" + form.getName());
			}
			formRemoteService.saveForm(form);
		}
		List<String> formIds = diffFromList.stream().map(FormDTO::getId).collect(Collectors.toList());
		//删除
		this.formRemoteService.removeFormByIds(formIds);
	}

	/**
	 * Revisions are only saved, one call each; no existing revision is removed.
	 */
	@Override
	@Transactional
	public void doSyncSaveFormRev(String businessId, List<FormRevisionDTO> formRevList, List<String> formIdList) {
		//保存表单版本
		for (FormRevisionDTO formRevision : formRevList) {
			this.formRemoteService.saveFormRevision(formRevision);
		}
	}

	@Override
	@Transactional
	public void doSyncSaveFormPrivilege(List<FormPrivilegeDTO> privilegelist, List<String> businessFormIdList, List<String> formRevIdList) {
		//已有的表单权限
		List<FormPrivilegeDTO> existPrivilegelist = this.formPrivilegeRemoteService.listFormPrivileges(businessFormIdList, formRevIdList);
		// Existing privileges are scoped to the imported binding and revision IDs; those missing
		// from the incoming list are deleted after the list is saved in one call.
		List<FormPrivilegeDTO> diffFromPrivList = existPrivilegelist.stream().filter(item -> !privilegelist.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(item.getId())).collect(Collectors.toList());
		//保存
		this.formPrivilegeRemoteService.saveFormPrivilege(privilegelist);
		List<String> privilegeIds = diffFromPrivList.stream().map(FormPrivilegeDTO::getId).collect(Collectors.toList());
		//删除
		this.formPrivilegeRemoteService.deleteFormPrivilegeByIds(privilegeIds);
	}
}
