/*
 * Declares export and import of a business's forms. exportBusinessForm yields a map,
 * importBusinessForm reads a fastjson JSONObject for a target business id and name, and the doSync
 * methods persist business forms, form definitions, form revisions and form privileges, each with
 * the id lists that relate them.
 */
package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.form.dto.FormDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.form.dto.FormRevisionDTO;
import com.melnelor.business.iface.BusinessForm;

import java.util.List;
import java.util.Map;

public interface BusinessFormService {

    Map<String,Object> exportBusinessForm(String businessId);

    void importBusinessForm(String businessId, String businessName, JSONObject businessExport);

    void doSyncSaveBizForm(String businessId, List<BusinessForm> businessForms);

    void doSyncSaveForm(String businessId, String businessName, List<FormDTO> forms, List<String> formIds);

    void doSyncSaveFormRev(String businessId, List<FormRevisionDTO> formRevisions, List<String> formIds);

    void doSyncSaveFormPrivilege(List<FormPrivilegeDTO> formPrivilegeDTOS, List<String> businessFormIds, List<String> formRevIds);
}
