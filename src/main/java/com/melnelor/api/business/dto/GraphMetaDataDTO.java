/*
 * Holds one graph-and-text configuration record for a business as a mutable bean of string fields.
 * These are the owning business, a display name and an English name, a data model key, data-object
 * text and a type tag.
 */
package com.melnelor.api.business.dto;

/**
 * 图文配置
 */
public class GraphMetaDataDTO {

    private String id;

    private String businessId;

    /**
     * Display name. metaDataEnglishName holds a second name for the same record.
     */
    private String metaDataName;

    /**
     * Data model key. GraphMetaDataRemoteService.getGraphDTOByDataModelId returns a list of these
     * records for a given value of it.
     */
    private String dataModelId;

    /**
     * Plain string, as is dataObjectDetail. Any structure inside either is read by callers, not by
     * this class.
     */
    private String dataObject;

    private String dataObjectDetail;

    private String metaDataEnglishName;

    /**
     * Free-form type tag with no checked set of values.
     */
    private String type;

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

    public String getMetaDataName() {
        return metaDataName;
    }

    public void setMetaDataName(String metaDataName) {
        this.metaDataName = metaDataName;
    }

    public String getDataModelId() {
        return dataModelId;
    }

    public void setDataModelId(String dataModelId) {
        this.dataModelId = dataModelId;
    }

    public String getDataObject() {
        return dataObject;
    }

    public void setDataObject(String dataObject) {
        this.dataObject = dataObject;
    }

    public String getDataObjectDetail() {
        return dataObjectDetail;
    }

    public void setDataObjectDetail(String dataObjectDetail) {
        this.dataObjectDetail = dataObjectDetail;
    }

    public String getMetaDataEnglishName() {
        return metaDataEnglishName;
    }

    public void setMetaDataEnglishName(String metaDataEnglishName) {
        this.metaDataEnglishName = metaDataEnglishName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
