package com.melnelor.stub;

import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;
import com.melnelor.api.setting.remote.PrivilegeDescriptorRemoteService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's setting service of privilege descriptors (PrivilegeDescriptorRemoteService),
 * which is not here: keeps the descriptors that it is given in memory.
 */
@Service
public class PrivilegeDescriptorServiceStandIn implements PrivilegeDescriptorRemoteService {

    private final MemoryStore<PrivilegeDescriptorDTO> descriptors = new MemoryStore<>(PrivilegeDescriptorDTO.class,
            PrivilegeDescriptorDTO::getId, PrivilegeDescriptorDTO::setId);

    @Override
    public List<PrivilegeDescriptorDTO> listPrivilegeDescriptorDTOByGroupNameIds(List<String> groupNames, String roleId, String resourceId,
                                                                                String resourceType, String operation) {
        return descriptors.list(item -> groupNames != null && groupNames.contains(item.getGroupName())
                && matches(roleId, item.getRoleId()) && matches(resourceId, item.getResourceId())
                && matches(resourceType, item.getResourceType()) && matches(operation, item.getOperation()));
    }

    @Override
    public PrivilegeDescriptorDTO savePrivilegeDescriptor(PrivilegeDescriptorDTO privilegeDescriptorDTO) {
        return descriptors.save(privilegeDescriptorDTO);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }
}
