/*
 * Chat layout that fills its message list from locally stored messages through the chat manager's
 * loadLocalChatMessages. A null lastMessage marks the first load: its result becomes the layout's
 * data provider, and on error the provider is set to null. For later loads, where lastMessage is
 * set, nothing is assigned here, and errors only show the error text as a toast.
 */
package com.renletix.aixuebenstu.ui.offline.chat.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class OfflineChatLayout extends ChatLayout {
    public OfflineChatLayout(Context context) {
        super(context);
    }

    public OfflineChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadChatMessages(final MessageInfo lastMessage) {
        // 加载聊天消息
        getChatManager().loadLocalChatMessages(lastMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A first load that returns null data leaves the current provider in place.
                if (lastMessage == null && data != null) {
                    OfflineChatLayout.this.setDataProvider((ChatProvider) data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
                if (lastMessage == null) {
                    OfflineChatLayout.this.setDataProvider(null);
                }
            }
        });
    }
}
