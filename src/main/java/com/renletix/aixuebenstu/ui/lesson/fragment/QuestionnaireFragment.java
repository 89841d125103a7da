/*
 * Shows a lesson questionnaire one question at a time. getData loads the questions, builds one
 * hidden item view for each supported type into the question container, and adds a matching
 * navigation entry for the spinner. Selecting a spinner entry hides the old view and shows the new
 * one through currentCount. Pre, Next and Save all move by changing the spinner selection. Next
 * and Save post the current answer first, then mark it answered and either advance or offer to
 * finish. Finish posts completion and hides the Save and Finish buttons.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.widget.lesson.ChoiceQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.NumberQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.OpenQuestionnaireView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener{
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.btnFinish)
    TextView btnFinish;
    /**
     * The adapter reads qNumberList directly, so it must be notified after any change to that
     * list.
     */
    QuestionSpinnerAdapter adapter;
    /**
     * Holds the questionnaireList index of the shown question, not the spinner position; views are
     * looked up by the key currentCount + "_".
     */
    protected  int currentCount ;

    private LessonQuestionnaireDetail lessonQuestionnaireDetail;

    /**
     * Copied into every QuestionNumber so each spinner entry can show the total.
     */
    private int questionCount;
    /**
     * Keys are added in list order, together with qNumberList, so a position in this list is also
     * the spinner position and the qNumberList index. Skipped types break the link between index
     * and position: for types [0, 9, 2] the keys are "0_" and "2_", at positions 0 and 1.
     */
    private List<String> qKeyList = new ArrayList<>();  //问题Key列表
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();  //问题列表
    private List<QuestionNumber> qNumberList = new ArrayList<>(); //问题导航实体类列表

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(),qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        getData();
    }

    /**
     * 设置当前题目所在视图
     * @param isNext 是否为下一题
     */
    private void setCurrentView(boolean isNext){
        // Maps currentCount to its spinner position. With keys "0_", "2_", "3_" and currentCount
        // 2, position is 1, so Next selects 2 and Pre selects 0. An index of -1 is passed to
        // setSelection unchanged.
        int position = qKeyList.indexOf(this.currentCount+"_");
        if(isNext){
            //如果当前题目索引值为-1 则默认是第一道题 否则判断是否是最后一道题
            if(position != -1 && position < qKeyList.size() - 1){
                position++;
            }
        } else{
            //判断是否是第一道题
            if(position != -1 && position > 0){
                position--;
            }
        }
        //设置当前显示的题目序号
        spinnerCurrent.setSelection(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity",""+position);
        QuestionNumber questionNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        // The old view must be hidden before currentCount changes, because getCurrentView finds
        // the view through currentCount.
        QuestionnaireItemView oldView = getCurrentView();
        if(oldView != null){
            oldView.setVisibility(View.GONE);
        }
        // This relies on each spinner entry having a view under the same key, which holds because
        // getData adds both in the same loop iteration.
        currentCount = questionNumber.getQuestionNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 获取当前考试的视图
     * @return
     */
    protected QuestionnaireItemView getCurrentView(){
        // Returns null when no view is stored under the current key, for example before getData's
        // response arrives.
        if(questionHashMap == null){
            return  null;
        }
        return questionHashMap.get(this.currentCount+"_");
    }

    @OnClick({R.id.btnSave,R.id.btnPre,R.id.btnNext,R.id.btnFinish})
    public void onClick(View view){
        // Pre only moves the selection. Next saves first and then moves. Save also moves forward
        // after a successful save.
        switch (view.getId()){
            case R.id.btnSave:
                saveQuestionnaire();
                break;
            case R.id.btnFinish:
                finishQuestionnaire();
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                saveQuestionnaireAndNext();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("itemId",lessonItem.getId());
        // The typed result argument is not used. The raw response is parsed again as
        // BaseResult<LessonQuestionnaireDetail>, and the same pattern is used in the save and
        // finish handlers.
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetQuestionnaire", params, new JsonHandler<List<LessonMindMap>>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, rawJsonResponse, result);
                BaseResult<LessonQuestionnaireDetail> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {});
                if(baseResult.isSucced()){
                    lessonQuestionnaireDetail = baseResult.getData();
                    List<LessonQuestionnaire> questionnaireList = lessonQuestionnaireDetail.getQuestionnaireList();
                    List<LessonQuestionnaireFeedback> questionnaireFeedbackList = lessonQuestionnaireDetail.getQuestionnaireFeedbackList();

                    // Zero means both "unset" and "first question", so only a zero currentCount is
                    // replaced by the server's value; a nonzero value set earlier is kept.
                    if(QuestionnaireFragment.this.currentCount == 0){
                        QuestionnaireFragment.this.currentCount = lessonQuestionnaireDetail.getCurrentCount();
                    }
                    QuestionnaireFragment.this.questionCount = lessonQuestionnaireDetail.getQuestionnaireCount();
                    //循环生成问题
                    for (int i = 0; i < questionnaireList.size(); i++){
                        LessonQuestionnaire questionnaire = questionnaireList.get(i);
                        // The number shown is 1-based from the list index, so questions that are
                        // skipped still use up a number.
                        String showNumber = (i + 1) + "";
                        // When no saved feedback matches, the view receives an empty feedback
                        // object rather than null.
                        LessonQuestionnaireFeedback lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
                        //是否存在回答
                        boolean isAnswered = false;
                        // Scans every feedback entry for the one whose questionnaire id matches;
                        // the first match wins.
                        for (LessonQuestionnaireFeedback questionnaireFeedback : questionnaireFeedbackList){
                            if(questionnaireFeedback.getLessonQuestionnaireId() == questionnaire.getId()){
                                lessonQuestionnaireFeedback = questionnaireFeedback;
                                isAnswered = true;
                                break;
                            }
                        }
                        QuestionnaireItemView questionView =  getQuestionnaireItemView(questionnaire.getType(), showNumber, questionnaire, lessonQuestionnaireFeedback);
                        // Unsupported types get no view, key or spinner entry.
                        if(questionView == null){
                            continue;
                        }
                        // Every view starts hidden, and the spinner selection below makes exactly
                        // one of them visible.
                        questionView.setVisibility(View.GONE);
                        question.addView(questionView);
                        questionHashMap.put(i+"_",questionView);
                        qKeyList.add(i + "_");
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        // Stores the list index, the same one used in the key, so onItemSelected
                        // can copy it straight into currentCount.
                        questionNumber.setQuestionNumber(i);
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(isAnswered);
                        qNumberList.add(questionNumber);
                    }
                    // The adapter is notified before setSelection so the spinner already has its
                    // entries when the position is set.
                    adapter.notifyDataSetChanged();
                    spinnerCurrent.setSelection(qKeyList.indexOf(QuestionnaireFragment.this.currentCount + "_"));
                    // A finished questionnaire can still be browsed: saveQuestionnaireAndNext only
                    // navigates when isFinish is set.
                    if(lessonQuestionnaireDetail.isFinish){
                        btnSave.setVisibility(View.GONE);
                        btnFinish.setVisibility(View.GONE);
                    }
                    // start() is called only while the lesson item is unfinished.
                    if(!lessonItem.isFinish){
                        QuestionnaireFragment.this.start();
                    }
                }else{
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });

    }

    /**
     * 根据类型获取
     * @param questionType
     * @param showNumber
     * @param questionnaire
     * @param questionnaireFeedback
     * @return
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int questionType, String showNumber, LessonQuestionnaire questionnaire, LessonQuestionnaireFeedback questionnaireFeedback){
        // Types 0 and 1 share the choice view, and both save paths read these two types' results
        // as "|"-separated numeric ids.
        switch (questionType){
            case 0:
                return new ChoiceQuestionnaireView(getContext(), showNumber, questionnaire, questionnaireFeedback);
            case 1:
                return new ChoiceQuestionnaireView(getContext(),showNumber,questionnaire,questionnaireFeedback);
            case 2:
                return new OpenQuestionnaireView(getContext(),showNumber,questionnaire,questionnaireFeedback);
            case 3:
                return new NumberQuestionnaireView(getContext(),showNumber,questionnaire,questionnaireFeedback);
            default:
                //未知类型不生成视图
                return  null;
        }
    }

    /**
     * 保存考试答案并切换至下一题
     */
    private void saveQuestionnaireAndNext(){
        // Does nothing until getData has stored the detail.
        if(lessonQuestionnaireDetail == null){
            return;
        }
        //判断如果已完成 不保存答案 直接切换至下一题
        if(lessonQuestionnaireDetail.isFinish){
            setCurrentView(true);
            return;
        }
        final QuestionnaireItemView itemView = getCurrentView();
        if(itemView == null){
            return;
        }
        // With no answer there is nothing to save, so the question is skipped without a request.
        if(itemView.getResult() == null || itemView.getResult().equals("")){
            setCurrentView(true);
            return;
        }
        if(itemView.getQuestionnaire().getType() == 0 || itemView.getQuestionnaire().getType() == 1){
            //选择题
            String[] result = itemView.getResult().split("\\|");
            List<Long> resultList = new ArrayList<>();
            for (String item : result){
                resultList.add(Long.parseLong(item));
            }
            // An id of 0 on a question marked isMustAddOther requires other text. Without it, Next
            // moves on without saving, while Save shows a toast instead.
            if(resultList.contains(0L) && itemView.getQuestionnaire().isMustAddOther() && itemView.getOtherTxt().equals("")){
                setCurrentView(true);
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("lessonId",lessonItem.getLessonId());
        params.put("lessonItemId",lessonItem.getId());
        params.put("lessonQuestionnaireId",itemView.getQuestionnaire().getId());
        params.put("content",itemView.getResult());
        params.put("otherTxt",itemView.getOtherTxt());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveQuestionnaire", params, new JsonHandler<List<LessonMindMap>>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, rawJsonResponse, result);
                BaseResult<LessonQuestionnaireDetail> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {});
                if(baseResult.isSucced()){
                    //获取当前问题的键
                    int position = qKeyList.indexOf(currentCount + "_");
                    //获取当前问题在问题导航实体类列表的位置
                    if(position != -1){
                        QuestionNumber questionNumber = qNumberList.get(position);
                        //赋值
                        questionNumber.setAnswered(true);
                        Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + questionNumber.isAnswered());
                        adapter.notifyDataSetChanged();
                    }
                    //判断是否是最后一题 如果是 询问是否交卷 如果不是就下一题
                    if(position != -1 && position == qKeyList.size() - 1){
                        showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finishQuestionnaire();
                                sDialog.cancel();
                            }
                        });
                    } else{
                        //切换至下一题
                        setCurrentView(true);
                    }
                } else{
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * 保存考试
     */
    private void saveQuestionnaire(){
        // Uses the same checks and request as saveQuestionnaireAndNext, but a failed check shows a
        // toast instead of silently moving on.
        final QuestionnaireItemView itemView = getCurrentView();
        if(itemView == null){
            return;
        }
        if(itemView.getResult() == null ||itemView.getResult().equals("")){
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if(itemView.getQuestionnaire().getType() == 0 || itemView.getQuestionnaire().getType() == 1){
            //选择题
            String[] result = itemView.getResult().split("\\|");
            List<Long> resultList = new ArrayList<>();
            for (String item : result){
                resultList.add(Long.parseLong(item));
            }
            if(resultList.contains(0L) && itemView.getQuestionnaire().isMustAddOther() && itemView.getOtherTxt().equals("")){
                CommonUtils.showToast("选择其他选项时必须输入文字!");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("lessonId",lessonItem.getLessonId());
        params.put("lessonItemId",lessonItem.getId());
        params.put("lessonQuestionnaireId",itemView.getQuestionnaire().getId());
        params.put("content",itemView.getResult());
        params.put("otherTxt",itemView.getOtherTxt());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveQuestionnaire", params, new JsonHandler<List<LessonMindMap>>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, rawJsonResponse, result);
                BaseResult<LessonQuestionnaireDetail> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {});
                // Success is handled the same way as in saveQuestionnaireAndNext, so Save also
                // advances or offers to finish.
                if(baseResult.isSucced()){
                    //获取当前考试的键
                    int position = qKeyList.indexOf(currentCount + "_");
                    //获取当前问题在问题导航实体类列表的位置
                    if(position != -1){
                        QuestionNumber questionNumber = qNumberList.get(position);
                        //赋值
                        questionNumber.setAnswered(true);
                        Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + questionNumber.isAnswered());
                        adapter.notifyDataSetChanged();
                    }
                    //判断是否是最后一题 如果是 询问是否交卷 如果不是就下一题
                    if(position != -1 && position == qKeyList.size() - 1){
                        showConfirmDialog("是否交卷?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finishQuestionnaire();
                                sDialog.cancel();
                            }
                        });
                    } else{
                        //切换至下一题
                        setCurrentView(true);
                    }
                } else{
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * 完成答题
     */
    private void finishQuestionnaire(){
        getCurrentView();
        RequestParams params = new RequestParams();
        params.put("lessonId",lessonItem.getLessonId());
        // This endpoint takes the item id as "itemId", while SaveQuestionnaire uses
        // "lessonItemId".
        params.put("itemId",lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishQuestionnaire", params, new JsonHandler<List<LessonMindMap>>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, rawJsonResponse, result);
                BaseResult<LessonQuestionnaireDetail> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {});
                if(baseResult.isSucced()){
                    //保存成功后 隐藏交卷按钮和保存按钮
                    btnSave.setVisibility(View.GONE);
                    btnFinish.setVisibility(View.GONE);
                    // Hands the success message to the base fragment's completion check.
                    checkUserFinish("问卷提交成功");
                } else{
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }


    /**
     * The cancel button only closes the dialog. The confirm listener comes from the caller and
     * must close the dialog itself, as the callers here do with sDialog.cancel(). Any exception
     * while building or showing the dialog is swallowed, so no dialog appears.
     */
    public void showConfirmDialog(String title, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        try {
            new SweetAlertDialog(getContext(), 0)
                    .setTitleText(title)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(onSweetClickListener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception ex) {

        }

    }
}
