/*
 * Holds one revision of a form: its key, the form it belongs to, and a version number that is a
 * boxed Integer and may be null.
 */
package com.melnelor.api.form.dto;

/**
 * 表单版本
 */
public class FormRevisionDTO {

    private String id;

    private String formId;

    private Integer version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
