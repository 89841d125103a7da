/*
 * Split-screen variant of the other-question widget: it reuses the blank-filling behaviour but
 * inflates the split layout, and it hides or shows the question body by toggling one scroll
 * container.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.widget.ScrollView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 单题分屏-其他题型
 */

public class OtherQuestionSplitView extends OtherQuestionView {
    @Bind(R.id.scrollContent)
    protected ScrollView scrollContent;

    public OtherQuestionSplitView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, IQuestionItemListener questionItemListener, boolean isMathSubject) {
        super(context, questionNumber, questionItem, answer, questionItemListener, isMathSubject);
    }

    @Override
    public void showContent() {
        scrollContent.setVisibility(VISIBLE);
    }

    @Override
    public void hideContent() {
        scrollContent.setVisibility(GONE);
    }

    /**
     * True only when questionItem is non-null and has question text or a question file; an item
     * with both empty reports no content.
     */
    @Override
    public boolean hasContent() {
        boolean hasContent = false;
        if(questionItem != null){
            if(StringUtil.isNotEmpty(questionItem.getQuestionContent())
                    || StringUtil.isNotEmpty(questionItem.getQuestionContentFile())
                    ){
                hasContent = true;
            }
        }
        return hasContent;
    }

    /**
     * The split layout must hold a scrollContent view, because the binder requires it.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.widget_blank_fill_split;
    }
}
