/*
 * Carries the keyword that JpaQuery.where(filter, paths) matches and the paging values that
 * JpaQuery.page reads; a null keyword, page or limit turns that feature off.
 */
package com.melnelor.common.db.criteria;

/**
 * 查询过滤条件：关键字与分页（页码从1开始）。
 */
public class QueryFilter {

    private String keyword;

    /**
     * Page number counting from 1; it is used only when limit is also set.
     */
    private Integer page;

    /**
     * Rows per page, also used as the query's limit.
     */
    private Integer limit;

    public QueryFilter() {
    }

    public QueryFilter(String keyword, Integer page, Integer limit) {
        this.keyword = keyword;
        this.page = page;
        this.limit = limit;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
