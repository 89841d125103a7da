/*
 * Shows the members of one group for one paper in a grid, fetched from /paper/Student, and a tap
 * on a member may open that member's wrong answers. It takes the same extras as
 * SubGroupErrorActivity, and the two screens hand off to each other through their tabs, each
 * finishing itself. initView reads the paper and group id, and initData binds the adapter to the
 * shared list and fetches. onSuccess then refills that list in place.
 */
package com.renletix.aixuebenstu.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.group.SubGroupUserAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.group.SubGroupUser;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.ScoreDetaileErrorActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 传参：试卷Paper
 **/
public class SubGroupUserActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String BUNDLE_PAPER = "subgroup_user_paper";
    private static final String BUNDLE_GROUP_ID = "subgroup_user_group_id";

    private String paperName;
    private Paper paperInfo;
    private long groupId;
    private SubGroupUserAdapter adapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<SubGroupUser> data = new ArrayList<>();

    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tvUser)
    TextView tvUser;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    public static void actionStart(Context context, Paper paper, long groupId) {
        Intent intent = new Intent(context, SubGroupUserActivity.class);
        intent.putExtra(BUNDLE_PAPER, paper);
        intent.putExtra(BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_subgroup_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        paperInfo = (Paper) mBundle.getSerializable(BUNDLE_PAPER);
        groupId = mBundle.getLong(BUNDLE_GROUP_ID);
        mTitleBar.setTitle(paperInfo.getPaperName() + " - 小组成员");
        tvUser.setSelected(true);
        // Taps on grid cells are handled by this activity's onItemClick.
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SubGroupUserAdapter(this, data);
        gridView.setAdapter(adapter);
        getData();
    }

    @OnClick(R.id.tvError)
    protected void OnClick(View v) {
        if (v.getId() == R.id.tvError) {
            SubGroupErrorActivity.actionStart(this,paperInfo, groupId);
            // Finishing after starting the error screen replaces this screen on the back stack
            // instead of stacking it.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The item comes from the grid's adapter at the tapped position.
        SubGroupUser item = (SubGroupUser) parent.getAdapter().getItem(position);
        // Status 0 ("未答题", not answered) stops with a toast.
        if (item.getStatus() == 0) {
            CommonUtils.showToast("未答题");
            return;
        }

        // Status 1 ("未批阅", not marked) also stops with a toast.
        if (item.getStatus() == 1) {
            CommonUtils.showToast("未批阅");
            return;
        }

        // Only status 2 with zero errors stops here. For example, status 2 with errorCount 3
        // reaches the detail screen, and any status other than 0, 1 or 2 also falls through,
        // whatever errorCount is.
        if (item.getStatus() == 2 && item.getErrorCount() == 0) {
            CommonUtils.showToast("没有错题");
            return;
        }
        // Opens the error detail for the tapped member's userId on the same paper.
        ScoreDetaileErrorActivity.actionStart(this, paperInfo, item.getUserId());
    }

    private void getData() {
        Log.e("groupId", "" + groupId);
        RequestParams params = new RequestParams();
        // These are the same "id" and "paperId" parameters the error screen sends.
        params.put("id", groupId);
        params.put("paperId", paperInfo.getPaperId());
        httpClient.get("/paper/Student", params, new BaseHandler<List<SubGroupUser>>() {

            @Override
            public BaseResult<List<SubGroupUser>> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic type, so fastjson yields a List of
                // SubGroupUser inside the BaseResult.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SubGroupUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubGroupUser> result, Header[] headers) {
                data.clear();
                data.addAll(result);
                adapter.notifyDataSetChanged();
                // This screen has no title row, so only the grid and llEmpty swap visibility. An
                // empty result hides the grid and shows llEmpty.
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }
}
