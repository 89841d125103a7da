/*
 * Read-only open-ended question for an offline lesson. initView, run from the constructor, fills
 * the number, the question text and the picture, puts the saved answer into the text field and
 * disables it. getResult reads that field back, so it returns the saved answer or an empty string.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 离线问答题问卷：图片取已下载的文件，显示已保存的回答（不可修改）
 */
public class OfflineOpenQuestionnaireView extends QuestionnaireItemView {
    protected TextView tvNumber;
    protected TextView tvName;
    protected EditText etContent;
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;

    public OfflineOpenQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question,
                                        LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), R.layout.widget_open_view, this);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvName = (TextView) view.findViewById(R.id.tvName);
        etContent = (EditText) view.findViewById(R.id.etContent);
        ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        OfflineQuestionnaireViews.showPicture(context, ivPicture, question.filePath);
        // The first option text serves as the hint, which is what shows when no answer was saved.
        etContent.setHint(question.getOptionTxt1());
        // An empty saved answer leaves the field blank, so the hint stays visible.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setText(feedback.getContent());
        }
        // The field is disabled after filling, so the answer can be read but not edited.
        etContent.setEnabled(false);
    }

    @Override
    public String getResult() {
        return etContent.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }
}
