/*
 * Generic tree node that carries an id, a name and a title, a type tag, a sort number, a typed
 * payload and a list of child nodes. Nothing here builds or sorts the tree; callers link the nodes
 * through setChildren.
 */
package com.melnelor.common.util.data;

import java.util.List;

/**
 * 树节点。
 */
public class TreeNode<T> {

    private String id;

    private String name;

    private String title;

    private String type;

    /**
     * An Integer, so a node can have no sort number and any ordering by it must allow for null.
     */
    private Integer sortNo;

    /**
     * The payload, whose type T can differ from that of the node's children.
     */
    private T data;

    /**
     * Children are typed TreeNode<?>, so one tree can mix payload types; the list starts null, not
     * empty, so a leaf can have no list at all.
     */
    private List<TreeNode<?>> children;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<TreeNode<?>> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode<?>> children) {
        this.children = children;
    }
}
