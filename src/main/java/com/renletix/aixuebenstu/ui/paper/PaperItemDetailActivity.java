/*
 * Shows a single question item. The launching screen passes an id and a number as intent extras,
 * and initView reads them back. initData posts them to /paper/question, and on success the parsed
 * item is wrapped in a QuestionRightDetailView inside the question container. The title starts
 * blank and becomes the item's paper name once the response arrives, and the activity registers
 * itself with ProjectApp while resumed and unregisters on destroy.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.QuestionRightDetailView;

import cz.msebera.android.httpclient.Header;

@SuppressWarnings("unchecked")
public class PaperItemDetailActivity extends BaseActivity {
    private static final String BUNDLE_QUESTION_ITEM_ID = "question_item_id";
    private static final String BUNDLE_QUESTION_ITEM_NUMBER = "question_item_number";
    @Bind(R.id.question)
    LinearLayout question;
    private int questionItemId;
    private String questionItemNumber;

    /**
     * Packs the two values under the same bundle keys that initView reads back, so the keys and
     * their types must stay in step.
     */
    public static void actionStart(Context packageContext, int questionItemId, String questionItemNumber) {
        Intent intent = new Intent(packageContext, PaperItemDetailActivity.class);
        intent.putExtra(BUNDLE_QUESTION_ITEM_ID, questionItemId);
        intent.putExtra(BUNDLE_QUESTION_ITEM_NUMBER, questionItemNumber);
        packageContext.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_item_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing id extra yields 0, which is still posted as the id.
        questionItemId = getIntent().getIntExtra(BUNDLE_QUESTION_ITEM_ID, 0);
        questionItemNumber = getIntent().getStringExtra(BUNDLE_QUESTION_ITEM_NUMBER);
        mTitleBar.setTitle("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", this.questionItemId);
        params.put("num", this.questionItemNumber);
        // The item number is sent alongside the id and is reused as the number shown in the detail
        // view built from the response.
        httpClient.post("/paper/question", params, new BaseHandler<QuestionItem>() {

            @Override
            public BaseResult getBaseResult(String jsonResponse) {
                // The TypeReference keeps the generic QuestionItem type, so fastjson fills the
                // result's payload with a typed QuestionItem instead of a generic map.
                return JSON.parseObject(jsonResponse, new TypeReference<BaseResult<QuestionItem>>() {
                });
            }

            @Override
            public void onSuccess(QuestionItem questionItem, Header[] headers) {
                QuestionRightDetailView questionView = new QuestionRightDetailView(PaperItemDetailActivity.this, questionItemNumber, questionItem);
                question.addView(questionView);
                mTitleBar.setTitle(questionItem.getPaperName());
            }
        });
    }
}
