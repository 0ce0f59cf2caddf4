package com.melnelor.business.service;

import com.melnelor.api.business.dto.BusinessStageTreeDTO;
import com.melnelor.business.iface.BusinessStage;

import java.util.List;

/**
 * Stages form a tree: lookups go by parentId, and listRootBusinessStageByName returns root stages.
 * getBusinessStageMaxSortNo returns a boxed Integer, so unboxing it without a null check throws
 * NullPointerException if null comes back. saveBizStageBusinessIds links an array of business ids
 * to one stage.
 */
public interface BusinessStageService {

	/**
	 * 保存业务阶段。
	 *
	 * @param businessStage
	 * @return
	 */
	 BusinessStage saveBusinessStage(final BusinessStage businessStage);

    /**
     * 删除业务阶段。
     *
     * @param businessStageIds
     */
     void removeBusinessStage(String[] businessStageIds);

    /**
     * 根据类型获取业务阶段。
     *
     * @param type
     * @return
     */
     List<BusinessStage> listBusinessStage(String type);

    /**
     * 根据上级ID获取业务阶段最大排序号。
     *
     * @param parentId
     * @return
     */
     Integer getBusinessStageMaxSortNo(String parentId);

    /**
     * 保存业务阶段关联业务。
     *
     * @param stageId
     * @param businessIds
     * @return
     */
     List<BusinessStage> saveBizStageBusinessIds(String stageId, String[] businessIds);

    /**
     * 根据上级ID获取业务阶段。
     *
     * @param parentId
     * @return
     */
     List<BusinessStageTreeDTO> listBusinessStageDTOByParentId(String parentId);

	 /**
	  * 根据阶段ID获取业务阶段。
	  *
	  * @param ids
	  * @return
	  */
	 List<BusinessStageTreeDTO> listBusinessStageDTOByStageIds(List<String> ids);

    /**
     * 根据上级ID获取阶段树。
     *
     * @param parentId
     * @return
     */
     List<BusinessStageTreeDTO> listBusinessStageTreeByParentId(String parentId);

    /**
     * 根据名称获取根阶段树。
     *
     * @param name
     * @return
     */
     List<BusinessStageTreeDTO> listRootBusinessStageByName(String name);

    /**
     * 业务所属阶段
     *
     * @param matterType
     * @param businessId
     * @return
     */
     List<BusinessStageTreeDTO> listBusinessStageTreeByBusinessId(String matterType, String businessId);
}
