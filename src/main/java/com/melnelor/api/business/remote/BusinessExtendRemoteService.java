/*
 * Declares the business-side calls that save an extended-attribute template and that search
 * extended attributes attached to given resource ids through a query filter.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

/**
 * 业务扩展属性远程接口
 */
public interface BusinessExtendRemoteService {

    ExtendTypeDTO saveBusinessExtendTemplate(ExtendTypeDTO extendTypeDTO);

    QueryResult<ExtendTypeDTO> searchExtend(String[] resourceIds, QueryFilter filter);
}
