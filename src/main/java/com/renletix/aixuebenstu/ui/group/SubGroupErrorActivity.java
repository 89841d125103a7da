/*
 * Shows the error entries for one paper within one group, fetched from the server, with a tab that
 * hands off to the group-member screen. Callers pass the paper and the group id as intent extras
 * through actionStart. initView reads them and sets the title, then initData attaches the adapter
 * to the shared data list and requests /paper/Error. Each response replaces the contents of data
 * in place and shows either the list or the empty layout.
 */
package com.renletix.aixuebenstu.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.group.SubGroupErrorAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.group.SubGroupUserError;
import com.renletix.aixuebenstu.model.paper.Paper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 传参：试卷Paper
 **/
public class SubGroupErrorActivity extends BaseActivity {
    /**
     * These key strings match the ones SubGroupUserActivity uses, so both screens read the paper
     * and group id from the same extras.
     */
    private static final String BUNDLE_PAPER = "subgroup_user_paper";
    private static final String BUNDLE_GROUP_ID = "subgroup_user_group_id";

    private String paperName;
    private Paper paperInfo;
    private long groupId;
    private SubGroupErrorAdapter adapter;
    /**
     * This list is created once and handed to the adapter. Callbacks must change its contents
     * rather than replace it, or the adapter would keep showing the old list.
     */
    private List<SubGroupUserError> data = new ArrayList<>();

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tvUser)
    TextView tvUser;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;

    public static void actionStart(Context context, Paper paper, long groupId) {
        Intent intent = new Intent(context, SubGroupErrorActivity.class);
        // The paper goes in as a Serializable extra, which initView reads back with
        // getSerializable. The group id goes in as a long.
        intent.putExtra(BUNDLE_PAPER, paper);
        intent.putExtra(BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_subgroup_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity must be started through actionStart. Without these extras, mBundle or
        // paperInfo is null and the title line cannot run.
        Bundle mBundle = getIntent().getExtras();
        paperInfo = (Paper) mBundle.getSerializable(BUNDLE_PAPER);
        groupId = mBundle.getLong(BUNDLE_GROUP_ID);
        mTitleBar.setTitle(paperInfo.getPaperName() + " - 错题排行");
        // tvError is put in the selected state here, the counterpart of tvUser being selected on
        // the member screen.
        tvError.setSelected(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SubGroupErrorAdapter(this, data);
        listview.setAdapter(adapter);
        // getData reads paperInfo and groupId, so it depends on initView having set them first.
        getData();
    }

    @OnClick(R.id.tvUser)
    protected void onClick(View v) {
        if (v.getId() == R.id.tvUser) {
            // Finishing after starting the member screen replaces this screen instead of stacking
            // it. Switching back and forth therefore leaves only one of the two screens on the
            // back stack.
            SubGroupUserActivity.actionStart(this,paperInfo, groupId);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on each resume and unregistered in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The group id is sent as "id" and the paper's id as "paperId".
        params.put("id", groupId);
        params.put("paperId", paperInfo.getPaperId());
        httpClient.get("/paper/Error", params, new BaseHandler<List<SubGroupUserError>>() {

            @Override
            public BaseResult<List<SubGroupUserError>> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds a
                // BaseResult holding a List of SubGroupUserError rather than untyped maps.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SubGroupUserError>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubGroupUserError> result, Header[] headers) {
                data.clear();
                data.addAll(result);
                adapter.notifyDataSetChanged();
                // With an empty result, only llEmpty is shown and both the title row and the list
                // are hidden. Otherwise the reverse applies, so a later non-empty load brings the
                // list back.
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    llTitle.setVisibility(View.GONE);
                } else {
                    llTitle.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }
}
