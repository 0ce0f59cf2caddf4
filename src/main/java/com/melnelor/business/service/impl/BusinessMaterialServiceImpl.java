/*
 * Keeps the link rows between a business and its material categories, each with a per-business
 * sort number, and works between local JPA storage and remote material, SQL-query and privilege
 * services. Business material saves go through saveBusinessMaterial, which gives new rows the next
 * sort number, so the batch, clone and import paths all share that numbering. Most listing methods
 * query locally ordered by sortNo and then attach categories fetched remotely by category id.
 * Export gathers rows, categories and privilege descriptors under three keys that import reads
 * back; import re-adds only what is missing and renames categories whose names clash. Relation
 * views are built from two named SQL queries as nested maps of templates and relations.
 */
package com.melnelor.business.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.data.sql.dto.QueryParamDTO;
import com.melnelor.api.data.sql.remote.SqlQueryRemoteService;
import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.api.material.remote.MaterialRemoteService;
import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;
import com.melnelor.api.setting.remote.PrivilegeDescriptorRemoteService;
import com.melnelor.business.entities.BusinessMaterialEntity;
import com.melnelor.business.entities.MaterialRelationEntity;
import com.melnelor.business.entities.QBusinessMaterialEntity;
import com.melnelor.business.entities.QMaterialRelationEntity;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.MaterialRelation;
import com.melnelor.business.service.BusinessMaterialService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Every public method runs in a Spring transaction, so entities loaded with em.find stay managed
 * and field changes on them are written at commit.
 */
@Transactional
@Component(value = "businessMaterialService")
public class BusinessMaterialServiceImpl implements BusinessMaterialService {
    /**
     * Persistence context used both directly (find, merge, remove) and through JpaQuery for
     * QueryDSL selects and deletes.
     */
    @Autowired
    private EntityManager em;
    
    /**
     * Remote category and directory service; the rows here hold only a category id that is
     * resolved through it.
     */
    @Autowired
    MaterialRemoteService materialRemoteService;
    @Autowired
    private SqlQueryRemoteService sqlQueryRemoteService;

    @Autowired
    private PrivilegeDescriptorRemoteService privilegeDescriptorRemoteService;
    /**
     * QueryDSL roots for the two entity tables, shared by all queries in this class.
     */
    private static final QBusinessMaterialEntity QBusinessMaterial = QBusinessMaterialEntity.businessMaterialEntity;
    private static final QMaterialRelationEntity QMaterialRelation = QMaterialRelationEntity.materialRelationEntity;

    /**
     * Turns an empty id into null so merge treats the row as new, and gives new rows sortNo =
     * current max + 1 for their business; rows that keep an id also keep whatever sortNo they
     * carry. Returns the managed copy from merge, not the argument.
     */
    @Override
    public BusinessMaterial saveBusinessMaterial(BusinessMaterial businessMaterial) {
        if(StringUtil.isEmpty(businessMaterial.getId())) businessMaterial.setId(null);
        if(businessMaterial.getId()==null ||  businessMaterial.getId().length()==0){
            //新增时，设置排序
            Integer maxNum = getSortNo(businessMaterial.getBusinessId());
            businessMaterial.setSortNo(maxNum);
        }
        return em.merge(businessMaterial);
    }
    /**
     * Converts the DTO to an entity with ParseUtil, saves it through the entity overload, and
     * converts the managed result back.
     */
    @Override
    public BusinessMaterialDTO saveBusinessMaterial(BusinessMaterialDTO material) {
        BusinessMaterialEntity businessMaterialEntity = ParseUtil.parseValue(BusinessMaterialEntity.class,material);
        return toDTO(saveBusinessMaterial(businessMaterialEntity));
    }

