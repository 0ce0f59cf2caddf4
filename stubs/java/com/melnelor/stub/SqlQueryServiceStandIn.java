package com.melnelor.stub;

import com.melnelor.api.data.sql.dto.QueryParamDTO;
import com.melnelor.api.data.sql.remote.SqlQueryRemoteService;
import com.melnelor.common.db.criteria.QueryResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's data service of named SQL queries (SqlQueryRemoteService), which is not here:
 * runs the named statement of stubs/resources/stub-queries.properties over this service's own database
 * with the given parameters.
 */
@Service
public class SqlQueryServiceStandIn implements SqlQueryRemoteService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    private final Properties statements = new Properties();

    @PostConstruct
    public void loadStatements() throws IOException {
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/stub-queries.properties"), StandardCharsets.UTF_8)) {
            statements.load(reader);
        }
    }

    @Override
    public List<Map<String, Object>> listQuery(QueryParamDTO queryParam) {
        String sql = statements.getProperty(queryParam.getSqlConfigName());
        if (sql == null) {
            throw new IllegalArgumentException("no SQL statement named " + queryParam.getSqlConfigName());
        }
        return jdbc.queryForList(sql, queryParam.getParams() == null ? Collections.emptyMap() : queryParam.getParams());
    }

    @Override
    public QueryResult<Map<String, Object>> pageQuery(QueryParamDTO queryParam) {
        QueryResult<Map<String, Object>> result = new QueryResult<>();
        result.setRows(listQuery(queryParam));
        result.setTotal(result.getRows().size());
        return result;
    }
}
