/*
 * Exposes business-stage operations as HTTP endpoints under "business/stage". It implements the
 * remote service interface, so the same methods serve both web callers and remote clients. Each
 * handler binds its request parameters or JSON body and passes them straight to the injected
 * service, with no checking or conversion of its own. That service reference is the only state the
 * handlers share. Saving takes a JSON body over POST, while removal and stage-to-business
 * association use GET, with id arrays bound from repeated or comma-separated parameters.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.BusinessStageTreeDTO;
import com.melnelor.api.business.remote.BusinessStageRemoteService;
import com.melnelor.business.entities.BusinessStageEntity;
import com.melnelor.business.iface.BusinessStage;
import com.melnelor.business.service.BusinessStageService;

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

@Tag(name = "模型-业务阶段")
@RestController
@RequestMapping("business/stage")
public class BusinessStageController implements BusinessStageRemoteService {
    /**
     * Spring injects this field, and every handler depends on it, so an instance built outside the
     * container fails on its first call.
     */
    @Autowired
    BusinessStageService businessStageService;

    @Override
    @PostMapping("saveBusinessStage")
    @Operation(summary = "保存业务阶段")
    public BusinessStage saveBusinessStage(@Parameter(description = "业务资源", required = true)
                                           @RequestBody BusinessStageEntity businessStage){
        // The entity goes to the service exactly as it was deserialized; any id assignment or
        // validation happens there.
        return businessStageService.saveBusinessStage(businessStage);
    }

    @Override
    @GetMapping("removeBusinessStage")
    @Operation(summary = "删除选中阶段")
    public String removeBusinessStage(@RequestParam(name = "ids") String[] ids){
        // The service call's outcome is not inspected, so any failure reaches the caller only as
        // an exception.
        businessStageService.removeBusinessStage(ids);
        // The fixed string is returned whenever removal returns normally, whatever ids were
        // passed.
        return "success";
    }

    @Override
    @GetMapping("listBusinessStage")
    @Operation(summary = "获取所有阶段类型")
    public List<BusinessStage> listBusinessStage(@RequestParam(name = "type", required = false, defaultValue = "root")
                                                              String type){
        // When the request omits type, Spring supplies "root", so a bare call lists with type
        // "root".
        return businessStageService.listBusinessStage(type);
    }

    @Override
    @GetMapping("saveBizStageBusinessIds")
    @Operation(summary = "保存多个业务阶段")
    public List<BusinessStage> saveBizStageBusinessIds(@RequestParam(name = "stageId") String stageId,
                                                       @RequestParam(name = "businessIds") String[] businessIds) {
        // Both parameters are required, so Spring rejects a request that is missing either one
        // before the service runs.
        return businessStageService.saveBizStageBusinessIds(stageId, businessIds);
    }

    @Override
    @GetMapping("listBusinessStageTreeById")
    @Operation(summary = "根据类型获取业务阶段树")
    public List<BusinessStageTreeDTO> listBusinessStageTreeById(@RequestParam(name = "parentId")
                                                                          String parentId){
        // The value bound from parentId goes to the service's parent-id lookup, whatever the
        // endpoint name suggests.
        return businessStageService.listBusinessStageTreeByParentId(parentId);
    }

    @GetMapping("listBusinessStageTreeByBusinessId")
    @Operation(summary = "获取业务所属阶段")
    public List<BusinessStageTreeDTO> listBusinessStageTreeByBusinessId(@Parameter(name = "matterType", description = "项目类型", required = true)
                                                                          @RequestParam(name = "matterType") String matterType,
                                                                        @Parameter(name = "businessId", description = "业务Id",required = true)
                                                                          @RequestParam(name = "businessId") String businessId){
        // Both matterType and businessId are required request parameters, and the service receives
        // them in that order.
        return businessStageService.listBusinessStageTreeByBusinessId(matterType, businessId);
    }
}
