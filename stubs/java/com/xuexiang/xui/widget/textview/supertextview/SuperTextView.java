/* Stand-in for the XUI library (com.xuexiang.xui): a settings row built in code from plain views: left text, a centre text box, right text, right icon and a switch. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A part shows once it has something to show: the left text when set, the right text when set,
 * the right icon when set, the centre text box when its text is set and the switch when its state
 * is set. From the layout it reads the Android attributes android:text (left text), android:hint
 * (shows the centre text box with this hint), android:checked (shows the switch in this state)
 * and android:src (right icon).
 */
public class SuperTextView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView mLeftTextView;
    private final EditText mCenterEditText;
    private final TextView mRightTextView;
    private final ImageView mRightImageView;
    private final Switch mSwitch;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (12 * density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0 && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            setPadding(padH, padV, padH, padV);
        }
        setMinimumHeight((int) (48 * density));

        mLeftTextView = new TextView(context);
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftTextView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mLeftTextView.setVisibility(GONE);
        addView(mLeftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCenterEditText = new EditText(context);
        mCenterEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mCenterEditText.setSingleLine(true);
        mCenterEditText.setBackground(null);
        mCenterEditText.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        // Holds the row's free width; shown only once it is used.
        mCenterEditText.setVisibility(INVISIBLE);
        addView(mCenterEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTextView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        mRightTextView.setVisibility(GONE);
        addView(mRightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightImageView = new ImageView(context);
        mRightImageView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams((int) (24 * density), (int) (24 * density));
        iconParams.leftMargin = (int) (8 * density);
        addView(mRightImageView, iconParams);

        mSwitch = new Switch(context);
        mSwitch.setVisibility(GONE);
        LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.leftMargin = (int) (8 * density);
        addView(mSwitch, switchParams);

        // XUI's SuperTextView fills its parts from its own attributes, such as sLeftTextString.
        // This stub reads only these android: attributes.
        if (attrs != null) {
            String leftText = readText(context, attrs, "text");
            if (leftText != null) {
                setLeftString(leftText);
            }
            String hint = readText(context, attrs, "hint");
            if (hint != null) {
                mCenterEditText.setHint(hint);
                mCenterEditText.setVisibility(VISIBLE);
            }
            if (attrs.getAttributeValue(ANDROID_NS, "checked") != null) {
                setSwitchIsChecked(attrs.getAttributeBooleanValue(ANDROID_NS, "checked", false));
            }
            int icon = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (icon != 0) {
                setRightIcon(icon);
            }
        }
    }

    /** An android: attribute's text, given as a string resource or as plain text; null if absent. */
    private static String readText(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        return attrs.getAttributeValue(ANDROID_NS, name);
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftTextView.setText(text);
        mLeftTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftTextColor(int color) {
        mLeftTextView.setTextColor(color);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightTextView.setText(text);
        mRightTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        mRightImageView.setImageResource(resId);
        mRightImageView.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setCenterEditString(CharSequence text) {
        mCenterEditText.setText(text);
        mCenterEditText.setVisibility(VISIBLE);
        return this;
    }

    public String getCenterEditValue() {
        return mCenterEditText.getText().toString();
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        mSwitch.setChecked(checked);
        mSwitch.setVisibility(VISIBLE);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        mRightTextView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        mRightImageView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(mRightImageView);
            }
        });
        return this;
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }
}
