/*
 * One node of the custom widget tree, holding its child nodes of the same type.
 */
package com.melnelor.api.widget.dto;

import java.util.List;

/**
 * 自定义组件：应用(app)、菜单与按钮(btn)组成的树
 */
public class CustomWidgetDTO {

    private String id;

    private String name;

    /**
     * Node kind such as app or btn; nothing here checks it.
     */
    private String type;

    /**
     * Child nodes; a null list is kept as null, not replaced by an empty one.
     */
    private List<CustomWidgetDTO> children;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CustomWidgetDTO> getChildren() {
        return children;
    }

    public void setChildren(List<CustomWidgetDTO> children) {
        this.children = children;
    }
}
