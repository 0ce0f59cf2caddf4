/*
 * Declares get/set pairs that link a business id to a report id with a sort number. A filter rule
 * and a filter script are both free Strings whose format this contract does not fix.
 */
package com.melnelor.business.iface;

public interface BusinessReport {

    public String getId();

    public void setId(String id);

    public String getBusinessId();

    public void setBusinessId(String businessId);

    public String getReportId();

    public void setReportId(String reportId);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public String getFilterRule();

    public void setFilterRule(String filterRule);

    public String getFilterScript();

    public void setFilterScript(String filterScript);

}
