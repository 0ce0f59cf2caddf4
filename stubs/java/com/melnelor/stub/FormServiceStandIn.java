package com.melnelor.stub;

import com.melnelor.api.form.dto.FormDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.form.dto.FormRevisionDTO;
import com.melnelor.api.form.remote.FormPrivilegeRemoteService;
import com.melnelor.api.form.remote.FormRemoteService;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's form service (FormRemoteService, FormPrivilegeRemoteService), which is not here:
 * keeps forms, their revisions and the form privileges in memory, and writes forms as XML and reads them back.
 */
@Service
public class FormServiceStandIn implements FormRemoteService, FormPrivilegeRemoteService {

    private final MemoryStore<FormDTO> forms = new MemoryStore<>(FormDTO.class, FormDTO::getId, FormDTO::setId);

    private final MemoryStore<FormRevisionDTO> revisions = new MemoryStore<>(FormRevisionDTO.class, FormRevisionDTO::getId, FormRevisionDTO::setId);

    private final MemoryStore<FormPrivilegeDTO> privileges = new MemoryStore<>(FormPrivilegeDTO.class, FormPrivilegeDTO::getId, FormPrivilegeDTO::setId);

    @Override
    public FormDTO saveForm(FormDTO formDTO) {
        return forms.save(formDTO);
    }

    @Override
    public FormDTO getFormById(String formId) {
        return forms.get(formId);
    }

    @Override
    public FormDTO cloneFormById(String formId) {
        FormDTO copy = forms.get(formId);
        copy.setId(null);
        FormDTO saved = forms.save(copy);
        for (FormRevisionDTO revision : revisions.list(item -> formId.equals(item.getFormId()))) {
            revision.setId(null);
            revision.setFormId(saved.getId());
            revisions.save(revision);
        }
        return saved;
    }

    @Override
    public List<FormDTO> listFormByIds(Collection<String> formIds) {
        return forms.list(formIds);
    }

    @Override
    public List<FormDTO> listFormByNames(Collection<String> names) {
        return forms.list(item -> names.contains(item.getName()));
    }

    @Override
    public void removeFormByIds(Collection<String> formIds) {
        forms.remove(formIds);
    }

    @Override
    public FormRevisionDTO saveFormRevision(FormRevisionDTO formRevisionDTO) {
        return revisions.save(formRevisionDTO);
    }

    @Override
    public List<FormRevisionDTO> listFormRevisionByFormIds(Collection<String> formIds) {
        return revisions.list(item -> formIds.contains(item.getFormId()));
    }

    @Override
    public String getFormsXML(List<String> formIds, Map<String, List<String>> idsMap) {
        Document document = XmlUtil.createDocument();
        Element root = document.addElement("root");
        MemoryStore.writeList(root, "forms", "form", listFormByIds(formIds));
        MemoryStore.writeList(root, "form-revisions", "form-revision", listFormRevisionByFormIds(formIds));
        return document.asXML();
    }

    @Override
    public List<FormDTO> saveFormsXML(String xml) {
        Element root = XmlUtil.getDocumentByString(xml).getRootElement();
        List<FormDTO> saved = new ArrayList<>();
        for (FormDTO form : MemoryStore.readList(root, "forms", "form", FormDTO.class)) {
            saved.add(forms.save(form));
        }
        MemoryStore.readList(root, "form-revisions", "form-revision", FormRevisionDTO.class).forEach(revisions::save);
        return saved;
    }

    @Override
    public List<FormPrivilegeDTO> listFormPrivileges(Collection<String> businessFormIds, Collection<String> formRevisionIds) {
        return privileges.list(item -> (businessFormIds == null || businessFormIds.contains(item.getBusinessFormId()))
                && (formRevisionIds == null || formRevisionIds.contains(item.getFormRevisionId())));
    }

    @Override
    public List<FormPrivilegeDTO> listFormPrivilegeByRoleId(String businessFormId, String formRevisionId, Collection<String> roleIds) {
        return privileges.list(item -> item.getBusinessFormId() != null && item.getBusinessFormId().equals(businessFormId)
                && (formRevisionId == null || formRevisionId.equals(item.getFormRevisionId())) && roleIds.contains(item.getRoleId()));
    }

    @Override
    public void saveFormPrivilege(List<FormPrivilegeDTO> formPrivileges) {
        formPrivileges.forEach(privileges::save);
    }

    @Override
    public void deleteFormPrivilegeByIds(Collection<String> ids) {
        privileges.remove(ids);
    }
}
