/*
 * Builds the row for a knowledge node without children, so there is no expand icon. The whole row,
 * not just the name, is clickable: a tap marks the name as the tree's selected view and passes the
 * node to the NodeHolderOnClickListener. One listener can therefore serve both these rows and
 * NodeHolder rows.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.KnowledgeNode;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;

/**
 * 知识点叶子节点（无下级知识点）：整行点击选中并通知
 */
public class NodeLeafHolder extends TreeNode.BaseNodeViewHolder<KnowledgeNode> {
    TextView tvValue;
    private NodeHolderOnClickListener listener;

    public NodeLeafHolder(Context context, NodeHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final KnowledgeNode knowledgeNode) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(knowledgeNode.getName());
        // The listener is called without a null check, so a holder must be built with a non-null
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(knowledgeNode);
            }
        });
        return view;
    }

    @Override
    public void setSelected() {
        // tvValue is null until createNodeView runs; the guard makes an earlier call do nothing.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
