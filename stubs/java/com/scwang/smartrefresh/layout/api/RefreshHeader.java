/* Stand-in for the refresh header interface of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header view the refresh container shows above its content while pulled and refreshing.
 */
public interface RefreshHeader {

    /** The view the container places above its content. */
    View getView();

    /** Called while pulled; percent is the pulled distance over the header height. */
    void onPulling(float percent);

    /** Called when the refresh starts. */
    void onRefreshStarted();

    /** Called when the refresh has finished. */
    void onRefreshFinished();
}
