/*
 * Lists borrowing requests for review from /book/GetCheckApplyList, narrowed by a book-name search
 * and by a row of status tabs. It pages like the apply list: getData asks for page number page
 * with 10 rows, and the handler appends to applyList, which the adapter shows. The handler
 * advances page only when rows arrive, and pulling up from the list end loads more. The chosen tab
 * lives in state, where -1 means no filter, and getData sends a state parameter only when one is
 * chosen.
 */
package com.renletix.aixuebenstu.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.book.CheckApplyAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.book.BookApply;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llTab)
    LinearLayout llTab;


    private ListView listView;
    private CheckApplyAdapter adapter;
    private List<BookApply> applyList = new ArrayList<>();

    private int page = 1;
    private int totalPage = 0;
    /**
     * The tab row currently in llTab; initTabControlView replaces it whenever the filter is
     * cleared.
     */
    TabView tabView = null;
    /**
     * -1 for no filter, otherwise one of the tab values 0 to 4 parsed as an int.
     */
    private int state = -1;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CheckListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_check_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new CheckApplyAdapter(this, applyList);
        listView.setAdapter(adapter);
        // Built with state still -1, so the tab row is given "-1" as its selected value, which
        // matches none of the five tabs.
        initTabControlView();
    }

    private void initTabControlView() {
        // Empties the container first, so a rebuild does not add a second tab row beside the old
        // one.
        llTab.removeAllViews();
        List<SelectListItem> listItems = new ArrayList<>();
        // Each value is the state number sent to the server and must parse as an int in the click
        // handler.
        listItems.add(new SelectListItem("未审核", "0"));
        listItems.add(new SelectListItem("已同意", "1"));
        listItems.add(new SelectListItem("已拒绝", "2"));
        listItems.add(new SelectListItem("借阅中", "3"));
        listItems.add(new SelectListItem("已归还", "4"));

        tabView = new TabView(this, listItems, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // 再次点击当前选中项时取消筛选
                if (selectListItem.getValue().equals(String.valueOf(state))) {
                    // Rebuilding with state -1 creates a fresh tab row whose selected value
                    // matches no tab, which is how the highlight disappears.
                    state = -1;
                    initTabControlView();
                } else {
                    state = Integer.parseInt(selectListItem.getValue());
                }
                // Back to page 1, so onSuccess replaces the list with the new filter's results.
                // Unlike search, rows are not cleared first, so old ones stay until the reply
                // arrives.
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        getData();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 惯性滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 正在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Estimates the page on screen from the last visible position divided by 6, rounded up and
        // capped at totalPage. Position 13 gives 13 % 6 = 1, so 13 / 6 + 1 = 3, and position 12
        // gives exactly 2.
        int pageNum = 0;
        if (((firstVisibleItem + visibleItemCount - 1) % 6) == 0) {
            pageNum = (firstVisibleItem + visibleItemCount - 1) / 6;
        } else {
            pageNum = (firstVisibleItem + visibleItemCount - 1) / 6 + 1;
        }
        if (pageNum > totalPage) {
            pageNum = totalPage;
        }
        pageTv.setText(pageNum + "/" + totalPage);
    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        if (view.getId() == R.id.search) {
            // Search keeps the current tab filter, since state is left as it is.
            page = 1;
            applyList.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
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

    /**
     * 获取借阅申请列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The search text is read at request time, so refreshes use whatever the field holds now.
        params.put("bookname", etKey.getText().toString());
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        if (state != -1) {
            // An unfiltered request carries no state key at all.
            params.put("state", state);
        }
        httpClient.post("/book/GetCheckApplyList", params,
                new BaseHandler<PageList<BookApply>>() {
                    @Override
                    public BaseResult<PageList<BookApply>> getBaseResult(String response) {
                        return JSON.parseObject(response,
                                new TypeReference<BaseResult<PageList<BookApply>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(PageList<BookApply> pageList, Header[] headers) {
                        // A page-1 reply replaces the list, so results for a new filter or search
                        // are not added after old rows.
                        if (page == 1) {
                            applyList.clear();
                        }
                        applyList.addAll(pageList.getList());
                        totalPage = pageList.getPageCount();
                        // An empty page leaves page as it is, so the next pull asks for the same
                        // page. The toast separates no results at all from reaching the end.
                        if (!pageList.getList().isEmpty()) {
                            page = page + 1;
                        } else {
                            if (applyList.isEmpty()) {
                                CommonUtils.showToast("暂无数据");
                            } else {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Shows the placeholder instead of the list when nothing has loaded.
                        if (applyList.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            ptrlistView.setVisibility(View.GONE);
                        } else {
                            ptrlistView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the dialog and ends the pull-to-refresh state once the request
                        // is over, so the list can be pulled again.
                        CheckListActivity.this.dismissDialog();
                        ptrlistView.onRefreshComplete();
                    }
                });
    }
}
