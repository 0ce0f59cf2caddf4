/*
 * Stores one business model row in table DC_BIZ_TYPE: a generated string key, a required name and
 * code, an optional description and sort number, and seven Integer switch columns. It implements
 * BusinessModel so callers can work with it through that type, and Serializable so instances can
 * be serialized. Hibernate maps it from the field annotations, because @Id sits on a field. Each
 * getter and setter only reads or writes its field and validates nothing, so any checks fall to
 * callers or the database.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessModel;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Indexes cover lookups by name or by code, alone or paired with ID. None is unique, so two rows
 * may share a name or a code.
 */
@Entity
@Table(name = "DC_BIZ_TYPE",indexes = {
        @Index(columnList = "F_NAME"),
        @Index(columnList = "ID,F_NAME"),
        @Index(columnList = "F_CODE"),
        @Index(columnList = "ID,F_CODE")})
public class BusinessModelEntity implements Serializable,BusinessModel
{
    private static final long serialVersionUID = 4998949606558295121L;
    // Hibernate's uuid generator fills the key when a new entity is persisted. The column holds at
    // most 40 characters and is NOT NULL and unique.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private  String id;
    // Name and code are declared NOT NULL with at most 50 characters, so both must be set before
    // the row is written.
    @Column(name = "F_NAME", length = 50, nullable = false)
    private  String name;
    @Column(name = "F_CODE", length = 50, nullable = false)
    private  String code;
    @Column(name = "F_DESC", length = 200)
    private  String desc;
    @Column(name = "F_SORTNO")
    private  Integer sortNo;



    // The switch columns are Integer wrappers, so an unset switch stays null in memory and is
    // stored as NULL, not zero. Callers that compare these values must handle null.
    @Column(name = "F_FORM_ENABLED", length = 1)
    private  Integer formEnabled;
    @Column(name = "F_REPORT_ENABLED", length = 1)
    private  Integer reportEnabled;
    @Column(name = "F_FLOW_ENABLED", length = 1)
    private  Integer flowEnabled;
    @Column(name = "F_ROLE_ENABLED", length = 1)
    private  Integer roleEnabled;
    @Column(name = "F_MATERIAL_ENABLED", length = 1)
    private  Integer materialEnabled;
    @Column(name = "F_STATE_ENABLED", length = 1)
    private  Integer stateEnabled;

    @Column(name = "F_REF_ENABLED", length = 1)
    private  Integer referenceEnabled;

    public  String getId()
    {
        return id;
    }

    public  void setId(String id)
    {
        this.id = id;
    }

    public  String getName()
    {
        return name;
    }

    public  void setName(String name)
    {
        this.name = name;
    }

    public  String getCode()
    {
        return code;
    }

    public  void setCode(String code)
    {
        this.code = code;
    }

    public  String getDesc()
    {
        return desc;
    }

    public  void setDesc(String desc)
    {
        this.desc = desc;
    }

    public  Integer getSortNo()
    {
        return sortNo;
    }

    public  void setSortNo(Integer sortNo)
    {
        this.sortNo = sortNo;
    }

    public  Integer getFormEnabled()
    {
        return formEnabled;
    }

    public  void setFormEnabled(Integer formEnabled)
    {
        this.formEnabled = formEnabled;
    }

    public  Integer getReportEnabled()
    {
        return reportEnabled;
    }

    public  void setReportEnabled(Integer reportEnabled)
    {
        this.reportEnabled = reportEnabled;
    }

    public  Integer getFlowEnabled()
    {
        return flowEnabled;
    }

    public  void setFlowEnabled(Integer flowEnabled)
    {
        this.flowEnabled = flowEnabled;
    }

    public  Integer getRoleEnabled()
    {
        return roleEnabled;
    }

    public  void setRoleEnabled(Integer roleEnabled)
    {
        this.roleEnabled = roleEnabled;
    }

    public  Integer getMaterialEnabled()
    {
        return materialEnabled;
    }

    public  void setMaterialEnabled(Integer materialEnabled)
    {
        this.materialEnabled = materialEnabled;
    }

    public  Integer getStateEnabled()
    {
        return stateEnabled;
    }

    public  void setStateEnabled(Integer stateEnabled)
    {
        this.stateEnabled = stateEnabled;
    }

    public  Integer getReferenceEnabled()
    {
        return referenceEnabled;
    }

    public  void setReferenceEnabled(Integer referenceEnabled)
    {
        this.referenceEnabled = referenceEnabled;
    }
}
