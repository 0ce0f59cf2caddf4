package com.melnelor.business.service;

import com.melnelor.api.business.dto.GraphMetaDataDTO;
import com.melnelor.business.iface.GraphMetaData;

import java.util.List;

/**
 * 图形元数据配置
 *
 */
public interface GraphMetaDataService {

	/**
	 * 保存图形配置。
	 *
	 * @param graph
	 * @return
	 */
	GraphMetaData saveGraphic(GraphMetaData graph);

	/**
	 * 根据ID查询图形。
	 *
	 * @param id
	 * @return
	 */
	GraphMetaDataDTO getGraphDTOById(String id);

	/**
	 * 根据数据模型ID查询图形。
	 *
	 * @param dataModelId
	 * @return
	 */
	List<GraphMetaDataDTO> getGraphDTOByDataModelId(String dataModelId);

	/**
	 * 根据ID删除图形。
	 *
	 * @param ids
	 */
	void deleteGraphByIds(String... ids);
}
