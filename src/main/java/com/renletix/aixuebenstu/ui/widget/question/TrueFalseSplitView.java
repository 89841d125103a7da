/*
 * True/false question whose content area is a separate ScrollView that callers can show or hide.
 * It keeps all of TrueFalseView's answer handling and only changes the layout resource, adding
 * visibility control over the content.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.widget.ScrollView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.StringUtil;

public class TrueFalseSplitView extends TrueFalseView {
    @Bind(R.id.scrollContent)
    protected ScrollView scrollContent;

    public TrueFalseSplitView(Context context, String questionNumber, QuestionItem questionItem, Answer answer,
                              IQuestionItemListener iQuestionItemListener) {
        super(context, questionNumber, questionItem, answer, iQuestionItemListener);
    }

    @Override
    public void showContent() {
        scrollContent.setVisibility(VISIBLE);
    }

    @Override
    public void hideContent() {
        scrollContent.setVisibility(GONE);
    }

    @Override
    public boolean hasContent() {
        // Returns false for a null item; otherwise true when either the question image path or the
        // question file path is non-empty.
        return questionItem != null && (StringUtil.isNotEmpty(questionItem.getQuestionContent()) || StringUtil.isNotEmpty(questionItem.getQuestionContentFile()));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.widget_choice_question_split;
    }
}
