/*
 * Read-only choice question for an offline lesson, built entirely in the constructor. initView
 * fills the number, the text with a single- or multiple-choice mark and the picture. It then
 * parses the saved feedback into resultArr, and setChooseView draws one disabled check box per
 * option plus the optional Other row. resultArr is the only link between the two steps, so it must
 * be filled before setChooseView runs. getResult and getOtherTxt return the saved feedback, not
 * anything read from the views.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线选择题问卷：图片取已下载的文件，显示已保存的选择（不可修改）
 */
public class OfflineChoiceQuestionnaireView extends QuestionnaireItemView {
    protected TextView tvNumber;
    protected TextView tvName;
    protected LinearLayout llItem;
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;
    /**
     * 已保存的选项 id，0 表示"其他"
     */
    private List<Long> resultArr = new ArrayList<>();

    public OfflineChoiceQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question,
                                          LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), R.layout.widget_choice_view, this);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvName = (TextView) view.findViewById(R.id.tvName);
        llItem = (LinearLayout) view.findViewById(R.id.llItem);
        ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        tvNumber.setText("Q" + questionNumber + ".");
        // Type 0 is labelled single choice, and every other type value is labelled multiple
        // choice.
        tvName.setText(question.getContent() + (question.getType() == 0 ? "（单选题）" : "（多选题）"));
        OfflineQuestionnaireViews.showPicture(context, ivPicture, question.filePath);

        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // Saved content is option ids split on '|'. For example "12|15|0" gives [12, 15, 0],
            // which checks options 12 and 15 and also the Other row.
            for (String r : feedback.getContent().split("\\|")) {
                try {
                    resultArr.add(Long.parseLong(r.trim()));
                } catch (NumberFormatException e) {
                    // 无效的选项 id 不显示为选中
                }
            }
        }
        setChooseView();
    }

    private void setChooseView() {
        // Clears earlier rows so that a second call does not add the options twice.
        llItem.removeAllViews();
        if (question.getLessonQuestionnaireItemList() != null) {
            for (LessonQuestionnaireItem item : question.getLessonQuestionnaireItemList()) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
                CheckBox rb = (CheckBox) itemView.findViewById(R.id.rbItem);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
                ImageView ivContent = (ImageView) itemView.findViewById(R.id.ivContent);
                tvContent.setText(item.content);
                OfflineQuestionnaireViews.showPicture(context, ivContent, item.filePath);
                // Every box is disabled, so it only shows whether this option's id is among the
                // saved ones.
                rb.setChecked(resultArr.contains(item.getId()));
                rb.setEnabled(false);
                llItem.addView(itemView);
            }
        }
        // The Other row shows its saved text only when 0 was saved and the text exists. Otherwise
        // the text field is hidden and only the box is shown.
        if (question.showOther) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_other_item, null, false);
            CheckBox rb = (CheckBox) itemView.findViewById(R.id.rbItem);
            EditText etOther = (EditText) itemView.findViewById(R.id.etOther);
            boolean selected = resultArr.contains(0L);
            rb.setChecked(selected);
            rb.setEnabled(false);
            etOther.setEnabled(false);
            if (selected && feedback != null && feedback.getOtherTxt() != null) {
                etOther.setText(feedback.getOtherTxt());
                etOther.setVisibility(VISIBLE);
            } else {
                etOther.setVisibility(GONE);
            }
            llItem.addView(itemView);
        }
    }

    @Override
    public String getResult() {
        // Gives an empty string when nothing was saved, so callers get no null.
        return feedback == null || feedback.getContent() == null ? "" : feedback.getContent();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    @Override
    public String getOtherTxt() {
        // The same empty-string rule applies to the Other text, whether or not Other was chosen.
        return feedback == null || feedback.getOtherTxt() == null ? "" : feedback.getOtherTxt();
    }
}
