/*
 * Declares two operations on privilege descriptors: a listing filtered by group names and other
 * optional conditions, and a save that returns the stored descriptor.
 */
package com.melnelor.api.setting.remote;

import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;

import java.util.List;

/**
 * 权限描述服务远程接口
 */
public interface PrivilegeDescriptorRemoteService {

    /**
     * 分组名称中的权限描述；其余条件为空时不限
     */
    List<PrivilegeDescriptorDTO> listPrivilegeDescriptorDTOByGroupNameIds(List<String> groupNames, String roleId, String resourceId,
                                                                         String resourceType, String operation);

    PrivilegeDescriptorDTO savePrivilegeDescriptor(PrivilegeDescriptorDTO privilegeDescriptorDTO);
}
