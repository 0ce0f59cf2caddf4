/*
 * Declares remote calls that fetch graph configuration records by id or by data model key, and
 * delete them by an array of ids.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.GraphMetaDataDTO;
import com.melnelor.common.util.data.Result;

import java.util.List;

/**
 * 图文配置远程接口
 */
public interface GraphMetaDataRemoteService {

    GraphMetaDataDTO getGraphDTOById(String graphMetaDataId);

    List<GraphMetaDataDTO> getGraphDTOByDataModelId(String dataModelId);

    Result deleteGraphByIds(String[] graphMetaDataIds);
}
