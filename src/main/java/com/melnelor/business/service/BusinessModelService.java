/*
 * Declares storage and lookup of business models by id, by name, by a list of ids or by a paged
 * QueryFilter search, plus swapping the sort order of two models and removal. Most lookups exist
 * both as entity forms and as DTO forms, and saveBusinessModel is overloaded for each.
 */
package com.melnelor.business.service;

import com.melnelor.api.business.dto.BusinessModelDTO;
import com.melnelor.business.iface.BusinessModel;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.List;

public interface BusinessModelService{
    
    BusinessModel getBusinessModelById(String id);
    
    BusinessModel getBusinessModelByName(String name);
        
    BusinessModel saveBusinessModel(BusinessModel businessModel);

    /**
     * The entity lookup takes varargs, while listBusinessModelDTOsByIds takes a plain array.
     */
    List<BusinessModel> listBusinessModelsByIds(String ... ids);

    void removeBusinessModelByIds(String ... ids);

    QueryResult<BusinessModelDTO> searchBusinessModel(QueryFilter filter);

    List<BusinessModelDTO> swichSortNo(String sourceId, String targetId);

    public BusinessModelDTO saveBusinessModel(BusinessModelDTO dto);

    BusinessModelDTO getBusinessModelDTOById(String id);

    BusinessModelDTO getBusinessModelDTOByName(String name);

    List<BusinessModelDTO> listBusinessModelDTOsByIds(String[] businessModelIds);
}
