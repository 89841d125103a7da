/*
 * Shows a paged, pull-to-refresh list of class-space entries, ten per request, for one category
 * passed in the fragment arguments. page and totalPage are shared by two parts: the network
 * handler advances page after each non-empty result, and the scroll listener turns the visible
 * range into an "n/total" indicator. Pull-down resets page to 1 so the next response replaces
 * newsList, while pull-up requests the current page and appends it. onFinish then stops whichever
 * animation was running.
 */
package com.renletix.aixuebenstu.ui.classspace.fregment;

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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.classspace.ClassSpaceAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.classspace.ClassSpace;
import com.renletix.aixuebenstu.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private ClassSpaceAdapter mAdapter;
    private ClassSpaceCategory classSpaceCategory;
    private List<ClassSpace> newsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onSuccess increments it only after a non-empty page, so
     * a load-more after the last page asks for the same index again.
     */
    private int page = 1;
    /**
     * Page count reported by the last response. It stays 0 until the first response arrives, which
     * keeps the indicator at 0/0.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the arguments to carry a ClassSpaceCategory under ConstantsUtil.BUNDLE; its id
        // is sent with every request.
        classSpaceCategory = (ClassSpaceCategory) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        initListView();
        getData();
    }

    private void initListView() {
        mAdapter = new ClassSpaceAdapter(getActivity(), newsList);
        listview.setAdapter(mAdapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Makes the list move with the header. Together with the two calls below, it blocks
        // touches on the content while a refresh or load-more is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pageTv == null) {
            return;
        }
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Maps the end of the visible range to a page of 10, rounding up. With first 7 and count
        // 5, endItem is 12, and 12 % 10 is not 0, so endPage is 2; the result is then capped at
        // totalPage. The 10 must match the pageSize sent in getData.
        int endItem = firstVisibleItem + visibleItemCount;
        int endPage = 0;
        if (endItem % 10 == 0) {
            endPage = endItem / 10;
        } else {
            endPage = endItem / 10 + 1;
        }
        if (endPage > totalPage) {
            endPage = totalPage;
        }
        pageTv.setText(endPage + "/" + totalPage);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("categoryId", classSpaceCategory.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        String url = "/classSpace/getClassSpaceList";
        AppHttpClient.getHttpClient(getActivity()).post(url, params, new HttpBaseHandler<PageList<ClassSpace>>(getActivity()) {
            @Override
            public BaseResult<PageList<ClassSpace>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<ClassSpace>>>(){});
            }

            @Override
            public void onSuccess(PageList<ClassSpace> result, Header[] headers) {
                super.onSuccess(result, headers);
                // A first-page response, from the initial load or from pull-to-refresh, replaces
                // the list; later pages append.
                if (page == 1) {
                    newsList.clear();
                }
                newsList.addAll(result.getList());
                totalPage = result.getPageCount();
                if (!result.getList().isEmpty()) {
                    page++;
                }else if (!newsList.isEmpty()){
                    //刚好数据颁发完毕时（例40条数据正好分页4次，第五次为空数据），给客户一个数据颁发完毕提示
                    CommonUtils.showToast("数据加载完毕");
                }
                mAdapter.notifyDataSetChanged();
                // llEmpty is nulled on unbind, so a late response stops after updating the data.
                if (llEmpty == null) {
                    return;
                }
                if (newsList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != refreshLayout){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
