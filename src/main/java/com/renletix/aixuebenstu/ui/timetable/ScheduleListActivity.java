/*
 * Lists schedules for one subject, page by page, and opens a detail screen for the tapped one.
 * initData first fetches the subject list, builds a SubjectView strip from it and then calls
 * getData. Choosing a subject, pulling to refresh or loading more also ends in getData. The fields
 * page, subject and scheduleList carry state between these calls. page names the next page to
 * request and is reset to 1 whenever the list should start over.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.renletix.aixuebenstu.adapter.timetable.ScheduleListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.timetable.Schedule;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Created only after the subject list arrives, so it is null until getSubject succeeds.
     */
    SubjectView subjectView;
    private List<Subject> subjectList=new ArrayList<>();
    private ScheduleListAdapter adapter;
    private List<Schedule> scheduleList=new ArrayList<>();
    private Subject subject;
    /**
     * Index of the next page to request, which starts at 1 and only advances when a page comes
     * back non-empty.
     */
    private int page=1;
    private int totalPage=0;

    /**
     * The subject may be null, in which case getSubject falls back to the first subject from the
     * server.
     */
    public static void actionStart(Context context,Subject subject) {
        Intent intent = new Intent(context, ScheduleListActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        adapter=new ScheduleListAdapter(this,scheduleList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more reuses the current page, which the last successful non-empty response
                // already advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the first page
                // again.
                page=1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    private void getSubject() {
        httpClient.post("/schedule/getSubject", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {});
            }

            @Override
            public void onSuccess(List<Subject> t, Header[] headers) {
                super.onSuccess(t, headers);
                subjectList.clear();
                subjectList.addAll(t);
                // A subject handed in through the intent is kept, and the first server subject
                // becomes the default only when none was given. An empty subject list leaves
                // subject null, and getData then just stops the indicators.
                if (subjectList.size() > 0 && subject == null) {
                    subject = subjectList.get(0);
                }
                subjectView = new SubjectView(ScheduleListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        // Switching subject restarts paging at page 1, so the old subject's rows
                        // are cleared on the next success.
                        subjectView.initSubject(subject);
                        ScheduleListActivity.this.subject=subject;
                        page=1;
                        getData();
                    }
                });

                llSubject.addView(subjectView);
                getData();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens ScheduleDetailActivity with the schedule at the tapped position as its extra.
        Schedule schedule= (Schedule) parent.getAdapter().getItem(position);
        ScheduleDetailActivity.actionStart(this,schedule);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getData(){
        RequestParams params=new RequestParams();
        params.put("pageIndex",page);
        params.put("pageSize",10);
        // With no subject there is nothing to request, so the refresh and load-more indicators are
        // stopped here, because no request will reach onFinish.
        if(subject==null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        params.put("subjectCode",subject.getSubjectCode());

        httpClient.post("/schedule/GetScheduleList", params, new BaseHandler<PageList<Schedule>>() {
            @Override
            public BaseResult<PageList<Schedule>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Schedule>>>(){
                });
            }

            @Override
            public void onSuccess(PageList<Schedule> tPageList, Header[] headers) {
                // Page 1 replaces the list, and any later page appends to it.
                if(page==1){
                    scheduleList.clear();
                }
                scheduleList.addAll(tPageList.getList());
                totalPage = tPageList.getPageCount();
                // For example, page 1 returns 10 rows and page becomes 2. Loading more then gets 0
                // rows, page stays 2 and a toast shows, with one text when the whole list is empty
                // and another when rows were already loaded.
                if (!tPageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (scheduleList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if(scheduleList.size()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Guards against the views having been unbound before the response arrived.
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_schedule_list;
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

}
