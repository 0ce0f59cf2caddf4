/*
 * JPA entity stored in DC_BIZ_FLOW_UNIT that relates a business id and a business flow id to a
 * unit. The unit is given by an integer unit id together with a realm guid. Its indexes support
 * lookups by flow, by business, by business plus flow, and by realm plus unit. The class holds
 * only fields, interface accessors and two constructors.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessFlowUnit;
import com.melnelor.common.util.data.DistSerializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Because realm guid leads the last composite index, that index can serve queries on the realm
 * alone, but not on the unit id alone.
 */
@Entity
@Table(name = "DC_BIZ_FLOW_UNIT",indexes = {
        @Index(name="IDX_BIZ_FLOW_UNIT",columnList="F_BIZ_FLOW_ID"),
        @Index(columnList="F_BIZ_ID"),
        @Index(columnList="F_BIZ_ID,F_BIZ_FLOW_ID"),
        @Index(columnList="F_REALMGUID,F_UNITID")
})
public class BusinessFlowUnitEntity implements DistSerializable, BusinessFlowUnit {
    private static final long serialVersionUID = -3785600168805483595L;

    // Hibernate's "uuid" generator fills the id, and the length of 40 fits the generated string.
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;
    
    @Column(name = "F_BIZ_ID", length = 40)
    private String businessId;
    @Column(name = "F_BIZ_FLOW_ID", length = 40)
    private String businessFlowId;
    // The unit id is a nullable Integer with no length, unlike the string id columns.
    @Column(name = "F_UNITID")
    private Integer unitId;
    // The realm guid pairs with the unit id, and the two are indexed together.
    @Column(name = "F_REALMGUID", length = 40)
    private String realmGuid;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getBusinessId() {
        return this.businessId;
    }

    @Override
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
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
    public Integer getUnitId() {
        return this.unitId;
    }

    @Override
    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getRealmGuid() {
        return this.realmGuid;
    }

    @Override
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    // Sets every field at once, including the id, which is kept as passed.
    public BusinessFlowUnitEntity(String id, String businessId, String businessFlowId, Integer unitId, String realmGuid) {
        this.id = id;
        this.businessId = businessId;
        this.businessFlowId = businessFlowId;
        this.unitId = unitId;
        this.realmGuid = realmGuid;
    }

    // JPA requires this no-argument constructor to rebuild entities from rows.
    public BusinessFlowUnitEntity() {
    }
}
