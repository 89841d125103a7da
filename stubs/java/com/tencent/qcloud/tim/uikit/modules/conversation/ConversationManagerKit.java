/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation): builds the conversation list from the
   IM store, keeps it current as messages are sent, arrive or are read, and tells the unread watchers the total
   unread count. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit implements TIMRefreshListener {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static ConversationManagerKit sInstance;
    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public static synchronized ConversationManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new ConversationManagerKit();
        }
        return sInstance;
    }

    /**
     * Answers the (current) ConversationProvider.
     */
    public void loadConversation(IUIKitCallBack callBack) {
        refresh();
        callBack.onSuccess(mProvider);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    /**
     * After sign-out: an empty list and no watchers.
     */
    public void destroyConversation() {
        mUnreadWatchers.clear();
        mProvider.setDataSource(new ArrayList<ConversationInfo>());
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        refresh();
    }

    /**
     * Rebuilds the list from the store: the conversations with messages, latest first.
     */
    public void refresh() {
        List<ConversationInfo> list = new ArrayList<>();
        int unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = conversation.getLastMsg();
            if (last == null || conversation.getType() == TIMConversationType.System) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            boolean group = conversation.getType() == TIMConversationType.Group;
            info.setGroup(group);
            String title = conversation.getPeer();
            String icon = "";
            if (group) {
                TIMGroupDetailInfo detail = TIMGroupManager.getInstance().getGroupDetailInfo(conversation.getPeer());
                if (detail != null) {
                    title = detail.getGroupName();
                    icon = detail.getFaceUrl();
                }
            } else {
                TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(conversation.getPeer());
                if (profile != null) {
                    if (!TextUtils.isEmpty(profile.getNickName())) {
                        title = profile.getNickName();
                    }
                    icon = profile.getFaceUrl();
                }
            }
            info.setTitle(title);
            info.setIconUrl(icon);
            info.setLastMessage(MessageInfoUtil.getSummary(last));
            info.setLastMessageTime(last.timestamp());
            int count = (int) conversation.getUnreadMessageNum();
            info.setUnRead(count);
            unread += count;
            list.add(info);
        }
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        mProvider.setDataSource(list);
        for (MessageUnreadWatcher watcher : mUnreadWatchers) {
            watcher.updateUnread(unread);
        }
    }
}
