/*
 * Declares a get/set contract for a business record, with String id, name, code, nick,
 * description, category, icon and group path, plus String ids pointing to a business model, a
 * parent and a data model. Numeric settings are boxed types: an Integer time strategy, enabled
 * flag and sort number, and three Double durations. The interface holds no logic; each value is
 * read and written only through the paired methods an implementing class supplies.
 */
package com.melnelor.business.iface;

import java.util.Date;

public interface Business {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getCode();

    public void setCode(String code);

    public String getNick();

    public void setNick(String nick);

    public String getDesc();

    public void setDesc(String desc);

    public Integer getTimeStrategy();

    public void setTimeStrategy(Integer timeStrategy);

    public Double getBusinessDuration();

    public void setBusinessDuration(Double businessDuration);

    public Double getLegalDuration();

    public void setLegalDuration(Double legalDuration);

    public Double getCertificateDuration();

    public void setCertificateDuration(Double certificateDuration);

    public String getCategory();

    public void setCategory(String category);

    /**
     * Enabled is an Integer, not a boolean, and the interface fixes no range for it; unboxing a
     * null result to int throws NullPointerException.
     */
    public Integer getEnabled();

    public void setEnabled(Integer enabled);

    /**
     * Typed as java.util.Date, which is mutable.
     */
    public Date getCreateTime();

    public void setCreateTime(Date createTime);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public String getBusinessModelId();

    public void setBusinessModelId(String businessModelId);

    public String getParentId();

    public void setParentId(String parentId);

    public String getDataModelId();

    public void setDataModelId(String dataModelId);

    public String getGroupPath();

    public void setGroupPath(String groupPath);

    public Boolean getUpdateDraw();

    public void setUpdateDraw(Boolean updateDraw);

    public String getIcon();

    public void setIcon(String icon);

}