    /**
     * Relations whose target and source business ids both match exactly.
     */
    @Override
    public List<MaterialRelation> getMaterialRelation(String targetBusinessId, String sourceBusinessId) {
        return JpaQuery.select(this.em,QMaterialRelation).
                from(QMaterialRelation).where(QMaterialRelation.targetBusinessId.eq(targetBusinessId).and(QMaterialRelation.sourceBusinessId.eq(sourceBusinessId)))
                .toList(MaterialRelation.class);
    }
    /**
     * Builds a tree of directory templates for one business material. Each template is tagged
     * relationType target and gets the relation rows that point at it as children, tagged source.
     * Sub-templates are then nested under their parents.
     */
    @Override
    public List<Map<String, Object>> getMaterialRelation(String businessId, String businessMaterialId, String categoryId) {
        QueryParamDTO sqlParam = new QueryParamDTO();
        sqlParam.setSqlConfigName("getMaterialTemplateAsMap");
        Map<String, Object> args = new HashMap<>();
        args.put("businessMaterialId", businessMaterialId);
        sqlParam.setParams(args);
        //与项目关联的目录模版
        List<Map<String, Object>> materialTemplates = sqlQueryRemoteService.listQuery(sqlParam);
        //所有项目关联所有目录关系
        sqlParam.setSqlConfigName("getMaterialRelationAsMap");
        // Reuse the same request for the relation query: filter by businessId and categoryId, and
        // drop businessMaterialId from the parameters.
        args.put("businessId", businessId);
        args.put("categoryId", categoryId);
        args.remove("businessMaterialId");
        List<Map<String, Object>> materialRelations = sqlQueryRemoteService.listQuery(sqlParam);
        List<Map<String, Object>> rs = new ArrayList<>();
        // Relations are attached before nesting. treeDirectoryChildren appends sub-templates to
        // the children list created here, so in each list the relations come first.
        for(Map materialTemplate:  materialTemplates) {
            materialTemplate.put("relationType", "target");
            loadMaterialRelation(materialTemplate, materialRelations);
        }
        materialTemplates = treeMaterialTemplate(materialTemplates);
        rs.addAll(materialTemplates);
        return rs;
    }
    /**
     * merge inserts when the relation has no persisted id and otherwise copies its state onto the
     * stored row.
     */
    @Override
    public MaterialRelation saveMaterialRelation(MaterialRelation materialRelation) {
        return em.merge(materialRelation);
    }
    /**
     * A missing id is a no-op rather than an error.
     */
    @Override
    public void deleteMaterialRelation(String materialRelationId) {
        MaterialRelation relation = em.find(MaterialRelationEntity.class, materialRelationId);
        if(relation!=null) em.remove(relation);
    }
    
    /**
     * Next sort number for a business is max(sortNo)+1, or 1 when the business has no rows,
     * because max over no rows is null. Example: existing 1, 2, 5 gives 6; gaps are not filled.
     */
    @Override
    public Integer getSortNo(String businessId) {
        Integer maxNum = JpaQuery.select(this.em,QBusinessMaterial.sortNo.max()).from(QBusinessMaterial).where(QBusinessMaterial.businessId.eq(businessId)).first();
        return maxNum == null ? 1 : maxNum + 1;
    }
    
    /**
     * The category is saved remotely first, and the id it returns is written into the entity,
     * overriding any categoryId copied from the DTO.
     */
    @Override
    public BusinessMaterialDTO saveBusinessMaterialDto(BusinessMaterialDTO materialDTO) {
        MaterialCategoryDTO categoryDTO = materialDTO.getCategoryDTO();
        MaterialCategoryDTO category = materialRemoteService.saveCategory(categoryDTO);
        BusinessMaterialEntity material = ParseUtil.parseValue(BusinessMaterialEntity.class, materialDTO);
        material.setCategoryId(category.getId());
        return toDTO(saveBusinessMaterial(material));
    }

    @Override
    public BusinessMaterial getBusinessMaterialById(String businessMaterialId) {
        return em.find(BusinessMaterialEntity.class, businessMaterialId);
    }

