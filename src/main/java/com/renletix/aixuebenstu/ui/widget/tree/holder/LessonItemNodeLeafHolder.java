/*
 * Renders one lesson section as a single text line built from its order number, name, optional
 * type and state. A tap on the row marks the text selected and reports the LessonItem to the
 * listener. Its container, never filled for a leaf, uses TreeNodeStyle.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 学程小节节点：显示序号、名称、类型和完成状态，点击通知打开
 */
public class LessonItemNodeLeafHolder extends TreeNode.BaseNodeViewHolder<LessonItem> {
    TextView tvValue;
    private LessonItemHolderOnClickListener listener;

    public LessonItemNodeLeafHolder(Context context, LessonItemHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final LessonItem lessonItem) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = (TextView) view.findViewById(R.id.nodeName);
        StringBuilder text = new StringBuilder();
        text.append(lessonItem.getOrderNumber()).append(". ").append(lessonItem.getName());
        // The type is added only when non-empty. For example, order 2, name "Read", type "Video"
        // and a locked item give "2. Read（Video）  未解锁".
        if (StringUtil.isNotEmpty(lessonItem.getItemTypeName())) {
            text.append("（").append(lessonItem.getItemTypeName()).append("）");
        }
        // The lock mark takes precedence: a locked item never shows 已完成 even when finished, and an
        // unlocked, unfinished item gets no mark.
        if (!lessonItem.isCan()) {
            text.append("  未解锁");
        } else if (lessonItem.isFinish()) {
            text.append("  已完成");
        }
        tvValue.setText(text.toString());
        // The tap is reported whatever the lock or finish state.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(lessonItem);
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
