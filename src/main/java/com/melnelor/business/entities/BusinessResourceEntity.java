/*
 * Maps a business resource node in DC_BIZ_RESOURCE, holding its display details, its place in a
 * tree through a parent id and sort number, ids for the business and resource it links, and
 * several Boolean switches and text settings. Indexes on business id, parent id and quote folder
 * back lookups by those columns. Every link is a bare id string, so the tree and its owners are
 * not enforced by the mapping here.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessResource;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "DC_BIZ_RESOURCE",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "F_PARENTID"),
        @Index(columnList = "F_QUOTEFOLDER")})
public class BusinessResourceEntity implements Serializable, BusinessResource {

    private static final long serialVersionUID = 385225156174247367L;

    // Hibernate's uuid generator assigns this on first save.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_NAME", length = 100)
    private String name;

    // At most 20 characters; the class does not limit which values are used.
    @Column(name = "F_TYPE", length = 20)
    private String type;

    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // Parent node id; indexed so the children of one node can be found through the index.
    @Column(name = "F_PARENTID", length = 40)
    private String parentId;

    // Linked resource id as a plain string, with no mapped relation.
    @Column(name = "F_RESOURCEID", length = 40)
    private String resourceId;

    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    // The Boolean switches are boxed, so each can be null as well as true or false.
    @Column(name = "F_OPENENABLE")
    private Boolean openEnable;

    // Free text of up to 2000 characters, stored as given with no parsing here.
    @Column(name = "F_EXTENDSTR", length = 2000)
    private String extendStr;

    @Column(name = "F_SHOWENABLE")
    private Boolean showEnable;

    // Indexed text of up to 100 characters, so lookups by quote folder can use the index.
    @Column(name = "F_QUOTEFOLDER", length = 100)
    private String quoteFolder;

    // Up to 50 characters; no set of values is defined here.
    @Column(name = "F_HOLDERTYPE", length = 50)
    private String holderType;

    @Column(name = "F_HOLDERENABLE")
    private Boolean holderEnable;

    @Column(name = "F_INITPRIMARYKEY")
    private Boolean initPrimaryKey;

    // Up to 100 characters, stored as given.
    @Column(name = "F_INITTABLE", length = 100)
    private String initTable;

    // Up to 100 characters, the same limit as the icon column of BusinessEntity.
    @Column(name = "F_ICON", length = 100)
    private String icon;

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
}
