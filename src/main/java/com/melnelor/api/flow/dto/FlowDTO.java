/*
 * Holds a flow's identity as a mutable bean: names, a type tag, two numbering keys and the key of
 * its active revision. FlowHelper.flows2Elements writes lists of these to XML.
 */
package com.melnelor.api.flow.dto;

/**
 * 流程
 */
public class FlowDTO {

    private String id;

    private String name;

    private String nick;

    private String type;

    /**
     * Stored as a string key, like projectNumId. The bean does not resolve either one.
     */
    private String caseNumId;

    private String projectNumId;

    /**
     * Revision key. FlowRevisionDTO carries revisions with their own id and flowId, and nothing
     * here checks the link.
     */
    private String activeRevisionId;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCaseNumId() {
        return caseNumId;
    }

    public void setCaseNumId(String caseNumId) {
        this.caseNumId = caseNumId;
    }

    public String getProjectNumId() {
        return projectNumId;
    }

    public void setProjectNumId(String projectNumId) {
        this.projectNumId = projectNumId;
    }

    public String getActiveRevisionId() {
        return activeRevisionId;
    }

    public void setActiveRevisionId(String activeRevisionId) {
        this.activeRevisionId = activeRevisionId;
    }
}
