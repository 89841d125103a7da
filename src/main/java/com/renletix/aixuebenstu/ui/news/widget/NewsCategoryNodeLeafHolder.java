/*
 * Draws a category without children as a tree row that shows only its name. A click anywhere on
 * the row marks its name as selected in the tree and reports the category to the listener.
 * setSelected gives the dialog's preselected node the same highlight. Leaves never expand, so
 * toggle does nothing.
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
 * 新闻类别叶子节点
 */
public class NewsCategoryNodeLeafHolder extends TreeNode.BaseNodeViewHolder<NewsCategory> {
    ImageView imgIcon;
    TextView tvValue;
    private NewsCategoryOnClickListener listener;

    public NewsCategoryNodeLeafHolder(Context context, NewsCategoryOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final NewsCategory newsCategory) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_node_leaf, null, false);
        tvValue = ((TextView) view.findViewById(R.id.nodeName));
        tvValue.setText(newsCategory.getName());
        // The listener is on the whole row, unlike the parent holder, which separates icon clicks
        // from name clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(v, newsCategory);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    @Override
    public void setSelected() {
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        // Leaf rows use a different container style from parent rows.
        return R.style.TreeNodeStyle;
    }
}
