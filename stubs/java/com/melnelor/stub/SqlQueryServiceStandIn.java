package com.melnelor.stub;

import com.melnelor.api.data.sql.dto.QueryParamDTO;
import com.melnelor.api.data.sql.remote.SqlQueryRemoteService;
import com.melnelor.common.db.criteria.QueryResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's data service of named SQL queries (SqlQueryRemoteService), which is not here:
 * runs the named statement of stubs/resources/stub-queries.properties over this service's own database
 * with the given parameters. A part of a statement in [[ ]] is kept only where all its parameters are given.
 */
@Service
public class SqlQueryServiceStandIn implements SqlQueryRemoteService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    private static final Pattern OPTIONAL_PART = Pattern.compile("\\[\\[(.*?)]]", Pattern.DOTALL);

    private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");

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
        Map<String, Object> params = new HashMap<>();
        if (queryParam.getParams() != null) {
            queryParam.getParams().forEach((name, value) -> params.put(name, value instanceof Object[] ? Arrays.asList((Object[]) value) : value));
        }
        Matcher part = OPTIONAL_PART.matcher(sql);
        StringBuffer statement = new StringBuffer();
        while (part.find()) {
            Matcher parameter = PARAMETER.matcher(part.group(1));
            boolean given = true;
            while (parameter.find()) {
                given &= params.get(parameter.group(1)) != null;
            }
            part.appendReplacement(statement, given ? Matcher.quoteReplacement(part.group(1)) : "");
        }
        part.appendTail(statement);
        return jdbc.queryForList(statement.toString(), params);
    }

    @Override
    public QueryResult<Map<String, Object>> pageQuery(QueryParamDTO queryParam) {
        QueryResult<Map<String, Object>> result = new QueryResult<>();
        result.setRows(listQuery(queryParam));
        result.setTotal(result.getRows().size());
        return result;
    }
}
