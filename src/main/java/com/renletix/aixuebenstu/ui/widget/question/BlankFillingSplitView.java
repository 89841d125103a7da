/*
 * A blank-filling question whose layout wraps the question content in a scroll container, so
 * showing or hiding content toggles that container. Content counts as present when the item has
 * either a content path or a content file path.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.widget.ScrollView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.StringUtil;

public class BlankFillingSplitView extends BlankFillingView {
    @Bind(R.id.scrollContent)
    protected ScrollView scrollContent;

    public BlankFillingSplitView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, IQuestionItemListener listener, boolean isResultEditable) {
        super(context, questionNumber, questionItem, answer, listener, isResultEditable);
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
        // A null item reports no content; an empty content path with a non-empty content file path
        // still returns true.
        return questionItem != null && (StringUtil.isNotEmpty(questionItem.getQuestionContent()) || StringUtil.isNotEmpty(questionItem.getQuestionContentFile()));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.widget_blank_fill_split;
    }
}
