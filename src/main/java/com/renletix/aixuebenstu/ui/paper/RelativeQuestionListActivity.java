/*
 * Lists up to five questions similar to one question, given its id. The id arrives as a string
 * extra, and initData attaches the adapter to a shared list and loads once. The response either
 * fills that list or, if any item's file is not ready, leaves it empty and sets a wait message.
 * Then either the list or the empty layout is shown.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.paper.QuestionItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RelativeQuestionListActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvEmptyMsg)
    TextView tvEmptyMsg;
    private String tiKuId;
    private QuestionItemListAdapter adapter;
    private List<QuestionItem> questionItemList = new ArrayList<>();

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, RelativeQuestionListActivity.class);
        intent.putExtra("bundle", id);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_relative_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This id is the only input and is sent to the server as questionId.
        tiKuId = getIntent().getStringExtra("bundle");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionItemListAdapter(this, questionItemList);
        listView.setAdapter(adapter);

        // Loaded once, when data is set up, not on each resume.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("questionId", tiKuId);
        params.add("pageSize", "5");
        httpClient.post("/paper/GetSimilarQuestionListByKnowledgeId", params, new HttpBaseHandler<List<QuestionItem>>(this) {
            @Override
            public BaseResult<List<QuestionItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<QuestionItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<QuestionItem> questionItems, Header[] headers) {
                // The base handler's success handling runs before the list is rebuilt.
                super.onSuccess(questionItems, headers);
                questionItemList.clear();
                boolean isFileExist = true;
                // One item without its file discards the whole page. For example, five items with
                // the third missing its file show none.
                for (QuestionItem questionItem : questionItems) {
                    if (!questionItem.isFileExist()) {
                        isFileExist = false;
                        break;
                    }
                }
                if (isFileExist) {
                    questionItemList.addAll(questionItems);
                } else {
                    // This text replaces the empty message only in this case; an empty but
                    // complete response keeps whatever text the view already has.
                    tvEmptyMsg.setText("生成中，请稍后查看");
                }
                adapter.notifyDataSetChanged();
                // Empty covers both a page that is not ready and a response with no items. An
                // empty response leaves isFileExist true.
                if (questionItemList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
