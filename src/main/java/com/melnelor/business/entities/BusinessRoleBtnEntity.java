/*
 * Maps one row of DC_BIZ_ROLE_BTN, which links a business id and a role guid to a button id, with
 * an app id, a parent id and a sort number, behind the BusinessRoleBtn interface.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessRoleBtn;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Business id is indexed alone and, with the id and role guid, in a composite index; button, app
 * and parent ids have no index declared here.
 */
@Entity
@Table(name = "DC_BIZ_ROLE_BTN",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "ID,F_BUSINESSID,F_ROLEGUID")})
public class BusinessRoleBtnEntity implements Serializable, BusinessRoleBtn {

    private static final long serialVersionUID = 2763320226201345181L;

    // Hibernate's uuid generator fills this key on first save.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_BUSINESSID", length = 40)
    private String businessId;

    // Role guid as a plain string of up to 40 characters, with no mapped relation.
    @Column(name = "F_ROLEGUID", length = 40)
    private String roleGuid;

    @Column(name = "F_BTNID", length = 40)
    private String btnId;

    @Column(name = "F_APPID", length = 40)
    private String appId;

    // Parent id as a plain string; nothing here checks that it names another row.
    @Column(name = "F_PARENTID", length = 40)
    private String parentId;

    // Boxed, so a null sort number is allowed.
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

    public String getRoleGuid() {
        return roleGuid;
    }

    public void setRoleGuid(String roleGuid) {
        this.roleGuid = roleGuid;
    }

    public String getBtnId() {
        return btnId;
    }

    public void setBtnId(String btnId) {
        this.btnId = btnId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
