/*
 * Shows the chapter details of one schedule passed in through the launching intent. initView reads
 * the schedule, titles the screen with its name and wires the list adapter to a shared chapter
 * list. initData and each pull-to-refresh call getData, which posts the schedule id. On success it
 * replaces the list contents in place, refreshes the adapter and toggles the empty view. The
 * refresh and load-more indicators are stopped whenever a request finishes.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.timetable.ScheduleDetailAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.timetable.GroupScheduDetailChapter;
import com.renletix.aixuebenstu.model.timetable.Schedule;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;


    private Schedule schedule;
    private ScheduleDetailAdapter adapter;
    private List<GroupScheduDetailChapter> groupScheduDetailChapterList = new ArrayList<>();

    /**
     * Passes the schedule as a serializable extra under the key "bundle", which initView reads
     * back.
     */
    public static void actionStart(Context context,Schedule schedule) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra("bundle", schedule);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The schedule must be present in the intent, since both the title here and every later
        // request read it.
        schedule = (Schedule) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(schedule.getName());
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        // The adapter holds this same list object, so getData must change it in place rather than
        // replace it for notifyDataSetChanged to show new rows.
        adapter=new ScheduleDetailAdapter(this,groupScheduDetailChapterList);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The detail list is not paged, so a load-more gesture is ended at once without a
                // request.
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while refreshing or loading, so the list cannot be touched while it
        // is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getData(){
        RequestParams params=new RequestParams();
        params.put("id",schedule.getId());
        httpClient.post("/schedule/GetScheduleDetail", params, new BaseHandler<List<GroupScheduDetailChapter>>() {
            @Override
            public BaseResult<List<GroupScheduDetailChapter>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<GroupScheduDetailChapter>>>(){
                });
            }

            @Override
            public void onSuccess(List<GroupScheduDetailChapter> groupScheduDetailChapterList, Header[] headers) {
                // Clearing before adding makes each refresh replace the chapters rather than
                // append a second copy. The outer field is named explicitly because the parameter
                // shadows it.
                ScheduleDetailActivity.this.groupScheduDetailChapterList.clear();
                ScheduleDetailActivity.this.groupScheduDetailChapterList.addAll(groupScheduDetailChapterList);
                adapter.notifyDataSetChanged();
                // An empty result, such as a schedule with zero chapters, shows llEmpty, and any
                // non-empty result hides it again.
                if(ScheduleDetailActivity.this.groupScheduDetailChapterList.size()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // refreshLayout may already be null here because the view binder's unbind clears
                // it, and the response can arrive after that.
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp on each resume, and onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
