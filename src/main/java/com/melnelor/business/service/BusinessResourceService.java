package com.melnelor.business.service;

import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.business.iface.BusinessResource;

import java.util.List;
import java.util.Map;

/**
 * Service for the resource tree of a business: entity and DTO saves, tree and list views,
 * ordering, and lookups by quote, holder type or name.
 */
public interface BusinessResourceService {

    BusinessResource saveBizResource(BusinessResource businessResource);

    /**
     * @description: 保存
     * @param: businessResourceDTO
     * @return: com.melnelor.business.iface.BusinessResource
     **/
    BusinessResource saveBizResourceByDTO(BusinessResourceDTO businessResourceDTO);

    void saveBizResourceItem(List<BusinessResourceDTO> resources);

    /**
     * Single-id lookup returning an entity. The List overload below returns DTOs instead.
     */
    BusinessResource getBizResourceById(String businessResourceId);

    BusinessResource saveDirectResource(MaterialDirectoryDTO materialDirectoryDTO,String parentId, String businessId);

    /**
     * Returns a boxed Integer, so the result may be null.
     */
    Integer getMaxSortNo(String businessId,String parentId);

    /**
     * Builds the tree from the business id alone. treeBizResourceByBizId adds the showDetail and
     * showEnable flags.
     */
    List<BusinessResourceDTO> treeBizResourceByBusinessId(String id);

    /**
     * @description: 得到树形结构：根据业务流程生成
     * @param: bizId
     * @param: showDetail
     * @param: showEnable
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    List<BusinessResourceDTO> treeBizResourceByBizId(String bizId, boolean showDetail, boolean showEnable);

    /**
     * Overloaded below with the showDetail and showEnable flags.
     */
    List<BusinessResourceDTO> listBizResourceByBizId(String bizId);

    /**
     * @description: 业务流程资源复用
     * @param: source
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    List<BusinessResourceDTO> getBizResourceById(List<String> source);

    /**
     * @description: 树：业务流程资源选择的时候使用
     * @param: businessId
     * @param: showDetail
     * @param: showEnable
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    List<BusinessResourceDTO> listBizResourceByBizId(String businessId, boolean showDetail, boolean showEnable);

    /**
     * Takes the business id alongside the resource ids to delete.
     */
    void deleteBizResourceById(String bizId, List<String> ids);

    /**
     * @description: 上移下移
     * @param: sourceId
     * @param: targetId
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    public List<BusinessResourceDTO> swichSortNo(String sourceId, String targetId);

    /**
     * @description: 根据引用查询业务流程资源
     * @param: quote
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    public List<BusinessResourceDTO> getBizResourceByQuote(String quote);

    /**
     * @description:  根据范围查询业务流程资源
     * @param: holderType
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    public List<BusinessResourceDTO> getBizResourceByHolderType(String holderType);

    /**
     * @description: 根据业务流程ID和业务流程资源名称字段，查询业务流程资源列表
     * @param: businessId 业务流程ID
     * @param: name 业务流程资源
     * @return: java.util.List<com.melnelor.api.business.dto.BusinessResourceDTO>
     **/
    public List<BusinessResourceDTO> getBizResourceByName(String businessId, String name);

    //根据businessId查询启用了占位替换的目录
    public List<BusinessResourceDTO> getBizResourceByHolder(String businessId);

    /**
     * Takes a parameter map and returns resource entities.
     */
    public List<BusinessResource> executeSql(Map<String, Object> params);
}
