/*
 * Declares the operations on forms and their revisions, including export to and import from XML;
 * ids come as collections, unlike the varargs of the flow service.
 */
package com.melnelor.api.form.remote;

import com.melnelor.api.form.dto.FormDTO;
import com.melnelor.api.form.dto.FormRevisionDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 表单服务远程接口
 */
public interface FormRemoteService {

    FormDTO saveForm(FormDTO formDTO);

    FormDTO getFormById(String formId);

    /**
     * 复制表单及其版本
     */
    FormDTO cloneFormById(String formId);

    List<FormDTO> listFormByIds(Collection<String> formIds);

    /**
     * Looks forms up by name instead of id, taking a collection of names.
     */
    List<FormDTO> listFormByNames(Collection<String> names);

    void removeFormByIds(Collection<String> formIds);

    FormRevisionDTO saveFormRevision(FormRevisionDTO formRevisionDTO);

    List<FormRevisionDTO> listFormRevisionByFormIds(Collection<String> formIds);

    /**
     * 表单及其版本的XML，根元素下为forms与form-revisions
     */
    String getFormsXML(List<String> formIds, Map<String, List<String>> idsMap);

    /**
     * 保存XML中的表单及其版本
     */
    List<FormDTO> saveFormsXML(String xml);
}
