/*
 * Runs an exam with the paper file and each question in a split layout. It builds on ExamActivity
 * and supplies split-view question widgets for each question type, its own layout and a default
 * size of 700 by 360 dp. While showPdf is set, the current question's content is hidden; otherwise
 * it is shown. This is applied again whenever the selected question changes or the paper file is
 * shown or hidden. The second action switches back to the plain ExamActivity with the same lesson
 * and item.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingSplitView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionSplitView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseSplitView;
import com.renletix.aixuebenstu.utils.CommonUtils;

public class ExamSplitActivity extends ExamActivity {
    /**
     * Both objects are passed as intent extras, under "bundle" and "bundle_lesson", so their types
     * must be ones putExtra accepts.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, ExamSplitActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra("bundle_lesson", lesson);
        context.startActivity(intent);
    }

    @Override
    protected QuestionItemView getQuestionItemView(int questionType, String yxQuestionType, QuestionItem questionItem, Answer answer, IQuestionItemListener questionItemListener) {
        QuestionItemView view;
        // Type 1 gives a choice view, 2 a blank-filling view, 3 any other question kind and 4
        // true/false. Any other code returns null. Views for types 2 and 3 are also told whether
        // the lesson's subject is math.
        switch (questionType) {
            case 1:
                view = new ChoiceQuestionSplitView(this, yxQuestionType, questionItem, answer, questionItemListener);
                break;
            case 2:
                view = new BlankFillingSplitView(
                        this,
                        yxQuestionType,
                        questionItem,
                        answer,
                        questionItemListener,
                        Subject.isMath(lesson.getSubjectCode()));
                break;
            case 3:
                view = new OtherQuestionSplitView(
                        this,
                        yxQuestionType,
                        questionItem,
                        answer,
                        questionItemListener,
                        Subject.isMath(lesson.getSubjectCode()));
                break;
            case 4:
                view = new TrueFalseSplitView(this, yxQuestionType, questionItem, answer, questionItemListener);
                break;
            default:
                return null;
        }
        return view;
    }

    @Override
    protected int getDefaultWidth() {
        // Sizes are given in dp and converted with dip2px, so they scale with screen density.
        return CommonUtils.dip2px(this, 700);
    }

    @Override
    protected int getDefaultHeight() {
        return CommonUtils.dip2px(this, 360);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // After the base class handles the selection, the code checks the new question. If it has
        // no content and the paper is not showing, the paper is toggled on so the screen is not
        // blank. For example, an empty question with showPdf false calls togglePaper. Any other
        // case just syncs the content to showPdf.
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
        // Runs after the base class, so the content follows whatever showPdf holds once the paper
        // is shown.
        super.showPaperFile();
        setQuestionContentVisibility();
    }

    @Override
    protected void hidePaperFile() {
        super.hidePaperFile();
        setQuestionContentVisibility();
    }

    /**
     * Does nothing when there is no current question view.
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
    public void onAction2Clicked() {
        // Finishing this screen means Back will not return to the split layout after switching.
        ExamActivity.actionStart(this, lesson, lessonItem);
        finish();
    }

    @Override
    protected String getShowPaperTwoText(boolean showPaperFile) {
        // Gives the toggle label: with the paper showing, it offers showing the top-bottom layout;
        // otherwise, hiding it.
        if (showPaperFile) {
            return "上下布局显示";
        } else {
            return "隐藏上下布局";
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_split;
    }
}
