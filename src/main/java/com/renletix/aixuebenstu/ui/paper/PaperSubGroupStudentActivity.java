/*
 * Lists the students of a paper's sub-groups with their marking results, loaded from
 * /paper/GetSubGroupStudentList into a pull-to-refresh list. initView reads the Paper from the
 * intent. initData sets up the adapter and refresh listener, then fetches once. Unlike the marking
 * grids, it does not reload on resume, only on pull-down refresh. initRefreshLayout must run
 * before getData, because the success callback notifies mAdapter, which it creates.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperSubGroupStudentListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperMarkUser;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperSubGroupStudentActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private PaperSubGroupStudentListAdapter mAdapter;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PaperMarkUser> paperMarkUserList = new ArrayList<>();
    private Paper paper;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_sub_group_student;
    }

    /**
     * Starts this screen with the paper attached as a serializable extra.
     */
    public static void actionStart(Context context, Paper paper){
        Intent intent = new Intent(context, PaperSubGroupStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // paper must be present, since the title and every request use it.
        paper = (Paper) getIntent().getSerializableExtra("bundle");
        String title = paper.getPaperName() + " - " + getString(R.string.sub_group_finish_info);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // The adapter gets the paper as well as the rows, for drawing each student's entry.
        mAdapter = new PaperSubGroupStudentListAdapter(this, paperMarkUserList, paper);
        listview.setAdapter(mAdapter);

        // Only onRefresh does any work. Load-more is switched off below, so onLoadMore is not
        // triggered.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // The content moves with the pull-down header, and the list ignores touches while a
        // refresh or load runs, so rows can't be tapped mid-reload.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Only the paper id is sent. There is no page number, so each call fetches the whole list
        // again.
        params.put("paperId", paper.getPaperId());
        httpClient.post("/paper/GetSubGroupStudentList", params, new BaseHandler<PageList<PaperMarkUser>>() {
            @Override
            public BaseResult<PageList<PaperMarkUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<PaperMarkUser>>>(){});
            }

            @Override
            public void onSuccess(PageList<PaperMarkUser> userPageList, Header[] headers) {
                paperMarkUserList.clear();
                // Only the page's list is used. Any other paging data in the response is ignored.
                paperMarkUserList.addAll(userPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Only llEmpty is toggled, so the list stays visible under it. For example, an
                // empty page shows llEmpty and a non-empty one hides it.
                if(paperMarkUserList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // The binder's unbind nulls this field, so a callback that arrives late must not
                // touch it.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Only registers with ProjectApp. Data is not refetched here, unlike the two marking screens.
     */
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
