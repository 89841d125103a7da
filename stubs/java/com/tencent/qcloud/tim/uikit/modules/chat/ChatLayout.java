/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): the chat screen built in code: title bar,
   message list, a tip shown when sending is not allowed, and the input. setChatInfo opens the chat's messages
   from the IM store; sent and arriving messages show up as the store changes. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private TextView mMsgTip;
    private InputLayout mInputLayout;
    private ChatManagerKit mChatManager;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#EDEDED"));
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp(context, 48)));
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMsgTip = new TextView(context);
        mMsgTip.setText("当前不能发送消息");
        mMsgTip.setTextColor(Color.GRAY);
        mMsgTip.setGravity(Gravity.CENTER);
        int pad = ScreenUtil.dp(context, 12);
        mMsgTip.setPadding(pad, pad, pad, pad);
        mMsgTip.setVisibility(GONE);
        addView(mMsgTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The default behaviour: the title's left part closes the screen, the input sends what is typed.
     */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mTitleBar.setTitle(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        if (chatInfo.getType() == TIMConversationType.Group) {
            mChatManager = GroupChatManagerKit.getInstance();
        } else {
            mChatManager = C2CChatManagerKit.getInstance();
        }
        mChatInfo = chatInfo;
        mChatManager.setCurrentChatInfo(chatInfo);
        loadChatMessages(null);
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    /**
     * Loads the messages before lastMessage; null loads the chat from the start and shows it.
     */
    public void loadChatMessages(final MessageInfo lastMessage) {
        getChatManager().loadChatMessages(lastMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (lastMessage == null && data != null) {
                    setDataProvider((ChatProvider) data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
                if (lastMessage == null) {
                    setDataProvider(null);
                }
            }
        });
    }

    public void setDataProvider(ChatProvider provider) {
        mMessageLayout.getAdapter().setDataSource(provider);
        mMessageLayout.scrollToEnd();
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mChatManager == null || msg == null) {
            return;
        }
        mChatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("发送失败：" + errMsg);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void showMsgTip() {
        mMsgTip.setVisibility(VISIBLE);
    }

    public void hideMsgTip() {
        mMsgTip.setVisibility(GONE);
    }

    /**
     * The chat closes: voice stops and arriving messages stay unread.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        // A later chat of the same kind may have taken the chat data over; that one stays open.
        if (mChatManager != null && mChatManager.getCurrentChatInfo() == mChatInfo) {
            mChatManager.destroyChat();
        }
    }
}
