/* Stand-in for the XUI library (com.xuexiang.xui): a splash screen that shows one picture for a while, then calls onSplashFinished. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * onCreate puts a full-size picture frame on screen and then calls onCreateActivity, where the
 * subclass sets the picture (initSplashView) and starts the countdown (startSplash).
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    private FrameLayout mSplashContainer;
    private ImageView mSplashView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            onSplashFinished();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onCreateActivity();
    }

    /** How long the picture stays before onSplashFinished, in milliseconds. */
    protected long getSplashDurationMillis() {
        return 2000;
    }

    /** Shows the drawable full screen. */
    protected void initSplashView(int splashImgResId) {
        if (mSplashView == null) {
            mSplashView = new ImageView(this);
            mSplashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSplashContainer.addView(mSplashView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        mSplashView.setImageResource(splashImgResId);
    }

    /** Starts the countdown; with enableAlphaAnim the picture fades in over the same time. */
    protected void startSplash(boolean enableAlphaAnim) {
        long duration = getSplashDurationMillis();
        if (enableAlphaAnim && mSplashView != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
            fadeIn.setDuration(duration);
            mSplashView.startAnimation(fadeIn);
        }
        mHandler.postDelayed(mFinishRunnable, duration);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinishRunnable);
        super.onDestroy();
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();
}
