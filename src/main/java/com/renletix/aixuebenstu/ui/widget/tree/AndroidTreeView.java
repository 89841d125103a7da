/*
 * Turns a TreeNode hierarchy into nested vertical LinearLayouts inside a ScrollView. Child views
 * are built lazily the first time a node expands. getView must run first: through addNode it gives
 * each shown node's holder this tree and the container style. Expand, collapse and toggle then
 * work on the holder's child container, optionally with a 200 ms height animation. Expanded state
 * lives on each TreeNode; the built views live on the holders; the single selected view is kept
 * here.
 */
package com.renletix.aixuebenstu.ui.widget.tree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 树形视图：由 TreeNode 生成可展开、收起的多级列表，每个节点由它的 BaseNodeViewHolder 显示
 */
public class AndroidTreeView {
    private static final long ANIMATION_DURATION = 200;

    private TreeNode mRoot;
    private Context mContext;
    /**
     * Default style resource for child containers; 0 means a plain LinearLayout. A holder can
     * override getContainerStyle to ignore it.
     */
    private int containerStyle = 0;
    private boolean applyForRoot = false;
    private boolean mUseDefaultAnimation = false;
    /**
     * When true, addNode attaches a toggle click to each node's content view.
     */
    private boolean enableAutoToggle = true;
    /**
     * 当前选中显示的节点视图
     */
    private View selectedNodeView;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    /**
     * 展开、收起时是否使用动画
     */
    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    /**
     * 点击节点时是否自动展开、收起；关闭时由节点自己处理点击
     */
    public void setUseAutoToggle(boolean enableAutoToggle) {
        this.enableAutoToggle = enableAutoToggle;
    }

    public void setDefaultContainerStyle(int style) {
        setDefaultContainerStyle(style, false);
    }

    /**
     * 子节点容器的默认样式；applyForRoot 为 true 时第一层节点的容器也使用
     */
    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        containerStyle = style;
        this.applyForRoot = applyForRoot;
    }

    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout viewTreeItems = applyForRoot && containerStyle != 0
                ? new LinearLayout(mContext, null, 0, containerStyle)
                : new LinearLayout(mContext);
        viewTreeItems.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(viewTreeItems, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The root has no view of its own. It is marked expanded and only its children are added
        // to the top-level list.
        mRoot.setExpanded(true);
        for (TreeNode n : mRoot.getChildren()) {
            addNode(viewTreeItems, n);
        }
        return scrollView;
    }

    private void addNode(ViewGroup container, final TreeNode n) {
        // Every node must already have a holder. The holder gets this tree so its own click
        // handlers can call toggleNode or setSelectNodeView.
        final TreeNode.BaseNodeViewHolder viewHolder = n.getViewHolder();
        viewHolder.setTreeViev(this);
        viewHolder.setContainerStyle(containerStyle);
        final View nodeView = viewHolder.getView();
        container.addView(nodeView);
        if (enableAutoToggle) {
            // Relies on the holder's wrapper layout: child 0 is the content from createNodeView
            // and child 1 is the hidden child container.
            View itemView = ((ViewGroup) nodeView).getChildAt(0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleNode(n);
                }
            });
        }
        // Nodes already flagged expanded are opened at once without animation, which builds their
        // children recursively. Other nodes only get toggle(false), so their icon shows the
        // collapsed state.
        if (n.isExpanded()) {
            expandNode(n, false, false);
        } else {
            viewHolder.toggle(false);
        }
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node, false);
        }
    }

    public void expandNode(TreeNode node) {
        expandNode(node, false);
    }

    public void expandNode(TreeNode node, boolean includeSubnodes) {
        expandNode(node, includeSubnodes, mUseDefaultAnimation);
    }

    private void expandNode(TreeNode node, boolean includeSubnodes, boolean animate) {
        node.setExpanded(true);
        TreeNode.BaseNodeViewHolder parentViewHolder = node.getViewHolder();
        ViewGroup nodeItems = parentViewHolder.getNodeItemsView();
        // Children are built only on the first expansion; later expands reuse the existing views.
        // A child added to the TreeNode after that first expansion gets no view.
        if (nodeItems.getChildCount() == 0) {
            for (TreeNode n : node.getChildren()) {
                addNode(nodeItems, n);
            }
        }
        // The holder's icon is updated before the container is shown.
        parentViewHolder.toggle(true);
        if (animate) {
            expand(nodeItems);
        } else {
            nodeItems.setVisibility(View.VISIBLE);
        }
        // With includeSubnodes the recursion expands every descendant. A leaf just gets an empty
        // visible container.
        if (includeSubnodes) {
            for (TreeNode n : node.getChildren()) {
                expandNode(n, true, animate);
            }
        }
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder nodeViewHolder = node.getViewHolder();
        // Collapsing only hides the container and keeps the child views, so the next expand shows
        // them again without rebuilding.
        if (mUseDefaultAnimation) {
            collapse(nodeViewHolder.getNodeItemsView());
        } else {
            nodeViewHolder.getNodeItemsView().setVisibility(View.GONE);
        }
        nodeViewHolder.toggle(false);
    }

    public void expandAll() {
        for (TreeNode n : mRoot.getChildren()) {
            expandNode(n, true);
        }
    }

    /**
     * Only first-level nodes are collapsed. Deeper nodes keep their expanded flag and visible
     * containers, so they reappear open when their parent expands.
     */
    public void collapseAll() {
        for (TreeNode n : mRoot.getChildren()) {
            collapseNode(n);
        }
    }

    /**
     * 把传入的视图显示为选中（setSelected），之前选中的视图取消选中
     */
    public void setSelectNodeView(View view) {
        // Passing the current view again leaves it selected. Passing null only clears the previous
        // selection.
        if (selectedNodeView != null && selectedNodeView != view) {
            selectedNodeView.setSelected(false);
        }
        selectedNodeView = view;
        if (view != null) {
            view.setSelected(true);
        }
    }

    private static void expand(final View v) {
        // Measures the container with width at most the parent's and unbounded height to get its
        // natural height. For example, three 48 px rows give a target of 144 px, animated up from
        // 0 over 200 ms. The parent must already have a width.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends the height goes back to WRAP_CONTENT, so later content
                // changes resize the container normally.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }
        });
        animator.start();
    }

    private static void collapse(final View v) {
        // Starts from the last measured height. The end listener hides the view and restores
        // WRAP_CONTENT, so a later expand can measure it afresh.
        final int initialHeight = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }
        });
        animator.start();
    }
}
