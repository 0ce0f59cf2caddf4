/*
 * User data holder with a single nullable Integer id.
 */
package com.melnelor.common.security.vo;

/**
 * 用户
 */
public class UserVO {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
