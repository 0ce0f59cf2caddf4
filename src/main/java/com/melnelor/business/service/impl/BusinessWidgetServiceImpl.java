/*
 * Resolves which businesses a custom widget model uses by asking the widget remote service for the
 * model's business links. It then loads those businesses through either the business remote
 * service or the local business service. Results come back as widget DTOs carrying their business,
 * as business DTOs filtered by category, or as a paged result whose rows follow the order of the
 * links. Every public method runs in the class-level transaction.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessWidgetDTO;
import com.melnelor.api.business.remote.BusinessRemoteService;
import com.melnelor.api.widget.dto.CustomWidgetBusinessDTO;
import com.melnelor.api.widget.remote.WidgetRemoteService;
import com.melnelor.business.iface.Business;
import com.melnelor.business.service.BusinessService;
import com.melnelor.business.service.BusinessWidgetService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("businessWidgetService")
@Transactional
public class BusinessWidgetServiceImpl implements BusinessWidgetService {

    @Autowired
    WidgetRemoteService widgetRemoteService;

    @Autowired
    BusinessRemoteService businessRemoteService;

    @Autowired
    BusinessService businessService;

    @Override
    public List<BusinessWidgetDTO> listBusinessWidgetDTOsByCustomModelId(final String customModelId) {
        List<CustomWidgetBusinessDTO> customWidgetBusinesses = widgetRemoteService.listCustomBizByCustomId(customModelId);
        List<BusinessWidgetDTO> businessWidgetDTOs = ParseUtil.parseList(BusinessWidgetDTO.class, customWidgetBusinesses);
        Map<String, BusinessWidgetDTO> map = new HashMap<>();
        // Keyed by business id so each loaded business can be attached to its DTO. The DTOs in the
        // map are the same objects as in the returned list, so setting the business here also
        // updates the list. If two links share a business id, only the last one gets the business.
        for (BusinessWidgetDTO businessWidgetDTO : businessWidgetDTOs) {
            map.put(businessWidgetDTO.getBusinessId(), businessWidgetDTO);
        }
        List<BusinessDTO> businesses = businessRemoteService.listBusinessByIds(map.keySet().toArray(new String[0]));
        for (BusinessDTO business : businesses) {
            map.get(business.getId()).setBusiness(business);
        }
        return businessWidgetDTOs;
    }

    @Override
    public List<BusinessDTO> listBusinessDTOsByCustomModelIds(String[] customModelIds, String[] categories) {
        List<CustomWidgetBusinessDTO> customWidgetBusinesses = widgetRemoteService.listCustomBizByCustomIds(customModelIds);
        List<String> businessIds = new ArrayList<>();
        for (CustomWidgetBusinessDTO businessWidget : customWidgetBusinesses) {
            businessIds.add(businessWidget.getBusinessId());
        }
        List<Business> businesses = businessService.listBusinessByIds(businessIds);
        // No categories means no filtering. Otherwise a business is kept only if its category is
        // non-empty and equals one of the given values. For example, categories {"a","b"} keep a
        // business of category "b" and drop one with no category.
        if (categories == null || categories.length == 0) {
            return ParseUtil.parseList(BusinessDTO.class, businesses);
        }
        List<String> categoriesList = Arrays.asList(categories);
        List<Business> result = new ArrayList<>();
        for (Business business : businesses) {
            if (StringUtil.isNotEmpty(business.getCategory())) {
                if (categoriesList.contains(business.getCategory())) {
                    result.add(business);
                }
            }
        }
        return ParseUtil.parseList(BusinessDTO.class, result);
    }

    @Override
    public QueryResult<Business> searchModelBusinessByCustomModelId(final QueryFilter filter, final String customModelId) {
        final List<CustomWidgetBusinessDTO> customWidgetBusinesses = widgetRemoteService.listCustomBizByCustomId(customModelId);
        final List<String> businessIds = new ArrayList<>();
        for (final CustomWidgetBusinessDTO customWidgetBusiness : customWidgetBusinesses) {
            businessIds.add(customWidgetBusiness.getBusinessId());
        }
        // The filter and paging go to the business service together with the ids, and the total it
        // returns is kept unchanged while only the rows are reordered below.
        final QueryResult<Business> queryResult = businessService.searchBusinessByIds(filter, businessIds);
        final List<Business> businesses = queryResult.getRows();
        final Map<String, Business> map = new HashMap<>();
        for (final Business business : businesses) {
            map.put(business.getId(), business);
        }
        // keep the rows in the order of the widget's business ids
        final List<Business> newBusinesses = new ArrayList<>();
        // Ids without a row on this page are skipped, so the page keeps only its own rows in link
        // order. A business id that appears twice in the links is added twice.
        for (final String id : businessIds) {
            if (map.get(id) != null) {
                newBusinesses.add(map.get(id));
            }
        }
        queryResult.setRows(newBusinesses);
        return queryResult;
    }

    @Override
    public QueryResult<BusinessDTO> searchModelBusinessDTOByCustomModelId(final QueryFilter filter, final String customModelId) {
        final QueryResult<Business> queryResult = searchModelBusinessByCustomModelId(filter, customModelId);

        // Only the total and the rows are copied into the DTO result, with the rows converted
        // through toDTO.
        final QueryResult<BusinessDTO> dtoQueryResult = new QueryResult<>();
        dtoQueryResult.setTotal(queryResult.getTotal());
        dtoQueryResult.setRows(toDTO(queryResult.getRows()));
        return dtoQueryResult;
    }

    private List<BusinessDTO> toDTO(final List<?> rows) {
        return ParseUtil.parseList(BusinessDTO.class, rows);
    }

}
