/*
 * Declares remote calls for a business's resource directory entries. Entries can be saved under a
 * business, read as a tree or as a list, looked up by quote folder, holder or name, reordered by
 * two ids, and deleted.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.BusinessResourceDTO;
import com.melnelor.common.util.data.Result;

import java.util.List;

/**
 * 业务资源目录远程接口
 */
public interface BusinessResourceRemoteService {

    Result saveBizResourceItem(String businessId, List<BusinessResourceDTO> bizResourceDTO);

    /**
     * Takes only a business key, like listBizResourceByBizId, and returns the same DTO type. Only
     * the method names distinguish tree from list output.
     */
    List<BusinessResourceDTO> treeBizResourceByBusinessId(String businessId);

    List<BusinessResourceDTO> listBizResourceByBizId(String businessId);

    List<BusinessResourceDTO> getBizResourceByQuote(String quoteFolder);

    List<BusinessResourceDTO> getBizResourceByHolder(String businessId);

    List<BusinessResourceDTO> getBizResourceByName(String businessId, String name);

    List<BusinessResourceDTO> swichSortNo(String lastResourceId, String nextResourceId);

    /**
     * Deletion takes the business key as well as the list of item ids.
     */
    Result deleteBizResourceById(String businessId, List<String> itemId);
}
