/*
 * Shows a paged list of HomeworkAnswer records for one Homework, optionally narrowed to one
 * HomeworkUser; both are read from the launching Intent. initView builds the title and wires the
 * list, adapter and refresh layout, and initData then asks for the first page. getData posts to
 * /homework/GetNeedRedoList with the current page and a page size of 10. Its success callback
 * appends to the shared homeworkAnswerList that the adapter displays and updates page and
 * totalPage. The scroll callbacks show a floating page indicator computed from those same fields,
 * and toDetail opens HomeworkAnswerDetailActivity.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.homework.HomeworkAnswerListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswer;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业批阅-需重做成绩列表
 */
public class HomeworkNeedRoListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Launches without a user, so the request covers the whole homework and the title begins with
     * the separator.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkNeedRoListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    /**
     * Also passes a HomeworkUser. That adds a UserId request parameter, puts the user's name in
     * front of the title, and is copied onto answers opened through toDetail.
     */
    public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser) {
        Intent intent = new Intent(context, HomeworkNeedRoListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
        context.startActivity(intent);
    }

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private Homework homework;
    private HomeworkUser homeworkUser;

    HomeworkAnswerListAdapter adapter;
    /**
     * Next page to request, starting at 1. It only advances after a non-empty page arrives, and
     * pull-to-refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Page count from the last successful response, 0 until one arrives; onScroll uses it to cap
     * the page indicator.
     */
    private int totalPage = 0;
    private List<HomeworkAnswer> homeworkAnswerList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_mark_list;
    }

    @Override
    protected void initView(Bundle bundle) {

        homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        homeworkUser = (HomeworkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER);

        // Without a user the title starts with the separator, as " - " followed by the homework
        // name, another separator and the list string.
        String title = "";
        if (homeworkUser != null) {
            title += homeworkUser.getUserName();
        }
        title += " - " + homework.getName() + " - " + getString(R.string.homework_mark_list);
        mTitleBar.setTitle(title);

        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle bundle) {
        getData();
    }

    private void initRefreshLayout() {
        adapter = new HomeworkAnswerListAdapter(this, homeworkAnswerList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the success callback clear the old rows before it adds
                // the fresh first page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Copies the user's name onto the answer object itself before passing it and the homework to
     * the detail screen. With no user, the answer is passed unchanged.
     */
    public void toDetail(HomeworkAnswer homeworkAnswer) {
        if (homeworkUser != null) {
            homeworkAnswer.setUserName(homeworkUser.getUserName());
        }
        HomeworkAnswerDetailActivity.actionStart(this, homework, homeworkAnswer);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is visible only while the list is moving and is hidden once scrolling
        // settles.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Divides the number of items up to the last visible row into pages of 10, the pageSize
        // sent in getData, and rounds up. For example, 12 + 8 = 20 is an exact multiple, giving
        // page 2; 12 + 11 = 23 gives 23 / 10 + 1 = 3.
        int pageIndex = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // Caps the page at totalPage, so with totalPage 2 the 3 above shows as 2/2.
        pageIndex = pageIndex > totalPage ? totalPage : pageIndex;
        pageTv.setText(pageIndex + "/" + totalPage);

    }

    private void getData() {

        // Hides the indicator so it does not stay on screen during a reload.
        pageTv.setVisibility(View.GONE);

        RequestParams params = new RequestParams();
        params.put("HomeworkId", homework.getId());
        if (homeworkUser != null) {
            params.put("UserId", homeworkUser.getUserId());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/homework/GetNeedRedoList", params, new BaseHandler<PageList<HomeworkAnswer>>() {
            @Override
            public BaseResult<PageList<HomeworkAnswer>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<HomeworkAnswer>>>() {
                });
            }


            @Override
            public void onSuccess(PageList<HomeworkAnswer> pageList, Header[] headers) {
                // Page 1 means a first load or a refresh, so earlier rows are dropped before the
                // new ones are added.
                if (page == 1) {
                    homeworkAnswerList.clear();
                }

                homeworkAnswerList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // An empty page leaves page unchanged, so the next load-more sends the same
                // request again. The toast tells an empty result apart from reaching the end of
                // the data.
                if (!pageList.getList().isEmpty()) {
                    page += 1;
                } else {
                    if (homeworkAnswerList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if (HomeworkNeedRoListActivity.this.homeworkAnswerList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls run after each request, so whichever of refresh or load-more
                // started it stops its animation. Nothing is done if the bound field is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume passes the activity to ProjectApp.addActivity, and onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


}
