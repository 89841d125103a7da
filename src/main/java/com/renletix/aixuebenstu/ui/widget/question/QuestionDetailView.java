/*
 * Abstract read-only question display: a vertical LinearLayout that subclasses fill. It exposes
 * the shown question item and its display number so each view can be identified.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.aixuebenstu.model.paper.QuestionItem;

/**
 * 题目详情视图基类：只读显示一道小题及其答案、批改
 */
public abstract class QuestionDetailView extends LinearLayout {

    public QuestionDetailView(Context context) {
        // Delegates so the vertical orientation is set by either constructor.
        this(context, null);
    }

    public QuestionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract QuestionItem getQuestionItem();

    /**
     * 显示的题号，如 "3" 或 "3.2"
     */
    public abstract String getQuestionNumber();
}
