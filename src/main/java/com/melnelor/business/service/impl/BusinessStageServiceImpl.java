/*
 * Stores business stages as a tree in which each row points at its parent through parentId.
 * Top-level stages hang under a "/" parent with type "root", and "business" rows link a stage to a
 * business through resourceId. Saving places a new row after the highest sortNo among its
 * siblings, and deletion walks down the tree so that children go before their parents. The tree
 * listings build at most two levels and attach each stage's child rows, with the linked business
 * name taken from a left join. The write methods run in a transaction; the reads do not declare
 * one.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.BusinessStageTreeDTO;
import com.melnelor.business.entities.BusinessStageEntity;
import com.melnelor.business.entities.QBusinessEntity;
import com.melnelor.business.entities.QBusinessStageEntity;
import com.melnelor.business.iface.BusinessStage;
import com.melnelor.business.service.BusinessStageService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.util.LogUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component("businessStageService")
public class BusinessStageServiceImpl implements BusinessStageService {

    /**
     * Parent value given to stages saved without a parent, which marks them as top-level.
     */
    private static final String PARENT_PREFIX = "/";

    @Autowired
    private EntityManager em;

    private static final QBusinessStageEntity QBusinessStage = QBusinessStageEntity.businessStageEntity;
    private static final QBusinessEntity QBusiness = QBusinessEntity.businessEntity;


    @Override
    @Transactional
    public BusinessStage saveBusinessStage(BusinessStage businessStage) {

        // The parent default must be set before the sortNo lookup below, because that lookup is
        // scoped to the parent.
        if (businessStage.getParentId() == null) {
            businessStage.setParentId(PARENT_PREFIX);
        }
        if (businessStage.getType() == null) {
            businessStage.setType("root");
        }

        // Only new stages get a sortNo; an existing stage keeps whatever sortNo it carries.
        // Example: siblings with sortNo 1 and 4 give the new stage 5.
        if (businessStage.getId() == null) {
            Integer sortNo = this.getBusinessStageMaxSortNo(businessStage.getParentId());
            businessStage.setSortNo(sortNo);
        }
        // merge returns the managed instance, and that instance, not the argument, is what the
        // caller gets back.
        businessStage = em.merge(businessStage);
        return businessStage;
    }

    @Override
    @Transactional
    public void removeBusinessStage(String[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        // Recurses on the ids of the direct children first, so the whole subtree is deleted
        // bottom-up. The recursion ends when a level has no children and the empty array returns
        // at the guard above.
        removeBusinessStage(JpaQuery.select(em, QBusinessStage.id).from(QBusinessStage)
                .where(QBusinessStage.parentId.in(ids)).toList().toArray(new String[0]));
        JpaQuery
                .delete(em, QBusinessStage)
                .where(QBusinessStage.id.in(ids))
                .execute();
    }

    @Override
    public List<BusinessStage> listBusinessStage(String type) {
        Predicate predicate = null;
        // With no type the predicate stays null and no type condition is built, so all stages come
        // back in sortNo order.
        if (!StringUtil.isEmpty(type)) {
            predicate = ExpressionUtils.and(predicate, QBusinessStage.type.eq(type));
        }

        return JpaQuery.select(em, QBusinessStage)
                .from(QBusinessStage)
                .where(predicate)
                .orderBy(QBusinessStage.sortNo.asc())
                .toList(BusinessStage.class);
    }

    @Override
    public Integer getBusinessStageMaxSortNo(String parentId) {
        Integer sortNo = JpaQuery
                .select(em, QBusinessStage.sortNo.max())
                .from(QBusinessStage)
                .where(QBusinessStage.parentId.eq(parentId))
                .first();
        // Next free position under the parent: no siblings gives 1, and a max of 3 gives 4.
        return (sortNo == null) ? 1 : ++sortNo;
    }

    @Override
    @Transactional
    public List<BusinessStage> saveBizStageBusinessIds(String stageId, String[] businessIds) {
        if (businessIds == null || businessIds.length < 1) {
            return Collections.emptyList();
        }
        // Each business becomes a child of the stage with consecutive sortNo values after the
        // current max. For example, a max of 2 and three ids give 3, 4 and 5, because the
        // post-increment assigns before it bumps.
        Integer sortNo = getBusinessStageMaxSortNo(stageId);
        List<BusinessStage> list = new ArrayList<>(businessIds.length);
        for (String businessId : businessIds) {
            BusinessStage stage = new BusinessStageEntity();
            stage.setParentId(stageId);
            stage.setSortNo(sortNo++);
            stage.setType("business");
            stage.setResourceId(businessId);
            stage = em.merge(stage);
            list.add(stage);
        }
        return list;
    }

    @Override
    public List<BusinessStageTreeDTO> listBusinessStageDTOByParentId(String parentId) {
        return JpaQuery.select(em, QBusinessStage)
                .from(QBusinessStage)
                .where(QBusinessStage.parentId.eq(parentId))
                .orderBy(QBusinessStage.sortNo.asc())
                .toList(BusinessStageTreeDTO.class);
    }

    @Override
    public List<BusinessStageTreeDTO> listBusinessStageDTOByStageIds(List<String> stageIds) {
        // Selects single columns plus the business name. The left join keeps child rows whose
        // resourceId matches no business, leaving their name null.
        return JpaQuery.select(em, QBusinessStage.id,
                QBusinessStage.sortNo, QBusinessStage.type, QBusinessStage.parentId,
                QBusinessStage.resourceId, QBusiness.name
        ).from(QBusinessStage)
                .leftJoin(QBusiness)
                .on(QBusinessStage.resourceId.eq(QBusiness.id))
                .where(QBusinessStage.parentId.in(stageIds))
                .orderBy(QBusinessStage.sortNo.asc())
                .toList(BusinessStageTreeDTO.class);
    }

    @Override
    public List<BusinessStageTreeDTO> listBusinessStageTreeByParentId(String parentId) {
        // Two levels only: the direct children of parentId, then one query for all of their
        // children, split per stage in memory by parentId. Deeper levels are not loaded.
        List<BusinessStageTreeDTO> stageList = listBusinessStageDTOByParentId(parentId);
        List<String> stageIds = stageList.stream().map(BusinessStageTreeDTO::getId).collect(Collectors.toList());
        // Without stages there is nothing to attach, and the children query would get an empty id
        // list.
        if (CollectionUtils.isEmpty(stageIds)) {
            return stageList;
        }

        List<BusinessStageTreeDTO> bizList = listBusinessStageDTOByStageIds(stageIds);
        for (BusinessStageTreeDTO stageDTO : stageList) {
            List<BusinessStageTreeDTO> children = bizList.stream().filter(item -> item.getParentId().equals(stageDTO.getId())).collect(Collectors.toList());
            stageDTO.setChildren(children);
        }

        return stageList;

    }

    @Override
    public List<BusinessStageTreeDTO> listRootBusinessStageByName(String name) {
        Predicate predicate = QBusinessStage.type.eq("root");

        if (!StringUtil.isEmpty(name)) {
            predicate = ExpressionUtils.and(predicate, QBusinessStage.name.eq(name));
        }
        return JpaQuery.select(em, QBusinessStage)
                .from(QBusinessStage)
                .where(predicate)
                .orderBy(QBusinessStage.sortNo.asc())
                .toList(BusinessStageTreeDTO.class);
    }

    @Override
    public List<BusinessStageTreeDTO> listBusinessStageTreeByBusinessId(String matterType, String businessId) {
        // Looks up root stages whose name equals matterType; an empty matterType drops the name
        // condition. The root with the lowest sortNo is the one used.
        List<BusinessStageTreeDTO> root = listRootBusinessStageByName(matterType);

        if (CollectionUtils.isEmpty(root)) {
            LogUtil.error(this, "未找到对应的业务阶段配置");
            return Collections.EMPTY_LIST;
        }
        BusinessStageTreeDTO rootStage = root.get(0);
        List<BusinessStageTreeDTO> stageList = listBusinessStageDTOByParentId(rootStage.getId());
        List<String> stageIds = stageList.stream().map(BusinessStageTreeDTO::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(stageIds)) {
            LogUtil.error(this, "未找到对应的业务阶段配置");
            return Collections.EMPTY_LIST;
        }

        List<BusinessStageTreeDTO> bizList = listBusinessStageDTOByStageIds(stageIds);
        // The tree is returned only if some child row points at businessId, and an empty
        // businessId never matches, so it yields an empty list. When there is a match, the whole
        // tree under the root is returned, not just the matching branch.
        boolean existBool = bizList.stream().anyMatch(item -> item.getResourceId() != null && StringUtil.isNotEmpty(businessId) && item.getResourceId().equals(businessId));
        if (!existBool) {
            LogUtil.error(this, String.format("未找到[%s]所属业务阶段配置", businessId));
            return Collections.EMPTY_LIST;
        }

        for (BusinessStageTreeDTO stageDTO : stageList) {
            List<BusinessStageTreeDTO> children = bizList.stream().filter(item -> item.getParentId().equals(stageDTO.getId())).collect(Collectors.toList());
            stageDTO.setChildren(children);
        }
        return stageList;
    }

}
