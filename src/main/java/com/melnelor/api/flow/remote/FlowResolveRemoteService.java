package com.melnelor.api.flow.remote;

/**
 * 流程引擎远程接口
 */
public interface FlowResolveRemoteService {

    /**
     * 部署流程模型
     */
    void deployProcess(String flowType, String modelId);
}
