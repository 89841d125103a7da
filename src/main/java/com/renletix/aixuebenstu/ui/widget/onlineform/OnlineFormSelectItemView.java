/*
 * Single-choice form field. The item's options string is split into one radio button per non-empty
 * option inside a vertical RadioGroup. Each button's listener copies its text into value when it
 * becomes checked. Nothing is checked at first, so the value is "" until the user picks an option.
 */
package com.renletix.aixuebenstu.ui.widget.onlineform;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renletix.aixuebenstu.model.oa.OnlineFormItem;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 选择填报项：从填报项的选项（以 "|" 分隔）中单选一项，值为选中的选项文字
 */
public class OnlineFormSelectItemView extends OnlineFormItemView {
    private RadioGroup rgOptions;
    private String value = "";

    public OnlineFormSelectItemView(Context context, OnlineFormItem item) {
        super(context, item);
        rgOptions = new RadioGroup(context);
        rgOptions.setOrientation(RadioGroup.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dip2px(8);
        addView(rgOptions, params);
        if (StringUtil.isNotEmpty(item.getItemOptions())) {
            // The pipe is escaped because split takes a regex. "A||B|" yields "A", "", "B", since
            // split drops trailing empty strings. The empty entry is skipped, so two buttons
            // appear.
            for (String option : item.getItemOptions().split("\\|")) {
                if (StringUtil.isEmpty(option)) {
                    continue;
                }
                final String text = option;
                RadioButton rb = new RadioButton(context);
                rb.setText(text);
                rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                        // Only the newly checked button writes value. The group unchecks the
                        // previous button, and that button's false callback changes nothing.
                        if (isChecked) {
                            value = text;
                        }
                    }
                });
                rgOptions.addView(rb);
            }
        }
    }

    @Override
    public String getItemValue() {
        return value;
    }
}
