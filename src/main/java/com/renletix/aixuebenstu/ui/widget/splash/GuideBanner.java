/*
 * Builds a full-screen onboarding pager in code: a ViewPager of images, a bottom row of dot
 * indicators, and a top-right button whose label changes from skip to "立即体验" on the last page.
 * setSource creates the dots from the current size and gap fields, so the size and gap setters
 * must be called before it. Colors and corner radius are read again on every page change.
 * Auto-scroll posts a runnable on the main-thread handler every five seconds and stops at the last
 * page. A touch, the skip click or detaching from the window cancels it.
 */
package com.renletix.aixuebenstu.ui.widget.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：左右滑动的图片页、底部圆点指示器和跳过按钮，最后一页按钮为"立即体验"
 */
public class GuideBanner extends FrameLayout {
    /**
     * 自动翻页间隔（毫秒）
     */
    private static final long SCROLL_PERIOD = 5000;

    private ViewPager viewPager;
    private LinearLayout llIndicator;
    private TextView tvJump;
    /**
     * Page items, owned copies of what setSource received. Its size sets the page count, the dot
     * count and the last-page check. Only Integer entries are drawn as image resources; any other
     * object gives an empty ImageView.
     */
    private List<Object> source = new ArrayList<>();
    private List<View> indicatorViews = new ArrayList<>();

    private int indicatorSelectColor = Color.WHITE;
    private int indicatorUnselectColor = Color.GRAY;
    /**
     * Indicator sizes are kept in dp and converted to pixels only when dots are created or
     * redrawn.
     */
    private float indicatorWidth = 6;
    private float indicatorHeight = 6;
    private float indicatorGap = 12;
    private float indicatorCornerRadius = 3;
    /**
     * Instantiated by reflection on every animated page change. It needs an accessible no-argument
     * constructor, or updateIndicator throws IllegalArgumentException.
     */
    private Class<? extends ZoomInEnter> selectAnimClass;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a scroll task may be pending, so dispatchTouchEvent only cancels when something
     * is scheduled.
     */
    private boolean isAutoScroll = false;
    private OnJumpClickListener onJumpClickListener;

