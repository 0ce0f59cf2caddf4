/*
 * Holds one role record as plain get and set properties with no behaviour; every field is null
 * until set.
 */
package com.melnelor.api.business.dto;

/**
 * 业务角色及角色信息；resourceid为业务角色id
 */
public class BizRoleVo {

    private Integer id;

    private String guid;

    private String name;

    private String remark;

    private String type;

    /**
     * Spelled resourceid in lower case, so the accessor pair is getResourceid and setResourceid,
     * and the bean property name that follows from them is resourceid, not resourceId.
     */
    private String resourceid;

    /**
     * Boxed Integer, so an unset order is null rather than 0.
     */
    private Integer sortNo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
