/*
 * Declares get/set pairs that link a business id to a state id, with an Integer sort number for
 * ordering.
 */
package com.melnelor.business.iface;

public interface BusinessState {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getStateId();

    public void setStateId(String stateId);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

}
