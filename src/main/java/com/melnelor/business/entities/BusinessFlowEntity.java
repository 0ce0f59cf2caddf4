/*
 * Maps one row of DC_BIZ_FLOW, linking a business id to a flow id with a sort number, behind the
 * BusinessFlow interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessFlow;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Each link column has its own index, so lookups from either side can use one; the composite index
 * covers the id and both links.
 */
@Entity
@Table(name = "DC_BIZ_FLOW",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "F_FLOWID"),
        @Index(columnList = "ID,F_BUSINESSID,F_FLOWID")})
public class BusinessFlowEntity implements Serializable, BusinessFlow {

    private static final long serialVersionUID = 5650465600370825347L;

    // Hibernate's uuid generator fills this key on first save.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    // Flow id as a plain string; no relation or foreign key is declared.
    @Column(name = "F_FLOWID", length = 40)
    private String flowId;

    // Boxed, so rows may have no sort number.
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

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
