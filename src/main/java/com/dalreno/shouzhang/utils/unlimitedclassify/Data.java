/*
 * A plain holder of a node's id, parent id and label, each field marked with one tree annotation;
 * the adapter hands lists of it to TreeHelper.convertDataSetToNodes to build Node objects.
 */
package com.dalreno.shouzhang.utils.unlimitedclassify;

public class Data<T> {
    @TreeNodeId
    private long nodeId;
    @TreeNodePid
    private long nodePid;
    @TreeNodeLabel
    private T mNodeLabel;

    public Data(long nodeId, long nodePid, T mNodeLabel) {
        this.nodeId = nodeId;
        this.nodePid = nodePid;
        this.mNodeLabel = mNodeLabel;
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

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeLabel(T mNodeLabel) {
        this.mNodeLabel = mNodeLabel;
    }

    public void setNodePid(long nodePid) {
        this.nodePid = nodePid;
    }
}
