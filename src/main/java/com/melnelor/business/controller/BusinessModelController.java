/*
 * Exposes business-model operations under the "businessmodel" path and implements
 * BusinessModelRemoteService. Every handler forwards its bound parameters to the single injected
 * BusinessModelService and returns the result unchanged. The operations cover lookup by id or by
 * name, saving from a JSON body, batch listing and removal by an id array, filtered search, and
 * swapping the sort order of two models. Removal returns a success Result once the service call
 * finishes.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.BusinessModelDTO;
import com.melnelor.api.business.remote.BusinessModelRemoteService;
import com.melnelor.business.service.BusinessModelService;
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

@Tag(name = "业务模型")
@RestController
@RequestMapping("businessmodel")
public class BusinessModelController implements BusinessModelRemoteService{
	/**
	 * Injected by Spring; this is the only collaborator, and the controller keeps no state of its
	 * own.
	 */
	@Autowired
	private BusinessModelService businessModelService;

	@GetMapping("getBusinessModelById")
	@Operation(summary = "获取业务模型")
	public BusinessModelDTO getBusinessModelById(@Parameter(name = "businessModelId", description = "业务模型Id",
			required = true) @RequestParam(value = "businessModelId", required = true) String businessModelId) {
		// Looks up a model by id; getBusinessModelByName below resolves it by name through a
		// separate service method.
		return businessModelService.getBusinessModelDTOById(businessModelId);
	}

	@GetMapping("getBusinessModelByName")
	@Operation(summary = "获取业务模型")
	public BusinessModelDTO getBusinessModelByName(@Parameter(name = "businessModelName", description = "业务模型名称",
			required = true) @RequestParam(value = "businessModelName", required = true) String businessModelName) {
		return businessModelService.getBusinessModelDTOByName(businessModelName);
	}

	@PostMapping("saveBusinessModel")
	@Operation(summary = "保存业务模型")
	public BusinessModelDTO saveBusinessModel(@Parameter(description = "业务模型实体", required = true) @RequestBody BusinessModelDTO businessModelDTO) {
		return businessModelService.saveBusinessModel(businessModelDTO);
	}

	@GetMapping("listBusinessModelsByIds")
	@Operation(summary = "获取业务模型列表")
	public List<BusinessModelDTO> listBusinessModelsByIds(@Parameter(name = "businessModelIds", description = "业务模型Id数组",
			required = true) @RequestParam(value = "businessModelIds", required = true) String[] businessModelIds) {
		// The id array is passed through exactly as bound from the request, and its order and any
		// duplicates are left to the service.
		return businessModelService.listBusinessModelDTOsByIds(businessModelIds);
	}

	@PostMapping("removeBusinessModelByIds")
	@Operation(summary = "根据Id删除业务模型")
	public Result removeBusinessModelByIds(@Parameter(description = "业务模型Id数组", required = true) @RequestParam(value = "businessModelIds",
			required = true) String[] businessModelIds) {
		// Any exception from the service propagates, so Result.success() means the removal call
		// returned normally.
		businessModelService.removeBusinessModelByIds(businessModelIds);
		return Result.success();
	}

	@PostMapping("searchBusinessModel")
	@Operation(summary = "查询业务模型")
	public QueryResult<BusinessModelDTO> searchBusinessModel(@Parameter(description = "筛选条件") @RequestBody QueryFilter filter) {
		// The filter comes from a required JSON body, and the paged or filtered QueryResult is
		// built entirely by the service.
		return businessModelService.searchBusinessModel(filter);
	}

	@GetMapping("swichSortNo")
	@Operation(summary = "交换排序")
	public List<BusinessModelDTO> swichSortNo(@Parameter(name = "lastBusinessModelId", description = "业务模型Id",
			required = true) @RequestParam(value = "lastBusinessModelId", required = true) String lastBusinessModelId,
			@Parameter(name = "nextBusinessModelId", description = "业务模型Id", required = true) @RequestParam(value = "nextBusinessModelId", required = true) String nextBusinessModelId) {
		// The swap is exposed as a GET here, whereas the material controller exposes its swap as a
		// POST; both ids are required.
		return businessModelService.swichSortNo(lastBusinessModelId, nextBusinessModelId);
	}
}