    /**
     * Advances one page and reposts itself. With three pages starting at 0, it moves to 1 at 5 s
     * and to 2 at 10 s. At 15 s next is 3, which is not less than the size, so it clears the flag
     * and does not repost.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            // 引导页不循环，到最后一页停止
            if (next < source.size()) {
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, SCROLL_PERIOD);
            } else {
                isAutoScroll = false;
            }
        }
    };

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    public GuideBanner(Context context) {
        this(context, null);
    }

    public GuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        // The pager is added first so the indicator row and skip button, added later, draw on top
        // of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        llIndicator = new LinearLayout(getContext());
        llIndicator.setOrientation(LinearLayout.HORIZONTAL);
        llIndicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(llIndicator, indicatorParams);

        tvJump = new TextView(getContext());
        tvJump.setText("跳过");
        tvJump.setTextColor(Color.WHITE);
        tvJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable jumpBg = new GradientDrawable();
        jumpBg.setColor(0x66000000);
        jumpBg.setCornerRadius(dp2px(16));
        tvJump.setBackground(jumpBg);
        int padH = dp2px(16);
        int padV = dp2px(6);
        tvJump.setPadding(padH, padV, padH, padV);
        LayoutParams jumpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        jumpParams.setMargins(0, dp2px(24), dp2px(16), 0);
        addView(tvJump, jumpParams);
        tvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-scroll is cancelled before the host is notified, so no automatic page
                // change fires after the skip.
                stopScroll();
                if (onJumpClickListener != null) {
                    onJumpClickListener.onJumpClick();
                }
            }
        });

        // onPageSelected fires for user swipes and for scrollTask moves alike, so the dots and the
        // button label follow both.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position, true);
                updateJump(position);
            }
        });
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. At density 1.5, 6 dp becomes (int)(9.0 + 0.5) = 9, and 3 dp
        // becomes (int)(4.5 + 0.5) = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 选中圆点的颜色资源
     */
    public GuideBanner setIndicatorSelectColor(int colorRes) {
        indicatorSelectColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    /**
     * 未选中圆点的颜色资源
     */
    public GuideBanner setIndicatorUnselectColor(int colorRes) {
        indicatorUnselectColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    /**
     * 圆点宽度（dp）
     */
    public GuideBanner setIndicatorWidth(float width) {
        indicatorWidth = width;
        return this;
    }

    /**
     * 圆点高度（dp）
     */
    public GuideBanner setIndicatorHeight(float height) {
        indicatorHeight = height;
        return this;
    }

    /**
     * 圆点间距（dp）
     */
    public GuideBanner setIndicatorGap(float gap) {
        indicatorGap = gap;
        return this;
    }

    /**
     * 圆点圆角（dp）
     */
    public GuideBanner setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        return this;
    }

    /**
     * 圆点被选中时播放的动画
     */
    public GuideBanner setSelectAnimClass(Class<? extends ZoomInEnter> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return this;
    }

    /**
     * 翻页效果
     */
    public GuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            // Passing true makes the pager draw pages in reverse order, as ViewPager requires for
            // overlapping transformers. Reflection failures are rethrown as
            // IllegalArgumentException naming the class.
            viewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create page transformer " + transformerClass.getName(), e);
        }
        return this;
    }

    /**
     * 指示器栏的内边距（dp）
     */
    public GuideBanner barPadding(float left, float top, float right, float bottom) {
        llIndicator.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return this;
    }

    /**
     * 各页图片：图片资源 id
     */
    public GuideBanner setSource(List<Object> list) {
        // Contents are copied into the own list, so later adds or removes on the caller's list do
        // not change the pager. Null or empty input gives zero pages and no dots.
        source.clear();
        if (list != null) {
            source.addAll(list);
        }
        // A fresh adapter replaces all pages, and the dots are rebuilt from the current size
        // settings. Page 0 is then marked directly, without the select animation. With a single
        // page, 0 equals size - 1, so the button shows "立即体验" at once. With no pages the index is
        // -1 and the skip label stays.
        viewPager.setAdapter(new GuidePagerAdapter());
        createIndicators();
        updateIndicator(0, false);
        updateJump(0);
        return this;
    }

    /**
     * 开始自动翻页，到最后一页或用户滑动时停止
     */
    public void startScroll() {
        // Any pending task is cancelled first so repeated calls never stack two runnables. Zero or
        // one page needs no scrolling and leaves the flag false.
        stopScroll();
        if (source.size() > 1) {
            isAutoScroll = true;
            handler.postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    public void stopScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        this.onJumpClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down stops scrolling. The event is still passed on, so the swipe
        // itself works normally.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stopScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending runnable so the main-thread handler stops referencing this view and
        // never moves a detached pager.
        stopScroll();
        super.onDetachedFromWindow();
    }

    private void createIndicators() {
        llIndicator.removeAllViews();
        indicatorViews.clear();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(indicatorWidth), dp2px(indicatorHeight));
            // The first dot gets no left margin, so n dots span n*width + (n-1)*gap. For example,
            // 4 dots of 6 dp with a 12 dp gap span 60 dp, centered by the row's gravity.
            params.leftMargin = i == 0 ? 0 : dp2px(indicatorGap);
            llIndicator.addView(dot, params);
            indicatorViews.add(dot);
        }
    }

    /**
     * Every dot gets a new background and its scale is reset to 1, which clears any zoom left by
     * the previous animation. Then only the selected dot plays the animation. The bounds check
     * skips the animation when the position has no dot.
     */
    private void updateIndicator(int position, boolean animate) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            View dot = indicatorViews.get(i);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp2px(indicatorCornerRadius));
            drawable.setColor(i == position ? indicatorSelectColor : indicatorUnselectColor);
            dot.setBackground(drawable);
            dot.setScaleX(1f);
            dot.setScaleY(1f);
        }
        if (animate && selectAnimClass != null && position < indicatorViews.size()) {
            try {
                selectAnimClass.newInstance().playOn(indicatorViews.get(position));
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create select animation " + selectAnimClass.getName(), e);
            }
        }
    }

    private void updateJump(int position) {
        tvJump.setText(position == source.size() - 1 ? "立即体验" : "跳过");
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return source.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object item = source.get(position);
            if (item instanceof Integer) {
                imageView.setImageResource((Integer) item);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
