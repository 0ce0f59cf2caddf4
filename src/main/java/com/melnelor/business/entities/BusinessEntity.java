/*
 * Maps a business record in DC_BIZ, holding its naming and description text, duration settings,
 * category and status values, and ids that link it to a business model, a parent, a data model and
 * a group path. Every link is a plain id column rather than a JPA relation, so joins and
 * consistency fall to the code that queries it. Name, category, group path and business model id
 * are indexed for lookups by those columns.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.Business;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "DC_BIZ",indexes = {
        @Index(columnList = "F_NAME"),
        @Index(columnList = "F_CATEGORY"),
        @Index(columnList = "F_GROUPPATH"),
        @Index(columnList = "F_BUSINESSMODELID")})
public class BusinessEntity implements Serializable, Business {

    // Kept fixed so serialized instances stay readable after compatible changes to the field set.
    private static final long serialVersionUID = 6832462224166998471L;

    // Set by Hibernate's uuid generator on first save; the 32-character hex value fits the
    // 40-character, unique, non-null column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_NAME", length = 100)
    private String name;

    @Column(name = "F_CODE", length = 50)
    private String code;

    @Column(name = "F_NICK", length = 100)
    private String nick;

    // The explicit F_DESC name keeps the column clear of the SQL keyword DESC.
    @Column(name = "F_DESC", length = 200)
    private String desc;

    // Integer code whose values are not defined in this class.
    @Column(name = "F_TIMESTRATEGY")
    private Integer timeStrategy;

    // The three durations are Doubles, so fractional values can be stored; the class names no
    // unit.
    @Column(name = "F_BUSINESSDURATION")
    private Double businessDuration;

    @Column(name = "F_LEGALDURATION")
    private Double legalDuration;

    @Column(name = "F_CERTIFICATEDURATION")
    private Double certificateDuration;

    @Column(name = "F_CATEGORY", length = 50)
    private String category;

    // An Integer flag, unlike the Boolean updateDraw; the class defines no values for it.
    @Column(name = "F_ENABLED")
    private Integer enabled;

    // No @Temporal annotation, so the column type comes from Hibernate's default mapping for
    // java.util.Date.
    @Column(name = "F_CREATETIME")
    private Date createTime;

    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // Indexed, so finding the businesses of one business model can use the index.
    @Column(name = "F_BUSINESSMODELID", length = 40)
    private String businessModelId;

    // Parent id held as a plain string, with no mapped relation or check that the parent exists.
    @Column(name = "F_PARENTID", length = 40)
    private String parentId;

    @Column(name = "F_DATAMODELID", length = 40)
    private String dataModelId;

    // Indexed and limited to 200 characters, so longer paths do not fit the column.
    @Column(name = "F_GROUPPATH", length = 200)
    private String groupPath;

    // Boxed Boolean, so the column can hold null as well as true and false.
    @Column(name = "F_UPDATEDRAW")
    private Boolean updateDraw;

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
}
