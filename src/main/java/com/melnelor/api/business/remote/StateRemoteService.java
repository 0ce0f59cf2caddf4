/*
 * Declares remote calls for states. States can be saved, fetched singly or by an id array, and
 * removed by an id array with a Result reply. They can also be searched through a QueryFilter that
 * returns a QueryResult.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.data.Result;

import java.util.List;

/**
 * 状态远程接口
 */
public interface StateRemoteService {

    StateDTO saveState(StateDTO stateDTO);

    StateDTO getStateById(String stateId);

    List<StateDTO> listStateByIds(String[] stateIds);

    Result removeStateByIds(String[] stateIds);

    QueryResult<StateDTO> searchState(QueryFilter filter);
}
