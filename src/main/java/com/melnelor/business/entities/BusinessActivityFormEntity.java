/*
 * Maps one row of DC_BIZ_ACT_FORM, linking an activity id to a business form id with a sort
 * number, and exposes it through the BusinessActivityForm interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessActivityForm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * F_ACT_ID is indexed for lookups by activity; the composite index also covers the id and the form
 * id column.
 */
@Entity
@Table(name = "DC_BIZ_ACT_FORM",indexes = {
        @Index(columnList = "F_ACT_ID"),
        @Index(columnList = "ID,F_ACT_ID,F_BIZ_FORM_ID")})
public class BusinessActivityFormEntity implements Serializable, BusinessActivityForm {

    private static final long serialVersionUID = -3744997093532838340L;

    // Hibernate's uuid generator fills this key on first save, giving a 32-character hex string
    // that fits the 40-character column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_SORTNO")
    private Integer sortNo;

    @Column(name = "F_ACT_ID", length = 40)
    private String activityId;

    // A bare id column, not a JPA relation, so no foreign key or cascade is declared here.
    @Column(name = "F_BIZ_FORM_ID", length = 40)
    private String businessFormId;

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

    public String getBusinessFormId() {
        return businessFormId;
    }

    public void setBusinessFormId(String businessFormId) {
        this.businessFormId = businessFormId;
    }
}
