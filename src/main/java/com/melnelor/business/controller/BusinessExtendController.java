/*
 * Lets clients save and search extended-property templates for business resources by handing each
 * request to ExtendRemoteService, filling in a default resource type before a save. The two
 * endpoints share only that injected service and can be called in any order.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.remote.BusinessExtendRemoteService;
import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.StringUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 业务实体-扩展属性controller
 *
 */
@Tag(name = "模型-业务扩展属性")
@RestController
@RequestMapping("businessExtend")
public class BusinessExtendController implements BusinessExtendRemoteService {

    /**
     * Injected with required = false, so Spring leaves this field null when the context has no
     * ExtendRemoteService bean.
     */
    @Autowired(required = false)
    private ExtendRemoteService extendRemoteService;

    @PostMapping("business/saveExtend")
    @Operation(summary = "保存扩展属性")
    public ExtendTypeDTO saveBusinessExtendTemplate(@Parameter(description = "扩展属性实体", required = true) @RequestBody ExtendTypeDTO extendTypeDTO) {
        // A missing body is rejected with a RuntimeException before the extend service is called,
        // so nothing is saved.
        if (extendTypeDTO == null) {
            throw new RuntimeException("扩展属性不能为空");
        }
        // StringUtil.isEmpty decides whether the caller left the resource type unset, and only
        // then is 1 written; a value the client supplied explicitly is kept.
        if (StringUtil.isEmpty(extendTypeDTO.getResourceType())) {
            // default to the business resource type
            extendTypeDTO.setResourceType(1);
        }
        // Returns the DTO produced by the extend service after saving.
        return this.extendRemoteService.saveExtend(extendTypeDTO);
    }

    @RequestMapping(value = "searchExtend", method = { RequestMethod.GET, RequestMethod.POST })
    @Operation(summary = "查找扩展属性")
    public QueryResult<ExtendTypeDTO> searchExtend(@RequestParam("resourceIds") @Parameter(name = "resourceIds", description = "资源id") String[] resourceIds,
                                                   @RequestBody(required = false) @Parameter(description = "筛选条件") QueryFilter filter) {
        // The filter body is optional, so a GET without a body passes a null filter on, while
        // resourceIds is a required request parameter bound to an array.
        return this.extendRemoteService.searchExtend(resourceIds, filter);
    }
}
