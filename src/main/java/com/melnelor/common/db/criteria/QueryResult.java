/*
 * Holds one page of rows together with the count of all matches, as JpaQuery.toQueryResult fills
 * them.
 */
package com.melnelor.common.db.criteria;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果：总数与当前页数据。
 */
public class QueryResult<T> {

    private long total;

    /**
     * Starts as an empty list, so getRows gives null only after setRows(null).
     */
    private List<T> rows = new ArrayList<>();

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
