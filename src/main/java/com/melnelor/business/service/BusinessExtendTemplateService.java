/*
 * Declares storage and lookup of business extend templates by id, by name or by a paged
 * QueryFilter search, along with two String helpers: one turns a template text into a processed
 * String, and the other evaluates expression exp against a property map and returns the result as
 * a String.
 */
package com.melnelor.business.service;

import com.melnelor.business.iface.BusinessExtendTemplate;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.Map;

public interface BusinessExtendTemplateService {

    BusinessExtendTemplate saveTemplate(BusinessExtendTemplate template);

    void deleteTemplate(String... ids);

    BusinessExtendTemplate getTemplateById(String id);

    QueryResult<BusinessExtendTemplate> searchTemplate(QueryFilter filter);

    BusinessExtendTemplate getTemplateByName(String name);

    public String replaceParamsForTemplate(String tpl);

    public String executeFieldExp(String exp, Map<String, Object> properties);
}
