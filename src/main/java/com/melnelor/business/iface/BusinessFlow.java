/*
 * Declares get/set pairs that link a business id to a flow id, with an Integer sort number for
 * ordering.
 */
package com.melnelor.business.iface;

public interface BusinessFlow {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getFlowId();

    public void setFlowId(String flowId);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);
}
