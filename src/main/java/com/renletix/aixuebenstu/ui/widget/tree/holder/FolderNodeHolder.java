/*
 * Renders a folder that has subfolders with the tree_node layout. Tapping the icon toggles the
 * node through the tree. Tapping the name marks that text selected and reports the Folder to the
 * listener. toggle swaps the icon between minus and add, and subfolders go into a container styled
 * FolderTreeNodeStyle.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;

/**
 * 文件夹树型节点（有子文件夹）：图标展开、收起，名称选中并通知点击
 */
public class FolderNodeHolder extends TreeNode.BaseNodeViewHolder<Folder> {
    ImageView imgIcon;
    TextView tvValue;
    private FolderHolderOnClickListener listener;

    public FolderNodeHolder(Context context, FolderHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final Folder folder) {
        // Inflated without a parent; the base holder wraps it in its own LinearLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(folder.getName());
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tView is set by AndroidTreeView.addNode before getView, so it is present when
                // taps arrive.
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection goes on the name text, not the row, so the selected state shows only
                // on the label.
                tView.setSelectNodeView(tvValue);
                listener.onClick(folder);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // AndroidTreeView calls this after the view is built, so imgIcon is set. true means
        // expanded and shows minus.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public void setSelected() {
        // The guards allow calling this before the holder is attached to a tree or its view is
        // built; it does nothing then.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
