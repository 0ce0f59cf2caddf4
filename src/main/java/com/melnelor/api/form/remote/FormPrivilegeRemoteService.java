/*
 * Declares remote calls that list form privileges by business form and revision ids or by role
 * ids, save a batch, and delete by ids.
 */
package com.melnelor.api.form.remote;

import com.melnelor.api.form.dto.FormPrivilegeDTO;

import java.util.Collection;
import java.util.List;

/**
 * 表单权限远程接口
 */
public interface FormPrivilegeRemoteService {

    List<FormPrivilegeDTO> listFormPrivileges(Collection<String> businessFormIds, Collection<String> formRevisionIds);

    /**
     * Takes a single form and a single revision, but a collection of role ids.
     */
    List<FormPrivilegeDTO> listFormPrivilegeByRoleId(String businessFormId, String formRevisionId, Collection<String> roleIds);

    void saveFormPrivilege(List<FormPrivilegeDTO> formPrivileges);

    void deleteFormPrivilegeByIds(Collection<String> ids);
}
