/*
 * Declares remote calls that save extended attributes, search them on given resources, list them
 * by resource, and delete them.
 */
package com.melnelor.api.extend.remote;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.List;

/**
 * 扩展属性服务远程接口
 */
public interface ExtendRemoteService {

    /**
     * Returns the saved attribute as a DTO.
     */
    ExtendTypeDTO saveExtend(ExtendTypeDTO extendTypeDTO);

    /**
     * 资源上的扩展属性，关键字中以空格分隔的任一词出现在名称或类型中即匹配
     */
    QueryResult<ExtendTypeDTO> searchExtend(String[] resourceIds, QueryFilter filter);

    /**
     * @param resourceType 资源类型，为空时不限
     * @param groupName 分组，为空时不限
     */
    List<ExtendTypeDTO> getExtendByResource(String resourceId, Integer resourceType, String groupName);

    /**
     * Varargs, so callers may pass any number of ids, including none.
     */
    void deleteExtend(String... ids);
}
