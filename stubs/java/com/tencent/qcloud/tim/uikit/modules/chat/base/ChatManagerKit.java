/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.base): the open chat's data: loads its messages
   from the IM store into a ChatProvider, follows the store's changes, marks arriving messages read while the chat
   is open, and sends messages. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ChatManagerKit implements TIMRefreshListener {
    private static final String MODULE = "ChatManagerKit";
    private ChatInfo mCurrentChatInfo;
    private TIMConversation mConversation;
    private ChatProvider mProvider = new ChatProvider();
    private final Map<TIMMessage, MessageInfo> mInfos = new WeakHashMap<>();

    protected ChatManagerKit() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public void setCurrentChatInfo(ChatInfo info) {
        mCurrentChatInfo = info;
        mConversation = info == null ? null : TIMManager.getInstance().getConversation(info.getType(), info.getId());
        mProvider = new ChatProvider();
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    /**
     * All messages are in memory, so the first load (lastMessage null) gives them all and later pages add none.
     */
    public void loadChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        loadLocalChatMessages(lastMessage, callBack);
    }

    public void loadLocalChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        if (mConversation == null) {
            callBack.onError(MODULE, -1, "没有打开的会话");
            return;
        }
        if (lastMessage == null) {
            refreshProvider();
            mConversation.setReadMessage();
        }
        callBack.onSuccess(mProvider);
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (mConversation == null || message == null) {
            callBack.onError(MODULE, -1, "没有打开的会话");
            return;
        }
        mInfos.put(message.getTIMMessage(), message);
        mConversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callBack.onSuccess(message);
            }
        });
    }

    /**
     * The chat was closed: arriving messages stay unread from now on.
     */
    public void destroyChat() {
        mCurrentChatInfo = null;
        mConversation = null;
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        if (mConversation == null || !conversations.contains(mConversation)) {
            return;
        }
        refreshProvider();
        mConversation.setReadMessage();
    }

    private void refreshProvider() {
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage msg : mConversation.getMessages()) {
            MessageInfo info = mInfos.get(msg);
            if (info == null) {
                info = MessageInfoUtil.toMessageInfo(msg);
                mInfos.put(msg, info);
            }
            list.add(info);
        }
        mProvider.setDataSource(list);
    }
}
