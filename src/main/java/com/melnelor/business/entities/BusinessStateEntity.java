/*
 * JPA entity for table DC_BIZ_BUSINESS_STATE, where each row pairs a business id with a state id
 * and carries a sort number that orders the states of one business. The ids are plain string
 * columns, not mapped relations, so queries join the two sides by id.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessState;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Separate indexes serve lookups by business and by state, and a third covers id, business and
 * state together.
 */
@Entity
@Table(name = "DC_BIZ_BUSINESS_STATE",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "F_STATEID"),
        @Index(columnList = "ID,F_BUSINESSID,F_STATEID")})
public class BusinessStateEntity implements Serializable, BusinessState {

    private static final long serialVersionUID = 3349017685342671851L;

    // The id is set from the generator registered under the strategy name "uuid" when the entity
    // is saved, and holds at most 40 characters.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    // Business and state ids are not declared non-null, so a row may lack either one.
    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    @Column(name = "F_STATEID", length = 40)
    private String stateId;

    // An Integer, so a row can have no sort number at all.
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
