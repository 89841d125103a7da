package com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback;

import android.content.Context;

import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题问卷的反馈统计：每个选项的选择人数和比例，"其他"选项的人数和填写内容。
 * 反馈内容为所选选项 id 以 "|" 连接，0 表示"其他"。
 */
public class ChoiceQuestionnaireFeedbackView extends QuestionnaireFeedbackView {

    public ChoiceQuestionnaireFeedbackView(Context context, int number, LessonQuestionnaire questionnaire,
                                           List<LessonQuestionnaireFeedback> feedbackList) {
        super(context, number, questionnaire, feedbackList);
        initView();
    }

    @Override
    protected String getTypeName() {
        return questionnaire.getType() == 0 ? "（单选题）" : "（多选题）";
    }

    private void initView() {
        List<List<String>> selectedIds = new ArrayList<>();
        for (LessonQuestionnaireFeedback feedback : feedbackList) {
            List<String> ids = new ArrayList<>();
            if (StringUtil.isNotEmpty(feedback.getContent())) {
                for (String id : feedback.getContent().split("\\|")) {
                    ids.add(id.trim());
                }
            }
            selectedIds.add(ids);
        }
        int total = feedbackList.size();
        if (questionnaire.getLessonQuestionnaireItemList() != null) {
            for (int i = 0; i < questionnaire.getLessonQuestionnaireItemList().size(); i++) {
                LessonQuestionnaireItem item = questionnaire.getLessonQuestionnaireItemList().get(i);
                String id = String.valueOf(item.getId());
                int count = 0;
                for (List<String> ids : selectedIds) {
                    if (ids.contains(id)) {
                        count++;
                    }
                }
                addCountRow(item.content, count, total);
            }
        }
        if (questionnaire.showOther) {
            int count = 0;
            List<String> otherTexts = new ArrayList<>();
            for (int i = 0; i < feedbackList.size(); i++) {
                if (selectedIds.get(i).contains("0")) {
                    count++;
                    LessonQuestionnaireFeedback feedback = feedbackList.get(i);
                    if (StringUtil.isNotEmpty(feedback.getOtherTxt())) {
                        otherTexts.add((StringUtil.isNotEmpty(feedback.getUserName()) ? feedback.getUserName() + "：" : "")
                                + feedback.getOtherTxt());
                    }
                }
            }
            addCountRow("其他", count, total);
            for (String text : otherTexts) {
                addText(text, 14, false, "#666666");
            }
        }
    }
}
