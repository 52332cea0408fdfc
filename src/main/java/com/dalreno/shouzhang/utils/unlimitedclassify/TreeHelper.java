/*
 * Reads id, parent id and label from each record's annotated fields by reflection and builds a
 * Node for each. It links every node to the first node whose id matches its parent id, then
 * flattens the trees depth first. filterVisibleNodes later narrows that flattened list to the rows
 * a tree view shows.
 */
package com.dalreno.shouzhang.utils.unlimitedclassify;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree nodes from Data records (their id, parent id and label are the fields marked
 * TreeNodeId, TreeNodePid and TreeNodeLabel) and picks the nodes a tree list shows.
 */
public class TreeHelper {

    /**
     * One node per record, linked to the node whose id is its parent id, returned in tree order:
     * each root followed by its descendants, depth first, in record order.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<Node<T>> convertDataSetToNodes(List<Data<T>> dataSet, boolean isExpand)
            throws IllegalAccessException {
        List<Node<T>> nodes = new ArrayList<>();
        for (Data<T> data : dataSet) {
            // A record without an annotated id or parent id field keeps 0 for it, and one without
            // a label keeps null.
            long id = 0;
            long pid = 0;
            T label = null;
            // getDeclaredFields covers only fields declared on the record's own class, not those
            // it inherits.
            for (Field field : data.getClass().getDeclaredFields()) {
                // setAccessible lets private fields be read. getLong needs a field that widens to
                // long, or it throws IllegalArgumentException.
                field.setAccessible(true);
                if (field.isAnnotationPresent(TreeNodeId.class)) {
                    id = field.getLong(data);
                } else if (field.isAnnotationPresent(TreeNodePid.class)) {
                    pid = field.getLong(data);
                } else if (field.isAnnotationPresent(TreeNodeLabel.class)) {
                    label = (T) field.get(data);
                }
            }
            Node<T> node = new Node<>(id, pid, label);
            node.setIsExpand(isExpand);
            nodes.add(node);
        }
        // Quadratic matching. With duplicate ids, the child attaches to the earliest matching node
        // because of the break. The identity check stops a record whose parent id equals its own
        // id from becoming its own parent.
        for (Node<T> child : nodes) {
            for (Node<T> parent : nodes) {
                if (parent != child && parent.getNodeId() == child.getNodePid()) {
                    child.setParent(parent);
                    parent.getChildren().add(child);
                    break;
                }
            }
        }
        List<Node<T>> sorted = new ArrayList<>();
        for (Node<T> node : nodes) {
            if (node.isRoot()) {
                // Only nodes that isRoot accepts start a walk, so a node unreachable from any of
                // them is left out of the result.
                addWithDescendants(sorted, node);
            }
        }
        return sorted;
    }

    private static <T> void addWithDescendants(List<Node<T>> out, Node<T> node) {
        out.add(node);
        for (Node<T> child : node.getChildren()) {
            addWithDescendants(out, child);
        }
    }

    /**
     * The roots and the nodes whose parent is expanded, in their order.
     */
    public static <T> List<Node<T>> filterVisibleNodes(List<Node<T>> nodes) {
        List<Node<T>> visible = new ArrayList<>();
        for (Node<T> node : nodes) {
            // Keeps input order, so a list from convertDataSetToNodes stays in tree order.
            if (node.isRoot() || node.isParentExpand()) {
                visible.add(node);
            }
        }
        return visible;
    }
}
