/*
 * A redo screen that reuses RedoActivity's flow with a full-screen split layout and split-style
 * question views. The question's content is shown or hidden opposite the paper file. Selecting a
 * question, showing the paper and hiding the paper all end by syncing the current question view
 * with showPdf. The action button returns to the list with a request to continue in the normal
 * redo screen at the same position.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingSplitView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseSplitView;
import com.renletix.aixuebenstu.utils.CommonUtils;

public class RedoSplitActivity extends RedoActivity {

    public static void actionStartForResult(Context context, int requestCode, Paper paper) {
        // Starts at the beginning, with both position counts set to 0.
        actionStartForResult(context, requestCode, paper, 0, 0);
    }

    public static void actionStartForResult(Context context, int requestCode, Paper paper, int currentCount, int currentItemCount) {
        Intent intent = new Intent(context, RedoSplitActivity.class);
        intent.putExtra("bundle", paper);
        intent.putExtra("paper_notice_current_count", currentCount);
        intent.putExtra("paper_notice_current_item_count", currentItemCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_split;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The full-screen flag is set before the base view setup runs, and the second title-bar
        // action is hidden after it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initView(savedInstanceState);
        mTitleBar.setAction2Visible(View.GONE);
    }

    @Override
    protected QuestionItemView getQuestionItemView(int questionType, String tiKuId, QuestionItem questionItem,
                                                   Answer answer, IQuestionItemListener listener) {
        // Stays null for any type outside 1 to 4, so callers get no view for such questions.
        QuestionItemView questionItemView = null;
        // 1: choice, 2: blank filling, 3: other, 4: true/false
        switch (questionType) {
            case 1:
                questionItemView = new ChoiceQuestionSplitView(this, tiKuId, questionItem, answer, listener);
                break;
            case 2:
                // Blank-filling and other questions also receive whether the paper's subject code
                // is math.
                questionItemView = new BlankFillingSplitView(this, tiKuId, questionItem, answer, listener,
                        Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 3:
                questionItemView = new OtherQuestionSplitView(this, tiKuId, questionItem, answer, listener,
                        Subject.isMath(paperInfo.getSubjectCode()));
                break;
            case 4:
                questionItemView = new TrueFalseSplitView(this, tiKuId, questionItem, answer, listener);
                break;
        }
        return questionItemView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView == null) {
            return;
        }
        // If the question has no content of its own and the paper file is hidden, the paper is
        // toggled in. Otherwise the content just follows the current paper state.
        if (!questionItemView.hasContent() && !showPdf) {
            togglePaper();
        } else {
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
     * Keeps the current question's content opposite the paper file: hidden while showPdf is true
     * and shown while it is false. A missing current view is skipped.
     */
    private void setQuestionContentVisibility() {
        QuestionItemView questionItemView = getCurrentView();
        if (questionItemView == null) {
            return;
        }
        if (showPdf) {
            questionItemView.hideContent();
        } else {
            questionItemView.showContent();
        }
    }

    @Override
    public void onActionClicked() {
        Intent intent = new Intent();
        intent.putExtra("bundle", paperInfo);
        // Sets only start_redo_question, so RedoListActivity opens the normal redo screen. It
        // passes on the counts so that screen resumes at the same question.
        intent.putExtra("start_redo_question", true);
        intent.putExtra("paper_notice_current_count", currentCount);
        intent.putExtra("paper_notice_current_item_count", currentItemCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getDefaultHeight() {
        // The default height is 360 dp converted to pixels for this screen through
        // CommonUtils.dip2px.
        return CommonUtils.dip2px(this, 360.0F);
    }

    @Override
    protected String getShowPaperTwoText(boolean show) {
        // Label for the paper toggle: show true gives the text for showing the stacked layout,
        // false the text for hiding it.
        return show ? "上下布局显示" : "隐藏上下布局";
    }
}
