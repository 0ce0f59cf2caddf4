/*
 * Persists and queries business resource rows that form a tree per businessId, where each row
 * points to its parent by parentId and top-level rows use "/". Save methods fill missing fields
 * with defaults, pick a sortNo one past the highest sibling, and merge through the shared
 * EntityManager. Read methods load flat lists ordered by sortNo, and streamTree rebuilds the
 * nesting by matching each row's parentId to another row's id. Deletion rebuilds the subtrees
 * under the given ids and flattens them to collect every descendant id. One native-SQL lookup runs
 * only when the configured database is postgresql.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.business.entities.BusinessResourceEntity;
import com.melnelor.business.entities.QBusinessResourceEntity;
import com.melnelor.business.helper.BizResourceSqlHelper;
import com.melnelor.business.iface.BusinessResource;
import com.melnelor.business.service.BusinessResourceService;
import com.melnelor.common.db.constant.DbTypeEnum;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.util.BeanUtil;
import com.melnelor.common.util.LogUtil;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component("businessResourceService")
public class BusinessResourceServiceImpl implements BusinessResourceService {
    /**
     * Parent marker for top-level rows. It is the default parentId on save, the parent that
     * getMaxSortNo uses for an empty parentId, and the root id for the tree methods.
     */
    private static final String PARENT_PREFIX = "/";
    @Autowired
    private EntityManager em;
    /**
     * QueryDSL metamodel path used by every typed query in this class.
     */
    private static final QBusinessResourceEntity qBusinessResource = QBusinessResourceEntity.businessResourceEntity;

    private static final QBusinessResourceEntity QBusinessResource = QBusinessResourceEntity.businessResourceEntity;


    /**
     * Fills defaults on the given object itself, then merges it. The caller must use the returned
     * instance, because merge may return a different, managed object.
     */
    @Override
    @Transactional
    public BusinessResource saveBizResource(BusinessResource bizResource) {
        // 设置parentId的默认值
        if (StringUtil.isEmpty(bizResource.getParentId())) bizResource.setParentId(PARENT_PREFIX);
        if (StringUtil.isEmpty(bizResource.getType())) bizResource.setType("root");
        // parentId is defaulted above before this line, so the sibling lookup finds the "/" rows.
        // For example, siblings with sortNo 1, 2 and 5 give 6, and no siblings gives 1.
        if (bizResource.getSortNo() == null) {
            // 需要通过数据库排序
            Integer sortNo = getMaxSortNo(bizResource.getBusinessId(), bizResource.getParentId());
            bizResource.setSortNo(sortNo);
        }
        if (bizResource.getOpenEnable() == null) {
            bizResource.setOpenEnable(true);
        }
        if (bizResource.getHolderEnable() == null) {
            bizResource.setHolderEnable(false);
        }
        if (bizResource.getInitPrimaryKey() == null) {
            bizResource.setInitPrimaryKey(false);
        }

        // 执行保存
        bizResource = em.merge(bizResource);
        return bizResource;
    }

    /**
     * Applies the same defaults as saveBizResource, and also defaults showEnable to true. The
     * defaults are written into the caller's DTO before ParseUtil.parseValue turns it into an
     * entity.
     */
    @Override
    @Transactional
    public BusinessResource saveBizResourceByDTO(BusinessResourceDTO bizResourceDTO) {
        //DTO转为entity

        // 设置parentId的默认值
        if (StringUtil.isEmpty(bizResourceDTO.getParentId())) bizResourceDTO.setParentId(PARENT_PREFIX);
        if (StringUtil.isEmpty(bizResourceDTO.getType())) bizResourceDTO.setType("root");
        if (bizResourceDTO.getSortNo() == null) {
            // 需要通过数据库排序
            Integer sortNo = getMaxSortNo(bizResourceDTO.getBusinessId(), bizResourceDTO.getParentId());
            bizResourceDTO.setSortNo(sortNo);
        }
        if (bizResourceDTO.getOpenEnable() == null) {
            bizResourceDTO.setOpenEnable(true);
        }
        if (bizResourceDTO.getShowEnable() == null) {
            bizResourceDTO.setShowEnable(true);
        }
        if (bizResourceDTO.getHolderEnable() == null) {
            bizResourceDTO.setHolderEnable(false);
        }
        if (bizResourceDTO.getInitPrimaryKey() == null) {
            bizResourceDTO.setInitPrimaryKey(false);
        }

        BusinessResource entity = ParseUtil.parseValue(BusinessResourceEntity.class, bizResourceDTO);
         // 执行保存
        return em.merge(entity);
    }

    @Override
    @Transactional
    public void saveBizResourceItem(List<BusinessResourceDTO> businessResourceDTOList) {
        // The self-call does not pass through the Spring proxy, so every item joins this method's
        // transaction. An exception from any item rolls back the whole batch.
        for (BusinessResourceDTO businessResourceDTO: businessResourceDTOList) {
            saveBizResourceByDTO(businessResourceDTO);
        }
    }

    /**
     * 直接保存文件夹
     *
     * @param directoryDTO
     * @param parentId
     * @param businessId
     * @return
     */
    @Override
    @Transactional
    public BusinessResource saveDirectResource(MaterialDirectoryDTO directoryDTO, String parentId, String businessId) {
        BusinessResource bizResource = new BusinessResourceEntity();
        bizResource.setBusinessId(businessId);
        bizResource.setType("directory");
        bizResource.setParentId(parentId);
        bizResource.setName(directoryDTO.getName());
        bizResource.setResourceId(directoryDTO.getId());
        bizResource.setSortNo(directoryDTO.getSortNo());
        // saveBizResource does not default showEnable, so it is set here for directory rows.
        if (bizResource.getShowEnable() == null) bizResource.setShowEnable(true);
        // The parent must be saved before the loop, because the children need its generated id.
        bizResource = saveBizResource(bizResource);
        List<MaterialDirectoryDTO> temp = directoryDTO.getChildren();
        for(MaterialDirectoryDTO item: temp) {
            saveDirectResource(item, bizResource.getId(), businessId);
        }
        return bizResource;
    }

    /**
     * 通过主键id获取资源内容
     *
     * @param resourceId
     * @return
     */
    @Override
    public BusinessResource getBizResourceById(String resourceId) {
        // em.find returns null when no row has this id.
        return em.find(BusinessResourceEntity.class, resourceId);
    }

    /**
     * Returns the highest sortNo plus one among rows with the same businessId and parent. An empty
     * parentId is treated as "/".
     */
    @Override
    public Integer getMaxSortNo(String businessId, String parentId) {
        Predicate predicate = qBusinessResource.businessId.eq(businessId);
        if (StringUtil.isEmpty(parentId)) {
            predicate = ExpressionUtils.and(predicate, qBusinessResource.parentId.eq(PARENT_PREFIX));
        } else {
            predicate = ExpressionUtils.and(predicate, qBusinessResource.parentId.eq(parentId));
        }

        Integer maxNum = JpaQuery.select(em, qBusinessResource.sortNo.max())
                .from(qBusinessResource)
                .where(predicate)
                .first();
        // MAX over zero rows yields null, so a first child gets 1. An existing maximum of 4 gives
        // 5.
        return maxNum == null ? 1 : maxNum.intValue() + 1;
    }

    @Override
    public List<BusinessResourceDTO> treeBizResourceByBusinessId(String businessId) {
        // 获得所有的列表，再根据流进行分组
        List<BusinessResourceDTO> list = listBizResourceByBizId(businessId);
        // 基于java8的递归
        return streamTree(PARENT_PREFIX, list);
    }

    /**
     * 当前业务资源模块只做了文件夹显示
     *
     * 获取业务资源的目录结构
     * @param businessId
     * @param showDetail 是否展示每一个具体的文件
     * @param showEnable 业务资源是否需要过滤showEnable
     *  @return
     */
    @Override
    public List<BusinessResourceDTO> treeBizResourceByBizId(String businessId,  boolean showDetail, boolean showEnable) {
        // Both flags filter when false. For example, (false, false) keeps only rows of type "root"
        // that also have showEnable true.
        List<BusinessResourceDTO> list = listBizResourceByBizId(businessId, showDetail, showEnable);
        return streamTree(PARENT_PREFIX, list);
    }

    @Override
    public List<BusinessResourceDTO> listBizResourceByBizId(String businessId) {
        // Ordering by sortNo matters because streamTree keeps encounter order, so children come
        // out sorted.
        return JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(qBusinessResource.businessId.eq(businessId))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResourceDTO.class);
    }

    /**
     * 单纯查找列表
     *
     * @param resourceIds
     * @return
     */
    @Override
    public List<BusinessResourceDTO> getBizResourceById(List<String> resourceIds) {
        // Rows for the given ids, ordered by sortNo. Ids with no row are simply absent from the
        // result.
        return JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(qBusinessResource.id.in( resourceIds))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResourceDTO.class);
    }

    /**
     * 当前业务资源模块只做了文件夹显示
     * @param businessId
     * @return
     */
    @Override
    public List<BusinessResourceDTO> listBizResourceByBizId(String businessId, boolean showDetail, boolean showEnable) {
        Predicate predicate = qBusinessResource.businessId.eq(businessId);
        // Without detail, only rows of type "root" are kept.
        if (!showDetail) predicate = ExpressionUtils.and(predicate, qBusinessResource.type.eq("root"));
        // When the flag is false, hidden rows are excluded. When it is true, all rows are returned
        // regardless of showEnable.
        if (!showEnable) predicate = ExpressionUtils.and(predicate, qBusinessResource.showEnable.eq(true));

        return JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(predicate)
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResourceDTO.class);
    }

    /**
     * 删除当前的文件夹，以及子文件夹
     *
     * @param businessId
     * @param itemId
     */
    @Override
    @Transactional
    public void deleteBizResourceById(String businessId, List<String> itemId) {
        // 找到对应的路径，遍历所有的中间变量
        List<BusinessResourceDTO> list = listBizResourceByBizId(businessId);
        List<BusinessResourceDTO> simpleList = new ArrayList<>();
        // streamTreeList returns the direct children of the given ids, each with its full subtree.
        // flatten then lists every descendant.
        List<BusinessResourceDTO> filterList = streamTreeList(itemId, list);
        flatten(filterList, simpleList);

        List<String> ids = simpleList.stream().map(BusinessResourceDTO::getId).collect(Collectors.toList());
        // The given ids are added too, because the collected list holds only their descendants. A
        // repeated id in the IN list does no harm.
        ids.addAll(itemId);
        // With an empty itemId and no descendants, no delete is issued.
        if (ids.size() > 0) {
            JpaQuery.delete(em, qBusinessResource)
                    .where(qBusinessResource.id.in(ids))
                    .execute();
        }
    }

    /**
     * 进行排序
     *
     * @param lastResourceId
     * @param nextResourceId
     * @return
     */
    @Override
    @Transactional
    public List<BusinessResourceDTO> swichSortNo(String lastResourceId, String nextResourceId) {
        // Exchanges the sortNo values of two rows. For example, last=3 and next=7 become last=7
        // and next=3. A null sortNo would be replaced with max+1 by saveBizResource. The result
        // lists the last row first.
        BusinessResource lastBizResource = getBizResourceById(lastResourceId);
        BusinessResource nextBizResource = getBizResourceById(nextResourceId);
        Integer lastSrotNo = lastBizResource.getSortNo();
        Integer nextSrotNo = nextBizResource.getSortNo();
        nextBizResource.setSortNo(lastSrotNo);
        lastBizResource.setSortNo(nextSrotNo);
        List<BusinessResource> bizResourceList = new ArrayList<>();
        bizResourceList.add(saveBizResource(lastBizResource));
        bizResourceList.add(saveBizResource(nextBizResource));
        return toDTO(bizResourceList);
    }

    /**
     * 通过quoteFolder检索对应的文件夹及其子资源
     *
     * @param quoteFolder
     * @return
     */
    @Override
    public List<BusinessResourceDTO> getBizResourceByQuote(String quoteFolder) {
        // 查找是否有对应的文件绑定在当前的文件夹的id上
        List<BusinessResource> reslist = JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(qBusinessResource.quoteFolder.eq(quoteFolder))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResource.class);

        List<String> ids = reslist.stream().map(BusinessResource::getId).collect(Collectors.toList());
        // With no match, the list stays empty and the result is an empty tree.
        String parentGuid = "";
        List<BusinessResourceDTO> list = new ArrayList<>();
        if (ids.size() > 0) {
            parentGuid = reslist.get(0).getParentId();
            list = JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                    .where(qBusinessResource.id.in(ids).or(qBusinessResource.parentId.in(ids)))
                    .orderBy(qBusinessResource.sortNo.asc())
                    .toList(BusinessResourceDTO.class);
        }

        return streamTree(parentGuid, list);
    }

    /**
     * 通过holderType检索对应的文件夹和资源
     *
     * @param holderType
     * @return
     */
    @Override
    public List<BusinessResourceDTO> getBizResourceByHolderType(String holderType) {
        // 查找是否存在对应的文件夹路径
        List<BusinessResource> reslist = JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(qBusinessResource.holderType.eq(holderType))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResource.class);
        List<String> ids = reslist.stream().map(BusinessResource::getId).collect(Collectors.toList());
        String parentGuid = "";
        if (ids.size() > 0) {
            parentGuid = reslist.get(0).getParentId();
        }

        // 找到对应的对象名称下的所有内容
        Map<String, Object> params = new HashMap<>();
        // Bound as a named parameter, so the key must match the placeholder in the native SQL.
        params.put("ids", ids);
        List<BusinessResource> list = executeSql(params);
        return streamTree(parentGuid, ParseUtil.parseList(BusinessResourceDTO.class,
                list));
    }

    @Override
    public List<BusinessResourceDTO>  getBizResourceByName(String businessId, String name){
        // The name is passed to LIKE unchanged, so the caller supplies any % wildcards.
        return JpaQuery.select(em, qBusinessResource)
                .from(qBusinessResource)
                .where(qBusinessResource.businessId.eq(businessId).and(qBusinessResource.name.like(name)))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResourceDTO.class);
    }
    /**
     * 查询对象明细内容
     *
     * @param businessId
     * @return
     */
    @Override
    public List<BusinessResourceDTO> getBizResourceByHolder(String businessId) {
        // 查找当前业务下启用了holder的资源
        List<BusinessResource> reslist = JpaQuery.select(em, qBusinessResource).from(qBusinessResource)
                .where(qBusinessResource.holderEnable.eq(true)
                        .and(qBusinessResource.businessId.eq(businessId)))
                .orderBy(qBusinessResource.sortNo.asc())
                .toList(BusinessResource.class);
        List<String> ids = reslist.stream().map(BusinessResource::getId).collect(Collectors.toList());
        // 找到对应的对象名称下的所有内容
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        List<BusinessResource> list = executeSql(params);
        String parentGuid = "";
        if (ids.size() > 0) {
            parentGuid = reslist.get(0).getParentId();
        }
        return streamTree(parentGuid, ParseUtil.parseList(BusinessResourceDTO.class, list));
    }

    /**
     * 按数据库类型执行原生查询
     *
     * @param params
     * @return
     */
    @Override
    public  List<BusinessResource> executeSql(Map<String, Object> params) {
        // Compared with the postgresql enum name. The schema falls back to "dap5" and fills both
        // format slots.
        String database = BeanUtil.getProperty("spring.jpa.database");
        String schema = BeanUtil.getProperty("spring.jpa.properties.hibernate.default_schema", "dap5");
        String sqlStr = "";
        if (DbTypeEnum.postgresql.toString().equals(database)) {
            sqlStr = String.format(BizResourceSqlHelper.PGSQL_SEARCH,schema,schema);
        }

        // Any other database leaves the SQL empty, which logs an error and returns an empty list
        // instead of querying.
        if (StringUtil.isEmpty(sqlStr)) {
            LogUtil.error("SQL为空");
            return new ArrayList<>();
        }

        // Results are mapped onto BusinessResourceEntity, so the SQL must return that entity's
        // columns.
        Query query = em.createNativeQuery(sqlStr, BusinessResourceEntity.class);
        // Every map entry becomes a named parameter, so each key must appear in the SQL.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        return query.getResultList();
    }

    /**
     * java的8的流机制，递归
     *
     * @param parentId
     * @param treeList
     * @return
     */

    public List<BusinessResourceDTO> streamTree(String parentId, List<BusinessResourceDTO> treeList) {
        List<BusinessResourceDTO> list = new ArrayList<>();
        Optional.ofNullable(treeList).orElse(new ArrayList<>())
                .stream()
                .filter(root -> root.getParentId().equals(parentId))
                .forEach(tree -> {
                    List<BusinessResourceDTO> children = streamTree(tree.getId(), treeList);
                    tree.setChildren(children);
                    list.add(tree);
                });
        return list;
    }

    /**
     * java的8的流机制，递归
     * @param parentIds
     * @param treeList
     * @return
     */
    public List<BusinessResourceDTO> streamTreeList(List<String> parentIds, List<BusinessResourceDTO> treeList) {
        List<BusinessResourceDTO> list = new ArrayList<>();
        Optional.ofNullable(treeList).orElse(new ArrayList<>())
                .stream()
                .filter(root -> parentIds.contains(root.getParentId()))
                .forEach(tree -> {
                    List<BusinessResourceDTO> children = streamTree(tree.getId(), treeList);
                    tree.setChildren(children);
                    list.add(tree);
                });
        return list;
    }

    /**
     * Walks the trees pre-order and appends each node to simpleList, clearing each node's children
     * first so the flat entries carry no subtrees. This changes the given DTOs.
     */
    public void flatten(List<BusinessResourceDTO> flatList, List<BusinessResourceDTO> simpleList) {
        for (BusinessResourceDTO businessResourceDTO : flatList) {
            if (businessResourceDTO.getChildren().size() > 0) {
                List<BusinessResourceDTO> children = businessResourceDTO.getChildren();
                businessResourceDTO.setChildren(new ArrayList<>());
                simpleList.add(businessResourceDTO);
                // 继续展开子节点
                flatten(children, simpleList);
            } else {
                simpleList.add(businessResourceDTO);
            }
        }
    }

    /**
     * Converts in list order. swichSortNo relies on this to return last, then next.
     */
    public List<BusinessResourceDTO> toDTO(List<BusinessResource> bizResourceList) {
        return ParseUtil.parseList(BusinessResourceDTO.class, bizResourceList);
    }
}
