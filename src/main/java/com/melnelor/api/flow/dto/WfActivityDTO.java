/*
 * Describes one activity of a flow model by id, by name and by an open property map.
 */
package com.melnelor.api.flow.dto;

import java.util.Map;

/**
 * 流程模型中的环节
 */
public class WfActivityDTO {

    private String wfActivityId;

    /**
     * The bean property name derived from these accessors is wfactivityName, with a lower-case a,
     * unlike wfActivityId.
     */
    private String wfactivityName;

    /**
     * Untyped map of extra attributes. Callers must know the keys and cast the values.
     */
    private Map<String, Object> properties;

    public String getWfActivityId() {
        return wfActivityId;
    }

    public void setWfActivityId(String wfActivityId) {
        this.wfActivityId = wfActivityId;
    }

    public String getWfactivityName() {
        return wfactivityName;
    }

    public void setWfactivityName(String wfactivityName) {
        this.wfactivityName = wfactivityName;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
