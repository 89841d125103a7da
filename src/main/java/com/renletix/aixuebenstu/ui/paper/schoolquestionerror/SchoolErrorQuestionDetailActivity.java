/*
 * Shows the answer details for one wrong test question and lets the user open attached files. The
 * question arrives as a serializable intent extra, its id is posted to the server, and the
 * returned answers replace the adapter's list. A broadcast receiver, registered when the view is
 * set up and unregistered on destroy, turns a file-path broadcast into a download-or-open of that
 * file under the resource root URL.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionAnswerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.TestQuestion;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorQuestionDetailActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;

    private List<Answer> answerList;
    private TestQuestion testQuestion;

    QuestionAnswerAdapter adapter;

    /**
     * Created with the activity so the same instance is registered in initView and unregistered in
     * onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    public static void actionStart(Context context, TestQuestion testQuestion) {
        Intent intent = new Intent(context, SchoolErrorQuestionDetailActivity.class);
        // The question travels under the key "bundle", the same key initView reads with
        // getSerializableExtra.
        intent.putExtra("bundle", testQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_error_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        testQuestion = (TestQuestion) getIntent().getSerializableExtra("bundle");

        //动态注册广播
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Only broadcasts with this action reach MyReceiver, matching the single case it handles.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        answerList = new ArrayList<>();
        adapter = new QuestionAnswerAdapter(this, answerList);
        listView.setAdapter(adapter);
        // getData reads testQuestion, so initView must have run first to set it.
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
        // Pairs with the registration in initView and keeps the receiver from outliving the
        // activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("testQuestionId", testQuestion.getId());
        httpClient.post("/paper/GetErrorAnswerDetail", params, new BaseHandler<List<Answer>>() {
            @Override
            public BaseResult<List<Answer>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Answer>>>() {
                });
            }

            @Override
            public void onSuccess(List<Answer> answers, Header[] headers) {
                // Clearing and refilling the same list the adapter holds, rather than replacing
                // it, keeps the adapter in sync.
                answerList.clear();
                answerList.addAll(answers);
                adapter.notifyDataSetChanged();
            }
        });
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String file = intent.getStringExtra(ConstantsUtil.BUNDLE_FILE_PATH);
            // Broadcasts without a file path are ignored.
            if (StringUtil.isEmpty(file)) {
                return;
            }
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    // The broadcast carries a path relative to the resource root, which is
                    // prepended to build the full address.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
                    break;
            }
        }
    }
}
