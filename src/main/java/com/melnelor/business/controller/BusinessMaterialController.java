/*
 * Exposes business-material operations over HTTP under the "businessMaterial" path and implements
 * BusinessMaterialRemoteService, so the same method signatures serve both web callers and
 * remote-interface callers. Each handler binds request parameters or a JSON body and hands them to
 * the one injected BusinessMaterialService, which does all the work and holds any state. Only a
 * few handlers add logic of their own: picking a detail or plain listing from a flag, skipping the
 * service for an empty id array, parsing a JSON string into an entity, and mapping relation
 * results into DTOs. Removal endpoints wrap a void service call in a success Result.
 */
package com.melnelor.business.controller;

import com.alibaba.fastjson.JSON;
import com.melnelor.api.business.dto.BusinessMaterialDTO;
import com.melnelor.api.business.dto.MaterialRelationDTO;
import com.melnelor.api.business.remote.BusinessMaterialRemoteService;
import com.melnelor.business.entities.MaterialRelationEntity;
import com.melnelor.business.iface.MaterialRelation;
import com.melnelor.business.service.BusinessMaterialService;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.data.Result;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "模型-业务材料")
@RestController
@RequestMapping("businessMaterial")
public class BusinessMaterialController implements BusinessMaterialRemoteService {
	/**
	 * Injected by Spring after construction; every handler in this controller depends on it, so
	 * the controller cannot serve requests without it.
	 */
	@Autowired
	private BusinessMaterialService businessMaterialService;

	@Operation(summary = "获取业务材料")
	@GetMapping("getBusinessMaterial")
	public BusinessMaterialDTO getBusinessMaterial(@Parameter(name = "businessMaterialId", description = "业务材料Id", 
		required = true) @RequestParam(value = "businessMaterialId", required = true) String businessMaterialId) {
		// The service result is returned unchanged, so whatever the service yields for an unknown
		// id is what the caller receives.
		return businessMaterialService.getBusinessMaterialDTOById(businessMaterialId);
	}

	@Operation(summary = "保存业务材料")
	@PostMapping("saveBusinessMaterial")
	public BusinessMaterialDTO saveBusinessMaterial(@Parameter(description = "业务材料",
			required = true) @RequestBody BusinessMaterialDTO material) {
		// This endpoint and saveBusinessMaterialDTO below take the same DTO type but call
		// different service methods, saveBusinessMaterial and saveBusinessMaterialDto, so a change
		// to one path does not affect the other.
		return businessMaterialService.saveBusinessMaterial(material);
	}

	@Operation(summary = "保存业务材料")
	@PostMapping("saveBusinessMaterialDTO")
	public BusinessMaterialDTO saveBusinessMaterialDTO(@Parameter(description = "业务材料",
			required = true) @RequestBody BusinessMaterialDTO materialDTO) {
		return businessMaterialService.saveBusinessMaterialDto(materialDTO);
	}

	@Operation(summary = "交换业务材料排序")
	@PostMapping("swichBusinessMaterial")
	public List<BusinessMaterialDTO> swichBusinessMaterialSortNo(@Parameter(name = "lastBusinessMaterialId",
			description = "业务材料Id", required = true) @RequestParam(value = "lastBusinessMaterialId",
					required = true) String lastBusinessMaterialId,
			@Parameter(name = "nextBusinessMaterialId", description = "业务材料Id", required = true) @RequestParam(
					value = "nextBusinessMaterialId", required = true) String nextBusinessMaterialId) {
		// Both ids are required, and the service decides which records the returned list contains.
		return businessMaterialService.swichBusinessMaterialSortNo(lastBusinessMaterialId, nextBusinessMaterialId);
	}

	@Operation(summary = "删除业务材料")
	@PostMapping("removeBusinessMaterialByIds")
	public Result removeBusinessMaterialByIds(@Parameter(description = "业务材料Id集合",
			required = true) @RequestParam(value = "businessMaterialIds", required = true) String[] businessMaterialIds) {
		// Result.success() is reached only if the service call returns normally; an exception from
		// the service propagates instead of producing a result.
		businessMaterialService.removeBusinessMaterialByIds(businessMaterialIds);
		return Result.success();
	}

	@Operation(summary = "删除业务材料")
	@PostMapping("removeBusinessMaterialByMaterialIds")
	public Result removeBusinessMaterialByMaterialIds(@Parameter(description = "材料袋Id集合",
			required = true) @RequestParam(value = "materialIds", required = true) String[] materialIds) {
		// Removal here is keyed by the material ids in "materialIds", not by business-material ids
		// as in removeBusinessMaterialByIds.
		businessMaterialService.removeBusinessMaterialByMaterialIds(materialIds);
		return Result.success();
	}

	@Operation(summary = "复制业务材料")
	@PostMapping("cloneBusinessMaterial")
	public BusinessMaterialDTO cloneBusinessMaterial(@Parameter(description = "业务材料",
			required = true) @RequestBody BusinessMaterialDTO materialDTO) {
		return businessMaterialService.cloneBusinessMaterial(materialDTO);
	}

