/* Stand-in for the Material header of SmartRefreshLayout 1.x (com.scwang.smartrefresh.header): a plain round progress spinner. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A round spinner that fades in while the list is pulled and spins while it refreshes.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = (int) (36 * density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mProgress.setAlpha(0f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        mProgress.setAlpha(Math.min(1f, Math.max(0f, percent)));
        mProgress.setRotation(360f * percent);
    }

    @Override
    public void onRefreshStarted() {
        mProgress.setAlpha(1f);
    }

    @Override
    public void onRefreshFinished() {
        mProgress.setAlpha(0f);
    }
}
