/*
 * Draws a category that has children as a tree row with an expand icon and a name. Tapping the
 * icon toggles the node's children in the owning tree view, and toggle swaps the icon between
 * minus and add to match. Tapping the name marks the row as selected and reports the category to
 * the listener. setSelected gives the dialog a way to highlight the row after the tree is shown.
 */
package com.renletix.aixuebenstu.ui.news.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;

/**
 * 新闻类别树型节点
 */
public class NewsCategoryNodeHolder extends TreeNode.BaseNodeViewHolder<NewsCategory> {
    /**
     * Assigned in createNodeView; toggle uses it without a null check, so it relies on that method
     * having run first.
     */
    ImageView imgIcon;
    TextView tvValue;
    private NewsCategoryOnClickListener listener;

    public NewsCategoryNodeHolder(Context context, NewsCategoryOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final NewsCategory newsCategory) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_node, null, false);
        tvValue = ((TextView) view.findViewById(R.id.nodeName));
        tvValue.setText(newsCategory.getName());
        imgIcon = ((ImageView) view.findViewById(R.id.imgIcon));
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tree view is reached through the inherited tView field.
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                // Only taps on the name select the category; taps on the icon just expand or
                // collapse the row.
                listener.onClick(v, newsCategory);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // When active is true, the node is expanded and shows minus; when false, it shows add.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public void setSelected() {
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
