/*
 * Declares get/set pairs that link an activity id to a business resource id; unlike its sibling
 * links, it has no sort number.
 */
package com.melnelor.business.iface;

public interface BusinessActivityResource {

    public String getId();

    public void setId(String id);

    public String getActivityId();

    public void setActivityId(String activityId);

    public String getBusinessResourceId();

    public void setBusinessResourceId(String businessResourceId);

}
