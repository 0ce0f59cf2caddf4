/*
 * Reads, saves, deletes, searches and reorders business model records through a JPA EntityManager
 * and the JpaQuery builder, using the QBusinessModelEntity metamodel for every query. Methods that
 * return entities do the database work, and the DTO variants call them and then copy the result
 * with ParseUtil. saveBusinessModel is the single write path: it turns an empty id into null,
 * forces each enabled flag to 0 or 1, gives new records the next sortNo and then merges.
 * swichSortNo uses the id lookup and that save path to swap the sort positions of two records.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.BusinessModelDTO;
import com.melnelor.business.entities.BusinessModelEntity;
import com.melnelor.business.entities.QBusinessModelEntity;
import com.melnelor.business.iface.BusinessModel;
import com.melnelor.business.service.BusinessModelService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.types.dsl.StringPath;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("businessModelService")
@Transactional
public class BusinessModelServiceImpl implements BusinessModelService {

	@Autowired
	private EntityManager em;
	/**
	 * One static metamodel root is shared by every query in this class.
	 */
	private static final QBusinessModelEntity QBusinessModel = QBusinessModelEntity.businessModelEntity;

	@Override
	public BusinessModel getBusinessModelById(String businessModelId) {
		// This is a primary-key lookup, and it returns null when no row has that id.
		return em.find(BusinessModelEntity.class, businessModelId);
	}

	@Override
	public BusinessModel getBusinessModelByName(String businessModelName) {
		// The first matching row is returned, and no ordering is applied if several rows share the
		// name.
		return JpaQuery.select(em, QBusinessModel).from(QBusinessModel).where(QBusinessModel.name.eq(businessModelName))
				.first();
	}

	/**
	 * 保存业务模型，id为null保存，不为null则已存在，修改
	 */
	@Override
	public BusinessModel saveBusinessModel(BusinessModel businessModel) {
		// 当id=""时，将id置为空(id为null时不是持久化状态的对象，执行save操作)
		if (businessModel.getId() != null && businessModel.getId().length() == 0) {
			businessModel.setId(null);
		}

		// 判断数据是否为模型拥有的，若不是，则置为0
		Integer enabled = 1;
		// Every value other than exactly Integer 1 is stored as 0, including null and 2, so each
		// flag ends up as 0 or 1. For example, a null formEnabled becomes 0.
		if (!enabled.equals(businessModel.getFormEnabled())) {
			businessModel.setFormEnabled(0);
		}
		if (!enabled.equals(businessModel.getReportEnabled())) {
			businessModel.setReportEnabled(0);
		}
		if (!enabled.equals(businessModel.getFlowEnabled())) {
			businessModel.setFlowEnabled(0);
		}
		if (!enabled.equals(businessModel.getRoleEnabled())) {
			businessModel.setRoleEnabled(0);
		}
		if (!enabled.equals(businessModel.getMaterialEnabled())) {
			businessModel.setMaterialEnabled(0);
		}
		if (!enabled.equals(businessModel.getStateEnabled())) {
			businessModel.setStateEnabled(0);
		}
		if (!enabled.equals(businessModel.getReferenceEnabled())) {
			businessModel.setReferenceEnabled(0);
		}
		// 新增，sortNo为当前所有最大值加一，实现实体按sortNo排序展示在前端页面
		if (StringUtil.isEmpty(businessModel.getId())) {
			// New records get the current maximum plus one. With sortNos 1, 4 and 7 the new record
			// gets 8, and on an empty table max is null, so it gets 1.
			Integer maxNum = JpaQuery.select(em, QBusinessModel.sortNo.max()).from(QBusinessModel).first();
			if (maxNum == null) {
				businessModel.setSortNo(1);
			} else {
				businessModel.setSortNo(maxNum + 1);
			}

		}

		// merge inserts when the id is null and updates otherwise; callers get back the managed
		// instance it returns rather than the argument.
		return em.merge(businessModel);
	}

	@Override
	public List<BusinessModel> listBusinessModelsByIds(String... businessModelIds) {
		// Ids with no matching row are simply absent from the result, and no order is applied to
		// the list.
		return JpaQuery.select(em, QBusinessModel).from(QBusinessModel).where(QBusinessModel.id.in(businessModelIds))
				.toList(BusinessModel.class);
	}

	@Override
	public void removeBusinessModelByIds(String... businessModelIds) {
		// A null or empty id array skips the delete, so no query runs.
		if (businessModelIds != null && businessModelIds.length > 0) {
			JpaQuery.delete(em, QBusinessModel).where(QBusinessModel.id.in(businessModelIds)).execute();
		}
	}

	@Override
	public QueryResult<BusinessModelDTO> searchBusinessModel(QueryFilter filter) {
		// The filter's text is matched against name, code and desc and also drives paging; sorting
		// by sortNo ascending shows the order that swichSortNo changes.
		return JpaQuery.select(em, QBusinessModel)
				.from(QBusinessModel)
				.where(filter, new StringPath[] { QBusinessModel.name, QBusinessModel.code, QBusinessModel.desc })
				.orderBy(QBusinessModel.sortNo.asc()).page(filter).toQueryResult(BusinessModelDTO.class);
	}

	/**
	 * 实现业务模型排序功能，直接调换两个实体的sortNo
	 * 需要传入两个实体的id
	 */
	@Override
	public List<BusinessModelDTO> swichSortNo(String lastBusinessModelId, String nextBusinessModelId) {
		// If the last record has sortNo 3 and the next has 5, the last ends with 5 and the next
		// with 3.
		BusinessModel lastBusinessModel = getBusinessModelById(lastBusinessModelId);
		Integer lastSrotNo = lastBusinessModel.getSortNo();
		BusinessModel nextBusinessModel = getBusinessModelById(nextBusinessModelId);
		Integer nextSortNo = nextBusinessModel.getSortNo();

		lastBusinessModel.setSortNo(nextSortNo);
		nextBusinessModel.setSortNo(lastSrotNo);

		List<BusinessModel> businessModelsList = new ArrayList<BusinessModel>();
		// Both ids are non-empty, so the save takes the update path and keeps the swapped sortNo,
		// although it still normalises the enabled flags. The result lists the last record first.
		businessModelsList.add(saveBusinessModel(lastBusinessModel));
		businessModelsList.add(saveBusinessModel(nextBusinessModel));

		return toDTO(businessModelsList);
	}

	/**
	 * 插入、修改业务模型，id为空则为插入，否则为修改
	 */
	@Override
	public BusinessModelDTO saveBusinessModel(BusinessModelDTO businessModelDTO) {
		BusinessModelEntity businessModelEntity = ParseUtil.parseValue(BusinessModelEntity.class,
				businessModelDTO);
		// The argument is an entity, so this call resolves to the BusinessModel overload, which
		// inserts when the copied id is null or empty.
		return toDTO(this.saveBusinessModel(businessModelEntity));
	}

	private BusinessModelDTO toDTO(BusinessModel businessModel) {
		return ParseUtil.parseValue(BusinessModelDTO.class, businessModel);
	}

	@Override
	public BusinessModelDTO getBusinessModelDTOById(String businessModelId) {
		return toDTO(this.getBusinessModelById(businessModelId));
	}

	@Override
	public BusinessModelDTO getBusinessModelDTOByName(String businessModelName) {
		return toDTO(this.getBusinessModelByName(businessModelName));
	}

	@Override
	public List<BusinessModelDTO> listBusinessModelDTOsByIds(String[] businessModelIds) {
		return toDTO(this.listBusinessModelsByIds(businessModelIds));
	}

	/**
	 * This list form of the conversion backs swichSortNo and listBusinessModelDTOsByIds.
	 */
	private List<BusinessModelDTO> toDTO(List<BusinessModel> businessModelsList) {
		return ParseUtil.parseList(BusinessModelDTO.class, businessModelsList, new String[0]);
	}

}
