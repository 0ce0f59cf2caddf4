/*
 * Pairs a custom module id with the id of one business bound to it.
 */
package com.melnelor.api.widget.dto;

/**
 * 自定义模块绑定的业务
 */
public class CustomWidgetBusinessDTO {

    /**
     * Matches the customModelId parameter of the listing calls in WidgetRemoteService.
     */
    private String customModelId;

    private String businessId;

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
}
