/*
 * Maps one row of DC_BIZ_REPORT, tying a business id to a report id with a sort number and an
 * optional filter rule and script, behind the BusinessReport interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessReport;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Each link column has its own index, and the composite index spans the id with both links.
 */
@Entity
@Table(name = "DC_BIZ_REPORT",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "F_REPORTID"),
        @Index(columnList = "ID,F_BUSINESSID,F_REPORTID")})
public class BusinessReportEntity implements Serializable, BusinessReport {

    private static final long serialVersionUID = 4806785926634547531L;

    // Hibernate's uuid generator fills this on first save; its 32 hex characters fit the
    // 40-character column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    // Report id as a plain string; no relation or foreign key is mapped.
    @Column(name = "F_REPORTID", length = 40)
    private String reportId;

    // Boxed, so a null sort number is allowed.
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // Up to 200 characters.
    @Column(name = "F_FILTERRULE", length = 200)
    private String filterRule;

    // Script text of up to 2000 characters, stored as given; nothing in this class runs it.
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

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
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
