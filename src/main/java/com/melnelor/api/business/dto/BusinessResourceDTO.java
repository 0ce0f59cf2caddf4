/*
 * Describes a node in a tree of resource entries for a business: children holds nested
 * BusinessResourceDTO objects, and parentId names the parent by id. Besides naming and ordering
 * fields, it carries several Boolean display and holder switches plus initialisation settings.
 * Every field is boxed or a String and starts as null; the class does no tree building or
 * validation.
 */
package com.melnelor.api.business.dto;

import java.util.List;

/**
 * 业务资源目录
 */
public class BusinessResourceDTO {

    private String id;

    private String name;

    private String type;

    private Integer sortNo;

    private String parentId;

    /**
     * resourceId and businessId are separate links to other records, while id identifies this
     * entry itself.
     */
    private String resourceId;

    private String businessId;

    /**
     * Each Boolean switch is independent and may be null, so Boolean.TRUE.equals(...) reads it as
     * a plain yes or no without risking a NullPointerException.
     */
    private Boolean openEnable;

    /**
     * Free-form String kept verbatim; it is not parsed here.
     */
    private String extendStr;

    private Boolean showEnable;

    private String quoteFolder;

    private String holderType;

    private Boolean holderEnable;

    /**
     * initPrimaryKey and initTable are stored separately; nothing requires initTable to be set
     * when initPrimaryKey is true.
     */
    private Boolean initPrimaryKey;

    private String initTable;

    private String icon;

    /**
     * Nested entries of the same type; the field is null until a caller sets it, so code that
     * walks the tree should treat null and an empty list alike as no children.
     */
    private List<BusinessResourceDTO> children;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Boolean getOpenEnable() {
        return openEnable;
    }

    public void setOpenEnable(Boolean openEnable) {
        this.openEnable = openEnable;
    }

    public String getExtendStr() {
        return extendStr;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public Boolean getShowEnable() {
        return showEnable;
    }

    public void setShowEnable(Boolean showEnable) {
        this.showEnable = showEnable;
    }

    public String getQuoteFolder() {
        return quoteFolder;
    }

    public void setQuoteFolder(String quoteFolder) {
        this.quoteFolder = quoteFolder;
    }

    public String getHolderType() {
        return holderType;
    }

    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    public Boolean getHolderEnable() {
        return holderEnable;
    }

    public void setHolderEnable(Boolean holderEnable) {
        this.holderEnable = holderEnable;
    }

    public Boolean getInitPrimaryKey() {
        return initPrimaryKey;
    }

    public void setInitPrimaryKey(Boolean initPrimaryKey) {
        this.initPrimaryKey = initPrimaryKey;
    }

    public String getInitTable() {
        return initTable;
    }

    public void setInitTable(String initTable) {
        this.initTable = initTable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<BusinessResourceDTO> getChildren() {
        return children;
    }

    public void setChildren(List<BusinessResourceDTO> children) {
        this.children = children;
    }
}
