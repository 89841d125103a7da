/* Stand-in for the refresh layout interface of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * What the listeners and the header creator see of the refresh container.
 */
public interface RefreshLayout {

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Whether the content moves down with the header while it is pulled and refreshing. */
    void setEnableHeaderTranslationContent(boolean enabled);

    /** Whether the content takes no touches while a refresh runs. */
    void setDisableContentWhenRefresh(boolean disable);

    /** Whether the content takes no touches while a load-more runs. */
    void setDisableContentWhenLoading(boolean disable);

    /** Shows the header and starts a refresh as if the user had pulled. */
    void autoRefresh();

    /** Ends the running refresh and hides the header. */
    void finishRefresh();

    /** Ends the running load-more and hides the footer. */
    void finishLoadMore();
}
