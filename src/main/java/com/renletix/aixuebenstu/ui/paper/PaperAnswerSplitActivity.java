/*
 * Split-layout answering screen that runs full-screen and builds a split-style question view for
 * each question type. It keeps the current question's content in step with whether the paper file
 * is shown. Item selection, showPaperFile and hidePaperFile all end in
 * setQuestionContentVisibility, which hides the question content while showPdf is true and shows
 * it otherwise.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingSplitView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseSplitView;
import com.renletix.aixuebenstu.utils.CommonUtils;

public class PaperAnswerSplitActivity extends PaperAnswerActivity {

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_split;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fullscreen flag is set before the parent's initView runs, so it is already in place
        // during the parent's setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initView(savedInstanceState);
    }

    @Override
    protected QuestionItemView getQuestionItemView(int questionType, String groupName, QuestionItem questionItem, Answer answer, IQuestionItemListener listener) {
        // Types 1 to 4 map to the choice, blank-filling, other and true-false split views, and any
        // other type returns null. The blank-filling and other views also receive whether the
        // paper's subject code is a math subject.
        QuestionItemView questionItemView = null;
        switch (questionType) {
            case 1:
                questionItemView = new ChoiceQuestionSplitView(this, groupName, questionItem, answer, listener);
                break;
            case 2:
                questionItemView = new BlankFillingSplitView(this, groupName, questionItem, answer, listener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 3:
                questionItemView = new OtherQuestionSplitView(this, groupName, questionItem, answer, listener, Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 4:
                questionItemView = new TrueFalseSplitView(this, groupName, questionItem, answer, listener);
                break;
        }
        return questionItemView;
    }

    @Override
    protected int getDefaultHeight() {
        // Default size is 360 dp by 700 dp, converted to pixels for the current screen density.
        return CommonUtils.dip2px(this, 360);
    }

    @Override
    protected int getDefaultWidth() {
        return CommonUtils.dip2px(this, 700);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        QuestionItemView questionItem = getCurrentView();
        if(questionItem == null) {
            return;
        }

        // A question with no content of its own switches to the paper file when that file is not
        // already shown. Otherwise only the content visibility is brought in line with showPdf.
        if(!questionItem.hasContent() && !showPdf) {
            togglePaper();
        }else{
            setQuestionContentVisibility();
        }
    }

    @Override
    protected void showPaperFile() {
        super.showPaperFile();
        setQuestionContentVisibility();
    }

    @Override
    protected void hidePaperFile() {
        super.hidePaperFile();
        setQuestionContentVisibility();
    }

    /**
     * Returns quietly when no question view is current, so it is safe to call before any item is
     * selected.
     */
    private void setQuestionContentVisibility() {
        QuestionItemView questionItem = getCurrentView();
        if(questionItem == null) {
            return;
        }
        if(showPdf) {
            questionItem.hideContent();
        }else {
            questionItem.showContent();
        }
    }

    @Override
    protected String getShowPaperTwoText(boolean showPdf) {
        // When showPdf is true the label offers to show the top-and-bottom layout; otherwise it
        // offers to hide it.
        return showPdf ? "上下布局显示" : "隐藏上下布局";
    }

    @Override
    public void onActionClicked() {
        // The action button switches to answer mode 1, and the exam subclass overrides this with
        // mode 3.
        changeAnswerMode(1);
    }
}
