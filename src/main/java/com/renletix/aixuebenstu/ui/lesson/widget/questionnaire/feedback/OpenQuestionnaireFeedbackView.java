package com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback;

import android.content.Context;

import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 问答题问卷的反馈：逐条显示反馈人和填写内容
 */
public class OpenQuestionnaireFeedbackView extends QuestionnaireFeedbackView {

    public OpenQuestionnaireFeedbackView(Context context, int number, LessonQuestionnaire questionnaire,
                                         List<LessonQuestionnaireFeedback> feedbackList) {
        super(context, number, questionnaire, feedbackList);
        initView();
    }

    @Override
    protected String getTypeName() {
        return "（问答题）";
    }

    private void initView() {
        for (LessonQuestionnaireFeedback feedback : feedbackList) {
            if (StringUtil.isEmpty(feedback.getContent())) {
                continue;
            }
            String user = StringUtil.isNotEmpty(feedback.getUserName()) ? feedback.getUserName() + "：" : "";
            addText(user + feedback.getContent(), 14, false, "#666666");
        }
    }
}
