package com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback;

import android.content.Context;

import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 数值题问卷的反馈统计：取值范围、平均值，以及每个反馈人填写的数值
 */
public class NumberQuestionnaireFeedbackView extends QuestionnaireFeedbackView {

    public NumberQuestionnaireFeedbackView(Context context, int number, LessonQuestionnaire questionnaire,
                                           List<LessonQuestionnaireFeedback> feedbackList) {
        super(context, number, questionnaire, feedbackList);
        initView();
    }

    @Override
    protected String getTypeName() {
        return "（数值题）";
    }

    private void initView() {
        addText("取值范围：" + questionnaire.getStartNumber() + " - " + questionnaire.getEndNumber(), 14, false, "#222222");
        double sum = 0;
        int count = 0;
        for (LessonQuestionnaireFeedback feedback : feedbackList) {
            if (StringUtil.isEmpty(feedback.getContent())) {
                continue;
            }
            try {
                sum += Double.parseDouble(feedback.getContent().trim());
                count++;
            } catch (NumberFormatException e) {
                // 不是数值的反馈不计入平均值
            }
        }
        if (count > 0) {
            addText("平均值：" + String.format("%.1f", sum / count), 14, false, "#222222");
        }
        for (LessonQuestionnaireFeedback feedback : feedbackList) {
            if (StringUtil.isEmpty(feedback.getContent())) {
                continue;
            }
            String user = StringUtil.isNotEmpty(feedback.getUserName()) ? feedback.getUserName() + "：" : "";
            addText(user + feedback.getContent(), 14, false, "#666666");
        }
    }
}
