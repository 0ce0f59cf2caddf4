/*
 * Maps one stage row in DC_BIZ_STAGE with a name, sort number, type, parent id and resource id,
 * behind the BusinessStage interface; parent and type are indexed for lookups by those columns.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.BusinessStage;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "DC_BIZ_STAGE",indexes = {
        @Index(columnList = "F_PARENTID"),
        @Index(columnList = "F_TYPE")})
public class BusinessStageEntity implements Serializable, BusinessStage {

    private static final long serialVersionUID = -2524005137819866292L;

    // Hibernate's uuid generator assigns this string key on first save; the 32 hex characters fit
    // the 40-character column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    @Column(name = "F_NAME", length = 100)
    private String name;

    @Column(name = "F_SORTNO")
    private Integer sortNo;

    // At most 20 characters; the class does not limit which values are used.
    @Column(name = "F_TYPE", length = 20)
    private String type;

    // Parent id as a plain string, with no mapped relation or foreign key.
    @Column(name = "F_PARENTID", length = 40)
    private String parentId;

    // Resource id as a plain string; the class does not say which table it points to.
    @Column(name = "F_RESOURCEID", length = 40)
    private String resourceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
