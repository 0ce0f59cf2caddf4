/*
 * Holds one revision of a flow: its owning flow key, a name, a version number, a model key and the
 * model content as a string.
 */
package com.melnelor.api.flow.dto;

/**
 * 流程版本；modelData为流程模型XML
 */
public class FlowRevisionDTO {

    private String id;

    private String flowId;

    private String name;

    /**
     * Boxed Integer, so it may be null. Callers that order revisions by it must handle that.
     */
    private Integer version;

    private String modelId;

    /**
     * The whole model is kept as one string, so large models travel in full with each DTO.
     */
    private String modelData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelData() {
        return modelData;
    }

    public void setModelData(String modelData) {
        this.modelData = modelData;
    }
}
