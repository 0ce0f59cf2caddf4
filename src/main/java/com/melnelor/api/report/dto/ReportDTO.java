/*
 * Carries a report's id, name, nick and default-creation flag between services as a plain bean
 * with no checks.
 */
package com.melnelor.api.report.dto;

/**
 * 报表；defaultCreate为1时随业务默认创建
 */
public class ReportDTO {

    private String id;

    private String name;

    private String nick;

    /**
     * Boxed, so null means unset; the class comment gives meaning only to the value 1.
     */
    private Integer defaultCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getDefaultCreate() {
        return defaultCreate;
    }

    public void setDefaultCreate(Integer defaultCreate) {
        this.defaultCreate = defaultCreate;
    }
}
