/*
 * Shows a paged list of incoming friend requests fetched through the IM SDK's pendency API, with
 * pull-to-refresh and load-more. Each fetch in initPendency sends the current seq, timestamp and
 * page size. Its callback clears the shared mList on the first page, appends the results and
 * refreshes the adapter, then either shows an empty message or keeps the returned timestamp as the
 * cursor for the next page. onResume and onRefresh reset page, seq and timestamp before fetching,
 * so each return to the screen restarts from the first page. The title bar's right-hand text opens
 * the friend search screen.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseActivity {
    private static final String TAG = NewFriendActivity.class.getSimpleName();

    @Bind(R.id.new_friend_titlebar)
    TitleBarLayout titleBar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.empty_text)
    TextView mEmptyView;
    @Bind(R.id.new_friend_list)
    ListView mNewFriendLv;

    /**
     * Counts successful non-empty fetches since the last reset; only page 1 makes the callback
     * clear mList before appending.
     */
    private int page = 1;
    /**
     * Sent with every request; only the resets assign it, always to 0.
     */
    private long seq = 0;
    /**
     * Paging cursor: 0 requests the first page, and after a successful fetch it holds the
     * response's timestamp for the next load-more.
     */
    private long timestamp = 0;
    private int numPerPage = 10;
    private NewFriendListAdapter mAdapter;

    /**
     * Shared by reference with the adapter, so the callback changes it directly and then calls
     * notifyDataSetChanged.
     */
    private List<TIMFriendPendencyItem> mList = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NewFriendActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.contact_new_friend_activity;
    }

    protected void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.new_friend), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(getResources().getString(R.string.add_friend), ITitleBarLayout.POSITION.RIGHT);
        // Hides the right icon so only the add-friend text shows on that side.
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFriendsActivity.actionStart(NewFriendActivity.this);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new NewFriendListAdapter(this, R.layout.contact_new_friend_item, mList);
        mNewFriendLv.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initPendency();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor and page makes the fetch replace the list instead of
                // appending to it.
                page = 1;
                seq = 0;
                timestamp = 0;
                initPendency();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a refresh or load-more runs, since mList may be cleared
        // and refilled meanwhile.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initPendency() {
        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        request.setTimPendencyGetType(1);
        request.setSeq(seq);
        request.setTimestamp(timestamp);
        request.setNumPerPage(numPerPage);

        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "getPendencyList err code = " + code + ", desc = " + desc);
                // Ends the spinner on failure as well; page and timestamp stay unchanged, so a
                // retry repeats the same request.
                finishRefresh();
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse result) {
                DemoLog.i(TAG, "getPendencyList success result = " + result.toString());

                // Example: after onResume sets page to 1, the first response replaces mList and
                // page becomes 2, so the next load-more appends.
                if (page == 1) {
                    mList.clear();
                }
                if (result.getItems() != null) {
                    mList.addAll(result.getItems());
                    mAdapter.notifyDataSetChanged();
                    // The list is empty only when a first-page fetch returned no items; returning
                    // here skips finishRefresh and the page increment.
                    if (mList.size() == 0) {
                        mEmptyView.setText(getResources().getString(R.string.no_friend_apply));
                        refreshLayout.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                mEmptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                // a zero timestamp means there are no further pages
                if (result.getTimestamp() == 0) {
                    CommonUtils.showToast("数据加载完毕");
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                    // The server's timestamp becomes the cursor that the next load-more sends.
                    timestamp = result.getTimestamp();
                }
                finishRefresh();

                page++;
            }
        });
    }

    private void finishRefresh() {
        // refreshLayout is null once the binder's unbind has run, and the SDK callback can still
        // arrive after that.
        if (refreshLayout != null) {
            // Both are ended because the same fetch serves pull-to-refresh and load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches from the first page on every resume, for example after coming back from the
        // search screen.
        page = 1;
        seq = 0;
        timestamp = 0;
        initPendency();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
