/*
 * Exposes graph metadata configurations as HTTP endpoints under "GraphMetaData". It supports
 * saving one, fetching by id or by data model id, and deleting in bulk, and it implements the
 * remote service interface. Each handler hands its bound input to the injected service and returns
 * the result unchanged. The one exception is deletion, which returns a success envelope instead of
 * data.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.GraphMetaDataDTO;
import com.melnelor.api.business.remote.GraphMetaDataRemoteService;
import com.melnelor.business.entities.GraphMetaDataEntity;
import com.melnelor.business.iface.GraphMetaData;
import com.melnelor.business.service.GraphMetaDataService;
import com.melnelor.common.util.data.Result;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("GraphMetaData")
@Tag(name = "图文配置")
public class GraphMetaDataController implements GraphMetaDataRemoteService {

    /**
     * Spring injects this field, and it is the only collaborator, so every endpoint fails if it is
     * absent.
     */
    @Autowired
    private GraphMetaDataService graphMetaDataService;

    @PostMapping("saveGraph")
    @Operation(summary = "保存：保存图文配置")
    public GraphMetaData saveGraph(@Parameter(description = "图文配置实体", required = true)
                                          @RequestBody GraphMetaDataEntity graphMetaData){
        // The endpoint is saveGraph, but it calls the service's saveGraphic and returns whatever
        // that method produces.
        return graphMetaDataService.saveGraphic(graphMetaData);
    }

    @GetMapping("getGraphDTOById")
    @Operation(summary = "获取：根据id获取图文配置")
    public GraphMetaDataDTO getGraphDTOById(@Parameter(name = "graphMetaDataId", description = "图文配置Id", required = true)
                                                                       @RequestParam(value="graphMetaDataId", required = true) String graphMetaDataId){
        // Because the parameter is required, Spring answers a request without graphMetaDataId with
        // a client error and never calls the service.
        return graphMetaDataService.getGraphDTOById(graphMetaDataId);
    }

    @GetMapping("getGraphDTOByDataModelId")
    @Operation(summary = "获取：根据数据包id获取图文配置")
    public List<GraphMetaDataDTO> getGraphDTOByDataModelId(@Parameter(name = "dataModelId", description = "数据包Id", required = true)
                                                                @RequestParam(value="dataModelId", required = true) String dataModelId){
        // A list is returned because several configurations can share one data model id; no match
        // yields whatever the service returns for that case.
        return graphMetaDataService.getGraphDTOByDataModelId(dataModelId);
    }

    @PostMapping("deleteGraphByIds")
    @Operation(summary = "删除：根据id数组删除图文配置")
    public Result deleteGraphByIds(@Parameter(name = "graphMetaDataIds", description = "图文配置Ids", required = true)
                                        @RequestParam(value="graphMetaDataIds", required = true) String[] graphMetaDataIds){
        // The ids arrive as request parameters, repeated or comma-separated, even though this is a
        // POST, and not in the body.
        graphMetaDataService.deleteGraphByIds(graphMetaDataIds);
        // The success result is built only after the service returns normally; an exception from
        // deletion skips it.
        return Result.success();
    }
}
