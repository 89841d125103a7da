/*
 * Free-text form field: an EditText below the name, with a hint built from the item name.
 */
package com.renletix.aixuebenstu.ui.widget.onlineform;

import android.content.Context;
import android.widget.EditText;

import com.renletix.aixuebenstu.model.oa.OnlineFormItem;

/**
 * 文字填报项：输入框
 */
public class OnlineFormTextItemView extends OnlineFormItemView {
    private EditText etValue;

    public OnlineFormTextItemView(Context context, OnlineFormItem item) {
        super(context, item);
        etValue = new EditText(context);
        etValue.setHint("请输入" + (item.getItemName() == null ? "" : item.getItemName()));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dip2px(8);
        addView(etValue, params);
    }

    @Override
    public String getItemValue() {
        // Trimming means input made only of spaces counts as unfilled and returns "".
        return etValue.getText().toString().trim();
    }
}
