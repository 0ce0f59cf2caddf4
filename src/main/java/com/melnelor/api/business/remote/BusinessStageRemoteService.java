/*
 * Declares remote calls for business stages. Unlike the other remote interfaces here, it exchanges
 * the stage entity and interface types rather than DTOs. The exception is the tree call, which
 * returns BusinessStageTreeDTO nodes.
 */
package com.melnelor.api.business.remote;

import com.melnelor.api.business.dto.BusinessStageTreeDTO;
import com.melnelor.business.entities.BusinessStageEntity;
import com.melnelor.business.iface.BusinessStage;

import java.util.List;

/**
 * 业务阶段远程接口
 */
public interface BusinessStageRemoteService {

    BusinessStage saveBusinessStage(BusinessStageEntity businessStage);

    String removeBusinessStage(String[] ids);

    List<BusinessStage> listBusinessStage(String type);

    List<BusinessStage> saveBizStageBusinessIds(String stageId, String[] businessIds);

    List<BusinessStageTreeDTO> listBusinessStageTreeById(String parentId);
}
