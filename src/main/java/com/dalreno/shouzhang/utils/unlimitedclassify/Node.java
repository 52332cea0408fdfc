/*
 * An in-memory tree node holding an id, a parent id and a label, plus a parent link, a list of
 * children and display state for expansion and an icon. Depth and the leaf, root and
 * parent-expanded checks are worked out from the parent and children links when asked.
 */
package com.dalreno.shouzhang.utils.unlimitedclassify;

import java.util.ArrayList;
import java.util.List;

public class Node<T>{
    private long nodeId;
    private long nodePid = 0;
    private T mNodeLabel;

    private int level;
    private boolean isExpand = false;
    private int icon;

    private Node<T> parent;
    private List<Node<T>> children = new ArrayList<>();

    public Node(long nodeId, long nodePid, T mNodeLabel) {
        this.nodeId = nodeId;
        this.nodePid = nodePid;
        this.mNodeLabel = mNodeLabel;
    }

    /**
     * Counts the steps up the parent chain, so a root gives 0 and its grandchild gives 2.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Returns the live list, so callers such as the adapter add to it in place.
     */
    public List<Node<T>> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public long getNodeId() {
        return nodeId;
    }

    public T getNodeLabel() {
        return mNodeLabel;
    }

    public long getNodePid() {
        return nodePid;
    }

    public Node<T> getParent() {
        return parent;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * A root has no parent and reports false.
     */
    public boolean isParentExpand() {
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public void setChildren(List<Node<T>> children) {
        this.children = children;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Collapsing recurses through every descendant, while expanding changes only this node.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node<T> child : children)
                child.setIsExpand(false);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeLabel(T mNodeLabel) {
        this.mNodeLabel = mNodeLabel;
    }

    public void setNodePid(long nodePid) {
        this.nodePid = nodePid;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }
}
