/*
 * Names a configured SQL query and carries its parameter map. It is the request type for
 * SqlQueryRemoteService.
 */
package com.melnelor.api.data.sql.dto;

import java.util.Map;

/**
 * 命名SQL查询的名称与参数
 */
public class QueryParamDTO {

    private String sqlConfigName;

    /**
     * The setter keeps the given map reference. Values are untyped Objects.
     */
    private Map<String, Object> params;

    public String getSqlConfigName() {
        return sqlConfigName;
    }

    public void setSqlConfigName(String sqlConfigName) {
        this.sqlConfigName = sqlConfigName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
