/*
 * Widget for the remaining question types; it adds nothing to BlankFillingView and passes every
 * constructor argument straight through, so such questions render exactly as blank-filling ones.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;

import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;

/**
 * 其他题型
 */

public class OtherQuestionView extends BlankFillingView{

    public OtherQuestionView(Context context, String questionNumber, QuestionItem questionItem,
                             Answer answer, IQuestionItemListener questionItemListener, boolean isMathSubject) {
        super(context, questionNumber, questionItem, answer, questionItemListener, isMathSubject);
    }
}
