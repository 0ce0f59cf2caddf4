/*
 * Links a custom model to a business by key, and can also carry the full business object.
 */
package com.melnelor.api.business.dto;

/**
 * 自定义模块绑定的业务
 */
public class BusinessWidgetDTO {

    private String customModelId;

    private String businessId;

    /**
     * Optional expanded form of businessId. The two are set separately and are not checked against
     * each other.
     */
    private BusinessDTO business;

    public String getCustomModelId() {
        return customModelId;
    }

    public void setCustomModelId(String customModelId) {
        this.customModelId = customModelId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public BusinessDTO getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDTO business) {
        this.business = business;
    }
}
