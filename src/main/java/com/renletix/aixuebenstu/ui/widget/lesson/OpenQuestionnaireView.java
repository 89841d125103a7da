/*
 * Renders one free-text questionnaire item: a numbered label, the question text, an optional
 * picture and an edit field. The constructor stores its inputs and calls initView, which inflates
 * and binds the layout, fills it, and pre-fills the field with any earlier answer. getResult then
 * returns whatever the field holds when it is called.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

public class OpenQuestionnaireView extends QuestionnaireItemView {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etContent)
    protected EditText etContent;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;

    public OpenQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());

        // Without a file path the picture keeps its layout state. With one, it is shown, loaded
        // from the resource root joined to that path, and a tap opens or downloads the same file.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }

        // Here the first option text serves as the placeholder hint, not as a choice.
        etContent.setHint(question.getOptionTxt1());
        // Feedback is restored only when it exists and is non-empty, so an empty saved answer
        // leaves the hint visible.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setText(feedback.getContent());
        }
    }

    @Override
    public String getResult() {
        return etContent.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_open_view;
    }
}
