/*
 * Maps one row of DC_BIZ_ACT_REPORT, tying an activity id to a business report id with a sort
 * number, behind the BusinessActivityReport interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessActivityReport;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * The single-column index serves lookups by activity; the composite one spans the id, activity id
 * and business report id.
 */
@Entity
@Table(name = "DC_BIZ_ACT_REPORT",indexes = {
        @Index(columnList = "F_ACT_ID"),
        @Index(columnList = "ID,F_ACT_ID,F_BIZ_REPORT_ID")})
public class BusinessActivityReportEntity implements Serializable, BusinessActivityReport {

    private static final long serialVersionUID = -8952947452516367890L;

    // Hibernate's uuid generator assigns this on first save, so new instances leave it null.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    // Boxed Integer; null is allowed.
    @Column(name = "F_SORTNO")
    private Integer sortNo;

    @Column(name = "F_ACT_ID", length = 40)
    private String activityId;

    // Plain id string with no mapped relation, so loading the linked row is left to the caller.
    @Column(name = "F_BIZ_REPORT_ID", length = 40)
    private String businessReportId;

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

    public String getBusinessReportId() {
        return businessReportId;
    }

    public void setBusinessReportId(String businessReportId) {
        this.businessReportId = businessReportId;
    }
}
