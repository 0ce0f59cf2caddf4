/*
 * JPA entity stored in DC_BIZ_ACT that holds the configuration of one activity within a business
 * flow. It covers the activity's name and group, the role and state it uses, optional timing, how
 * it starts and proceeds, how users are selected, and how opinions are handled. Each row links to
 * a business flow, a flow revision and a workflow activity id. The class holds only fields with
 * accessors that implement the BusinessActivity interface, so callers work through the interface
 * while JPA handles loading and saving.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.common.util.data.DistSerializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * The composite index covers queries that filter on both the flow and the workflow activity id.
 * The group-name index has no explicit name, so the JPA provider generates one.
 */
@Entity
@Table(name = "DC_BIZ_ACT" , indexes = {
        @Index(columnList = "F_GRP_NAME"),
        @Index(name="IDC_BIZ_ACT_FLOW",columnList="F_BIZ_FLOW_ID"),
        @Index(name="IDC_BIZ_ACT_WFACT",columnList="F_WF_ACT_ID"),
        @Index(name="IDC_BIZ_ACT_FLOW_ACT",columnList="F_BIZ_FLOW_ID,F_WF_ACT_ID")
})
public class BusinessActivityEntity implements DistSerializable, BusinessActivity {
    // The fixed serial version keeps serialized instances readable across builds; changing it
    // breaks deserialization of data already serialized.
    private static final long serialVersionUID = 1333981755819725363L;
    // Hibernate's "uuid" generator fills the id on persist as a 32-character hex string, which
    // fits within the 40-character column.
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_NAME", length = 100)
    private String name;
    @Column(name = "F_GRP_NAME", length = 50)
    private String groupName;
    @Column(name = "F_ROLE_ID", length = 40)
    private String roleId;
    @Column(name = "F_STATE_ID", length = 40)
    private String stateId;
    // Boolean wrappers here and in the other flag fields allow null as a third value, so callers
    // must check for null before unboxing to avoid a NullPointerException.
    @Column(name = "F_TIMED")
    private Boolean timed;
    // The time limit is stored as a nullable Double, and no unit is fixed in this class.
    @Column(name = "F_TIMELIMIT")
    private Double timeLimit;
    // A nullable Integer, so any ordering by it must decide where rows without a number go.
    @Column(name = "F_SORTNO")
    private Integer sortNo;
    // This type field and the selection types below are short codes capped at 20 characters;
    // longer values fail on insert under a matching schema.
    @Column(name = "F_START_TYPE", length = 20)
    private String startType;
    @Column(name = "F_NEXT_TYPE", length = 20)
    private String nextType;
    @Column(name = "F_ACT_SELECT_TYPE", length = 20)
    private String activitySelectType;
    // The engine filter allows up to 400 characters, the widest column in this table.
    @Column(name = "F_ENGINE_FILTER", length = 400)
    private String engineFilter;
    @Column(name = "F_USR_SELECT_TYPE", length = 20)
    private String userSelectUserType;
    @Column(name = "F_USR_GROUP_TYPE", length = 20)
    private String userGroupType;
    @Column(name = "F_USR_FILTER_TYPE", length = 20)
    private String userFilterType;
    // The previous activity id allows 60 characters, wider than the 40 used for most other ids
    // here.
    @Column(name = "F_PRE_ACT_ID", length = 60)
    private String preActivityId;
    @Column(name = "F_START_ACT")
    private Boolean startActivity;
    @Column(name = "F_FINISH_ACT")
    private Boolean finishActivity;
    @Column(name = "F_CERT_ACT")
    private Boolean certificateActivity;
    @Column(name = "F_POLY_ACT")
    private Boolean polyActivity;
    // The workflow activity id also allows 60 characters, and it is indexed alone and together
    // with the flow id.
    @Column(name = "F_WF_ACT_ID", length = 60)
    private String wfActivityId;
    // Mapped as not nullable, so saving an activity without a business flow id fails when the
    // schema follows this mapping.
    @Column(name = "F_BIZ_FLOW_ID", nullable = false, length = 40)
    private String businessFlowId;
    // The flow revision id is also not nullable, so both it and the business flow id must be set
    // before persisting.
    @Column(name = "F_FLOW_REV_ID", nullable = false, length = 40)
    private String flowRevisionId;
    // Stored as text of at most 200 characters; this class does not interpret or check it.
    @Column(name = "F_SQL_SELECT_USER", length = 200)
    private String sqlSelectUser;
    // The log and message type ids are plain 40-character references with no foreign-key mapping
    // in this class.
    @Column(name = "F_LOG_ID", length = 40)
    private String logTypeId;
    @Column(name = "F_MSG_ID", length = 40)
    private String msgTypeId;
    @Column(name = "F_SUB_PROCESS")
    private Boolean subProcess;
    @Column(name = "F_SHOW_OPN")
    private Boolean showOpinion;
    @Column(name = "F_OPN_REQ")
    private Boolean opinionRequired;
    @Column(name = "F_OPN_REM")
    private Boolean opinionRemind;
    // The opinion model is a code of up to 30 characters; it sits beside the three opinion flags.
    @Column(name = "F_OPN_MODEL", length = 30)
    private String opinionModel;
    @Column(name = "F_FINISH_TASK")
    private Boolean finishTask;

    // Each accessor reads or writes its field directly, with no copying, checking or defaults, so
    // null in the database becomes null here.
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getGroupName() {
        return this.groupName;
    }

