/* Stand-in for the XUI library (com.xuexiang.xui): a full-screen picture preview, here a Dialog with a ViewPager of pictures loaded by Glide. */
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pictures and the one to open on, then start() shows them full screen; the user
 * swipes between them. With the Number indicator a "3/7" count shows at the bottom; with single
 * fling a tap on a picture closes the preview.
 */
public final class PreviewBuilder {

    /** Number shows the position as a count; without it no indicator shows. */
    public enum IndicatorType {
        Number
    }

    private final Activity mActivity;
    private final List<IPreviewInfo> mImgs = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;
    private IndicatorType mType;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> imgs) {
        mImgs.clear();
        if (imgs != null) {
            mImgs.addAll(imgs);
        }
        return this;
    }

    public PreviewBuilder setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        return this;
    }

    public PreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        mType = type;
        return this;
    }

    public void start() {
        if (mActivity == null || mImgs.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);

        final ViewPager pager = new ViewPager(mActivity);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(mActivity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        // Unlike XUI, which shows a row of dots when no type is set, this stub shows no indicator
        // unless the type is Number. XUI opens its own preview screen with pinch zoom, while this
        // stub shows a dialog whose pictures cannot be zoomed.
        indicator.setVisibility(mType == IndicatorType.Number ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(mActivity).load(mImgs.get(position).getUrl()).into(imageView);
                if (mSingleFling) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mImgs.size());
            }
        });
        int start = Math.max(0, Math.min(mCurrentIndex, mImgs.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + "/" + mImgs.size());

        dialog.setContentView(root);
        dialog.show();
    }
}
