package com.melnelor.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.common.security.vo.RoleVO;
import com.melnelor.orup.service.OrupRemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;

/**
 * Stand-in for the platform's organisation, user and privilege service (OrupRemoteService), which is not here:
 * answers from the roles and the users' roles of stubs/resources/stub-orup.json and from the roles saved since.
 */
@Service
public class OrupServiceStandIn implements OrupRemoteService {

    private final MemoryStore<RoleVO> roles = new MemoryStore<>(RoleVO.class, RoleVO::getGuid, RoleVO::setGuid);

    /** user id -> the guids of the user's roles */
    private final Map<Integer, List<String>> userRoles = new HashMap<>();

    @PostConstruct
    public void load() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/stub-orup.json")) {
            JSONObject data = JSON.parseObject(StreamUtils.copyToByteArray(in), JSONObject.class);
            data.getJSONArray("roles").toJavaList(RoleVO.class).forEach(roles::save);
            for (JSONObject user : data.getJSONArray("users").toJavaList(JSONObject.class)) {
                userRoles.put(user.getInteger("id"), user.getJSONArray("roleGuids").toJavaList(String.class));
            }
        }
    }

    @Override
    public List<RoleVO> listRoleById(Collection<String> roleGuids) {
        return roles.list(roleGuids);
    }

    @Override
    public synchronized RoleVO saveRoleDirct(RoleVO roleVO) {
        if (roleVO.getId() == null) {
            roleVO.setId(roles.list(item -> true).stream().mapToInt(RoleVO::getId).max().orElse(0) + 1);
        }
        return roles.save(roleVO);
    }

    @Override
    public List<RoleVO> listRoleWithBIZRoleByUserId(Integer userId, Collection<String> roleGuids) {
        return listBusinessRoleByUser(userId, roleGuids);
    }

    @Override
    public List<RoleVO> listBusinessRoleByUser(Integer userId, Collection<String> roleGuids) {
        List<String> guids = userRoles.getOrDefault(userId, new java.util.ArrayList<>());
        return roles.list(item -> guids.contains(item.getGuid()) && (roleGuids == null || roleGuids.contains(item.getGuid())));
    }
}
