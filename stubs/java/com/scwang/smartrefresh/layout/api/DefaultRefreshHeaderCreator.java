/* Stand-in for the default header creator of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of every refresh container that is created after it is set.
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
