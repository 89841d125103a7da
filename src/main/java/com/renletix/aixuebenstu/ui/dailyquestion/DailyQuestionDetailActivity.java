/*
 * Shows one daily question with its attachments, the teacher's reply and the resource it relates
 * to. actionStart passes the question under the key bundle, initView reads it back, and getData
 * posts its id to fetch the full record. On success the fetched question replaces the passed one,
 * and setQuestion fills the views, ending with setRelative for the relation labels. Clicks on
 * those labels hand navigation to the question itself, and the activity registers with ProjectApp
 * on each resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DailyQuestionDetailActivity extends BaseActivity {

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvRelative)
    TextView tvRelative;
    @Bind(R.id.tvSubRelative)
    TextView tvSubRelative;
    @Bind(R.id.etAnswerContent )
    TextView etAnswerContent ;
    @Bind(R.id.tfAnswerFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.llReply)
    LinearLayout llReply;

    List<String> askFilePaths = new ArrayList<>();
    List<String> answerFilePaths = new ArrayList<>();

    public static final String BUNDLE_POSITION = "bundle_position";

    /**
     * Starts as the copy from the intent and is replaced by the server copy when the detail
     * request succeeds.
     */
    private DailyQuestion question;

    /**
     * The key bundle must match the one initView reads.
     */
    public static void actionStart(Context packageContext, DailyQuestion question) {
        Intent intent = new Intent(packageContext, DailyQuestionDetailActivity.class);
        intent.putExtra("bundle", question);
        packageContext.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        question = (DailyQuestion) getIntent().getSerializableExtra("bundle");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_daily_question_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, while removal happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.tvRelative, R.id.tvSubRelative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRelative:
                // Navigation is delegated to the question, which is still the intent copy if the
                // detail request has not succeeded.
                if(question != null){
                    question.toDetail(this);
                }
                break;
            case R.id.tvSubRelative:
                if(question != null){
                    question.toLessonItem(this);
                }
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Uses the id from the intent copy, so initView must have run first.
        params.put("id", question.getId());
        httpClient.post("/dailyQuestion/GetDetail", params, new HttpBaseHandler<DailyQuestion>(this){
            @Override
            public BaseResult<DailyQuestion> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<DailyQuestion>>(){});
            }

            @Override
            public void onSuccess(DailyQuestion data, Header[] headers) {
                super.onSuccess(data, headers);
                // Null data keeps the intent copy and leaves the views as laid out.
                if(data != null){
                    question = data;
                    setQuestion();
                }

            }
        });
    }

    private void setQuestion() {
        tvTime.setText(StringUtil.dateToString(question.getCreateTime(), "yyyy-MM-dd HH:mm"));
        content.setText(question.getAskContent());
        AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, question.getAskFile(), false);
        // Ask attachments open only for an answered subject question; an error question shows its
        // own message, and any other unanswered one shows a wait-for-reply message.
        attachFlowAdapter.setShowAttachDetail(!question.isErrorQuestion() && question.isAnswered());
        attachFlowAdapter.setNotShowMsg(question.isErrorQuestion()?"非学科问题无法查看":"老师回复后才能查看");
        tagFlow.setAdapter(attachFlowAdapter);

        // The reply block is shown only once the question is answered, so unanswered questions
        // never build the answer adapter.
        if(question.isAnswered()){
            etAnswerContent.setText(question.getAnswerContent());
            AttachFlowAdapter answerFileAdapter = new AttachFlowAdapter(this, question.getAnswerFile(), false);
            tfAnswerFile.setAdapter(answerFileAdapter);
            llReply.setVisibility(View.VISIBLE);
        }else {
            llReply.setVisibility(View.GONE);
        }
        setRelative();
    }

    private void setRelative(){
        // A relation needs a non-zero source id and a non-empty source name; e.g. sourceId 0 shows
        // the placeholder text and hides the sub label.
        if(question != null && question.getSourceId() != 0 && StringUtil.isNotEmpty(question.getSourceName())){
            String sourceTypeName = question.getSourceTypeName();
            // This branch sets text only, leaving tvRelative's visibility to the layout.
            tvRelative.setText(sourceTypeName + "：" + question.getSourceName());
            if(StringUtil.isNotEmpty(question.getSubSourceName())){
                tvSubRelative.setText("小节：" + question.getSubSourceName());
                tvSubRelative.setVisibility(View.VISIBLE);
            }else {
                tvSubRelative.setVisibility(View.GONE);
            }
        }else {
            tvRelative.setText("暂未关联资源");
            tvRelative.setVisibility(View.VISIBLE);
            tvSubRelative.setVisibility(View.GONE);
        }
    }
}
