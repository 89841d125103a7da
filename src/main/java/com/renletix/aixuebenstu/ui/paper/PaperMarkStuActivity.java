/*
 * Shows a grid of the students a paper is assigned to for peer marking, loaded from /paper/MarkStu
 * using only the paper id. The Paper is read from the "bundle" extra in initView, the adapter is
 * built over userList in initData, and the list reloads on every onResume. Tapping a student
 * either starts marking or opens the existing mark's details, depending on whether a mark name is
 * set.
 */
package com.renletix.aixuebenstu.ui.paper;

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
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperMarkStuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private PaperStuGridAdapter adapter;
    private Paper paperInfo;
    /**
     * Shared with the adapter by reference. It is cleared and refilled in place, never replaced.
     */
    private List<User> userList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_mark_stu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity needs this extra. If it is missing, paperInfo is null and the title line
        // throws.
        paperInfo = (Paper)getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle("互批" + paperInfo.getPaperName());

        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Depends on paperInfo from initView, so the two must run in that order.
        adapter = new PaperStuGridAdapter(this, userList, paperInfo.isHideMarkUser());
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onDestroy. getData runs on every resume, so a mark made
        // in the next screen shows up on return.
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
        User user = userList.get(position);
        // An empty mark name, as judged by StringUtil.isEmpty, sends the user to
        // PaperMarkActivity. Any other value opens PaperMarkDetailActivity with the paper and the
        // user.
        if(StringUtil.isEmpty(user.getMarkName())) {
            Intent intent = new Intent(PaperMarkStuActivity.this, PaperMarkActivity.class);
            intent.putExtra("bundle", userList.get(position));
            intent.putExtra("paper_mark_group", paperInfo);
            startActivity(intent);
        } else {
            PaperMarkDetailActivity.actionStart(this, paperInfo, user);
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The id is sent as a string through add, unlike the group screen, which uses put.
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/MarkStu", params, new BaseHandler<List<User>>() {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type, so the list elements are parsed
                // as User.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> paperStuList, Header[] headers) {
                // Clearing and adding into the adapter's own list keeps the adapter bound to the
                // new data.
                userList.clear();
                userList.addAll(paperStuList);
                adapter.notifyDataSetChanged();
                // For example, zero students hides the grid and shows llEmpty. Any nonzero count
                // does the reverse.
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
