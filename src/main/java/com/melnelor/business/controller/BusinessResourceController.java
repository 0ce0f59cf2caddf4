/*
 * Exposes business resource directory operations under "business/resource" and implements
 * BusinessResourceRemoteService, delegating each call to the injected BusinessResourceService. The
 * handlers save a single resource or a batch of items, and read resources for a business either as
 * a tree or as a flat list, optionally filtered by the showDetail and showEnable flags. They also
 * delete items, swap the sort order of two resources, and find resources by quote folder, by
 * placeholder setting, or by name. Void service calls are wrapped in a success Result.
 */
package com.melnelor.business.controller;

import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.business.remote.BusinessResourceRemoteService;
import com.melnelor.business.entities.BusinessResourceEntity;
import com.melnelor.business.iface.BusinessResource;
import com.melnelor.business.service.BusinessResourceService;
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

@Tag(name = "业务资源目录")
@RestController
@RequestMapping("business/resource")
public class BusinessResourceController implements BusinessResourceRemoteService {
	/**
	 * Injected by Spring; every handler delegates to this service.
	 */
	@Autowired
	private BusinessResourceService businessResourceService;

	@PostMapping("saveBizResource")
	@Operation(summary = "保存业务资源目录")
	public BusinessResource saveBusinessResource(@Parameter(description = "业务资源",
			required = true) @RequestBody BusinessResourceEntity businessResource) {
		// The body binds straight to the BusinessResourceEntity class rather than a DTO, and the
		// saved resource is returned through the BusinessResource interface.
		return businessResourceService.saveBizResource(businessResource);
	}
	@PostMapping("saveBizResourceItem")
	@Operation(summary = "批量:保存业务资源目录")
	public  Result saveBizResourceItem(@Parameter(description = "业务资源", required = true) @RequestParam("businessId") String businessId,
			@Parameter(description = "业务资源", required = true) @RequestBody List<BusinessResourceDTO> bizResourceDTO) {
		// The service receives the full list of items in a single call.
		businessResourceService.saveBizResourceItem(bizResourceDTO);
		return Result.success();
	}

	@GetMapping("treeBizResourceByBusinessId")
	@Operation(summary = "获取业务资源目录树")
	public List<BusinessResourceDTO> treeBizResourceByBusinessId(
			@Parameter(description = "业务资源", required = true) @RequestParam("businessId") String businessId) {
		// Uses the one-argument tree method, without the showDetail or showEnable filters that
		// treeBizResourceFilterByBizId applies.
		return businessResourceService.treeBizResourceByBusinessId(businessId);
	}

	@GetMapping("listBizResourceByBusinessId")
	@Operation(summary = "获取业务资源目")
	public List<BusinessResourceDTO> listBizResourceByBizId(

			@Parameter(description = "业务资源", required = true) @RequestParam("businessId") String businessId,
			@Parameter(description = "是否展示详情", required = false) @RequestParam(value = "showDetail", defaultValue = "true") Boolean showDetail,
			@Parameter(description = "是否展示所有", required = false) @RequestParam(value = "showEnable", defaultValue = "true") Boolean showEnable) {
		// This route, listBizResourceByBusinessId, maps to the three-argument overload. Both flags
		// default to true when they are omitted. The Java method name is shared with the next
		// handler, which serves a different route.
		return businessResourceService.listBizResourceByBizId(businessId, showDetail,
				showEnable);
	}

	@GetMapping("listBizResourceByBizId")
	@Operation(summary = "获取业务资源目")
	public List<BusinessResourceDTO> listBizResourceByBizId(
			@Parameter(description = "业务资源", required = true) @RequestParam(value = "businessId") String businessId) {
		// The "listBizResourceByBizId" route calls the one-argument service overload, so no detail
		// or enable filtering is passed.
		return businessResourceService.listBizResourceByBizId(businessId);
	}

	

	@GetMapping("treeBizResourceFilterByBizId")
	@Operation(summary = "获取业务资源目录树")
	public List<BusinessResourceDTO> treeBizResourceFilterByBizId(
			@Parameter(description = "业务资源", required = true) @RequestParam("businessId") String businessId,
			@Parameter(description = "是否展示详情", required = false) @RequestParam(value = "showDetail", defaultValue = "true") Boolean showDetail,
			@Parameter(description = "是否展示所有", required = false) @RequestParam(value = "showEnable", defaultValue = "true") Boolean showEnable) {
		// The service method treeBizResourceByBizId takes the two flags, which default to true,
		// unlike the single-argument treeBizResourceByBusinessId.
		return businessResourceService.treeBizResourceByBizId(businessId, showDetail,
				showEnable);
	}

	@GetMapping("deleteBizResourceById")
	@Operation(summary = "删除业务资源目录树")
	public Result deleteBizResourceById(@RequestParam("businessId") String businessId,
			@RequestParam("itemId") List<String> itemId) {
		// The deletion runs on a GET, and itemId binds as a List, so repeated parameters or a
		// comma-separated value give several ids.
		businessResourceService.deleteBizResourceById(businessId, itemId);
		return Result.success();
	}

	@GetMapping("swichSortNo")
	@Operation(summary = "交换排序")
	public List<BusinessResourceDTO> swichSortNo(
			@Parameter(name = "lastResourceId", description = "资源目录id", required = true) @RequestParam(value = "lastResourceId", required = true) String lastResourceId,
			@Parameter(name = "nextResourceId", description = "资源目录id", required = true) @RequestParam(value = "nextResourceId", required = true) String nextResourceId) {
		// Both resource ids are required, and the returned list comes straight from the service.
		return businessResourceService.swichSortNo(lastResourceId, nextResourceId);
	}

	@GetMapping("getBizResourceByQuote")
	@Operation(summary = "获取：通过关联目录获取资源及其子项")
	public List<BusinessResourceDTO> getBizResourceByQuote(
			@Parameter(description = "关联目录", required = true) @RequestParam(value = "quoteFolder",required = true) String quoteFolder) {
		// Resources are found by quote folder alone, with no business id.
		return businessResourceService.getBizResourceByQuote(quoteFolder);
	}
	
	@GetMapping("getBizResourceByHolder")
	@Operation(summary = "获取：所有开启了占位替换的目录")
	public List<BusinessResourceDTO> getBizResourceByHolder(
			@RequestParam(value = "businessId",required = true) String businessId) {
		// Only the business id is sent, and the service decides which directories have placeholder
		// replacement enabled.
		return businessResourceService.getBizResourceByHolder(businessId);
	}
	
	@GetMapping("getBizResourceByName")
	@Operation(summary = "获取：获取资源及其子项")
	public List<BusinessResourceDTO> getBizResourceByName(
			@RequestParam(value = "businessId") String businessId,
			@RequestParam(value = "name") String name) {
		// Both businessId and name are required by default, since neither @RequestParam sets
		// required=false.
		return businessResourceService.getBizResourceByName(businessId,name);
	}
}
