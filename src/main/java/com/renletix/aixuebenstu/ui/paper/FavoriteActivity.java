/*
 * Lists the questions the user has favorited, filtered by a start date, an end date and a keyword
 * typed into three fields. getData posts those filters with the current page and appends the
 * returned page to favoriteList, which the adapter displays. Pulling from the end of the list
 * loads the next page. The search icon, or reloadData, first resets page to 1 and clears the list.
 * The date icons open a picker and record in selectId which field should receive the chosen date.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.adapter.paper.FavoriteListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的题目
 */

public class FavoriteActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
    @Bind(R.id.etStartDate)
    EditText etStartDate;

    @Bind(R.id.etEndDate)
    EditText etEndDate;

    @Bind(R.id.etKey)
    EditText etKey;

    @Bind(R.id.search)
    ImageView search;

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    @Bind(R.id.page_tv)
    TextView pageTv;

    private ListView listView;

    private FavoriteListAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Favorite> favoriteList = new ArrayList<>();

    /**
     * Next page index to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    private int page = 1;

    /**
     * Page count from the latest response, used to cap the number shown in pageTv.
     */
    private int totalPage = 0;

    /**
     * Id of the date field waiting for a picker result.
     */
    private int selectId;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, FavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // listView is the inner ListView, and initData needs it, so initView must run first.
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling past the end triggers a refresh, which fetches the next page rather than
        // reloading the current ones.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter  = new FavoriteListAdapter(this, favoriteList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        getData();
    }

    @OnClick({R.id.imgStartDate, R.id.imgEndDate, R.id.search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Resets before fetching. Otherwise the new filter's results would be appended
                // after the old ones and paging would continue from the old query.
                page = 1;
                favoriteList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.imgStartDate:
                // selectId is set right after show, and the user's pick comes later, so onDateSet
                // reads the matching id.
                new DatePickerFragment().show(getSupportFragmentManager(), "startDate");
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                new DatePickerFragment().show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based and is shifted by one, and values are not zero-padded, so
        // month index 0 and day 5 produce "-1-5" after the year. If selectId matches neither
        // field, nothing is written.
        switch (selectId) {
            case R.id.etStartDate:
                etStartDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                break;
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

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The page badge is visible while the list moves, by fling or touch scroll, and hidden
        // once it settles.
        switch (scrollState){
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The page number is the last visible position divided by 8, rounded up. Position 8 gives
        // 1, position 9 gives 2 and position 0 gives 0.
        final int lastVisiblePosition = firstVisibleItem+visibleItemCount-1;

        int currentPage;
        if(lastVisiblePosition%8==0){
            currentPage = lastVisiblePosition/8;
        }else{
            currentPage = lastVisiblePosition/8+1;
        }

        // Clamps the value so the badge never shows a page beyond the server's count.
        if(currentPage>this.totalPage){
            currentPage = this.totalPage;
        }

        pageTv.setText(currentPage+"/"+this.totalPage);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The filter fields are sent as typed, so empty fields go out as empty strings.
        params.add("StartDate", etStartDate.getText().toString());
        params.add("endDate", etEndDate.getText().toString());
        params.add("paperName", etKey.getText().toString());
        params.put("pageIndex", page);
        params.put("pageSize", 10);

        httpClient.post("/paper/GetQuestionFavorite", params, new BaseHandler<PageList<Favorite>>(){

            @Override
            public BaseResult<PageList<Favorite>> getBaseResult(String response) {
                // Tells the handler how to parse the raw response text into a typed page of
                // favorites.
                return JSON.parseObject(response,new TypeReference<BaseResult<PageList<Favorite>>>(){});
            }

            @Override
            public void onSuccess(PageList<Favorite> result, Header[] headers) {
                favoriteList.addAll(result.getList());

                totalPage = result.getPageCount();

                // A non-empty page advances page. An empty page means either nothing matched (the
                // list is still empty) or every page has already been loaded, and each case shows
                // its own toast.
                if(!result.getList().isEmpty()){
                    page++ ;
                }else if (favoriteList.isEmpty()){
                    CommonUtils.showToast("暂无数据");
                }else{
                    CommonUtils.showToast("数据加载完毕");
                }

                adapter.notifyDataSetChanged();

                // An empty list swaps the list view for the llEmpty placeholder, and any data
                // swaps it back.
                if(favoriteList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                }else{
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Passes the current filter texts along with the favorite, so the detail screen receives the
     * same filters.
     */
    public void toQuestionDetail(Favorite favorite){
        FavoriteQuestionActivity.actionStart(this, favorite,
                etStartDate.getText().toString(), etEndDate.getText().toString(), etKey.getText().toString());
    }

    /**
     * Goes through the search click path, so it clears the list and reloads from page 1 with the
     * current filters.
     */
    public void reloadData(){
        search.performClick();
    }
}
