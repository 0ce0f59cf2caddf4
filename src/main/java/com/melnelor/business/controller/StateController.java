/*
 * Exposes state records as HTTP endpoints under "state". It supports saving one, fetching one or
 * several by id, removing in bulk and searching with a filter. It implements the remote service
 * interface, and every handler delegates to the injected service. All inputs and outputs are DTOs,
 * so any conversion to and from the stored form is left to that service.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.api.business.remote.StateRemoteService;
import com.melnelor.business.service.StateService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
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

@Tag(name = "业务-状态")
@RestController
@RequestMapping("state")
public class StateController implements StateRemoteService {

    /**
     * Spring injects this field, and it is the only state the controller holds.
     */
    @Autowired
    private StateService stateService;

    @PostMapping("saveState")
    @Operation(summary = "保存状态")
    public StateDTO saveState(@Parameter(description = "状态实体", required = true)
                                                          @RequestBody StateDTO stateDTO){
        // The DTO from the JSON body is passed through as is; the response is the DTO the service
        // returns after saving.
        return stateService.saveState(stateDTO);
    }

    @GetMapping("getStateById")
    @Operation(summary = "根据Id获取状态")
    public StateDTO getStateById(@Parameter(name = "stateId", description = "状态Id", required = true)
                                                          @RequestParam(value="stateId",required = true)String stateId){
        // The single id maps to the service's DTO lookup; how a missing id is handled depends on
        // that method.
        return stateService.getStateDTOById(stateId);
    }

    @GetMapping("listStateByIds")
    @Operation(summary = "根据Id获取状态列表")
    public List<StateDTO> listStateByIds(@Parameter(name = "stateIds", description = "状态Ids", required = true)
                                                          @RequestParam(value="stateIds",required = true)String[] stateIds){
        // Ids can come repeated or comma-separated, for example stateIds=a,b, which binds to a
        // two-element array.
        return stateService.listStateDTOByIds(stateIds);
    }

    @PostMapping("removeStateByIds")
    @Operation(summary = "根据Ids删除状态")
    public Result removeStateByIds(@Parameter(name = "stateIds", description = "状态Ids", required = true)
                                           @RequestParam(value = "stateIds",required = true)String[] stateIds){
        // Removal runs before the success envelope is built, so a failure surfaces as an exception
        // and not as a failed Result.
        stateService.removeStateByIds(stateIds);
        return Result.success();
    }

    @PostMapping("searchState")
    @Operation(summary = "查询状态")
    public QueryResult<StateDTO> searchState(@Parameter(description = "筛选条件")
                                            @RequestBody QueryFilter filter){
        // @RequestBody defaults to required, so a request with no body is rejected even though the
        // annotation marks no requirement; @Parameter only affects the API documentation.
        return stateService.searchStateDTO(filter);
    }
}
