/*
 * Renders a lesson chapter with the tree_node layout as its name followed by its section count.
 * Every tap on the row, the icon or the name toggles the node through the tree. toggle swaps the
 * icon between minus and add, and sections go into a container styled FolderTreeNodeStyle.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;

/**
 * 学程章节节点：显示章节名和小节数，点击展开、收起
 */
public class LessonItemNodeHolder extends TreeNode.BaseNodeViewHolder<LessonItem> {
    ImageView imgIcon;
    TextView tvValue;
    private LessonItemHolderOnClickListener listener;

    public LessonItemNodeHolder(Context context, LessonItemHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final LessonItem lessonItem) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.nodeName);
        // A null list counts as zero, so a chapter with a list of 3 shows "name (3个小节)" and one
        // without a list shows "name (0个小节)".
        int count = lessonItem.getLessonItemList() == null ? 0 : lessonItem.getLessonItemList().size();
        tvValue.setText(lessonItem.getName() + " (" + count + "个小节)");
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        // 章节本身不能打开，点击只展开或收起
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        // The icon and the name are clickable views of their own and take their taps, so each
        // needs the same toggle handler as the row.
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // Called by AndroidTreeView after the view is built, so imgIcon is set. true means
        // expanded and shows minus.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