	@Operation(summary = "根据业务Id获取业务材料")
	@GetMapping("listBusinessMaterialByBusinessId")
	public List<BusinessMaterialDTO> listBusinessMaterialByBusinessId(@Parameter(name = "businessId", description = "业务Id",
			required = true) @RequestParam(value = "businessId", required = true) String businessId,
	                                                                  @Parameter(name = "enableChild", description = "是否装配材料目录") @RequestParam(value = "enableChild", required = false, defaultValue = "false") Boolean enableChild,
	                                                                  @Parameter(name = "excludeIds", description = "需要排除的id",
			                                                                  required = false)  @RequestParam(value = "excludeIds", required = false) List<String> excludeIds) {

		// enableChild defaults to "false" when the parameter is omitted, and the null check also
		// guards the unboxing. For example, enableChild=true selects the detail listing, while an
		// absent or false value selects the plain listing. excludeIds is optional and may reach
		// the service as null.
		if (enableChild != null && enableChild) {
			return businessMaterialService.listBusinessMaterialDetailByBusinessId(businessId,excludeIds);
		} else {
			return businessMaterialService.listBusinessMaterialByBusinessId(businessId,excludeIds);
		}
	}

	@Operation(summary = "根据业务材料Id获取业务材料")
	@GetMapping("listBizMaterialByIds")
	public List<BusinessMaterialDTO> listBizMaterialByIds(@Parameter(name = "bizMaterialIds", description = "业务材料id",
			required = false) @RequestParam(value = "bizMaterialIds", required = false) List<String> bizMaterialIds,
			@Parameter(name = "enableChild", description = "是否装配材料目录") @RequestParam(value = "enableChild", required = false, defaultValue = "false") Boolean enableChild) {
		// Unlike listBusinessMaterialByBusinessId, the flag is forwarded as is rather than used to
		// choose a service method. bizMaterialIds is optional and may be null.
		return businessMaterialService.listBizMaterialByIds(bizMaterialIds, enableChild);
	}

	@Operation(summary = "保存：业务与材料实例关系", description = "业务与材料实例关系")
	@RequestMapping(value = "saveBusinessMaterialBatch", method = RequestMethod.POST)
	public List<BusinessMaterialDTO> saveBusinessMaterialBatch(@Parameter(name = "businessId", description = "业务Id",
			required = true) @RequestParam(value = "businessId", required = true) String businessId,
			@Parameter(name = "categoryIds", description = "材料实例Id数组",
					required = true) @RequestParam(value = "categoryIds", required = true) String[] categoryIds) {
		// An array with zero elements returns this empty list without calling the service. For
		// example, categoryIds of length 0 yields [].
		List<BusinessMaterialDTO> result = new ArrayList<BusinessMaterialDTO>();
		if (categoryIds.length < 1) {
			return result;
		}
		// Arrays.asList returns a fixed-size view backed by the array, so it is copied into an
		// ArrayList to give the service a list that can grow or shrink.
		List<String> idList = new ArrayList<>(Arrays.asList(categoryIds));
		result = businessMaterialService.saveBusinessMaterialBatch(businessId, idList);
		return result;
	}

	@Operation(summary = "获取材料关联", description = "获取材料关联")
	@PostMapping("/getMaterialRelation")
	public List<MaterialRelationDTO> getMaterialRelation(@Parameter(description = "目标业务id",
			required = true) @RequestParam(value = "targetBusinessId", required = true) String targetBusinessId,
			@Parameter(description = "原业务id", required = true) @RequestParam(value = "sourceBusinessId",
					required = true) String sourceBusinessId) {
		// The service result for the target/source pair is converted into MaterialRelationDTO
		// instances by ParseUtil.parseList before being returned.
		return ParseUtil.parseList(MaterialRelationDTO.class, businessMaterialService.getMaterialRelation(targetBusinessId,sourceBusinessId));
	}

	@Operation(summary = "获取材料关联", description = "获取材料关联")
	@RequestMapping(value = "/getMaterialRelation2", method = { RequestMethod.GET, RequestMethod.POST })
	public List<Map<String, Object>> getMaterialRelation2(@Parameter(description = "业务id",
			required = true) @RequestParam("businessId") String businessId,
			@Parameter(description = "业务材料id", required = true) @RequestParam("businessMaterialId") String businessMaterialId,
			@Parameter(description = "材料袋id", required = true) @RequestParam("categoryId") String categoryId) {
		// This uses the three-argument overload of getMaterialRelation and returns its rows as raw
		// maps without DTO conversion. The endpoint accepts both GET and POST.
		return businessMaterialService.getMaterialRelation(businessId, businessMaterialId, categoryId);
	}

	@Operation(summary = "保存材料关联", description = "保存材料关联")
	@RequestMapping(value = "/saveMaterialRelation", method = { RequestMethod.GET, RequestMethod.POST })
	public MaterialRelation saveMaterialRelation(@Parameter(description = "材料关联信息",
			required = true) @RequestParam(value = "jsonString", required = true) String jsonString) {
		// The relation arrives as a JSON string parameter rather than a request body, and fastjson
		// binds it to the concrete MaterialRelationEntity behind the MaterialRelation interface.
		// If the JSON is malformed, parsing throws before the service is called.
		MaterialRelation materialRelation = JSON.parseObject(jsonString, MaterialRelationEntity.class);
		return businessMaterialService.saveMaterialRelation(materialRelation);
	}

	@Operation(summary = "删除材料关联", description = "删除材料关联")
	@RequestMapping(value = "/deleteMaterialRelation", method = RequestMethod.POST)
	public Result deleteMaterialRelation(@Parameter(description = "材料关联id",
			required = true) @RequestParam(value = "materialRelationId", required = true) String materialRelationId) {
		// The success result is returned only after the service call completes without throwing.
		businessMaterialService.deleteMaterialRelation(materialRelationId);
		return Result.success();
	}
}
