/*
 * Shows a paged list of learning materials for one subject, and opens a material's item list when
 * a row is tapped. initData fetches the subject list, builds a SubjectView from it and then
 * fetches the first page. A subject tap, pull-to-refresh and load-more each call getData, which
 * works from the shared subject and page fields. getData appends each page to learnMeterialList,
 * which the adapter displays, and advances page only when a page brings rows. The activity
 * registers itself with ProjectApp on each resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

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
import com.renletix.aixuebenstu.adapter.learnmeterial.LearnMeterialListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LearnMeterialListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LearnMeterialListAdapter adapter;
    SubjectView subjectView;
    private List<Subject> subjectList = new ArrayList<>();
    private List<LearnMeterial> learnMeterialList = new ArrayList<>();
    /**
     * page is the next page index to request, and is reset to 1 whenever the list should start
     * over.
     */
    private int page = 1;
    private int totalPage = 0;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * subject is the current filter. It comes from the launch intent, else from the first subject
     * the server returns; otherwise it stays null and getData sends "None" as the subject code.
     */
    private Subject subject;

    /**
     * The subject travels as a Serializable extra under "bundle", which initView reads back, and
     * it may be null.
     */
    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, LearnMeterialListActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_learn_meterial;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        // initRefreshLayout creates the adapter that getData's success handler notifies, so it has
        // to run before any getData call.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new LearnMeterialListAdapter(this, learnMeterialList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more keeps page as getData last advanced it, while refresh resets it so
                // that the reply for page 1 clears the list.
                page = 1;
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
        httpClient.post("/learnmeterial/getSubject", null, new HttpBaseHandler<List<Subject>>(this){
            @Override
            public BaseResult<List<Subject>> getBaseResult(String content) {
                return JSON.parseObject(content,  new TypeReference<BaseResult<List<Subject>>>(){});
            }

            @Override
            public void onSuccess(List<Subject> subjectListtemp,  Header[] headers) {
                super.onSuccess(subjectListtemp, headers);
                subjectList.clear();
                subjectList.addAll(subjectListtemp);
                // A subject from the intent takes priority; only without one is the first server
                // subject used, and an empty list leaves subject null.
                if(subjectList.size() > 0 && subject == null) {
                    subject = subjectList.get(0);
                }
                // Tapping a subject passes it to initSubject, switches the filter and restarts at
                // page 1. Any reply still in flight for the old subject is then dropped by
                // getData.
                subjectView = new SubjectView(LearnMeterialListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subjectTemp) {
                        subjectView.initSubject(subjectTemp);
                        subject = subjectTemp;
                        page =1;
                        getData();
                    }
                });
                // The first page is requested only once the subject is settled, so the request
                // carries the right subjectCode.
                llSubject.addView(subjectView);
                getData();
            }
        });
    }

    @OnClick({})
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LearnMeterial learnMeterial = (LearnMeterial) parent.getAdapter().getItem(position);
        LearnMeterialItemListActivity.actionStart(this, learnMeterial);
    }

    private void getData(){
        // The subject and page at call time are captured so that onSuccess can tell whether they
        // have changed since. Subject is compared by reference, so only the same object counts as
        // unchanged. Example: two quick refreshes both request page 1. If the first reply brings
        // rows it advances page to 2, so the second reply no longer matches and is discarded
        // instead of adding its rows a second time.
        final Subject requestSubject = subject;
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("subjectCode", subject == null ? "None" : subject.getSubjectCode());

        httpClient.post("/learnmeterial/GetLearnMeterialList", params, new BaseHandler<PageList<LearnMeterial>>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content,  new TypeReference<BaseResult<PageList<LearnMeterial>>>(){});
            }

            @Override
            public void onSuccess(PageList<LearnMeterial> flowList,  Header[] headers) {

                // A response for a subject or page that is no longer current is dropped.
                if (requestSubject != subject || requestPage != page) {
                    return;
                }
                if (page == 1) {
                    learnMeterialList.clear();
                }
                learnMeterialList.addAll(flowList.getList());
                totalPage = flowList.getPageCount();

                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The toast differs depending on whether any rows are already shown.
                if (flowList.getList().isEmpty()) {
                    if (learnMeterialList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    // Only a page with rows advances the index. For example, after page 3 returns
                    // 10 rows, the next load-more sends pageIndex 4.
                    page ++;
                }

                adapter.notifyDataSetChanged();

                if(learnMeterialList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops both the refresh and the load-more animation whatever the
                // outcome, so a dropped or failed reply still ends them.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });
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