    /**
     * Swaps the sortNo values of two rows; both are managed entities in this transaction, so no
     * explicit save is needed. Returns the pair, last first, with swapped numbers, e.g. 3 and 4
     * become 4 and 3.
     */
    @Override
    public List<BusinessMaterialDTO> swichBusinessMaterialSortNo(String lastMaterialId, String nextMaterialId) {
        List<BusinessMaterial> result = new ArrayList<>();
        BusinessMaterial lastMaterial = getBusinessMaterialById(lastMaterialId);
        BusinessMaterial nextMaterial = getBusinessMaterialById(nextMaterialId);
        Integer lastSortNo = lastMaterial.getSortNo();
        Integer nextSortNo = nextMaterial.getSortNo();
        lastMaterial.setSortNo(nextSortNo);
        nextMaterial.setSortNo(lastSortNo);
        result.add(lastMaterial);
        result.add(nextMaterial);
        return toDTO(result);
    }

    private List<BusinessMaterialDTO> toDTO(List<BusinessMaterial> businessMaterials) {
        return ParseUtil.parseList(BusinessMaterialDTO.class, businessMaterials);
    }

    /**
     * Empty or null input returns early, so no delete with an empty IN list is issued.
     */
    @Override
    public void removeBusinessMaterialByIds(String... businessMaterialIds) {
        if (businessMaterialIds == null || businessMaterialIds.length <= 0) {
            return;
        }
        JpaQuery.delete(em, QBusinessMaterial)
                .where(QBusinessMaterial.id.in(businessMaterialIds)).execute();
    }
    
    /**
     * Deletes by categoryId: the given ids are matched against the category column, not the row
     * id.
     */
    @Override
    public void removeBusinessMaterialByMaterialIds(String[] materialIds) {
        if (materialIds == null || materialIds.length <= 0) {
            return;
        }
        JpaQuery.delete(em, QBusinessMaterial)
                .where(QBusinessMaterial.categoryId.in(materialIds)).execute();
    }
    
    /**
     * Copies the category remotely by id and name, then stores a new row that points at the copy.
     * Clearing the id makes saveBusinessMaterial treat the row as new and assign the next sortNo,
     * which replaces the null set here.
     */
    @Override
    public BusinessMaterialDTO cloneBusinessMaterial(BusinessMaterialDTO materialDTO) {
        // 复制文件
        MaterialCategoryDTO categoryDTO = materialDTO.getCategoryDTO();
        MaterialCategoryDTO category = materialRemoteService.copyCategory(categoryDTO.getId(),categoryDTO.getName());
        BusinessMaterialEntity entity = ParseUtil.parseValue(BusinessMaterialEntity.class,materialDTO);
        entity.setId(null);
        entity.setCategoryId(category.getId());
        entity.setSortNo(null);
        return toDTO(saveBusinessMaterial(entity));
    }
    
    /**
     * Lists a business's rows by sortNo, optionally leaving out category ids, then fills each
     * row's categoryDTO from one remote call; enableChild is passed on to that call.
     */
    @Override
    public List<BusinessMaterialDTO> listBusinessMaterialFilterByBusinessId(String businessId,boolean enableChild,List<String> excludeIds){
        Predicate predicate = QBusinessMaterial.businessId.eq(businessId);
        // notIn is added only for a non-empty list, so an empty or null exclusion list means no
        // filter.
        if(!CollectionUtils.isEmpty(excludeIds)){
            predicate = ExpressionUtils.and(predicate,QBusinessMaterial.categoryId.notIn(excludeIds));
        }
        List<BusinessMaterialDTO> result = JpaQuery.select(this.em,QBusinessMaterial)
                .from(QBusinessMaterial)
                .where(predicate)
                .orderBy(QBusinessMaterial.sortNo.asc())
                .toList(BusinessMaterialDTO.class);
        if(result == null || result.size() < 1){
            return result;
        }
        // Keyed by categoryId. If two rows share a category, only the later row is kept, and the
        // earlier one is left without a categoryDTO.
        Map<String,BusinessMaterialDTO> map = new HashMap<>();
        for (BusinessMaterialDTO item:result){
            map.put(item.getCategoryId(),item);
        }
        // One remote lookup covers all distinct category ids; each returned category is matched
        // back to its row by id.
        List<MaterialCategoryDTO> categoryDTOList = materialRemoteService.listCategoryById(Arrays.asList(map.keySet().toArray(new String[0])),enableChild);
        for (MaterialCategoryDTO item:categoryDTOList){
            map.get(item.getId()).setCategoryDTO(item);
        }
        return result;
    }
    
