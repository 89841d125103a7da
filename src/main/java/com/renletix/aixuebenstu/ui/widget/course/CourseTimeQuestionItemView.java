/*
 * Base RelativeLayout for the question views. It keeps the Context and defines getResult and
 * getCourseTimeQuestion with defaults of "" and null, so callers can treat every subclass the same
 * way.
 */
package com.renletix.aixuebenstu.ui.widget.course;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;

/**
 * 微课视频中提问的视图基类。默认无作答结果、无题目，子类重写适用的部分。
 */
public class CourseTimeQuestionItemView extends RelativeLayout {
    /**
     * 供子类加载图片、打开文件、生成选项使用
     */
    protected Context context;

    public CourseTimeQuestionItemView(Context context) {
        this(context, null);
    }

    public CourseTimeQuestionItemView(Context context, @Nullable AttributeSet attrs) {
        // Both constructors end here with a default style of 0, so context is always set.
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * 作答结果，未作答为空字符串
     */
    public String getResult() {
        return "";
    }

    /**
     * Returns null unless a subclass overrides it. The detail views do not override it, so callers
     * must allow for null.
     */
    public CourseTimeQuestion getCourseTimeQuestion() {
        return null;
    }
}
