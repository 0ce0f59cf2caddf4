/*
 * Maps one row of DC_BIZ_ACT_MATERIAL, linking an activity id to a business material id with a
 * sort number, behind the BusinessActivityMaterial interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessActivityMaterial;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Indexed by activity id, plus a composite index over the id and both link columns for queries
 * that read only those.
 */
@Entity
@Table(name = "DC_BIZ_ACT_MATERIAL",indexes = {
        @Index(columnList = "F_ACT_ID"),
        @Index(columnList = "ID,F_ACT_ID,F_BIZ_MATERIAL_ID")})
public class BusinessActivityMaterialEntity implements Serializable, BusinessActivityMaterial {

    private static final long serialVersionUID = 1274479852278984659L;

    // Filled by Hibernate's uuid generator when the row is first saved; its 32 hex characters fit
    // the 40-character column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    // Boxed, so a missing sort number is stored as NULL rather than zero.
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    @Column(name = "F_ACT_ID", length = 40)
    private String activityId;

    @Column(name = "F_BIZ_MATERIAL_ID", length = 40)
    private String businessMaterialId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBusinessMaterialId() {
        return businessMaterialId;
    }

    public void setBusinessMaterialId(String businessMaterialId) {
        this.businessMaterialId = businessMaterialId;
    }
}
