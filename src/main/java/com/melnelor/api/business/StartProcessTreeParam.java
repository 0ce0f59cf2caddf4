/*
 * Carries the options for building the tree of processes a user may start. It is a mutable bean
 * with no logic: callers fill the fields they need through the setters and read them back through
 * the getters. Nothing is checked or copied on the way in or out. The Boolean switches start as
 * false, but a setter can still put null into them, so readers should check for null before
 * unboxing.
 */
package com.melnelor.api.business;

import com.melnelor.api.business.dto.BusinessDTO;
import com.melnelor.common.security.vo.UserVO;
import java.util.List;
import java.util.Map;

/**
 * 发起流程树的查询条件；未给出的开关为false
 */
public class StartProcessTreeParam {

    /**
     * The user the tree is built for, kept as the same UserVO instance the caller passed in.
     */
    private UserVO user;

    private Integer createUserId;

    private String startType;

    private Integer businessProcessId;

    /**
     * Starts as Boolean.FALSE, but setBusinessAsGroup(null) replaces that default, so unboxing the
     * getter's result can throw NullPointerException.
     */
    private Boolean businessAsGroup = false;

    /**
     * The array filters are held by reference: each getter returns the same array its setter
     * received, so changing an element afterwards also changes this parameter object.
     */
    private String[] businessType;

    private String[] matterType;

    private String[] businessGroup;

    private String businessName;

    private String[] businessExtends;

    private String[] canCreateBusinessId;

    /**
     * Stored as given; it is set separately from canCreateBusinessId, and nothing here keeps the
     * two in step.
     */
    private List<BusinessDTO> canCreateBusiness;

    /**
     * Like businessAsGroup, this is false unless a setter overwrites it, and the setter accepts
     * null.
     */
    private Boolean clearGroup = false;

    private Boolean multiNodeRoot = false;

    /**
     * Extra values keyed by name; the map is shared with the caller rather than copied.
     */
    private Map<String, Object> context;

    public UserVO getUser() {
        return user;
    }

    public void setUser(UserVO user) {
        this.user = user;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public Integer getBusinessProcessId() {
        return businessProcessId;
    }

    public void setBusinessProcessId(Integer businessProcessId) {
        this.businessProcessId = businessProcessId;
    }

    public Boolean getBusinessAsGroup() {
        return businessAsGroup;
    }

    public void setBusinessAsGroup(Boolean businessAsGroup) {
        this.businessAsGroup = businessAsGroup;
    }

    public String[] getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String[] businessType) {
        this.businessType = businessType;
    }

    public String[] getMatterType() {
        return matterType;
    }

    public void setMatterType(String[] matterType) {
        this.matterType = matterType;
    }

    public String[] getBusinessGroup() {
        return businessGroup;
    }

    public void setBusinessGroup(String[] businessGroup) {
        this.businessGroup = businessGroup;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String[] getBusinessExtends() {
        return businessExtends;
    }

    public void setBusinessExtends(String[] businessExtends) {
        this.businessExtends = businessExtends;
    }

    public String[] getCanCreateBusinessId() {
        return canCreateBusinessId;
    }

    public void setCanCreateBusinessId(String[] canCreateBusinessId) {
        this.canCreateBusinessId = canCreateBusinessId;
    }

    public List<BusinessDTO> getCanCreateBusiness() {
        return canCreateBusiness;
    }

    public void setCanCreateBusiness(List<BusinessDTO> canCreateBusiness) {
        this.canCreateBusiness = canCreateBusiness;
    }

    public Boolean getClearGroup() {
        return clearGroup;
    }

    public void setClearGroup(Boolean clearGroup) {
        this.clearGroup = clearGroup;
    }

    public Boolean getMultiNodeRoot() {
        return multiNodeRoot;
    }

    public void setMultiNodeRoot(Boolean multiNodeRoot) {
        this.multiNodeRoot = multiNodeRoot;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }
}
