/*
 * Shows one survey and lets the user answer its questions one at a time. The Survey comes in the
 * launch intent, and its detail is then fetched from /survey/GetSurveyDetail. One hidden item view
 * is built for each question of a supported type, and the spinner's selection decides which of
 * them is visible. The views are stored in questionHashMap under keys "i_". qKeyList holds those
 * keys in display order, and qNumberList holds the matching spinner entries. currentCount holds
 * the question index of the shown view, not its spinner position, so positions are always found
 * through qKeyList.indexOf. Saving posts to /survey/SaveQuestionnaire and then moves on; in
 * surveys with logic the server names the next question. Finishing posts to /survey/FinishSurvey,
 * broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebenstu.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.survey.Survey;
import com.renletix.aixuebenstu.model.survey.SurveyDetail;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.widget.lesson.ChoiceQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.NumberQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.OpenQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The Survey goes in as an extra under ConstantsUtil.BUNDLE, and initView reads it back with
     * getSerializableExtra and a cast, so both sides must use the same key.
     */
    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;

    private Survey survey;
    private SurveyDetail surveyDetail;
    /**
     * Keys of the built views in display order; a position in this list equals the same position
     * in qNumberList and in the spinner.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps "questionIndex_" to its view; the index is the one in the server's question list, so an
     * unsupported question type leaves a gap in the keys.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    /**
     * Shared by reference with the adapter, so any change here needs adapter.notifyDataSetChanged
     * to reach the spinner.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    /**
     * Zero-based index of the visible question in the server's list; 0 doubles as "not yet set"
     * when the detail arrives.
     */
    protected int currentCount;
    QuestionSpinnerAdapter adapter;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_survey;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Survey must already be in the intent; its name sets the title before any network
        // call.
        survey = (Survey) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(survey.getName());
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        this.setContent();
        // With logic, the user cannot jump or go forward freely: Next, the spinner and Finish stay
        // off, and moving on only happens through a save that returns the next question.
        if (survey.hasLogic()) {
            btnNext.setEnabled(false);
            spinnerCurrent.setEnabled(false);
            btnFinish.setVisibility(View.GONE);
        }
        // The request is asynchronous, so the question container and spinner stay empty until
        // onSuccess runs.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the application's activity list while visible; onDestroy
        // removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.post("/survey/GetSurveyDetail", params, new BaseHandler<SurveyDetail>() {

            @Override
            public BaseResult<SurveyDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail surveyDetail, Header[] headers) {
                // The detail is kept because saveSurvey later needs its question list to turn the
                // next question id into an index.
                SurveyActivity.this.surveyDetail = surveyDetail;
                List<LessonQuestionnaire> questionList = SurveyActivity.this.surveyDetail.getLessonQuestionnaireList();
                List<LessonQuestionnaireFeedback> feedbackList = SurveyActivity.this.surveyDetail.getLessonQuestionnaireFeedbackList();
                // A nonzero currentCount is kept; otherwise the server's current position is used,
                // e.g. a server value of 3 opens the fourth question.
                if (currentCount == 0) {
                    currentCount = SurveyActivity.this.surveyDetail.getCurrentCount();
                }
                questionCount = SurveyActivity.this.surveyDetail.getQuestionnaireCount();
                for (int i = 0; i < questionList.size(); i++) {
                    LessonQuestionnaire question = questionList.get(i);
                    int number = i + 1;
                    String qNumber = number + "";
                    LessonQuestionnaireFeedback feedback = new LessonQuestionnaireFeedback();
                    boolean answered = false;
                    // Links the question to its saved answer by id; an unanswered question gets a
                    // fresh empty feedback object instead of null.
                    for (LessonQuestionnaireFeedback item : feedbackList) {
                        if (item.getLessonQuestionnaireId() == question.getId()) {
                            answered = true;
                            feedback = item;
                            break;
                        }
                    }
                    QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(question.getType(), qNumber, question, feedback);
                    // A null view means an unsupported type; that question gets no key, no spinner
                    // entry and no number.
                    if (questionnaireItemView != null) {
                        // All views start hidden; onItemSelected shows only the selected one.
                        questionnaireItemView.setVisibility(View.GONE);
                        SurveyActivity.this.question.addView(questionnaireItemView);
                        // views are keyed by their zero-based index plus "_"
                        questionHashMap.put(i + "_", questionnaireItemView);
                        // The key list and qNumberList are appended together here, which keeps
                        // their positions aligned.
                        qKeyList.add(i + "_");
                        QuestionNumber qNumberItem = new QuestionNumber();
                        qNumberItem.setQuestionCount(questionCount);
                        // Stores the question index, which onItemSelected copies into currentCount
                        // when this entry is picked.
                        qNumberItem.setQuestionNumber(i);
                        qNumberItem.setShowNumber(qNumber);
                        qNumberItem.setAnswered(answered);
                        qNumberList.add(qNumberItem);
                    }
                }
                // The adapter is refreshed before setSelection so the position exists in the
                // spinner. Example: with keys "0_","1_","2_" and currentCount 2, indexOf gives 2
                // and the third entry is selected.
                adapter.notifyDataSetChanged();
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                // Only an open survey can be saved. A finished or ended survey becomes read-only:
                // Save and Finish are hidden, and navigation is enabled even for logic surveys.
                if (!surveyDetail.isFinish() && !surveyDetail.isEnd()) {
                    btnSave.setVisibility(View.VISIBLE);
                    if (!survey.hasLogic()) {
                        btnFinish.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnSave.setVisibility(View.GONE);
                    btnFinish.setVisibility(View.GONE);
                    btnNext.setEnabled(true);
                    spinnerCurrent.setEnabled(true);
                }
            }
        });
    }

    /**
     * Types 0 and 1 use the choice view, 2 the open view and 3 the number view; any other type
     * returns null and is skipped by the caller.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String qNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        QuestionnaireItemView view;
        switch (type) {
            case 0:
            case 1:
                view = new ChoiceQuestionnaireView(this, qNumber, question, feedback);
                break;
            case 2:
                view = new OpenQuestionnaireView(this, qNumber, question, feedback);
                break;
            case 3:
                view = new NumberQuestionnaireView(this, qNumber, question, feedback);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    private void setContent() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The description fragment is only added when the survey has a description.
        if (!StringUtil.isEmpty(survey.getDescribe())) {

            String taskContent = survey.getDescribe();
            Bundle args = new Bundle();
            args.putSerializable("bundle", taskContent);
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(args);
            ft.replace(R.id.flDescribe, fragment);
            // commitAllowingStateLoss lets the commit go through even if the activity state has
            // already been saved.
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        QuestionNumber item = (QuestionNumber) adapter.getItem(position);
        QuestionnaireItemView oldView = this.getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        currentCount = item.getQuestionNumber();
        this.getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * One handler for all four buttons, told apart by view id; the binder's listeners call it as
     * well.
     */
    @OnClick({R.id.btnSave, R.id.btnNext, R.id.btnFinish, R.id.btnPre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                this.saveSurvey();
                break;
            case R.id.btnNext:
                this.saveSurveyAndNext();
                break;
            case R.id.btnPre:
                if (survey.hasLogic()) {
                    // step back to the nearest previously answered question
                    int pre = qKeyList.indexOf(currentCount + "_");
                    while (pre != -1 && pre > 0) {
                        pre--;
                        QuestionNumber item = qNumberList.get(pre);
                        if (item.isAnswered()) {
                            break;
                        }
                    }
                    spinnerCurrent.setSelection(pre);
                } else {
                    // Without logic, Back is simply one position earlier.
                    this.setCurrentView(false);
                }
                break;
            case R.id.btnFinish:
                finishSurvey();
                break;
        }
    }

    /**
     * Moves one spinner position and clamps at both ends. Example: at the last of 5 positions (4),
     * next stays at 4. An unknown current (-1) stays -1.
     */
    private void setCurrentView(boolean next) {
        // Converts the question index into a spinner position, because the two differ once a
        // question is skipped.
        int current = qKeyList.indexOf(currentCount + "_");
        if (next) {
            if (current != -1 && current < qKeyList.size() - 1) {
                current = current + 1;
            }
        } else {
            if (current != -1 && current > 0) {
                current = current - 1;
            }
        }
        spinnerCurrent.setSelection(current);
    }

    protected QuestionnaireItemView getCurrentView() {
        // Returns null when no view has the current key; callers in the save paths use the result
        // without a null check.
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    /**
     * Looks up a view by question index rather than by currentCount.
     */
    protected QuestionnaireItemView getCurrentView(int qNumber) {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(qNumber + "_");
    }

    /**
     * Next saves only a complete answer. Before the detail arrives it does nothing; for a finished
     * survey, an empty answer or a missing required "other" text it just moves on without a
     * request.
     */
    private void saveSurveyAndNext() {
        if (surveyDetail == null) {
            return;
        }
        if (surveyDetail.isEnd() || surveyDetail.isFinish()) {
            this.setCurrentView(true);
            return;
        }
        final QuestionnaireItemView currentView = this.getCurrentView();
        if (currentView.getResult() == null || currentView.getResult().equals("")) {
            this.setCurrentView(true);
            return;
        }
        if (currentView.getQuestionnaire().getType() == 0 ||
                currentView.getQuestionnaire().getType() == 1) {
            // Choice answers are option ids joined by "|", and every part must parse as a long.
            // Example: "12|0" gives [12, 0], where 0 means the "other" option.
            String[] optionIds = currentView.getResult().split("\\|");
            List<Long> optionIdList = new ArrayList<>();
            for (String optionId : optionIds) {
                optionIdList.add(Long.parseLong(optionId));
            }
            if (optionIdList.contains(0L) && currentView.getQuestionnaire().isMustAddOther() &&
                    currentView.getOtherTxt().equals("")) {
                this.setCurrentView(true);
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("surveyId", survey.getId());
        params.put("surveyQuestionnaireId", currentView.getQuestionnaire().getId());
        params.put("content", currentView.getResult());
        params.put("otherTxt", currentView.getOtherTxt());
        (AppHttpClient.getHttpClient(SurveyActivity.this)).post("/survey/SaveQuestionnaire", params, new BaseHandler<SurveyDetail>() {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail baseResult, Header[] headers) {
                // The item is only marked answered after the server accepts it, so the answered
                // flag used by Back matches saved state.
                super.onSuccess(baseResult, headers);
                int index = qKeyList.indexOf(currentCount + "_");
                if (index != -1) {
                    QuestionNumber item = qNumberList.get(index);
                    item.setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // After saving the last position the user is asked whether to submit instead of
                // moving on.
                if (index != -1 && index == (qKeyList.size() - 1)) {
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishSurvey();
                            sweetAlertDialog.cancel();
                        }
                    });
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    /**
     * Same checks as Next, but an incomplete answer shows a toast and stays on the question
     * instead of skipping it.
     */
    private void saveSurvey() {
        final QuestionnaireItemView currentView = this.getCurrentView();
        if (currentView.getResult() == null || currentView.getResult().equals("")) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (currentView.getQuestionnaire().getType() == 0 ||
                currentView.getQuestionnaire().getType() == 1) {
            String[] optionIds = currentView.getResult().split("\\|");
            List<Long> optionIdList = new ArrayList<>();
            for (String optionId : optionIds) {
                optionIdList.add(Long.parseLong(optionId));
            }
            if (optionIdList.contains(0L) && currentView.getQuestionnaire().isMustAddOther() &&
                    currentView.getOtherTxt().equals("")) {
                CommonUtils.showToast("选择其他选项时必须输入文字!");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("surveyId", survey.getId());
        params.put("surveyQuestionnaireId", currentView.getQuestionnaire().getId());
        params.put("content", currentView.getResult());
        params.put("otherTxt", currentView.getOtherTxt());
        (AppHttpClient.getHttpClient(SurveyActivity.this)).post("/survey/SaveQuestionnaire", params, new BaseHandler<SurveyDetail>() {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail baseResult, Header[] headers) {
                super.onSuccess(baseResult, headers);
                int index = qKeyList.indexOf(currentCount + "_");
                boolean doFinish = false;
                if (index != -1) {
                    QuestionNumber item = qNumberList.get(index);
                    item.setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // With logic, the reply's next question id decides where to go; -1 means there is
                // no next question.
                if (survey.hasLogic()) {
                    if (baseResult.getNextQuestionnaireId() != -1) {
                        // Relies on surveyDetail from getData. Finds the question index with the
                        // matching id, then maps it to a spinner position through qKeyList.
                        List<LessonQuestionnaire> questionList = surveyDetail.getLessonQuestionnaireList();
                        for (int i = 0; i < questionList.size(); i++) {
                            if (questionList.get(i).getId() == baseResult.getNextQuestionnaireId()) {
                                spinnerCurrent.setSelection(qKeyList.indexOf(i + "_"));
                                break;
                            }
                        }
                    } else {
                        doFinish = true;
                    }
                } else {
                    // Without logic, saving the last position asks to submit; any earlier position
                    // moves forward.
                    if (index != -1 && index == (qKeyList.size() - 1)) {
                        doFinish = true;
                    } else {
                        setCurrentView(true);
                    }
                }
                // Submitting needs the user's confirmation; cancelling leaves the survey open on
                // the current question.
                if (doFinish) {
                    showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finishSurvey();
                            sweetAlertDialog.cancel();
                        }
                    });
                }
            }
        });
    }

    /**
     * Submits the whole survey by id. On success it hides the edit buttons, shows the returned
     * integer with showPointToast, notifies listeners through SurveyRefreshReceiver and closes the
     * screen.
     */
    private void finishSurvey() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        (AppHttpClient.getHttpClient(SurveyActivity.this)).post("/survey/FinishSurvey", params, new BaseHandler<Integer>() {
            @Override
            public BaseResult<Integer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer baseResult, Header[] headers) {
                super.onSuccess(baseResult, headers);
                btnSave.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
                CommonUtils.showPointToast(SurveyActivity.this, baseResult);
                SurveyRefreshReceiver.sendBroadcast(SurveyActivity.this);
                SurveyActivity.this.finish();
            }
        });
    }

    /**
     * Shows a confirm/cancel dialog: confirm runs the given listener and cancel only dismisses.
     * Any exception while building or showing it is caught and ignored.
     */
    @Override
    public void showConfirmDialog(String titleText, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        try {
            new SweetAlertDialog(this, 0)
                    .setTitleText(titleText)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(onSweetClickListener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActionClicked() {
        if (!StringUtil.isEmpty(survey.getDescribe())) {
            if (llDescribe.getVisibility() == View.VISIBLE) {
                mTitleBar.setAction("查看描述");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏描述");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }
}
