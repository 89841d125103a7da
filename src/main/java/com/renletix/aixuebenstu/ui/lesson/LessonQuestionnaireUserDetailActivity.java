/*
 * Screen showing one user's answers to a lesson questionnaire. actionStart puts the lesson item
 * and user feedback into the intent, and initView reads them back, fills the header and title,
 * then calls getData. getData posts the item and user ids; its success handler stores the reply
 * and calls setQuestion. setQuestion rebuilds the content container, pairing each question with
 * its feedback and using getQuestionnaireItemView to pick a view per question type.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.ui.widget.lesson.ChoiceQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.NumberQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.OpenQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 *@Description: 课程调查问卷用户明细
 */
public class LessonQuestionnaireUserDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    /**
     * Read from the intent in initView; getData and the title both depend on these two being set
     * first.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Set only by the request's success handler and read by setQuestion, so it stays null until
     * the reply arrives.
     */
    private LessonQuestionnaireDetail lessonQuestionnaireDetail;

    /**
     * Both objects are put in as extras under fixed keys that initView reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonQuestionnaireUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_questionnaire_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The title joins the user and item names, e.g. a user "Li" and item "Quiz 1" give "Li -
        // Quiz 1".
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lessonItem.getName());
        // The request is sent from initView, so the header text is already filled when the answers
        // load.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Asks the server for the questionnaire and this user's feedback, keyed by lesson item id and
     * user id.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GeQuestionnaireFeedbackDetail", params, new HttpBaseHandler<LessonQuestionnaireDetail>(this) {
            @Override
            public BaseResult<LessonQuestionnaireDetail> getBaseResult(String content) {
                // fastjson needs the anonymous TypeReference subclass to keep the generic
                // BaseResult type when it parses the body.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionnaireDetail data, Header[] headers) {
                lessonQuestionnaireDetail = data;
                setQuestion();
            }
        });
    }

    /**
     * Runs once per successful reply and draws one row per question, in list order.
     */
    private void setQuestion() {
        List<LessonQuestionnaire> lessonQuestionnaireList = lessonQuestionnaireDetail.getQuestionnaireList();
        List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList =
                lessonQuestionnaireDetail.getQuestionnaireFeedbackList();
        // Emptying the container first keeps a second reply from appending a duplicate set of
        // rows.
        llContent.removeAllViews();
        String num;
        LessonQuestionnaireFeedback lessonQuestionnaireFeedback;
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonQuestionnaire lessonQuestionnaire = lessonQuestionnaireList.get(i);
            // The shown number is 1-based: the question at index 0 is labelled "1", the one at
            // index 2 is labelled "3".
            num = "" + (i + 1);
            // A new, empty feedback is the default, so a question with no matching answer still
            // gets a non-null feedback object.
            lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
            for (LessonQuestionnaireFeedback questionnaireFeedback : lessonQuestionnaireFeedbackList) {
                // The first feedback whose questionnaire id matches this question wins, and the
                // scan stops there.
                if (questionnaireFeedback.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                    lessonQuestionnaireFeedback = questionnaireFeedback;
                    break;
                }
            }
            QuestionnaireItemView itemView = getQuestionnaireItemView(lessonQuestionnaire.getType(), num, lessonQuestionnaire, lessonQuestionnaireFeedback);
            // Question types with no view mapping return null and are skipped, so numbering can
            // show gaps.
            if (itemView != null) {
                llContent.addView(itemView);
            }
        }
    }

    /**
     * Maps the question type to its row view: 0 and 1 both give a choice view, 2 an open view and
     * 3 a number view.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String num, LessonQuestionnaire lessonQuestionnaire,
                                                             LessonQuestionnaireFeedback lessonQuestionnaireFeedback) {
        QuestionnaireItemView itemView = null;
        switch (type) {
            case 0:
                itemView = new ChoiceQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 1:
                itemView = new ChoiceQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 2:
                itemView = new OpenQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case 3:
                itemView = new NumberQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            // Any other type leaves the view null, which the caller treats as "do not show".
            default:
                break;
        }
        return itemView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app's activity list on every resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