    @Override
    public List<BusinessMaterialDTO> listBusinessMaterialByBusinessId(String businessId,List<String> excludeIds) {
        return listBusinessMaterialFilterByBusinessId(businessId,false,excludeIds);
    }
    
    /**
     * Same category decoration as the business-id listing, but rows are selected by their own ids.
     */
    @Override
    public List<BusinessMaterialDTO> listBizMaterialByIds(List<String> bizMaterialIds, Boolean enableChild) {
        List<BusinessMaterialDTO> result = JpaQuery.select(this.em, QBusinessMaterial)
                .from(QBusinessMaterial)
                .where(QBusinessMaterial.id.in(bizMaterialIds))
                .orderBy(QBusinessMaterial.sortNo.asc())
                .toList(BusinessMaterialDTO.class);
        if(result == null || result.size() < 1){
            return result;
        }
        Map<String,BusinessMaterialDTO> map = new HashMap<>();
        for (BusinessMaterialDTO item:result){
            map.put(item.getCategoryId(),item);
        }
        List<MaterialCategoryDTO> categoryDTOList = materialRemoteService.listCategoryById(Arrays.asList(map.keySet().toArray(new String[0])),enableChild);
        for (MaterialCategoryDTO item:categoryDTOList){
            map.get(item.getId()).setCategoryDTO(item);
        }
        return result;
    }

    @Override
    public List<BusinessMaterial> listBizMaterialByBusinessId(String businessId) {
        return JpaQuery.select(this.em, QBusinessMaterial)
                .from(QBusinessMaterial)
                .where(QBusinessMaterial.businessId.eq(businessId))
                .orderBy(QBusinessMaterial.sortNo.asc())
                .toList(BusinessMaterial.class);
    }

    @Override
    public List<BusinessMaterialDTO> listBusinessMaterialDetailByBusinessId(String businessId,List<String> excludeIds) {
        return listBusinessMaterialFilterByBusinessId(businessId,true,excludeIds);
    }
    
    /**
     * Adds rows for the given categories that are not yet linked to the business. removeAll edits
     * the caller's list in place, so that list must be modifiable. Duplicates within categoryIds
     * are not removed, and each one gets its own row. Each row goes through saveBusinessMaterial,
     * which assigns its sortNo.
     */
    @Override
    public List<BusinessMaterialDTO> saveBusinessMaterialBatch(String businessId, List<String> categoryIds) {
        // 移除已存在的目录id
        List<String> existCategoryIds = listCategoryIdsByBusinessId(businessId);
        if (existCategoryIds.size() > 0) {
            categoryIds.removeAll(existCategoryIds);
        }
        
        List<BusinessMaterial> result = new ArrayList<>();
        for (String categoryId : categoryIds) {
            BusinessMaterial businessMaterial = new BusinessMaterialEntity();
            businessMaterial.setBusinessId(businessId);
            businessMaterial.setCategoryId(categoryId);
            BusinessMaterial iBusinessMaterial = saveBusinessMaterial(businessMaterial);
            result.add(iBusinessMaterial);
        }
        return toDTO(result);
    }

