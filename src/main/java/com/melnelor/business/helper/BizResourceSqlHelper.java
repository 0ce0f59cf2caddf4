/*
 * Holds a recursive PostgreSQL query that returns resources with the given ids plus all their
 * descendants, ordered by f_sortno.
 */
package com.melnelor.business.helper;

public class BizResourceSqlHelper {
    public static String PGSQL_SEARCH = " WITH RECURSIVE r AS ( SELECT T.*"
            + "FROM %s.dc_biz_resource T WHERE T.id in (:ids) UNION ALL SELECT f.*"
            + "FROM %s.dc_biz_resource f,r WHERE r.id=f.f_parentid ) "
            + " SELECT * FROM r ORDER BY r.f_sortno ASC";
}
