/*
 * Declares get/set pairs that tie a business id and a business flow id to a unit. The unitId is an
 * Integer, while every other id, including realmGuid, is a String.
 */
package com.melnelor.business.iface;

public interface BusinessFlowUnit {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getBusinessFlowId();

    public void setBusinessFlowId(String businessFlowId);

    public Integer getUnitId();

    public void setUnitId(Integer unitId);

    public String getRealmGuid();

    public void setRealmGuid(String realmGuid);

}
