/* Stand-in for the refresh and load-more listener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
