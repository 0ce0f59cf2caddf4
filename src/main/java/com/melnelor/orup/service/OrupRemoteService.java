/*
 * Declares role operations: listing roles by guid, saving a role, and listing a user's roles or
 * business roles limited to given guids.
 */
package com.melnelor.orup.service;

import com.melnelor.common.security.vo.RoleVO;

import java.util.Collection;
import java.util.List;

/**
 * 组织用户权限服务远程接口
 */
public interface OrupRemoteService {

    /**
     * 按角色guid获取角色
     */
    List<RoleVO> listRoleById(Collection<String> roleGuids);

    RoleVO saveRoleDirct(RoleVO roleVO);

    /**
     * 用户的角色中guid属于给定集合者；集合为空时为用户的全部角色
     */
    List<RoleVO> listRoleWithBIZRoleByUserId(Integer userId, Collection<String> roleGuids);

    /**
     * 用户的业务角色中guid属于给定集合者；集合为空时为用户的全部角色
     */
    List<RoleVO> listBusinessRoleByUser(Integer userId, Collection<String> roleGuids);
}
