/*
 * Shows a grid of the students in one paper's group for marking, loaded from /paper/MarkGroupStu.
 * The Paper comes in as a serializable intent extra under "bundle". initView reads it, then
 * initData builds the adapter over userList. Every onResume reloads the list, so coming back from
 * marking shows fresh data. The request callback refills userList in place and switches between
 * the grid and the empty view, and tapping a cell opens PaperMarkActivity for that user.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperStuGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.user.User;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperMarkGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private PaperStuGridAdapter adapter;
    private Paper paperInfo;
    /**
     * The adapter holds this same list. It is only ever cleared and refilled, never reassigned, so
     * the adapter always sees the current data.
     */
    private List<User> userList = new ArrayList<>();
    private static String GROUP_ID_BUNDLE = "paper_mark_group_group_id";

    /**
     * Puts the paper under "bundle", which is the key initView reads back.
     */
    public static void actionStart(Context context, Paper paperInfo){
        Intent intent = new Intent(context, PaperMarkGroupActivity.class);
        intent.putExtra("bundle", paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_mark_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast expects the extra that actionStart adds. Without it paperInfo is null, and the
        // next line throws.
        paperInfo = (Paper)getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle("批阅 - " + paperInfo.getPaperName());

        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads paperInfo, so initView must have run first. The hide-mark-user flag tells the
        // adapter how to draw each cell.
        adapter = new PaperStuGridAdapter(this, userList, paperInfo.isHideMarkUser());
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy. The getData call after it reloads on every
        // resume, including the first.
        ProjectApp.addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(PaperMarkGroupActivity.this, PaperMarkActivity.class);
        // position indexes userList directly, which matches the grid because the adapter draws
        // from that same list.
        intent.putExtra("bundle", userList.get(position));
        intent.putExtra("paper_mark_group", paperInfo);
        startActivity(intent);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getPaperId());
        params.put("groupId", paperInfo.getGroupId());
        // Sends both the paper id and the group id, so only that group's students come back.
        httpClient.post("/paper/MarkGroupStu", params, new BaseHandler<List<User>>() {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // builds User objects inside the list instead of untyped maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> paperStuList, Header[] headers) {
                // Refills in place rather than swapping lists, so the adapter's reference stays
                // valid before notifyDataSetChanged.
                userList.clear();
                userList.addAll(paperStuList);
                adapter.notifyDataSetChanged();
                // For example, an empty response hides the grid and shows llEmpty, while three
                // users show the grid and hide llEmpty.
                if(paperStuList.size() == 0) {
                    gridView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
