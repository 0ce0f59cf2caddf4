/*
 * Declares two ways to run a named query described by QueryParamDTO. listQuery returns a plain
 * list of row maps, and pageQuery wraps them in a QueryResult.
 */
package com.melnelor.api.data.sql.remote;

import com.melnelor.api.data.sql.dto.QueryParamDTO;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.List;
import java.util.Map;

/**
 * 命名SQL查询服务远程接口
 */
public interface SqlQueryRemoteService {

    List<Map<String, Object>> listQuery(QueryParamDTO queryParam);

    QueryResult<Map<String, Object>> pageQuery(QueryParamDTO queryParam);
}
