/*
 * Declares get/set pairs for a named stage with a type and a sort number. A String parent id lets
 * stages nest, and a String resource id points to a resource.
 */
package com.melnelor.business.iface;

public interface BusinessStage {

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public Integer getSortNo();

    public void setSortNo(Integer sortNo);

    public String getType();

    public void setType(String type);

    public String getParentId();

    public void setParentId(String parentId);

    public String getResourceId();

    public void setResourceId(String resourceId);

}
