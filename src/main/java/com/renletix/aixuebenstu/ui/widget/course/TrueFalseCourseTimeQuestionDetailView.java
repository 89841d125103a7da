/*
 * Reuses the choice detail view with two fixed options, 是 and 否, whose stored values are "T" and
 * "F". The parent then checks an option when the result contains its value, and the result line
 * shows 是 or 否 in place of the raw values.
 */
package com.renletix.aixuebenstu.ui.widget.course;

import android.content.Context;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题作答详情：答案 "T" 为是，"F" 为否
 */
public class TrueFalseCourseTimeQuestionDetailView extends ChoiceCourseTimeQuestionDetailView {

    public TrueFalseCourseTimeQuestionDetailView(Context context, CourseTimeQuestionAnswer answer, int number) {
        super(context, answer, number);
    }

    @Override
    protected String getTypeName() {
        return "（判断题）";
    }

    @Override
    protected List<String> getOptionTexts() {
        List<String> texts = new ArrayList<>();
        texts.add("是");
        texts.add("否");
        return texts;
    }

    @Override
    protected String getOptionValue(int index) {
        // Only indices 0 and 1 are built, so any index other than 0 maps to "F".
        return index == 0 ? "T" : "F";
    }

    @Override
    protected String getValueText(String value) {
        if ("T".equals(value)) {
            return "是";
        }
        if ("F".equals(value)) {
            return "否";
        }
        // Any other value, such as an empty result, is shown unchanged.
        return value;
    }
}
