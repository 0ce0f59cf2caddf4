/*
 * Describes the settings of one activity as a flat bean. It holds identifiers linking the activity
 * to other records, scheduling values, user-selection options, opinion options and Boolean flags.
 * Every field is boxed or a String, so each starts as null, and readers must treat null as not set
 * rather than as false or zero. No method checks values or relates one field to another; the class
 * only stores what a caller puts in.
 */
package com.melnelor.api.business.dto;

/**
 * 业务活动（流程环节的业务配置）
 */
public class BusinessActivityDTO {

    private String id;

    private String name;

    private String groupName;

    private String roleId;

    private String stateId;

    /**
     * timed and timeLimit are set independently: nothing here requires timeLimit when timed is
     * true, or ignores it when timed is false.
     */
    private Boolean timed;

    /**
     * A Double, so a fractional limit such as 1.5 is kept as given; null means no value was set.
     */
    private Double timeLimit;

    /**
     * Boxed ordering value, so any comparator that sorts on sortNo must handle null.
     */
    private Integer sortNo;

    private String startType;

    private String nextType;

    /**
     * The selection and filter settings are opaque Strings to this class; it does not restrict
     * their values.
     */
    private String activitySelectType;

    private String engineFilter;

    private String userSelectUserType;

    private String userGroupType;

    private String userFilterType;

    /**
     * Refers to another activity by id only, with no object reference, so reaching that activity
     * needs a lookup.
     */
    private String preActivityId;

    /**
     * The four activity-kind flags are separate Booleans, so an activity can have several of them
     * set, none set, or any of them null.
     */
    private Boolean startActivity;

    private Boolean finishActivity;

    private Boolean certificateActivity;

    private Boolean polyActivity;

    /**
     * wfActivityId, businessFlowId and flowRevisionId link this activity to other records as plain
     * Strings, with no check that they agree with each other.
     */
    private String wfActivityId;

    private String businessFlowId;

    private String flowRevisionId;

    /**
     * Kept verbatim as a String; this class neither parses nor runs it.
     */
    private String sqlSelectUser;

    private String logTypeId;

    private String msgTypeId;

    private Boolean subProcess;

    private Boolean showOpinion;

    /**
     * opinionRequired and opinionRemind are stored apart from showOpinion, so a caller can set
     * them even when showOpinion is false or null.
     */
    private Boolean opinionRequired;

    private Boolean opinionRemind;

    private String opinionModel;

    /**
     * Boxed like the other flags; Boolean.TRUE.equals(getFinishTask()) reads null as false without
     * risking a NullPointerException.
     */
    private Boolean finishTask;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Boolean getTimed() {
        return timed;
    }

    public void setTimed(Boolean timed) {
        this.timed = timed;
    }

    public Double getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Double timeLimit) {
        this.timeLimit = timeLimit;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getNextType() {
        return nextType;
    }

    public void setNextType(String nextType) {
        this.nextType = nextType;
    }

    public String getActivitySelectType() {
        return activitySelectType;
    }

    public void setActivitySelectType(String activitySelectType) {
        this.activitySelectType = activitySelectType;
    }

    public String getEngineFilter() {
        return engineFilter;
    }

    public void setEngineFilter(String engineFilter) {
        this.engineFilter = engineFilter;
    }

    public String getUserSelectUserType() {
        return userSelectUserType;
    }

    public void setUserSelectUserType(String userSelectUserType) {
        this.userSelectUserType = userSelectUserType;
    }

    public String getUserGroupType() {
        return userGroupType;
    }

    public void setUserGroupType(String userGroupType) {
        this.userGroupType = userGroupType;
    }

    public String getUserFilterType() {
        return userFilterType;
    }

    public void setUserFilterType(String userFilterType) {
        this.userFilterType = userFilterType;
    }

    public String getPreActivityId() {
        return preActivityId;
    }

    public void setPreActivityId(String preActivityId) {
        this.preActivityId = preActivityId;
    }

    public Boolean getStartActivity() {
        return startActivity;
    }

    public void setStartActivity(Boolean startActivity) {
        this.startActivity = startActivity;
    }

    public Boolean getFinishActivity() {
        return finishActivity;
    }

    public void setFinishActivity(Boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    public Boolean getCertificateActivity() {
        return certificateActivity;
    }

    public void setCertificateActivity(Boolean certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    public Boolean getPolyActivity() {
        return polyActivity;
    }

    public void setPolyActivity(Boolean polyActivity) {
        this.polyActivity = polyActivity;
    }

    public String getWfActivityId() {
        return wfActivityId;
    }

    public void setWfActivityId(String wfActivityId) {
        this.wfActivityId = wfActivityId;
    }

    public String getBusinessFlowId() {
        return businessFlowId;
    }

    public void setBusinessFlowId(String businessFlowId) {
        this.businessFlowId = businessFlowId;
    }

    public String getFlowRevisionId() {
        return flowRevisionId;
    }

    public void setFlowRevisionId(String flowRevisionId) {
        this.flowRevisionId = flowRevisionId;
    }

    public String getSqlSelectUser() {
        return sqlSelectUser;
    }

    public void setSqlSelectUser(String sqlSelectUser) {
        this.sqlSelectUser = sqlSelectUser;
    }

    public String getLogTypeId() {
        return logTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        this.logTypeId = logTypeId;
    }

    public String getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(String msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public Boolean getSubProcess() {
        return subProcess;
    }

    public void setSubProcess(Boolean subProcess) {
        this.subProcess = subProcess;
    }

    public Boolean getShowOpinion() {
        return showOpinion;
    }

    public void setShowOpinion(Boolean showOpinion) {
        this.showOpinion = showOpinion;
    }

    public Boolean getOpinionRequired() {
        return opinionRequired;
    }

    public void setOpinionRequired(Boolean opinionRequired) {
        this.opinionRequired = opinionRequired;
    }

    public Boolean getOpinionRemind() {
        return opinionRemind;
    }

    public void setOpinionRemind(Boolean opinionRemind) {
        this.opinionRemind = opinionRemind;
    }

    public String getOpinionModel() {
        return opinionModel;
    }

    public void setOpinionModel(String opinionModel) {
        this.opinionModel = opinionModel;
    }

    public Boolean getFinishTask() {
        return finishTask;
    }

    public void setFinishTask(Boolean finishTask) {
        this.finishTask = finishTask;
    }
}
