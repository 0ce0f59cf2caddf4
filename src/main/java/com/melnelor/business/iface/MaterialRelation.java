package com.melnelor.business.iface;

/**
 * Declares get/set pairs that relate a material on a source business to a material on a target
 * business. Two Integer properties, relationType and relationName, describe the link, and all ids
 * are Strings.
 */
public interface MaterialRelation {
    public Integer getRelationType();
    public void setRelationType(Integer relationType);
    public String getId();
    public void setId(String id);
    /**
     * The source and target sides each carry a business id, a material category id and a material
     * directory id, but they are declared in a different order on each side.
     */
    public String getSourceBusinessId();
    public void setSourceBusinessId(String sourceBusinessId);
    public String getSourceMaterialCategoryId();
    public void setSourceMaterialCategoryId(String sourceMaterialCategoryId);
    public String getSourceMaterialDirectoryId();
    public void setSourceMaterialDirectoryId(String sourceMaterialDirectoryId);
    public String getTargetBusinessId();
    public void setTargetBusinessId(String targetBusinessId);
    public String getTargetMaterialDirectoryId();
    public void setTargetMaterialDirectoryId(String targetMaterialDirectoryId);
    public String getTargetMaterialCategoryId();
    public void setTargetMaterialCategoryId(String targetMaterialCategoryId);
    /**
     * relationName is typed Integer like relationType, so unboxing a null from either one to int
     * throws NullPointerException.
     */
    public Integer getRelationName();
    public void setRelationName(Integer relationName);
}
