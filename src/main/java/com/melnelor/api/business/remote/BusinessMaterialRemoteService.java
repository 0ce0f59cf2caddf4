/*
 * Declares remote calls for material records tied to a business. Records are fetched, saved,
 * cloned and removed singly or in batches. Removal works either by record id or by underlying
 * material id. Relations between the materials of two businesses can be read or deleted.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.MaterialRelationDTO;
import com.melnelor.common.util.data.Result;

import java.util.List;
import java.util.Map;

/**
 * 业务材料远程接口
 */
public interface BusinessMaterialRemoteService {

    BusinessMaterialDTO getBusinessMaterial(String businessMaterialId);

    BusinessMaterialDTO saveBusinessMaterial(BusinessMaterialDTO material);

    BusinessMaterialDTO saveBusinessMaterialDTO(BusinessMaterialDTO materialDTO);

    /**
     * Takes the ids of two records and returns a list of records.
     */
    List<BusinessMaterialDTO> swichBusinessMaterialSortNo(String lastBusinessMaterialId, String nextBusinessMaterialId);

    Result removeBusinessMaterialByIds(String[] businessMaterialIds);

    Result removeBusinessMaterialByMaterialIds(String[] materialIds);

    BusinessMaterialDTO cloneBusinessMaterial(BusinessMaterialDTO materialDTO);

    /**
     * enableChild is a boxed Boolean, so callers may pass null. excludeIds is a list of record
     * ids.
     */
    List<BusinessMaterialDTO> listBusinessMaterialByBusinessId(String businessId, Boolean enableChild, List<String> excludeIds);

    List<BusinessMaterialDTO> listBizMaterialByIds(List<String> bizMaterialIds, Boolean enableChild);

    /**
     * Takes one business key and an array of category keys, and returns a list of records.
     */
    List<BusinessMaterialDTO> saveBusinessMaterialBatch(String businessId, String[] categoryIds);

    /**
     * Returns typed relation records. getMaterialRelation2 returns untyped maps instead, so
     * callers of that method must know the map keys.
     */
    List<MaterialRelationDTO> getMaterialRelation(String targetBusinessId, String sourceBusinessId);

    List<Map<String, Object>> getMaterialRelation2(String businessId, String businessMaterialId, String categoryId);

    Result deleteMaterialRelation(String materialRelationId);
}
