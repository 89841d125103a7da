/*
 * Shows one questionnaire lesson item together with the feedback gathered on it. The item arrives
 * serialized in the launching intent, and its name, type and content are shown at once. A POST
 * then fills the finished, studying and not-studied counts and builds one result view per
 * question. setQuestion runs only from the request's success callback, after the response has been
 * stored in lessonQuestionnaireDetail. Tapping one of the three count areas opens the per-user
 * feedback list, filtered by a status code.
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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedbackDetail;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback.ChoiceQuestionnaireFeedbackView;
import com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback.NumberQuestionnaireFeedbackView;
import com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback.OpenQuestionnaireFeedbackView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;

    private int status = 2;
    private FragmentManager fm = getSupportFragmentManager();
    private LessonItem lessonItem;
    /**
     * Response of the feedback request; it stays null until onSuccess stores it, which is why
     * setQuestion returns early without it.
     */
    private LessonQuestionnaireFeedbackDetail lessonQuestionnaireDetail;

    /**
     * Callers start the screen here; the item travels as an extra under ConstantsUtil.BUNDLE, and
     * initView reads it back with getSerializableExtra.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonQuestionnaireDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title bar, name and type are filled from the intent extra before any network call, so
        // the header shows while the counts load.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_questionnaire_detail;
    }

    private void setContent() {
        // The content fragment is added only when the item has non-empty content; otherwise
        // flContent stays empty. commitAllowingStateLoss lets the commit go through even after
        // state has been saved, at the cost of it not being restored.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // Both ids identify the item to the server; getBaseResult parses the reply into the typed
        // detail object that onSuccess receives.
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupQuestionnaireFeedback", requestParams, new HttpBaseHandler<LessonQuestionnaireFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonQuestionnaireFeedbackDetail> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonQuestionnaireFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionnaireFeedbackDetail data, Header[] headers) {
                // Each count is appended to an empty string so that setText gets text; given a
                // bare int, setText would instead look up a string resource with that id.
                tvFinishCount.setText(data.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(data.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(data.getLessonUserFeedbackCount().getNotStudyCount() + "");
                lessonQuestionnaireDetail = data;
                setQuestion();
            }
        });
    }

    private void setQuestion() {
        if (lessonQuestionnaireDetail == null) {
            return;
        }
        // i is the 1-based number passed to each view. It advances for every questionnaire in list
        // order, even one whose type matches no branch below. So with types 0, 5 and 2, only two
        // views are built, numbered 1 and 3.
        int i = 0;
        for (LessonQuestionnaire lessonQuestionnaire : lessonQuestionnaireDetail.getLessonQuestionnaireList()) {
            i++;
            List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbacks = new ArrayList<>();

            // Collects the feedback entries whose questionnaire id matches this question. The
            // whole feedback list is scanned once per question, and a question with no matches
            // gets an empty list.
            for (LessonQuestionnaireFeedback lessonQuestionnaireFeedback : lessonQuestionnaireDetail.getLessonQuestionnaireFeedbackList()) {
                if (lessonQuestionnaireFeedback.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                    lessonQuestionnaireFeedbacks.add(lessonQuestionnaireFeedback);
                }
            }
            // Types 0 and 1 share the choice view, type 2 uses the open view and type 3 the number
            // view. The views are appended to llContent in question order.
            if (lessonQuestionnaire.getType() == 0 || lessonQuestionnaire.getType() == 1) {
                ChoiceQuestionnaireFeedbackView choiceQuestionnaireFeedbackView = new ChoiceQuestionnaireFeedbackView(this, i, lessonQuestionnaire, lessonQuestionnaireFeedbacks);
                llContent.addView(choiceQuestionnaireFeedbackView);
            } else if (lessonQuestionnaire.getType() == 2) {
                OpenQuestionnaireFeedbackView openQuestionnaireFeedbackView = new OpenQuestionnaireFeedbackView(this, i, lessonQuestionnaire, lessonQuestionnaireFeedbacks);
                llContent.addView(openQuestionnaireFeedbackView);
            } else if (lessonQuestionnaire.getType() == 3) {
                NumberQuestionnaireFeedbackView numberQuestionnaireFeedbackView = new NumberQuestionnaireFeedbackView(this, i, lessonQuestionnaire, lessonQuestionnaireFeedbacks);
                llContent.addView(numberQuestionnaireFeedbackView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the application's activity list on every resume; onDestroy removes it
        // again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.llFinish, R.id.llStudy, R.id.llNotStudy})
    public void onClick(View v) {
        // Each count area opens the per-user feedback screen with its own code: llFinish passes
        // "2", llStudy "1" and llNotStudy "0", matching the three counts shown on this screen.
        switch (v.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "1");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }
}
