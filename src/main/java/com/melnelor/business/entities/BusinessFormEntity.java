/*
 * Maps one row of DC_BIZ_FORM, linking a business id to a form id with a sort number and an
 * optional filter rule and script, behind the BusinessForm interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessForm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Indexed on each link column and on the id with both links, so lookups by business or by form can
 * use an index.
 */
@Entity
@Table(name = "DC_BIZ_FORM",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "F_FORMID"),
        @Index(columnList = "ID,F_BUSINESSID,F_FORMID")})
public class BusinessFormEntity implements Serializable, BusinessForm {

    private static final long serialVersionUID = -6048806416129028277L;

    // Assigned by Hibernate's uuid generator on first save.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    // Form id as a plain string with no mapped relation.
    @Column(name = "F_FORMID", length = 40)
    private String formId;

    // Boxed, so null is allowed.
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // The column holds at most 200 characters.
    @Column(name = "F_FILTERRULE", length = 200)
    private String filterRule;

    // Holds script text of up to 2000 characters; this class stores it and does not run or check
    // it.
    @Column(name = "F_FILTERSCRIPT", length = 2000)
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

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getFilterRule() {
        return filterRule;
    }

    public void setFilterRule(String filterRule) {
        this.filterRule = filterRule;
    }

    public String getFilterScript() {
        return filterScript;
    }

    public void setFilterScript(String filterScript) {
        this.filterScript = filterScript;
    }
}
