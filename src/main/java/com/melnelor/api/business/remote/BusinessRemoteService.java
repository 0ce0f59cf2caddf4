/*
 * Declares the HTTP contract that other services use to read businesses and their forms, reports
 * and flows. It also lists form privileges for a user or a set of roles, and builds a
 * start-process tree. Each method that carries a Spring mapping annotation is bound to a relative
 * path named after the method. Plain lookups use GET, and calls that send a request body use POST.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.StartProcessTreeParam;
import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.api.business.dto.BusinessFlowDTO;
import com.melnelor.api.business.dto.BusinessFormDTO;
import com.melnelor.api.business.dto.BusinessReportDTO;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.common.security.vo.UserVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 业务远程接口：其他服务经HTTP调用，路径在业务控制器的business之下。
 */
public interface BusinessRemoteService {

    /**
     * Carries no mapping annotation, unlike the other methods, so it has no HTTP path of its own
     * here.
     */
    List<BusinessDTO> listBusinessByIds(String[] businessIds);

    @GetMapping("listBusinessAll")
    List<BusinessDTO> listBusinessAll();

    /**
     * The id collection is sent as the query parameter businessFormIds.
     */
    @GetMapping("listBusinessFormDTOByIds")
    List<BusinessFormDTO> listBusinessFormDTOByIds(@RequestParam("businessFormIds") Collection<String> businessFormIds);

    @GetMapping("getBusinessFormDTOById")
    BusinessFormDTO getBusinessFormDTOById(@RequestParam("businessFormId") String businessFormId);

    /**
     * Uses POST because the user is sent as the request body. revisionId is optional and may be
     * missing from the query.
     */
    @PostMapping("listFormPrivilegeByUserId")
    List<FormPrivilegeDTO> listFormPrivilegeByUserId(@RequestParam("businessFormId") String businessFormId,
                                                     @RequestParam(value = "revisionId", required = false) String revisionId,
                                                     @RequestBody UserVO userDTO);

    /**
     * Works like the user variant but also takes a roleGuids list as a query parameter, so both
     * the body and the query carry input.
     */
    @PostMapping("listFormPrivilegeByRoleGuids")
    List<FormPrivilegeDTO> listFormPrivilegeByRoleGuids(@RequestParam("businessFormId") String businessFormId,
                                                        @RequestParam(value = "revisionId", required = false) String revisionId,
                                                        @RequestBody UserVO userDTO,
                                                        @RequestParam("roleGuids") List<String> roleGuids);

    @GetMapping("listBusinessReportDTOByIds")
    List<BusinessReportDTO> listBusinessReportDTOByIds(@RequestParam("businessReportIds") Collection<String> businessReportIds);

    @GetMapping("getBusinessReportDTOById")
    BusinessReportDTO getBusinessReportDTOById(@RequestParam("businessReportId") String businessReportId);

    @GetMapping("getBusinessFlowById")
    BusinessFlowDTO getBusinessFlowById(@RequestParam("businessFlowId") String businessFlowId);

    /**
     * Sends the parameter object as the POST body. The result is a list of untyped maps, so
     * callers must know their keys.
     */
    @PostMapping("getStartProcessTree")
    List<Map<String, Object>> getStartProcessTree(@RequestBody StartProcessTreeParam startProcessTreeParam);
}
