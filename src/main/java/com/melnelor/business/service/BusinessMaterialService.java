/*
 * Declares management of the materials attached to a business, together with material categories,
 * directories, privileges and relations between materials of two businesses. Materials are saved,
 * cloned, reordered, listed with or without directory children and removed. The export and import
 * path mirrors the form and report services, with its own doSync steps for materials, privileges,
 * categories and directories.
 */
package com.melnelor.business.service;

import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.MaterialRelation;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface BusinessMaterialService {

    /**
     * saveBusinessMaterial is overloaded: entity in and out here, and DTO in and out further down,
     * alongside saveBusinessMaterialDto.
     */
    BusinessMaterial saveBusinessMaterial(BusinessMaterial businessMaterial);

    BusinessMaterial getBusinessMaterialById(String id);

    /**
     * @description: 材料排序
     * @param: sourceId targetId
     **/
    public List<BusinessMaterialDTO> swichBusinessMaterialSortNo(String sourceId, String targetId);

    public BusinessMaterialDTO saveBusinessMaterialDto(BusinessMaterialDTO businessMaterialDTO);

    /**
     * Varargs of business material ids here; removeBusinessMaterialByMaterialIds keys removal on
     * material ids and takes an array.
     */
    void removeBusinessMaterialByIds(String... ids);

    void removeBusinessMaterialByMaterialIds(String[] materialIds);

    public BusinessMaterialDTO cloneBusinessMaterial(BusinessMaterialDTO businessMaterial);


    /**
     * @description: 查询业务流程下的材料
     * @param: businessId查询条件, enableChild是否装配材料目录, excludeIds需要排除的id
     * @return: list<BusinessMaterialDTO> 返回集合
     **/
    public List<BusinessMaterialDTO> listBusinessMaterialFilterByBusinessId(String businessId, boolean enableChild, List<String> excludeIds);

    /**
     * Two-argument form that drops the enableChild switch of
     * listBusinessMaterialFilterByBusinessId.
     */
    public List<BusinessMaterialDTO> listBusinessMaterialByBusinessId(String businessId, List<String> excludeIds);


    /**
     * enableChild is a boxed Boolean here but a primitive in
     * listBusinessMaterialFilterByBusinessId, so only this method can receive null.
     */
    public List<BusinessMaterialDTO> listBizMaterialByIds(List<String> ids, Boolean enableChild);

    public List<BusinessMaterial> listBizMaterialByBusinessId(String businessId);

    public List<BusinessMaterialDTO> listBusinessMaterialDetailByBusinessId(String businessId, List<String> excludeIds);

    /**
     * Takes a business id and a list of category ids, and returns the saved materials as DTOs.
     */
    public List<BusinessMaterialDTO> saveBusinessMaterialBatch(String businessId, List<String> categoryIds);

    public List<String> listCategoryIdsByBusinessId(String businessId);

    /**
     * Returns a boxed Integer scoped to one business id.
     */
    Integer getSortNo(String businessId);

    List<BusinessMaterial> listBusinessMaterialByIds(Collection<String> ids);


    public BusinessMaterialDTO getBusinessMaterialDTOById(String id);

    /**
     * DTO overload with the same parameter and return types as saveBusinessMaterialDto.
     */
    public BusinessMaterialDTO saveBusinessMaterial(BusinessMaterialDTO businessMaterialDTO);

    /**
     * @description: 获取物料的相关历史数据信息
     * @param: targetBusinessId sourceBusinessId
     * @return: 历史数据集合
     **/
    public List<MaterialRelation> getMaterialRelation(String targetBusinessId,String sourceBusinessId);

    /**
     * Overload that returns loose maps for one business, business material and category, unlike
     * the typed MaterialRelation list above.
     */
    public List<Map<String, Object>> getMaterialRelation(String businessId, String bizMaterialId, String categoryId);

    public MaterialRelation saveMaterialRelation(MaterialRelation relation);

    public void deleteMaterialRelation(String id);

    public Map<String,Object> exportBusinessMaterial(String businessId);

    public void importBusinessMaterial(String businessId, String businessName, JSONObject businessExport);

    public void doSyncSaveBizMaterial(String businessId, List<BusinessMaterial> businessMaterials);

    /**
     * Privileges are passed together with the category ids they relate to.
     */
    public void doSyncSaveBizMaterialPrivilege(String businessId, List<PrivilegeDescriptorDTO> privileges, List<String> categoryIds);

    public void doSyncSaveBizMaterialCategory(String businessId, String businessName, List<MaterialCategoryDTO> materialCategorys, List<String> categorysIds);

    public void doSyncSaveBizMaterialDirectory(List<MaterialDirectoryDTO> directorys);

}
