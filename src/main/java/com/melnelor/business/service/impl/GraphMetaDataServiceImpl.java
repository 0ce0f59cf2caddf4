/*
 * Saves, reads and deletes graph metadata records through the entity manager. Reads return either
 * one record by id or all records of a data model, as DTOs. All methods run in the class-level
 * transaction.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.GraphMetaDataDTO;
import com.melnelor.business.entities.GraphMetaDataEntity;
import com.melnelor.business.entities.QGraphMetaDataEntity;
import com.melnelor.business.iface.GraphMetaData;
import com.melnelor.business.service.GraphMetaDataService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.util.ParseUtil;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("GraphMetaDataService")
@Transactional
public class GraphMetaDataServiceImpl implements GraphMetaDataService {
	
	@Autowired
	private EntityManager em;

	private static final QGraphMetaDataEntity QGraphMetaData = QGraphMetaDataEntity.graphMetaDataEntity;

	@Override
	public GraphMetaData saveGraphic(GraphMetaData graphMetaData) {
		// An empty id is turned into null so merge treats the object as new instead of looking up
		// a row by that id.
		if (graphMetaData.getId() != null && graphMetaData.getId().length() == 0) {
			graphMetaData.setId(null);
		}
		return em.merge(graphMetaData);
	}

	@Override
	public GraphMetaDataDTO getGraphDTOById(String graphMetaDataId) {
		// find returns null when no row has this id, and that null is what gets passed to the
		// conversion.
		GraphMetaData graphMetaData = em.find(GraphMetaDataEntity.class, graphMetaDataId);
		return ParseUtil.parseValue(GraphMetaDataDTO.class, graphMetaData);
	}

	@Override
	public List<GraphMetaDataDTO> getGraphDTOByDataModelId(String dataModelId) {
		return JpaQuery.select(em, QGraphMetaData)
				.from(QGraphMetaData)
				.where(QGraphMetaData.dataModelId.eq(dataModelId))
				.toList(GraphMetaDataDTO.class);
	}

	@Override
	public void deleteGraphByIds(String... graphMetaDataIds) {
		// Bulk delete in one statement, skipped when no ids are given.
		if (graphMetaDataIds != null && graphMetaDataIds.length > 0) {
			JpaQuery.delete(em, QGraphMetaData)
					.where(QGraphMetaData.id.in(graphMetaDataIds))
					.execute();
		}
	}
}
