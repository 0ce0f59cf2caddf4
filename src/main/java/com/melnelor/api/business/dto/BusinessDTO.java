/*
 * Describes a business entry that can also act as a tree node, because children holds further
 * BusinessDTO objects of the same type. It carries descriptive text, duration settings, linking
 * ids and display fields, all boxed or String and null until set. Nothing here builds or walks the
 * tree; parentId and children are filled separately, and this class does not keep them consistent.
 */
package com.melnelor.api.business.dto;

import java.util.Date;
import java.util.List;

/**
 * 业务；分组树中分组节点的type为group，children为其业务
 */
public class BusinessDTO {

    private String id;

    private String name;

    private String code;

    private String nick;

    private String desc;

    /**
     * Stored as a bare Integer; this class attaches no rule to its values and does not relate it
     * to the duration fields below.
     */
    private Integer timeStrategy;

    /**
     * Three separate Double durations; fractional values such as 0.5 are kept as given, and none
     * is derived from another.
     */
    private Double businessDuration;

    private Double legalDuration;

    private Double certificateDuration;

    private String category;

    /**
     * An Integer rather than a Boolean, so callers compare it against a number; null means not
     * set.
     */
    private Integer enabled;

    private Date createTime;

    private Integer sortNo;

    private String businessModelId;

    /**
     * Id of the parent record; children points the other way, and the two are set independently.
     */
    private String parentId;

    private String dataModelId;

    /**
     * Kept as a single String; this class neither splits nor checks it.
     */
    private String groupPath;

    private Boolean updateDraw;

    private String icon;

    private String type;

    /**
     * Nested entries of the same type, so a tree of any depth can be built; a leaf may hold either
     * null or an empty list here, so code that walks the tree should handle both.
     */
    private List<BusinessDTO> children;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getTimeStrategy() {
        return timeStrategy;
    }

    public void setTimeStrategy(Integer timeStrategy) {
        this.timeStrategy = timeStrategy;
    }

    public Double getBusinessDuration() {
        return businessDuration;
    }

    public void setBusinessDuration(Double businessDuration) {
        this.businessDuration = businessDuration;
    }

    public Double getLegalDuration() {
        return legalDuration;
    }

    public void setLegalDuration(Double legalDuration) {
        this.legalDuration = legalDuration;
    }

    public Double getCertificateDuration() {
        return certificateDuration;
    }

    public void setCertificateDuration(Double certificateDuration) {
        this.certificateDuration = certificateDuration;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getBusinessModelId() {
        return businessModelId;
    }

    public void setBusinessModelId(String businessModelId) {
        this.businessModelId = businessModelId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDataModelId() {
        return dataModelId;
    }

    public void setDataModelId(String dataModelId) {
        this.dataModelId = dataModelId;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public Boolean getUpdateDraw() {
        return updateDraw;
    }

    public void setUpdateDraw(Boolean updateDraw) {
        this.updateDraw = updateDraw;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BusinessDTO> getChildren() {
        return children;
    }

    public void setChildren(List<BusinessDTO> children) {
        this.children = children;
    }
}
