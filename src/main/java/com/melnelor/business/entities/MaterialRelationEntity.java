/*
 * Records a relation in table DC_MATERIALRELATION from a source business, material category and
 * material directory to a target business, category and directory, with a relation type and a
 * relation name. The mapping annotations sit on the getters, so JPA uses property access and moves
 * state through each getter and setter pair. A no-argument constructor lets JPA build instances
 * when loading rows, and a one-argument constructor presets only the key.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.MaterialRelation;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Each source and target column is indexed on its own, as is relation type. The source and target
 * business pair is also indexed together for queries on both ends at once. Relation name has no
 * index.
 */
@Entity
@Table(name="DC_MATERIALRELATION",indexes = {
        @Index(columnList = "F_RELATIONTYPE"),
        @Index(columnList = "F_SOURCEBUSINESSID"),
        @Index(columnList = "F_SOURCEMATERIALCATEGORYID"),
        @Index(columnList = "F_SOURCEMATERIALDIRECTORYID"),
        @Index(columnList = "F_TARGETBUSINESSID"),
        @Index(columnList = "F_TARGETMATERIALCATEGORYID"),
        @Index(columnList = "F_TARGETMATERIALDIRECTORYID"),
        @Index(columnList = "F_SOURCEBUSINESSID,F_TARGETBUSINESSID")
})
public class MaterialRelationEntity implements Serializable,MaterialRelation {
    private static final long serialVersionUID = 7873171326320663441L;
    // These fields carry no annotations. Because @Id is on getId, annotations placed on fields
    // would be ignored, so new mappings must go on getters.
    private String id;
    private Integer relationName;
    private Integer relationType;
    private String sourceBusinessId;
    private String sourceMaterialCategoryId;
    private String sourceMaterialDirectoryId;
    private String targetBusinessId;
    private String targetMaterialCategoryId;
    private String targetMaterialDirectoryId;

    // JPA needs this no-argument constructor to create instances when reading rows.
    public MaterialRelationEntity()
    {
    }

    // Sets only the key and leaves every other field null.
    public MaterialRelationEntity(String id)
    {
        this.id = id;
    }

    // Placing @Id on this getter fixes property access for the whole entity. Hibernate's uuid
    // strategy supplies the key when a new row is persisted.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // relationType is an Integer, so an unset type is stored as NULL rather than zero.
    @Column(name = "F_RELATIONTYPE", precision = 10, scale = 0)
    public Integer getRelationType()
    {
        return this.relationType;
    }

    public void setRelationType(Integer relationType)
    {
        this.relationType = relationType;
    }

    @Column(name = "F_SOURCEBUSINESSID", precision = 10, scale = 0)
    public String getSourceBusinessId()
    {
        return this.sourceBusinessId;
    }

    public void setSourceBusinessId(String sourceBusinessId)
    {
        this.sourceBusinessId = sourceBusinessId;
    }
    @Column(name = "F_SOURCEMATERIALCATEGORYID", precision = 10, scale = 0)
    public String getSourceMaterialCategoryId()
    {
        return this.sourceMaterialCategoryId;
    }

    public void setSourceMaterialCategoryId(String sourceMaterialCategoryId)
    {
        this.sourceMaterialCategoryId = sourceMaterialCategoryId;
    }

    @Column(name = "F_SOURCEMATERIALDIRECTORYID")
    public String getSourceMaterialDirectoryId()
    {
        return this.sourceMaterialDirectoryId;
    }

    public void setSourceMaterialDirectoryId(String sourceMaterialDirectoryId)
    {
        this.sourceMaterialDirectoryId = sourceMaterialDirectoryId;
    }

    @Column(name = "F_TARGETBUSINESSID", precision = 10, scale = 0)
    public String getTargetBusinessId()
    {
        return this.targetBusinessId;
    }

    public void setTargetBusinessId(String targetBusinessId)
    {
        this.targetBusinessId = targetBusinessId;
    }

    @Column(name = "F_TARGETMATERIALDIRECTORYID", precision = 10, scale = 0)
    public String getTargetMaterialDirectoryId()
    {
        return this.targetMaterialDirectoryId;
    }

    public void setTargetMaterialDirectoryId(String targetMaterialDirectoryId)
    {
        this.targetMaterialDirectoryId = targetMaterialDirectoryId;
    }

    @Column(name = "F_TARGETMATERIALCATEGORYID", precision = 10, scale = 0)
    public String getTargetMaterialCategoryId()
    {
        return this.targetMaterialCategoryId;
    }

    public void setTargetMaterialCategoryId(String targetMaterialCategoryId)
    {
        this.targetMaterialCategoryId = targetMaterialCategoryId;
    }

    // Like every mapped column except the key, F_RELATIONNAME is nullable, so this getter and the
    // others may return null.
    @Column(name = "F_RELATIONNAME", length = 100)
    public Integer getRelationName()
    {
        return relationName;
    }

    public void setRelationName(Integer relationName)
    {
        this.relationName = relationName;
    }
}
