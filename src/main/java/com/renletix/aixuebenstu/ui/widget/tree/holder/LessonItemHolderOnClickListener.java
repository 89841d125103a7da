/*
 * Callback fired when a lesson section leaf is tapped; it receives that node's LessonItem.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import com.renletix.aixuebenstu.model.lesson.LessonItem;

/**
 * 学程小节节点点击事件
 */
public interface LessonItemHolderOnClickListener {
    void onClick(LessonItem lessonItem);
}
