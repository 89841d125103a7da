/*
 * Renders a folder with no subfolders using the tree_node_leaf layout. A tap anywhere on the row
 * selects the name text and reports the Folder to the listener. It has no icon and keeps the base
 * no-op toggle; an expand only shows an empty container styled TreeNodeStyle.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;

/**
 * 文件夹叶子节点（无子文件夹）：整行点击选中并通知
 */
public class FolderNodeLeafHolder extends TreeNode.BaseNodeViewHolder<Folder> {
    TextView tvValue;
    private FolderHolderOnClickListener listener;

    public FolderNodeLeafHolder(Context context, FolderHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final Folder folder) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(folder.getName());
        // The whole row takes the tap, but the selected state goes on the name text, as in
        // FolderNodeHolder. The tree's single selection therefore covers both kinds of folder
        // node.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(folder);
            }
        });
        return view;
    }

    @Override
    public void setSelected() {
        // Does nothing until the holder has a tree and a built view.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
