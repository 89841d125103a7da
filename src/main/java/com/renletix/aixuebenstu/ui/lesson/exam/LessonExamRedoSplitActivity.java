/*
 * Runs the redo exam flow of LessonExamRedoActivity in a fullscreen split layout. It swaps in
 * split-style question views and keeps the current question's content hidden whenever the paper
 * file is shown (showPdf). Selection changes and paper show/hide calls all end in
 * setQuestionContentVisibility. Its action button returns the exam and progress counters with
 * START_REDO_QUESTION set, so the list activity reopens the normal redo screen where this one left
 * off.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingSplitView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseSplitView;
import com.renletix.aixuebenstu.utils.CommonUtils;

public class LessonExamRedoSplitActivity extends LessonExamRedoActivity {
    /**
     * This overload starts with no saved progress, passing zero for both counters.
     */
    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput lessonExamOutput) {
        actionStartForResult(context, requestCode, lessonExamOutput, 0, 0);
    }

    /**
     * context is cast to Activity to call startActivityForResult, so callers must pass an
     * Activity. The result goes back to that caller under requestCode.
     */
    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput lessonExamOutput,
            int currentCount, int currentItemCount) {
        Intent intent = new Intent(context, LessonExamRedoSplitActivity.class);
        intent.putExtra("bundle", lessonExamOutput);
        intent.putExtra("paper_notice_current_count", currentCount);
        intent.putExtra("paper_notice_current_item_count", currentItemCount);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the window fullscreen, then hides the title bar's second action once the base view
        // setup has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initView(savedInstanceState);
        mTitleBar.setAction2Visible(View.GONE);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_split;
    }

    @Override
    protected QuestionItemView getQuestionItemView(int quesitonType, String questionType, QuestionItem questionItem,
            Answer answer, IQuestionItemListener listener) {
        // Each type code maps to its split view, as listed below. Any other code leaves the view
        // null.
        QuestionItemView questionItemView = null;
        // 1: choice, 2: blank filling, 3: other, 4: true/false
        switch (quesitonType) {
            case 1: {
                questionItemView = new ChoiceQuestionSplitView(this, questionType, questionItem, answer, listener);
                break;
            }
            case 2: {
                // The math flag comes from the exam's subject code and is passed only to the
                // blank-filling and other-question views.
                questionItemView = new BlankFillingSplitView(this, questionType, questionItem, answer, listener,
                        Subject.isMath(lessonExamOutput.getSubjectCode()));
                break;
            }
            case 3: {
                questionItemView = new OtherQuestionSplitView(this, questionType, questionItem, answer, listener,
                        Subject.isMath(lessonExamOutput.getSubjectCode()));
                break;
            }
            case 4: {
                questionItemView = new TrueFalseSplitView(this, questionType, questionItem, answer, listener);
                break;
            }
        }
        return questionItemView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // If the selected question has no content and the paper is hidden, the paper is toggled so
        // the screen is not left blank; otherwise content visibility is synced to showPdf.
        super.onItemSelected(parent, view, position, id);
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView == null) {
            return;
        }

        if (!questionItemView.hasContent() && !showPdf) {
            togglePaper();
        } else {
            setQuestionContentVisibility();
        }
    }

    @Override
    protected void showPaperFile() {
        // Runs after the base method so the current question's content follows the new paper
        // state.
        super.showPaperFile();
        setQuestionContentVisibility();
    }

    @Override
    protected void hidePaperFile() {
        super.hidePaperFile();
        setQuestionContentVisibility();
    }

    private void setQuestionContentVisibility() {
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView == null) {
            return;
        }

        // With the paper shown, the question content is hidden to give the paper the space;
        // otherwise the content is shown again.
        if (showPdf) {
            questionItemView.hideContent();
        } else {
            questionItemView.showContent();
        }
    }

    @Override
    public void onActionClicked() {
        // These keys match the ones the list activity reads in onActivityResult, so the exam and
        // both progress counters reach the normal redo screen it opens next.
        Intent intent = new Intent();
        intent.putExtra("bundle", lessonExamOutput);
        intent.putExtra(LessonExamRedoListActivity.START_REDO_QUESTION, true);
        intent.putExtra("paper_notice_current_count", currentCount);
        intent.putExtra("paper_notice_current_item_count", currentItemCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getDefaultHeight() {
        // Converts 360 dp to pixels for the device's screen density.
        return CommonUtils.dip2px(LessonExamRedoSplitActivity.this, 360.0F);
    }

    @Override
    protected String getShowPaperTwoText(boolean visibility) {
        // A true flag gives the label for showing the top/bottom layout, and a false flag gives
        // the label for hiding it.
        return visibility ? "上下布局显示" : "隐藏上下布局";
    }
}