    /**
     * Category ids in sortNo order, used to skip categories already linked to the business.
     */
    @Override
    public List<String> listCategoryIdsByBusinessId(String businessId) {
        return JpaQuery.select(this.em, QBusinessMaterial.categoryId)
                .from(QBusinessMaterial)
                .where(QBusinessMaterial.businessId.eq(businessId))
                .orderBy(QBusinessMaterial.sortNo.asc())
                .toList(String.class);
    }
    @Override
    public List<BusinessMaterial> listBusinessMaterialByIds(Collection<String> businessMaterialIds){
        return JpaQuery.select(this.em,QBusinessMaterial).from(QBusinessMaterial)
                .where(QBusinessMaterial.id.in(businessMaterialIds))
                .orderBy(QBusinessMaterial.sortNo.asc())
                .toList(BusinessMaterial.class);
    }
    
    @Override
    public BusinessMaterialDTO getBusinessMaterialDTOById(String businessMaterialId) {
        return toDTO(getBusinessMaterialById(businessMaterialId));
    }
    private BusinessMaterialDTO toDTO(BusinessMaterial businessMaterial) {
        return ParseUtil.parseValue(BusinessMaterialDTO.class, businessMaterial);
    }

    /**
     * Collects the relation rows whose targetMaterialDirectoryId equals the template id, tags them
     * relationType source, and stores them as the template's children, replacing any earlier
     * value. A missing value on either side defaults to the empty string, so a template without an
     * id matches relations without a target. The relation maps are changed in place, so a relation
     * matched by two templates is shared by both.
     */
    private void loadMaterialRelation(Map materialTemplate, List<Map<String, Object>> materialRelations) {
        List<Map<String, Object>> result = new ArrayList<>();
        String templateId = MapUtils.getString(materialTemplate, "id", "");
        for(Map<String, Object> materialRelation: materialRelations) {
            String tid = MapUtils.getString(materialRelation, "targetMaterialDirectoryId", "");
            if(tid.equals(templateId)) {
                materialRelation.put("relationType", "source");
                result.add(materialRelation);
            }
        }
        materialTemplate.put("children", result);
    }
    /**
     * Templates with an empty parentId become roots; the rest are attached recursively below them.
     * Templates whose parent cannot be reached from a root are dropped. Example: A (no parent), B
     * (parent A), C (parent B) returns [A], with B under A and C under B.
     */
    private List<Map<String, Object>> treeMaterialTemplate(List<Map<String, Object>> list) {
        List<Map<String, Object>> tree = new ArrayList<>();
        List<Map<String, Object>> children = new ArrayList<>();
        for(Map<String, Object> child: list) {
            String parentId = MapUtils.getString(child, "parentId", null);
            if(StringUtil.isEmpty(parentId)) {
                tree.add(child);
            } else {
                children.add(child);
            }
        }
        for(Map<String, Object> item : tree) {
            treeDirectoryChildren(item, children);
        }
        return tree;
    }

    /**
     * Appends every template whose parentId equals this parent's id to the parent's children list,
     * reusing the list loadMaterialRelation put there, then recurses into each. The whole children
     * list is scanned at every level.
     */
    private void treeDirectoryChildren(Map<String, Object> parent, List<Map<String, Object>> children) {
        String id = MapUtils.getString(parent, "id", null);
        List<Map<String, Object>> parentChildren = new ArrayList<>();
        if(MapUtils.getObject(parent, "children", null)!=null) {
            parentChildren = (List<Map<String, Object>>) MapUtils.getObject(parent, "children");
        } else {
            parent.put("children", parentChildren);
        }
        for (Map<String, Object> child:children) {
            if (StringUtil.equals(id, MapUtils.getString(child, "parentId", null)) ) {
                parentChildren.add(child);
                treeDirectoryChildren(child, children);
            }
        }
    }
    
