/*
 * JPA entity for table DC_BIZ_STATE, holding a state's generated id, a required name, an optional
 * alias and a description. It has only getters and setters, and indexes support lookup by name.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.State;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * One index serves lookup by name alone and another covers id and name together.
 */
@Entity
@Table(name = "DC_BIZ_STATE",indexes = {
        @Index(columnList = "F_NAME"),
        @Index(columnList = "ID,F_NAME")})
public class StateEntity implements Serializable, State {

    private static final long serialVersionUID = -6012834410318795529L;

    // The id is filled by the "uuid" generator on save and holds up to 40 characters.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private String id;

    // Name is the only business column declared non-null, limited to 50 characters.
    @Column(name = "F_NAME", length = 50, nullable = false)
    private String name;

    @Column(name = "F_ALIAS", length = 50)
    private String alias;

    // The field is named desc, but its column is F_DESC, so no column is named after the SQL
    // keyword DESC.
    @Column(name = "F_DESC", length = 200)
    private String desc;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
