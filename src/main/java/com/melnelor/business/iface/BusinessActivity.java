/*
 * Declares get/set pairs for one activity: its name and group, and String ids of a role, a state,
 * a previous activity, a workflow activity, a business flow, a flow revision, a log type and a
 * message type. String selectors cover start, next, activity choice, engine filtering and user
 * selection, and one String holds SQL text. Boolean flags mark start, finish, certificate, poly
 * and sub-process activities and control opinions and task finishing, while a Double sets the time
 * limit.
 */
package com.melnelor.business.iface;

public interface BusinessActivity {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getGroupName();

    public void setGroupName(String groupName);

    public String getRoleId();

    public void setRoleId(String roleId);

    public String getStateId();

    public void setStateId(String stateId);

    /**
     * Timed and timeLimit are separate properties, so nothing in the contract requires a limit
     * when the flag is set; both are boxed and may return null.
     */
    public Boolean getTimed();

    public void setTimed(Boolean timed);

    public Double getTimeLimit();

    public void setTimeLimit(Double timeLimit);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public String getStartType();

    public void setStartType(String startType);

    public String getNextType();

    public void setNextType(String nextType);

    public String getActivitySelectType();

    public void setActivitySelectType(String activitySelectType);

    public String getEngineFilter();

    public void setEngineFilter(String engineFilter);

    public String getUserSelectUserType();

    public void setUserSelectUserType(String userSelectUserType);

    public String getUserGroupType();

    public void setUserGroupType(String userGroupType);

    public String getUserFilterType();

    public void setUserFilterType(String userFilterType);

    public String getPreActivityId();

    public void setPreActivityId(String preActivityId);

    /**
     * The start, finish, certificate and poly flags are independent Booleans; nothing here stops
     * more than one of them from being true at once.
     */
    public Boolean getStartActivity();

    public void setStartActivity(Boolean startActivity);

    public Boolean getFinishActivity();

    public void setFinishActivity(Boolean finishActivity);

    public Boolean getCertificateActivity();

    public void setCertificateActivity(Boolean certificateActivity);

    public Boolean getPolyActivity();

    public void setPolyActivity(Boolean polyActivity);

    public String getWfActivityId();

    public void setWfActivityId(String wfActivityId);

    public String getBusinessFlowId();

    public void setBusinessFlowId(String businessFlowId);

    public String getFlowRevisionId();

    public void setFlowRevisionId(String flowRevisionId);

    /**
     * Held as a plain String; the interface imposes no format or check on it.
     */
    public String getSqlSelectUser();

    public void setSqlSelectUser(String sqlSelectUser);

    public String getLogTypeId();

    public void setLogTypeId(String logTypeId);

    public String getMsgTypeId();

    public void setMsgTypeId(String msgTypeId);

    public Boolean getSubProcess();

    public void setSubProcess(Boolean subProcess);

    /**
     * The opinion settings are three Booleans and one String model, and each one is set
     * separately.
     */
    public Boolean getShowOpinion();

    public void setShowOpinion(Boolean showOpinion);

    public Boolean getOpinionRequired();

    public void setOpinionRequired(Boolean opinionRequired);

    public Boolean getOpinionRemind();

    public void setOpinionRemind(Boolean opinionRemind);

    public String getOpinionModel();

    public void setOpinionModel(String opinionModel);

    public Boolean getFinishTask();

    public void setFinishTask(Boolean finishTask);

}
