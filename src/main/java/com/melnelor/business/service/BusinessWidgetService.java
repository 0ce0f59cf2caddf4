/*
 * Declares lookups of businesses and business widgets by custom model ID, both as plain lists and
 * as filtered QueryResult searches.
 */
package com.melnelor.business.service;

import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessWidgetDTO;
import com.melnelor.business.iface.Business;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.List;

public interface BusinessWidgetService {

	List<BusinessWidgetDTO> listBusinessWidgetDTOsByCustomModelId(String customModelId);

	List<BusinessDTO> listBusinessDTOsByCustomModelIds(String[] customModelIds, String[] categories);

	/**
	 * The two searches take the same arguments and differ only in returning Business objects or
	 * BusinessDTOs.
	 */
	QueryResult<Business>  searchModelBusinessByCustomModelId(final QueryFilter filter, String customModelId);

	QueryResult<BusinessDTO>  searchModelBusinessDTOByCustomModelId(final QueryFilter filter, String customModelId);


}
