/*
 * One node of a knowledge-point tree, keyed by a string code rather than a number, with a name and
 * child nodes nested to any depth.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 知识点树中的一个节点。
 */
public class KnowledgeNode implements Serializable {
    /**
     * 知识点编码
     */
    private String id;
    /**
     * 知识点名称
     */
    private String Name;
    /**
     * 子知识点
     */
    private List<KnowledgeNode> Children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns null until set, so a walk over the tree must check for null as well as for an empty
     * list.
     */
    public List<KnowledgeNode> getChildren() {
        return Children;
    }

    public void setChildren(List<KnowledgeNode> children) {
        Children = children;
    }
}
