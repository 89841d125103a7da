/* Stand-in for the XUI library (com.xuexiang.xui): a multi-line text box, here a FrameLayout holding a plain EditText. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MultiLineEditText extends FrameLayout {

    private final EditText mEditText;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the FrameLayout, so XUI's XML attributes for hint, text and maximum
     * length have no effect. Unlike XUI, no character count shows under the box.
     */
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setSingleLine(false);
        mEditText.setMinLines(4);
        int pad = (int) (8 * density);
        mEditText.setPadding(pad, pad, pad, pad);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(Math.max(1, (int) density), Color.rgb(0xCC, 0xCC, 0xCC));
        border.setCornerRadius(4 * density);
        mEditText.setBackground(border);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    public void setContentText(String content) {
        mEditText.setText(content);
        if (content != null) {
            mEditText.setSelection(content.length());
        }
    }

    public void setHintText(String hint) {
        mEditText.setHint(hint);
    }

    public EditText getEditText() {
        return mEditText;
    }
}
