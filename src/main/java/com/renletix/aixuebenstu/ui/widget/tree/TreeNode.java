/*
 * Holds the model tree that AndroidTreeView renders. Each node keeps an opaque value, an owned
 * child list, a parent link, an expanded flag and one view holder. addChild sets the parent link.
 * setViewHolder links the holder back to the node, so getNodeView can pass node and value to
 * createNodeView. BaseNodeViewHolder builds and caches a two-part view: the subclass content on
 * top and a hidden vertical container below, which AndroidTreeView fills with child views.
 */
package com.renletix.aixuebenstu.ui.widget.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 树节点：保存一个数据对象、子节点、展开状态和显示它的 BaseNodeViewHolder
 */
public class TreeNode {
    private Object mValue;
    private TreeNode mParent;
    /**
     * Exposed only as an unmodifiable view, so addChild is the one way to grow the tree and every
     * child gets its parent link.
     */
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder mViewHolder;
    private boolean mExpanded;

    /**
     * 根节点，本身不显示，只承载第一层子节点
     */
    public static TreeNode root() {
        // The root has a null value and no parent, so isRoot is true and getLevel returns 0. It
        // starts expanded.
        TreeNode root = new TreeNode(null);
        root.mExpanded = true;
        return root;
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    public TreeNode addChild(TreeNode childNode) {
        // There is no check for an existing parent or a duplicate; adding the same node twice
        // lists it twice. Returns the parent, so root.addChild(a).addChild(b) makes both a and b
        // children of root.
        childNode.mParent = this;
        children.add(childNode);
        return this;
    }

    public List<TreeNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public int size() {
        return children.size();
    }

    public TreeNode getParent() {
        return mParent;
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isRoot() {
        return mParent == null;
    }

    /**
     * 节点层级，根节点为 0，第一层为 1
     */
    public int getLevel() {
        // Counts parent links up to the root: a node under a first-level node under the root gives
        // 2.
        int level = 0;
        TreeNode node = this;
        while (node.mParent != null) {
            level++;
            node = node.mParent;
        }
        return level;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            // The back-reference must exist before getView, because getNodeView reads the node's
            // value through it.
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    /**
     * 节点视图：createNodeView 生成节点本身的内容，其下是放子节点的容器
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        private View mView;
        private ViewGroup nodeItemsView;
        protected int containerStyle;
        protected Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        /**
         * 节点整体视图（节点内容加子节点容器），第一次调用时生成
         */
        public View getView() {
            // The view is cached after the first call, so later container style changes do not
            // affect a view already built.
            if (mView != null) {
                return mView;
            }
            final View nodeView = getNodeView();
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(nodeView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // getContainerStyle is called here, so a subclass override takes precedence over the
            // style AndroidTreeView passes via setContainerStyle.
            int style = getContainerStyle();
            LinearLayout container = style == 0 ? new LinearLayout(context)
                    : new LinearLayout(context, null, 0, style);
            container.setOrientation(LinearLayout.VERTICAL);
            // The container starts hidden; AndroidTreeView makes it visible on expand.
            container.setVisibility(View.GONE);
            wrapper.addView(container, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nodeItemsView = container;
            mView = wrapper;
            return mView;
        }

        /**
         * 放子节点视图的容器
         */
        public ViewGroup getNodeItemsView() {
            // Builds the whole view if needed, so the container exists even when it is requested
            // before getView.
            if (nodeItemsView == null) {
                getView();
            }
            return nodeItemsView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public View getNodeView() {
            // Needs mNode, which TreeNode.setViewHolder sets, and treats its value as the holder's
            // value type E.
            return createNodeView(mNode, (E) mNode.getValue());
        }

        public void setTreeViev(AndroidTreeView treeView) {
            this.tView = treeView;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        public void setContainerStyle(int style) {
            containerStyle = style;
        }

        /**
         * 子节点容器的样式，默认为树设置的样式
         */
        public int getContainerStyle() {
            return containerStyle;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * 展开（true）或收起（false）时调用
         */
        public void toggle(boolean active) {
        }

        /**
         * 把此节点显示为选中
         */
        public void setSelected() {
        }
    }
}
