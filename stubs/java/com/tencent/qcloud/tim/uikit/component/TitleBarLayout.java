/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): a title bar built in code: a left part (icon and
   text, "返回" until set otherwise), a centred title and a right part (text and icon, a "more" icon by default). */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {
    private LinearLayout mLeftGroup;
    private LinearLayout mRightGroup;
    private ImageView mLeftIcon;
    private ImageView mRightIcon;
    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private TextView mRightTitle;

    public TitleBarLayout(Context context) {
        super(context);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        int pad = ScreenUtil.dp(context, 12);
        int icon = ScreenUtil.dp(context, 24);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setMinimumHeight(ScreenUtil.dp(context, 48));

        mLeftGroup = new LinearLayout(context);
        mLeftGroup.setId(View.generateViewId());
        mLeftGroup.setOrientation(LinearLayout.HORIZONTAL);
        mLeftGroup.setGravity(Gravity.CENTER_VERTICAL);
        mLeftGroup.setPadding(pad, 0, pad, 0);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        mLeftGroup.addView(mLeftIcon, new LinearLayout.LayoutParams(icon, icon));
        mLeftTitle = newText(context, 15);
        mLeftTitle.setText("返回");
        mLeftGroup.addView(mLeftTitle);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp(context, 48));
        leftParams.addRule(ALIGN_PARENT_START);
        addView(mLeftGroup, leftParams);

        mRightGroup = new LinearLayout(context);
        mRightGroup.setId(View.generateViewId());
        mRightGroup.setOrientation(LinearLayout.HORIZONTAL);
        mRightGroup.setGravity(Gravity.CENTER_VERTICAL);
        mRightGroup.setPadding(pad, 0, pad, 0);
        mRightTitle = newText(context, 15);
        mRightTitle.setVisibility(GONE);
        mRightGroup.addView(mRightTitle);
        mRightIcon = new ImageView(context);
        mRightIcon.setImageResource(android.R.drawable.ic_menu_more);
        mRightGroup.addView(mRightIcon, new LinearLayout.LayoutParams(icon, icon));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp(context, 48));
        rightParams.addRule(ALIGN_PARENT_END);
        addView(mRightGroup, rightParams);

        mCenterTitle = newText(context, 17);
        mCenterTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterTitle.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp(context, 48));
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTitle, centerParams);
    }

    private static TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setText(title);
                break;
            case RIGHT:
                mRightTitle.setText(title);
                mRightTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
                break;
            case MIDDLE:
                mCenterTitle.setText(title);
                break;
        }
    }

    /**
     * The icon takes the place of the default "返回" text.
     */
    @Override
    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
        if ("返回".contentEquals(mLeftTitle.getText())) {
            mLeftTitle.setText("");
        }
    }

    @Override
    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    @Override
    public ImageView getRightIcon() {
        return mRightIcon;
    }

    @Override
    public LinearLayout getRightGroup() {
        return mRightGroup;
    }
}
