/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input): the chat input built in code: a
   row of extra actions (icon and title) above a text field with a send button. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private HorizontalScrollView mActionScroll;
    private LinearLayout mActionRow;
    private EditText mTextInput;
    private Button mSendButton;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        int pad = ScreenUtil.dp(context, 8);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));

        mActionScroll = new HorizontalScrollView(context);
        mActionScroll.setVisibility(GONE);
        mActionRow = new LinearLayout(context);
        mActionRow.setOrientation(HORIZONTAL);
        mActionRow.setPadding(pad, pad, pad, 0);
        mActionScroll.addView(mActionRow);
        addView(mActionScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad, pad, pad);
        mTextInput = new EditText(context);
        mTextInput.setHint("输入消息");
        mTextInput.setMaxLines(4);
        inputRow.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSendButton = new Button(context);
        mSendButton.setText("发送");
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || mMessageHandler == null) {
                    return;
                }
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        inputRow.addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Shows the actions above the input. The list given replaces the one before, since the chat hands over its
     * full list each time it is customised (on every resume).
     */
    public void addInputTopAction(List<InputMoreActionUnit> actions) {
        mActionRow.removeAllViews();
        Context context = getContext();
        int icon = ScreenUtil.dp(context, 36);
        int margin = ScreenUtil.dp(context, 12);
        for (final InputMoreActionUnit action : actions) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView iv = new ImageView(context);
            if (action.getIconResId() != 0) {
                iv.setImageResource(action.getIconResId());
            }
            item.addView(iv, new LayoutParams(icon, icon));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(Color.parseColor("#666666"));
            if (action.getTitleId() != 0) {
                title.setText(action.getTitleId());
            }
            item.addView(title);
            item.setOnClickListener(action.getOnClickListener());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(margin);
            mActionRow.addView(item, lp);
        }
        mActionScroll.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }
}
