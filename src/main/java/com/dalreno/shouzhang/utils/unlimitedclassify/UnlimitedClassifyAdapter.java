/*
 * An abstract list adapter over tree nodes, with each subclass binding a node to a row in convert.
 * The caller owns two lists and passes both into each method: all nodes, and the ones now visible.
 * Each method that changes something edits these lists in place and then calls
 * notifyDataSetChanged. Insert positions assume each parent comes before its descendants, with
 * every subtree contiguous.
 */
package com.dalreno.shouzhang.utils.unlimitedclassify;

import android.content.Context;

import app.ui.adapter.DelegateAdapter;
import app.ui.adapter.ViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class UnlimitedClassifyAdapter<T> extends DelegateAdapter<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> {

    public UnlimitedClassifyAdapter(Context context, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> datas, MultiItemSupport<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mMultiItemSupport) {
        super(context, datas, mMultiItemSupport);
    }

    @Override
    public abstract void convert(ViewHolder holder, com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node);


    /**
     * 点击展开或收缩
     */
    public void expandOrCollapse(List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mAllNodes, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> visibleNodes, int position) {
        // get throws for a position outside the visible list, and the null check covers only a
        // null entry stored in it.
        com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> n = visibleNodes.get(position);
        if (n != null)// 排除传入参数错误异常
        {
            if (!n.isLeaf())// 非叶子节点
            {
                // Shutting a node also collapses all its descendants through Node.setIsExpand,
                // while opening it expands only this level.
                n.setIsExpand(!n.isExpand());
                // The visible list is rebuilt from the full list rather than patched, so rows
                // under the toggled node appear or vanish together.
                visibleNodes.clear();
                visibleNodes.addAll(com.dalreno.shouzhang.utils.unlimitedclassify.TreeHelper.filterVisibleNodes(mAllNodes));
                notifyDataSetChanged();
            }
        }
    }


    /**
     * 添加根节点
     */
    public void addRootNode(List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mAllNodes, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> visibleNodes, List<Data<T>> data, boolean isExpand) {
        try {
            // If conversion throws IllegalAccessException, it is swallowed below, both lists stay
            // unchanged and no refresh happens.
            List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mRootNodes = com.dalreno.shouzhang.utils.unlimitedclassify.TreeHelper.convertDataSetToNodes(data, isExpand);
            // The converted nodes are appended after any existing trees in both lists.
            mAllNodes.addAll(mRootNodes);
            visibleNodes.addAll(mRootNodes);
            notifyDataSetChanged();
        } catch (IllegalAccessException e) {
        }
    }


    /**
     * 添加一个子节点
     *
     * @param parentNode   父节点
     * @param position     在父节点的子节点中的位置
     * @param id           数据id
     * @param data         数据
     */
    public void addChildNode(List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mAllNodes, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> visibleNodes, com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> parentNode, int position, int id , T data) {
        // 创建节点
        com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node = new com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>(id, parentNode.getNodeId(), data);
        // 设置其父节点
        node.setParent(parentNode);
        // 获取父节点下的其他子节点，并添加这个子节点
        List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> children = parentNode.getChildren();
        // position indexes the parent's children, and a value above their count throws before
        // either flat list is touched.
        children.add(position, node);
        // 拿到父节点在所有节点中的位置，并在合适位置插入node
        int index = mAllNodes.indexOf(parentNode);// 获得父节点在所有节点中的位置
        // The offset counts earlier siblings with all their descendants: parent at 4, node as
        // second child after a childless sibling gives 6.
        int insertIndex = index + subtreeOffset(children, node, mAllNodes) + 1;// 获得同级别' 在所有节点中的位置
        mAllNodes.add(insertIndex, node);

        int index2 = visibleNodes.indexOf(parentNode);
        // The offset counts the visible nodes of earlier siblings' subtrees. If parentNode is
        // missing here, indexOf gives -1 and the node goes in from the top. It is added even under
        // a collapsed parent.
        int insertIndex2 = index2 + subtreeOffset(children, node, visibleNodes) + 1;// 获得同级别' 在显示节点中的位置
        visibleNodes.add(insertIndex2, node);
        notifyDataSetChanged();
    }

    /**
     * 添加一个可展开的子节点
     */
    public void addExtraNode(final List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> mAllNodes, List<Node<T>>
            visibleNodes, int position, int id, T data) {
        // The new node becomes a child of the visible node at position, not a sibling placed after
        // it.
        com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> extraNode = visibleNodes.get(position);// 额外的节点放到指定位置的后面
        com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node = new com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>(id, extraNode.getNodeId(), data);
        // 设置其父节点
        node.setParent(extraNode);
        // 获取父节点下的其他子节点，并添加这个子节点
        List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> children = extraNode.getChildren();
        children.add(node);
        // Siblings are reordered by ascending nodeId, so the new node's slot follows its id: with
        // siblings 2 and 5, id 3 lands between them.
        Collections.sort(children, new Comparator<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>>() {
            @Override
            public int compare(com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node1, com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node2) {
                if(node1.getNodeId()>node2.getNodeId())
                {
                    return 1;
                }
                else if(node1.getNodeId()<node2.getNodeId())
                {
                    return -1;
                }
                else
                {
                    return 0;
                }

            }
        });
        // 拿到父节点在所有节点中的位置，并在合适位置插入node
        int index = mAllNodes.indexOf(extraNode);// 获得父节点在所有节点中的位置
        // The offset is taken after sorting, so it spans only the subtrees of siblings with
        // smaller ids.
        int insertIndex = index + subtreeOffset(children, node, mAllNodes) + 1;// 获得同级别' 在所有节点中的位置
        mAllNodes.add(insertIndex, node);

        // notifyDataSetChanged
        visibleNodes.clear();
        visibleNodes.addAll(TreeHelper.filterVisibleNodes(mAllNodes));
        notifyDataSetChanged();
    }

    /**
     * Sums the entries of nodes that belong to the siblings before node, each with its whole
     * subtree. Node keeps Object equality, so indexOf matches by identity, and an absent node
     * gives -1 and an offset of 0.
     */
    private int subtreeOffset(List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> children, com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> node, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> nodes) {
        int offset = 0;
        int end = children.indexOf(node);
        for (int i = 0; i < end; i++) {
            offset += subtreeSize(children.get(i), nodes);
        }
        return offset;
    }

    private int subtreeSize(com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> n, List<com.dalreno.shouzhang.utils.unlimitedclassify.Node<T>> nodes) {
        // A node missing from nodes adds nothing itself, yet its children are still searched. Each
        // contains call scans the whole list.
        int size = nodes.contains(n) ? 1 : 0;
        for (com.dalreno.shouzhang.utils.unlimitedclassify.Node<T> child : n.getChildren()) {
            size += subtreeSize(child, nodes);
        }
        return size;
    }


}