    @Override
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getRoleId() {
        return this.roleId;
    }

    @Override
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getStateId() {
        return this.stateId;
    }

    @Override
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    // Returns the wrapper as stored; an unset flag comes back null, not false.
    @Override
    public Boolean getTimed() {
        return this.timed;
    }

    @Override
    public void setTimed(Boolean timed) {
        this.timed = timed;
    }

    @Override
    public Double getTimeLimit() {
        return this.timeLimit;
    }

    @Override
    public void setTimeLimit(Double timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public Integer getSortNo() {
        return this.sortNo;
    }

    @Override
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    @Override
    public String getStartType() {
        return this.startType;
    }

    @Override
    public void setStartType(String startType) {
        this.startType = startType;
    }

    @Override
    public String getNextType() {
        return this.nextType;
    }

    @Override
    public void setNextType(String nextType) {
        this.nextType = nextType;
    }

    @Override
    public String getActivitySelectType() {
        return this.activitySelectType;
    }

    @Override
    public void setActivitySelectType(String activitySelectType) {
        this.activitySelectType = activitySelectType;
    }

    @Override
    public String getEngineFilter() {
        return this.engineFilter;
    }

    @Override
    public void setEngineFilter(String engineFilter) {
        this.engineFilter = engineFilter;
    }

    @Override
    public String getUserSelectUserType() {
        return this.userSelectUserType;
    }

    @Override
    public void setUserSelectUserType(String userSelectUserType) {
        this.userSelectUserType = userSelectUserType;
    }

    @Override
    public String getUserGroupType() {
        return this.userGroupType;
    }

    @Override
    public void setUserGroupType(String userGroupType) {
        this.userGroupType = userGroupType;
    }

    @Override
    public String getUserFilterType() {
        return this.userFilterType;
    }

    @Override
    public void setUserFilterType(String userFilterType) {
        this.userFilterType = userFilterType;
    }

    @Override
    public String getPreActivityId() {
        return this.preActivityId;
    }

    @Override
    public void setPreActivityId(String preActivityId) {
        this.preActivityId = preActivityId;
    }

    // The start and finish markers are separate flags, so nothing in this class stops both, or
    // neither, from being true.
    @Override
    public Boolean getStartActivity() {
        return this.startActivity;
    }

    @Override
    public void setStartActivity(Boolean startActivity) {
        this.startActivity = startActivity;
    }

    @Override
    public Boolean getFinishActivity() {
        return this.finishActivity;
    }

    @Override
    public void setFinishActivity(Boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    @Override
    public Boolean getCertificateActivity() {
        return this.certificateActivity;
    }

    @Override
    public void setCertificateActivity(Boolean certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public Boolean getPolyActivity() {
        return this.polyActivity;
    }

    @Override
    public void setPolyActivity(Boolean polyActivity) {
        this.polyActivity = polyActivity;
    }

    @Override
    public String getWfActivityId() {
        return this.wfActivityId;
    }

    @Override
    public void setWfActivityId(String wfActivityId) {
        this.wfActivityId = wfActivityId;
    }

    @Override
    public String getBusinessFlowId() {
        return this.businessFlowId;
    }

    @Override
    public void setBusinessFlowId(String businessFlowId) {
        this.businessFlowId = businessFlowId;
    }

    @Override
    public String getFlowRevisionId() {
        return this.flowRevisionId;
    }

    @Override
    public void setFlowRevisionId(String flowRevisionId) {
        this.flowRevisionId = flowRevisionId;
    }

    @Override
    public String getSqlSelectUser() {
        return this.sqlSelectUser;
    }

    @Override
    public void setSqlSelectUser(String sqlSelectUser) {
        this.sqlSelectUser = sqlSelectUser;
    }

    @Override
    public String getLogTypeId() {
        return this.logTypeId;
    }

    @Override
    public void setLogTypeId(String logTypeId) {
        this.logTypeId = logTypeId;
    }

    @Override
    public String getMsgTypeId() {
        return this.msgTypeId;
    }

    @Override
    public void setMsgTypeId(String msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    @Override
    public Boolean getSubProcess() {
        return this.subProcess;
    }

    @Override
    public void setSubProcess(Boolean subProcess) {
        this.subProcess = subProcess;
    }

    @Override
    public Boolean getShowOpinion() {
        return this.showOpinion;
    }

    @Override
    public void setShowOpinion(Boolean showOpinion) {
        this.showOpinion = showOpinion;
    }

    @Override
    public Boolean getOpinionRequired() {
        return this.opinionRequired;
    }

    @Override
    public void setOpinionRequired(Boolean opinionRequired) {
        this.opinionRequired = opinionRequired;
    }

    @Override
    public Boolean getOpinionRemind() {
        return this.opinionRemind;
    }

    @Override
    public void setOpinionRemind(Boolean opinionRemind) {
        this.opinionRemind = opinionRemind;
    }

    @Override
    public String getOpinionModel() {
        return this.opinionModel;
    }

    @Override
    public void setOpinionModel(String opinionModel) {
        this.opinionModel = opinionModel;
    }

    // Like the other flags, this can return null for rows where the column was never written.
    @Override
    public Boolean getFinishTask() {
        return this.finishTask;
    }

    @Override
    public void setFinishTask(Boolean finishTask) {
        this.finishTask = finishTask;
    }

}