    /**
     * Collects what importBusinessMaterial reads back: rows under businessMaterial, remote
     * categories with their children under materialCategory, and privilege descriptors under
     * materialPrivilege. Privilege groups are named per business and category, e.g. business b1
     * and category c9 give Material_Manage_Privilege_b1_c9.
     */
    @Override
    public Map<String, Object> exportBusinessMaterial(String businessId) {
        Map<String, Object> result = new HashMap<>();
        List<BusinessMaterial> businessMaterialList = listBizMaterialByBusinessId(businessId);
        List<String> categoryIds = new ArrayList<>();
        List<String> bizMaterialIds = new ArrayList<>();
        for (BusinessMaterial businessMaterial : businessMaterialList) {
            categoryIds.add(businessMaterial.getCategoryId());
            bizMaterialIds.add(businessMaterial.getId());
        }
        List<MaterialCategoryDTO> materialCategories = materialRemoteService.listCategoryById(categoryIds, true);
        
        List<String> groupNames = new ArrayList<>();
        for (String categoryId : categoryIds) {
            String groupName = String.format("Material_Manage_Privilege_%s_%s", businessId, categoryId);
            groupNames.add(groupName);
        }
        List<PrivilegeDescriptorDTO> privilegelist = privilegeDescriptorRemoteService.listPrivilegeDescriptorDTOByGroupNameIds(groupNames, null, null, null, null);
    
        result.put("businessMaterial",businessMaterialList);
        result.put("materialCategory",materialCategories);
        result.put("materialPrivilege",privilegelist);
        return result;
        
    }

    /**
     * Null JSON does nothing. Rows are restored first because their category ids decide which
     * privilege groups are checked. Privileges are skipped when there are no rows, and categories
     * with their directory trees are saved last.
     */
    @Override
    public void importBusinessMaterial(String businessId, String businessName, JSONObject bizMaterialJson) {
        if(null == bizMaterialJson) {
            return;
        }
        //业务资料关联关系
        List<BusinessMaterial> businessMaterialList = new ArrayList<>();
        // Each section is optional; a missing key leaves an empty list, and that step is skipped.
        if (bizMaterialJson.containsKey("businessMaterial")) {
            businessMaterialList = JSONArray.parseArray(bizMaterialJson.getString("businessMaterial"), BusinessMaterial.class);
        }
        List<String> categoryIds = new ArrayList<>();
        // 资料关系存在，才处理
        if (!CollectionUtils.isEmpty(businessMaterialList)) {
            // 不存在的项目关联关系重新添加
            doSyncSaveBizMaterial(businessId, businessMaterialList);
            
            categoryIds = businessMaterialList.stream().map(BusinessMaterial::getCategoryId).collect(Collectors.toList());
        }
        // 业务资料权限
        List<PrivilegeDescriptorDTO> privilegelist = new ArrayList<>();
        if (bizMaterialJson.containsKey("materialPrivilege")) {
            privilegelist = JSONArray.parseArray(bizMaterialJson.getString("materialPrivilege"), PrivilegeDescriptorDTO.class);
        }
        // 权限存在，才处理
        if (!CollectionUtils.isEmpty(privilegelist) && categoryIds.size()>0) {
            // 不存在授权重新授权
            doSyncSaveBizMaterialPrivilege(businessId, privilegelist, categoryIds);
        }
    
        // 资料目录及模板
        List<MaterialCategoryDTO> materialCategorylist = new ArrayList<>();
        if (bizMaterialJson.containsKey("materialCategory")) {
            materialCategorylist = JSONArray.parseArray(bizMaterialJson.getString("materialCategory"), MaterialCategoryDTO.class);
        }
        if (!CollectionUtils.isEmpty(materialCategorylist)) {
            // 保存目录，重名时加业务名前缀
            doSyncSaveBizMaterialCategory(businessId, businessName, materialCategorylist, categoryIds);
        }
    }
    
