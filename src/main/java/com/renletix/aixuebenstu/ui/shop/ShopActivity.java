/*
 * Runs the points shop screen: it fetches the goods categories and whether the shop is open, loads
 * goods page by page into a grid, and shows the user's available points and an optional notice.
 * onResume resets page to 1 and calls getType; if the shop is open that leads to getData, whose
 * success then calls getUserPoint. The fields page, shopSort, shopTypeId and isNormal together
 * form the goods query, and every change of sort, category or exchange checkbox sets page to 1
 * before getData so the list is replaced rather than appended. Scrolling shows a page indicator
 * computed from six items per page.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.shop.ShopGoodsAdapter;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.shop.ShopGoods;
import com.renletix.aixuebenstu.model.shop.ShopType;
import com.renletix.aixuebenstu.model.shop.ShopTypeAndTimeCheck;
import com.renletix.aixuebenstu.model.shop.ShopUserInfo;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.tvSortHot)
    TextView tvSortHot;
    @Bind(R.id.tvSortPoint)
    TextView tvSortPoint;
    @Bind(R.id.hsvContainer)
    LinearLayout hsvContainer;
    @Bind(R.id.gridView)
    PullToRefreshGridView ptrGridView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.dclLeft)
    DragScaleLinearLayout dclLeft;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.cbExchangeType)
    CheckBox cbExchangeType;

    private GridView gridView;
    private ShopGoodsAdapter adapter;
    private LayoutInflater inflater;

    /**
     * Category filter sent as typeId; 0 means no category is chosen, and tapping the selected
     * category again returns it to 0.
     */
    private int shopTypeId = 0;
    private int shopSort = 0;
    /**
     * Next page to request, starting at 1; getData clears the list when it is 1 and advances it
     * only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count last reported by the server; onScroll caps the shown page at this value.
     */
    private int totalPage = 0;
    private List<ShopGoods> data = new ArrayList<>();

    private static final int SORT_HOT_DESC = 1;//热度降序
    private static final int SORT_HOT_ASC = 2;//热度升序
    private static final int SORT_POINT_DESC = 3;//积分降序
    private static final int SORT_POINT_ASC = 4;//积分升序

    private boolean isNormal = false;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title first shows the point count cached in preferences; getUserPoint replaces it
        // with the server value after each goods load.
        int availablePoint = PreferenceUtil.getUserAvailablePoint();
        mTitleBar.setAction("可用积分：" + availablePoint);
        inflater = LayoutInflater.from(this);
        adapter = new ShopGoodsAdapter(this, data);
        gridView = ptrGridView.getRefreshableView();
        gridView.setAdapter(adapter);
        ptrGridView.setShowIndicator(false);
        // PULL_FROM_END lets the user pull up at the bottom of the grid, which calls getData with
        // the page already advanced by the last success, appending more goods.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置默认选中项
        tvSortHot.setSelected(true);
        shopSort = SORT_HOT_DESC;
        gridView.setOnScrollListener(this);
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getData();
            }
        });
        cbExchangeType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isNormal = isChecked;
                // Toggling the checkbox changes the query, so paging restarts at 1 and the grid is
                // reloaded from scratch.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void onActionClicked() {
        UserPointActivity.actionStart(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts at page 1 and refetches categories, so the list and
        // the open state are rebuilt each time.
        page = 1;
        getType();
    }

    @OnClick({R.id.tvSortHot, R.id.tvSortPoint, R.id.btnAllStu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAllStu://全班兑换
                ALLExchangeListActivity.actionStart(ShopActivity.this);
                break;
            case R.id.tvSortHot:
                // Tapping the active hot sort flips its direction, e.g. hot descending becomes hot
                // ascending; tapping it while a point sort is active starts at hot descending, and
                // the point label goes back to its descending text.
                if (shopSort == SORT_HOT_DESC) {
                    shopSort = SORT_HOT_ASC;
                    tvSortHot.setText(getString(R.string.sort_hot_asc));
                } else {
                    shopSort = SORT_HOT_DESC;
                    tvSortHot.setText(getString(R.string.sort_hot_desc));
                }
                tvSortPoint.setText(getString(R.string.sort_point_desc));
                tvSortPoint.setSelected(false);
                tvSortHot.setSelected(true);
                page = 1;
                getData();
                break;
            case R.id.tvSortPoint:
                // Same toggle for points: point descending becomes ascending, and any other sort
                // switches to point descending while the hot label returns to its default text.
                if (shopSort == SORT_POINT_DESC) {
                    shopSort = SORT_POINT_ASC;
                    tvSortPoint.setText(getString(R.string.sort_point_asc));
                } else {
                    shopSort = SORT_POINT_DESC;
                    tvSortPoint.setText(getString(R.string.sort_point_desc));
                }
                tvSortHot.setText(getString(R.string.sort_hot_desc));
                tvSortHot.setSelected(false);
                tvSortPoint.setSelected(true);
                page = 1;
                getData();
                break;
        }
    }

    /**
     * 获取商品类型
     */
    private void getType() {
        httpClient.get("/shop/CheckTimeAndShopType", new BaseHandler<ShopTypeAndTimeCheck>() {

            @Override
            public BaseResult<ShopTypeAndTimeCheck> getBaseResult(String response) {

                return JSON.parseObject(response, new TypeReference<BaseResult<ShopTypeAndTimeCheck>>() {
                });
            }

            @Override
            public void onSuccess(ShopTypeAndTimeCheck shopObjTime, Header[] headers) {
                // Categories are rebuilt even when the shop is closed; a closed shop hides the
                // content area, shows the tip and skips loading goods and points.
                setType(shopObjTime.getShopTypeList());
                if (!shopObjTime.isOpen()) {
                    llContent.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    return;
                }
                getData();
            }
        });
    }

    /**
     * 设置商品类型
     *
     * @param data
     */
    private void setType(List<ShopType> data) {
        hsvContainer.removeAllViews();
        // The category bar is built only for two or more categories; with none or one it stays
        // empty and no filter can be chosen.
        if (data != null && data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                final ShopType shopType = data.get(i);
                final View view;
                // The first and last items use their own layouts, so three categories come out as
                // left, middle, right.
                if (i == 0) {
                    view = inflater.inflate(R.layout.shop_type_tv_left, null);
                } else if (i == data.size() - 1) {
                    view = inflater.inflate(R.layout.shop_type_tv_right, null);
                } else {
                    view = inflater.inflate(R.layout.shop_type_tv, null);
                }
                // The category id is kept in the view's tag so the click handler can read it back,
                // and the view starts selected if it matches the current filter, as after onResume
                // rebuilds the bar.
                view.setTag(shopType.getId());
                view.setSelected(shopTypeId == (int) view.getTag());
                TextView tvName = (TextView) view.findViewById(R.id.name);
                tvName.setText(shopType.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int typeId = (int) v.getTag();
                        // Every item is deselected first so at most one category is highlighted;
                        // then the tapped one is selected, or, if it already was the filter, the
                        // filter is cleared to 0 and nothing stays highlighted.
                        for (int j = 0; j < hsvContainer.getChildCount(); j++) {
                            hsvContainer.getChildAt(j).setSelected(false);
                        }
                        if (shopTypeId == typeId) {
                            shopTypeId = 0;
                            view.setSelected(false);
                        } else {
                            shopTypeId = typeId;
                            view.setSelected(true);
                        }
                        page = 1;
                        getData();
                    }
                });
                hsvContainer.addView(view);
            }
        }
    }

    /**
     * 获取用户积分
     */
    private void getUserPoint() {
        httpClient.get("/shop/UserPoint", new BaseHandler<ShopUserInfo>() {

            @Override
            public BaseResult<ShopUserInfo> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<ShopUserInfo>>() {
                });
            }

            @Override
            public void onSuccess(ShopUserInfo data, Header[] headers) {
                mTitleBar.setAction("可用积分：" + data.getAvailablePoint());
                // The notice panel is shown only when the server sends non-empty notice text,
                // which is handed to setContent.
                if (StringUtil.isNotEmpty(data.getNotice())) {
                    setContent(data.getNotice());
                    dclLeft.setVisibility(View.VISIBLE);
                } else {
                    dclLeft.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setContent(String content) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The notice reaches TaskContentFragment as an argument under the key "bundle"; with empty
        // content the transaction is never committed. commitAllowingStateLoss avoids the exception
        // a plain commit throws if this network callback runs after the activity's state was
        // saved.
        if (!StringUtil.isEmpty(content)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", content);
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request carries the current page, a sort code from 1 to 4, the category id and the
        // exchange-type flag; callers that change the query set page to 1 first, while pull-up
        // uses the next page left by the last success.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("sort", shopSort);
        params.put("typeId", shopTypeId);
        params.put("isNormal", Boolean.valueOf(isNormal));
        httpClient.get("/shop/ShopGoods", params, new BaseHandler<PageList<ShopGoods>>() {

            @Override
            public BaseResult<PageList<ShopGoods>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<ShopGoods>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ShopGoods> data, Header[] headers) {
                // Page 1 replaces the list and later pages append. A page with items advances
                // page, while an empty page leaves it unchanged and shows either the no-data or
                // the all-loaded message; e.g. after pages 1 and 2 return items, page is 3, and an
                // empty reply for it shows the all-loaded message.
                if (page == 1) {
                    ShopActivity.this.data.clear();
                }
                ShopActivity.this.data.addAll(data.getList());
                adapter.notifyDataSetChanged();
                totalPage = data.getPageCount();
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (ShopActivity.this.data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The placeholder and the grid swap on the size of the whole list, not of the page
                // just received.
                if (ShopActivity.this.data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrGridView.setVisibility(View.GONE);
                } else {
                    ptrGridView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                getUserPoint();
            }

            @Override
            public void onFinish() {
                // The loading dialog and the pull-to-refresh state are ended here, so the grid can
                // be pulled again.
                super.onFinish();
                dismissDialog();
                ptrGridView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 静止时隐藏页码；1 触摸滚动、2 惯性滑动时显示页码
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
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // totalPage当前列表总页数
        // firstVisibleItem 当前可见列表的第一个数据位置，下标从0开始
        // visibleItemCount 当前可见列表的在屏幕上item数量

        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        int currentPage;
        // The indicator assumes six goods per page: first 0 with 6 visible gives last index 5, and
        // 5 % 6 is 5, so page 5/6+1 = 1; first 6 with 6 visible gives last 11, so page 11/6+1 = 2.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;//当前页最后一条数据下标
        if (lastVisibleItem % 6 == 0) {
            //当前数据能被6整除时，当前页 = 当前数据/每页数据6
            currentPage = lastVisibleItem / 6;
        } else {//当前数据不能被6整除时，当前页 = 当前数据/每页数据6+1
            currentPage = lastVisibleItem / 6 + 1;
        }

        //当前页不超过总页数
        currentPage = currentPage > totalPage ? totalPage : currentPage;

        //pageTV 页码TextView
        pageTv.setText(currentPage + "/" + totalPage);
    }
}
