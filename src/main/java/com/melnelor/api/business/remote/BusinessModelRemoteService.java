/*
 * Declares remote calls over business models. Single lookups go by id or by name. Batch lookup and
 * removal take arrays of ids. Search takes a QueryFilter and returns a QueryResult. The last call
 * takes two model ids and returns a list.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.BusinessModelDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.data.Result;

import java.util.List;

/**
 * 业务模型远程接口
 */
public interface BusinessModelRemoteService {

    BusinessModelDTO getBusinessModelById(String businessModelId);

    BusinessModelDTO getBusinessModelByName(String businessModelName);

    BusinessModelDTO saveBusinessModel(BusinessModelDTO businessModelDTO);

    List<BusinessModelDTO> listBusinessModelsByIds(String[] businessModelIds);

    Result removeBusinessModelByIds(String[] businessModelIds);

    QueryResult<BusinessModelDTO> searchBusinessModel(QueryFilter filter);

    List<BusinessModelDTO> swichSortNo(String lastBusinessModelId, String nextBusinessModelId);
}
