/*
 * Base for online form fields: a vertical layout with 12dp padding whose first child is the field
 * name, with a red asterisk after the name of required items. Subclasses add their input control
 * below the name in their constructors and report what was entered through getItemValue.
 */
package com.renletix.aixuebenstu.ui.widget.onlineform;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.model.oa.OnlineFormItem;

/**
 * 网络填报项视图基类：上方显示填报项名称（必填项带红色 *），下方由子类放置填写控件
 */
public abstract class OnlineFormItemView extends LinearLayout {
    protected Context context;
    protected OnlineFormItem item;
    protected TextView tvName;

    public OnlineFormItemView(Context context, OnlineFormItem item) {
        super(context);
        this.context = context;
        this.item = item;
        setOrientation(VERTICAL);
        int padding = dip2px(12);
        setPadding(padding, padding, padding, padding);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvName.setTextColor(Color.parseColor("#222222"));
        // A null name becomes empty, so the HTML encoding below always receives a string.
        String name = item.getItemName() == null ? "" : item.getItemName();
        if (item.isRequired()) {
            // The name is HTML-escaped before markup is added, so a "<" or "&" in it displays as
            // text instead of being parsed as a tag.
            tvName.setText(Html.fromHtml(TextUtils.htmlEncode(name) + " <font color=\"#F44336\">*</font>"));
        } else {
            tvName.setText(name);
        }
        addView(tvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dip2px(float dp) {
        // Rounds to the nearest pixel: 7dp at density 1.5 gives 10.5 + 0.5 = 11.0, which becomes
        // 11px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public OnlineFormItem getItem() {
        return item;
    }

    /**
     * 填写的值，未填写为空字符串
     */
    public abstract String getItemValue();
}
