/*
 * Stores rows in table DC_BIZ_ROLE, each tying one business, by businessId, to one role, by
 * roleGuid, with a sort number and a filter type and script. Hibernate uses field access because
 * @Id is on a field, and each accessor simply reads or writes its field.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessRole;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Both single-column and composite indexes are declared but no unique constraint, so the same
 * business and role pair can be stored more than once.
 */
@Entity
@Table(name = "DC_BIZ_ROLE",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "ID,F_BUSINESSID"),
        @Index(columnList = "ID,F_ROLEGUID"),
        @Index(columnList = "ID,F_BUSINESSID,F_ROLEGUID")})
public class BusinessRoleEntity implements Serializable, BusinessRole {

    private static final long serialVersionUID = 4771110970574687633L;

    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    // The business and role keys are NOT NULL columns of 40 characters, the same as the generated
    // ID, so a row cannot be saved without both.
    @Column(name = "F_BUSINESSID", length = 40, nullable = false)
    private String businessId;

    @Column(name = "F_ROLEGUID", length = 40, nullable = false)
    private String roleGuid;
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // filterType and filterScript are both nullable, and the script column holds at most 200
    // characters.
    @Column(name = "F_FILTERTYPE")
    private Integer filterType;

    @Column(name = "F_FILTERSCRIPT", length = 200)
    private String filterScript;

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

    public String getRoleGuid() {
        return roleGuid;
    }

    public void setRoleGuid(String roleGuid) {
        this.roleGuid = roleGuid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public String getFilterScript() {
        return filterScript;
    }

    public void setFilterScript(String filterScript) {
        this.filterScript = filterScript;
    }

    // Prints every column value, with strings in single quotes and null fields shown as null. The
    // entity has no associations, so building the string loads no other rows.
    @Override
    public String toString() {
        return "BusinessRoleEntity{" +
                "id='" + id + '\'' +
                ", businessId='" + businessId + '\'' +
                ", roleGuid='" + roleGuid + '\'' +
                ", sortNo=" + sortNo +
                ", filterType=" + filterType +
                ", filterScript='" + filterScript + '\'' +
                '}';
    }
}
