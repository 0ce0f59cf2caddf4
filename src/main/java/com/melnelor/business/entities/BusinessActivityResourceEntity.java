/*
 * JPA entity stored in DC_BIZ_ACT_RESOURCE, where each row links one activity id to one business
 * resource id under its own generated id. It holds just these three fields, with accessors for the
 * BusinessActivityResource interface and two constructors.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessActivityResource;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Lookups by activity alone use the F_ACT_ID index; the other indexes begin with ID.
 */
@Entity
@Table(name = "DC_BIZ_ACT_RESOURCE",indexes = {
        @Index(columnList = "F_ACT_ID"),
        @Index(columnList = "ID,F_ACT_ID"),
        @Index(columnList = "ID,F_BIZ_RESOURCE_ID"),
        @Index(columnList = "ID,F_ACT_ID,F_BIZ_RESOURCE_ID")
})
public class BusinessActivityResourceEntity implements Serializable, BusinessActivityResource {

    private static final long serialVersionUID = -2689819324340111892L;

    // The id comes from Hibernate's "uuid" generator and fits the 40-character column.
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_ACT_ID", length = 40)
    private String activityId;

    @Column(name = "F_BIZ_RESOURCE_ID", length = 40)
    private String businessResourceId;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getActivityId() {
        return this.activityId;
    }

    // The parameter names differ from the field, but the value is assigned unchanged.
    @Override
    public void setActivityId(String actId) {
        this.activityId = actId;
    }

    @Override
    public String getBusinessResourceId() {
        return this.businessResourceId;
    }

    @Override
    public void setBusinessResourceId(String bizResId) {
        this.businessResourceId = bizResId;
    }

    // Sets all three fields in one call; the id argument is stored as given.
    public BusinessActivityResourceEntity(String id, String activityId, String businessResourceId) {
        this.id = id;
        this.activityId = activityId;
        this.businessResourceId = businessResourceId;
    }

    // JPA needs this no-argument constructor to create instances when it loads rows.
    public BusinessActivityResourceEntity() {
    }

}