    /**
     * Re-adds imported rows whose id is not among this business's existing rows. Imported rows
     * keep their id, so saveBusinessMaterial also keeps their sortNo, and merge writes them under
     * those ids. The existing id list is rebuilt for each imported item.
     */
    @Override
    public void doSyncSaveBizMaterial(String businessId, List<BusinessMaterial> businessMaterialList) {
        List<BusinessMaterial> existBizMaterialList = listBizMaterialByBusinessId(businessId);
        // id不存在的业务资料，才重新添加
        List<BusinessMaterial> diffBizMaterialList = businessMaterialList.stream().filter(item -> !existBizMaterialList.stream().map(e->e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(diffBizMaterialList)) {
            return;
        }
        for (BusinessMaterial businessMaterial : diffBizMaterialList) {
            saveBusinessMaterial(ParseUtil.parseValue(BusinessMaterialEntity.class,businessMaterial));
        }
    }

    /**
     * Builds the same group names as exportBusinessMaterial and fetches the descriptors already in
     * those groups. Only imported descriptors whose id is not among them are saved.
     */
    @Override
    public void doSyncSaveBizMaterialPrivilege(String businessId, List<PrivilegeDescriptorDTO> privilegeDescriptorList, List<String> categoryIds) {
        
        List<String> groupNames = new ArrayList<>();
        for (String categoryId : categoryIds) {
            String groupName = String.format("Material_Manage_Privilege_%s_%s", businessId, categoryId);
            groupNames.add(groupName);
        }
        List<PrivilegeDescriptorDTO> existPrivilegelist = privilegeDescriptorRemoteService.listPrivilegeDescriptorDTOByGroupNameIds(groupNames, null, null, null, null);
       
        // 相同的授权id，不再重新授权
        List<PrivilegeDescriptorDTO> diffPrivilegelist = privilegeDescriptorList.stream().filter(item->!existPrivilegelist.stream().map(e->e.getId()).collect(Collectors.toList()).contains(item.getId()))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(diffPrivilegelist)) {
            return;
        }
        for (PrivilegeDescriptorDTO privilegeDescriptor : diffPrivilegelist) {
            privilegeDescriptorRemoteService.savePrivilegeDescriptor(privilegeDescriptor);
        }
    }
    /**
     * Saves each imported category, adding businessName and an underscore in front when another
     * category with a different id already has the same name; a same-name category with the same
     * id keeps its name. Example: importing Contracts for business Plant while another Contracts
     * exists saves Plant_Contracts. Clashes are checked only against the list fetched before the
     * loop. The category's directory tree is saved after the category.
     */
    @Override
    public void doSyncSaveBizMaterialCategory(String businessId, String businessName,List<MaterialCategoryDTO> materialCategoryList, List<String> categoryIds) {
        List<String> nameList = materialCategoryList.stream().map(MaterialCategoryDTO::getName).collect(Collectors.toList());
        // 获取名称相同的目录
        List<MaterialCategoryDTO> existMaterialCategorieNameList = materialRemoteService.listMaterialByCategoryName(nameList);
        for (MaterialCategoryDTO materialCategory : materialCategoryList) {
            boolean bool = existMaterialCategorieNameList.stream().anyMatch(item -> item.getName().equals(materialCategory.getName()) && !item.getId().equals(materialCategory.getId()));
            if (bool) {
                materialCategory.setName(businessName + '_' + materialCategory.getName());
            }
            materialRemoteService.saveCategory(materialCategory);
            // 目录存在
            if (!CollectionUtils.isEmpty(materialCategory.getChildren())) {
                // 目录子节点
                doSyncSaveBizMaterialDirectory(materialCategory.getChildren());
            }
        }
    }

    /**
     * Depth-first save: each directory is saved before its children, so parents are stored ahead
     * of their subdirectories.
     */
    @Override
    public void doSyncSaveBizMaterialDirectory(List<MaterialDirectoryDTO> directoryDTOList) {
        for (MaterialDirectoryDTO materialDirectoryDTO : directoryDTOList) {
            materialRemoteService.saveDirectory(materialDirectoryDTO);
            if (!CollectionUtils.isEmpty(materialDirectoryDTO.getChildren())) {
                // 目录子节点
                doSyncSaveBizMaterialDirectory(materialDirectoryDTO.getChildren());
            }
        }
    }
}
