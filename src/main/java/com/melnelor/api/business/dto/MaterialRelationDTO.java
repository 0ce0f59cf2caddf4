/*
 * Describes a link from a source material location to a target one, as a mutable bean. Each side
 * is a triple of business, material category and material directory keys, and two integer codes
 * classify the relation. BusinessMaterialRemoteService.getMaterialRelation returns a list of these
 * records for a target and source business pair.
 */
package com.melnelor.api.business.dto;

/**
 * 材料关联
 */
public class MaterialRelationDTO {

    private String id;

    /**
     * Integer code for the kind of relation. Values are not checked here.
     */
    private Integer relationType;

    /**
     * Typed as Integer, so it carries a numeric code rather than text. Any label for it has to be
     * looked up by the caller.
     */
    private Integer relationName;

    /**
     * Source side, business key. With the category and directory keys that follow, it pins down
     * the material being linked from.
     */
    private String sourceBusinessId;

    private String sourceMaterialCategoryId;

    private String sourceMaterialDirectoryId;

    /**
     * Target side, mirroring the three source keys.
     * BusinessMaterialRemoteService.deleteMaterialRelation removes a link by its id, not by these
     * keys.
     */
    private String targetBusinessId;

    private String targetMaterialCategoryId;

    private String targetMaterialDirectoryId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public Integer getRelationName() {
        return relationName;
    }

    public void setRelationName(Integer relationName) {
        this.relationName = relationName;
    }

    public String getSourceBusinessId() {
        return sourceBusinessId;
    }

    public void setSourceBusinessId(String sourceBusinessId) {
        this.sourceBusinessId = sourceBusinessId;
    }

    public String getSourceMaterialCategoryId() {
        return sourceMaterialCategoryId;
    }

    public void setSourceMaterialCategoryId(String sourceMaterialCategoryId) {
        this.sourceMaterialCategoryId = sourceMaterialCategoryId;
    }

    public String getSourceMaterialDirectoryId() {
        return sourceMaterialDirectoryId;
    }

    public void setSourceMaterialDirectoryId(String sourceMaterialDirectoryId) {
        this.sourceMaterialDirectoryId = sourceMaterialDirectoryId;
    }

    public String getTargetBusinessId() {
        return targetBusinessId;
    }

    public void setTargetBusinessId(String targetBusinessId) {
        this.targetBusinessId = targetBusinessId;
    }

    public String getTargetMaterialCategoryId() {
        return targetMaterialCategoryId;
    }

    public void setTargetMaterialCategoryId(String targetMaterialCategoryId) {
        this.targetMaterialCategoryId = targetMaterialCategoryId;
    }

    public String getTargetMaterialDirectoryId() {
        return targetMaterialDirectoryId;
    }

    public void setTargetMaterialDirectoryId(String targetMaterialDirectoryId) {
        this.targetMaterialDirectoryId = targetMaterialDirectoryId;
    }
}
