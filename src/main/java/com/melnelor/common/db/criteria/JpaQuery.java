/*
 * Puts a QueryDSL JPAQuery or a JPADeleteClause behind one fluent builder. A static factory picks
 * the mode, chained calls add sources, joins, filters, order and paging, and a final call either
 * fetches rows or runs the delete. Fetched rows can be converted to another class through
 * ParseUtil, and multi-expression selects first turn each Tuple into a map keyed by path name.
 * Because the field of the other mode is null, select and fetch calls need a select builder and
 * execute needs a builder from delete().
 */
package com.melnelor.common.db.criteria;

import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.jpa.impl.JPADeleteClause;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * QueryDSL查询与删除的简易封装。
 */
public class JpaQuery<T> {

    /**
     * Null when the builder comes from delete().
     */
    private final JPAQuery<T> query;

    /**
     * Null unless the builder comes from delete(); where() checks it to decide where predicates
     * go.
     */
    private final JPADeleteClause deleteClause;

    /**
     * Set only by the multi-expression select, so that convert can name tuple values; null in
     * every other mode.
     */
    private final Expression<?>[] selects;

    private JpaQuery(JPAQuery<T> query, JPADeleteClause deleteClause, Expression<?>[] selects) {
        this.query = query;
        this.deleteClause = deleteClause;
        this.selects = selects;
    }

    /**
     * Rows are of the expression's type; no source is added here, so the caller adds one with
     * from().
     */
    public static <T> JpaQuery<T> select(EntityManager em, Expression<T> expression) {
        return new JpaQuery<>(new JPAQuery<>(em).select(expression), null, null);
    }

    /**
     * Rows come back as Tuple, and the expressions are kept for convert.
     */
    public static JpaQuery<Tuple> select(EntityManager em, Expression<?>... expressions) {
        return new JpaQuery<>(new JPAQuery<>(em).select(expressions), null, expressions);
    }

    /**
     * Selects whole entities from the same path it reads, so no further from() call is needed.
     */
    public static <T> JpaQuery<T> create(EntityManager em, EntityPath<T> entityPath) {
        return new JpaQuery<>(new JPAQuery<>(em).select(entityPath).from(entityPath), null, null);
    }

    /**
     * Only where() and execute() work on this builder.
     */
    public static JpaQuery<Void> delete(EntityManager em, EntityPath<?> entityPath) {
        return new JpaQuery<>(null, new JPADeleteClause(em, entityPath), null);
    }

    public JpaQuery<T> from(EntityPath<?>... sources) {
        query.from(sources);
        return this;
    }

    public <P> JpaQuery<T> leftJoin(EntityPath<P> target) {
        query.leftJoin(target);
        return this;
    }

    public JpaQuery<T> on(Predicate... conditions) {
        query.on(conditions);
        return this;
    }

    /**
     * Predicates go to the delete clause when the builder has one and to the select otherwise.
     */
    public JpaQuery<T> where(Predicate... predicates) {
        if (deleteClause != null) {
            deleteClause.where(predicates);
        } else {
            query.where(predicates);
        }
        return this;
    }

    /**
     * 关键字（忽略大小写）出现在任一字段中。
     */
    public JpaQuery<T> where(QueryFilter filter, StringPath... paths) {
        // A missing filter or an empty keyword leaves the query unchanged; otherwise the paths are
        // ORed, e.g. keyword "ab" over name and alias gives name contains "ab" or alias contains
        // "ab", both ignoring case.
        if (filter == null || StringUtil.isEmpty(filter.getKeyword())) {
            return this;
        }
        BooleanBuilder anyPath = new BooleanBuilder();
        for (StringPath path : paths) {
            anyPath.or(path.containsIgnoreCase(filter.getKeyword()));
        }
        return where(anyPath.getValue());
    }

    public JpaQuery<T> orderBy(OrderSpecifier<?>... orders) {
        query.orderBy(orders);
        return this;
    }

    public JpaQuery<T> distinct() {
        query.distinct();
        return this;
    }

    /**
     * Paging applies only when page and limit are both set; page counts from 1, so page 3 with
     * limit 20 gives offset 40 and limit 20.
     */
    public JpaQuery<T> page(QueryFilter filter) {
        if (filter != null && filter.getPage() != null && filter.getLimit() != null) {
            // The cast to long happens before the multiplication, so a large page times limit does
            // not overflow int.
            query.offset((long) (filter.getPage() - 1) * filter.getLimit()).limit(filter.getLimit());
        }
        return this;
    }

    /**
     * QueryDSL's fetchFirst returns null when no row matches.
     */
    public T first() {
        return query.fetchFirst();
    }

    public <R> R first(Class<R> targetClass) {
        return convert(targetClass, query.fetchFirst());
    }

    public List<T> toList() {
        return query.fetch();
    }

    public <R> List<R> toList(Class<R> targetClass) {
        List<R> result = new ArrayList<>();
        for (T row : query.fetch()) {
            result.add(convert(targetClass, row));
        }
        return result;
    }

    /**
     * Total and rows come from two separate database calls.
     */
    public <R> QueryResult<R> toQueryResult(Class<R> targetClass) {
        QueryResult<R> result = new QueryResult<>();
        // QueryDSL's fetchCount counts all matching rows and ignores offset and limit, so total
        // covers every page while rows hold only the current one.
        result.setTotal(query.fetchCount());
        result.setRows(toList(targetClass));
        return result;
    }

    public Query createQuery() {
        return query.createQuery();
    }

    /**
     * Returns the number of deleted rows and works only on a builder from delete().
     */
    public long execute() {
        return deleteClause.execute();
    }

    /**
     * A Tuple becomes a map from each selected path's name, or from an expression's text when it
     * is not a path, to its value, so that ParseUtil fills targetClass by property name; for
     * example, selecting state.id and state.name gives keys id and name. Other rows go straight to
     * ParseUtil.
     */
    private <R> R convert(Class<R> targetClass, Object row) {
        if (row instanceof Tuple) {
            Map<String, Object> map = new HashMap<>();
            for (Expression<?> expression : selects) {
                String name = expression instanceof Path ? ((Path<?>) expression).getMetadata().getName() : expression.toString();
                map.put(name, ((Tuple) row).get(expression));
            }
            return ParseUtil.parseValue(targetClass, map);
        }
        return ParseUtil.parseValue(targetClass, row);
    }
}
