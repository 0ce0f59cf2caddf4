/*
 * Describes a follow-on activity and its priority. The static build method fills one from an
 * extension-type record: it copies the id, name and type, and parses the record's value into an
 * integer priority.
 */
package com.melnelor.api.business.dto;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.util.StringUtil;

/**
 * 由扩展属性指定的下一环节
 */
public class BusinessActivityTargetDTO {

    private String id;

    private String activityId;

    private String activityName;

    private String activityType;

    private Integer priority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * 由环节的扩展属性构造目标环节：名称为目标环节名称，类型为目标环节类型，值为优先级（空时为0）。
     */
    public static BusinessActivityTargetDTO build(ExtendTypeDTO extendType) {
        BusinessActivityTargetDTO target = new BusinessActivityTargetDTO();
        target.setId(extendType.getId());
        target.setActivityName(extendType.getName());
        target.setActivityType(extendType.getType());
        // The value is trimmed before parsing, so " 2 " gives priority 2; a non-numeric value such
        // as "high" makes Integer.valueOf throw NumberFormatException out of build.
        target.setPriority(StringUtil.isEmpty(extendType.getValue()) ? 0 : Integer.valueOf(extendType.getValue().trim()));
        // build does not fill activityId, so it stays null until setActivityId is called.
        return target;
    }
}
