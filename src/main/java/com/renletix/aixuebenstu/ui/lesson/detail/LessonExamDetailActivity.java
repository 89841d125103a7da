/*
 * Shows one exam item of a lesson. initView reads the LessonItem that actionStart placed in the
 * intent, fills the title and header text, embeds the item's content in a fragment and posts a
 * request for the group's exam feedback. When the response arrives, onSuccess stores the result,
 * writes four student counts and calls setQuestion, which appends one feedback view per question
 * to llContent along with that question's answers. Each of the four count panels opens
 * LessonUserFeedbackActivity for the same item with a different code.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonExamDetail;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.widget.exam.feedback.ExamTKFeedbackView;
import com.renletix.aixuebenstu.ui.lesson.widget.exam.feedback.ExamXzFeedbackView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvNotMarkCount)
    TextView tvNotMarkCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    /**
     * Set in initView from the intent extra. getData reads its ids and onClick passes it on.
     */
    private LessonItem lessonItem;
    /**
     * setContent uses this to place the content fragment into flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Stays null until the feedback request succeeds, and setQuestion returns early while it is
     * null.
     */
    private LessonExamDetail lessonExamDetail;

    /**
     * Puts the LessonItem under ConstantsUtil.BUNDLE as a Serializable extra, and initView reads
     * it back under the same key.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_exam_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The starting intent must carry the item, because the following lines dereference
        // lessonItem straight away.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // getData returns at once. The counts and question views are filled later by the response
        // handler.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Does nothing when the item has no content text, which leaves flContent empty. Otherwise it
     * hands the content string to a new TaskContentFragment under ConstantsUtil.BUNDLE and
     * replaces whatever flContent already holds.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            // commitAllowingStateLoss lets the commit proceed even after the activity's state has
            // been saved. The trade-off is that the fragment change can be lost if that saved
            // state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Posts lessonId and lessonItemId to the exam feedback endpoint. The handler parses the
        // body with fastjson.
        httpClient.post("/lesson/GetSubGroupExamFeedback", params,
                new HttpBaseHandler<LessonExamDetail>(this) {

                    @Override
                    public BaseResult<LessonExamDetail> getBaseResult(String response) {
                        // The anonymous TypeReference keeps the generic argument, so fastjson
                        // builds a LessonExamDetail inside BaseResult rather than a plain map.
                        return JSON.parseObject(response, new TypeReference<BaseResult<LessonExamDetail>>() {
                        });
                    }

                    @Override
                    public void onSuccess(LessonExamDetail result, Header[] headers) {
                        // The result is stored before setQuestion runs, because setQuestion reads
                        // this field instead of taking a parameter.
                        LessonExamDetailActivity.this.lessonExamDetail = result;
                        LessonUserFeedbackCount lessonUserFeedbackCount = result.getLessonUserFeedbackCount();
                        // Appending an empty string turns each count into text, so setText shows
                        // the number itself.
                        tvNotFinishCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");
                        tvNotMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount() + "");
                        tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount() + "");
                        tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount() + "");
                        setQuestion();
                    }
                });
    }

    /**
     * For each question, scans the whole answer list and keeps the answers whose lessonExamId
     * equals the question id. Example: questions 7 and 9 with answers tagged 7, 9, 7 give the
     * first view two answers and the second view one.
     */
    private void setQuestion() {

        if (lessonExamDetail == null) {
            return;
        }
        // index grows for every question, including questions whose type matches neither branch.
        // Example: types 1, 5, 2 produce two views numbered 1 and 3.
        int index = 0;
        for (QuestionItem questionItem : lessonExamDetail.getLessonExamList()) {
            index++;
            List<Answer> answers = new ArrayList<>();
            for (Answer answer : lessonExamDetail.getLessonExamAnswerList()) {
                if (answer.getLessonExamId() == questionItem.getId()) {
                    answers.add(answer);
                }
            }
            // Types 1 and 4 get an ExamXzFeedbackView and types 2 and 3 get an ExamTKFeedbackView.
            // Any other type adds no view.
            if (questionItem.getType() == 1 || questionItem.getType() == 4) { // 选择题
                ExamXzFeedbackView examXzFeedbackView = new ExamXzFeedbackView(this, index, questionItem, answers);
                // Views are appended to llContent and never removed here, so each call to
                // setQuestion adds a full set.
                llContent.addView(examXzFeedbackView);
            } else if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                ExamTKFeedbackView examTKFeedbackView = new ExamTKFeedbackView(this, index, questionItem, answers);
                llContent.addView(examTKFeedbackView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume and is removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Each panel opens LessonUserFeedbackActivity for this item with its own code string:
     * llNotStudy passes 0, llStudy 1, llNotMark 2 and llMark 3. Any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.llNotStudy, R.id.llNotMark, R.id.llMark, R.id.llStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
            case R.id.llNotMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "3");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "1");
                break;
        }
    }
}
