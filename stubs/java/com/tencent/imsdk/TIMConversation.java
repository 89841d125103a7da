/* Stand-in for the IM SDK (com.tencent.imsdk): a conversation (one peer or one group) of the signed-in user,
   holding its messages in memory. */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * The group's name for a group conversation, else an empty string.
     */
    public String getGroupName() {
        if (type != TIMConversationType.Group) {
            return "";
        }
        TIMGroupDetailInfo info = TIMGroupManager.getInstance().getGroupDetailInfo(peer);
        return info == null ? peer : info.getGroupName();
    }

    public long getUnreadMessageNum() {
        long count = 0;
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage msg : messages) {
                if (!msg.isSelf() && !msg.isRead() && !msg.isRevoked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Stores the message as sent by the signed-in user. A message already sent in another conversation is
     * sent as a copy.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (msg == null || msg.getElementCount() == 0) {
            callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "message is empty");
            return;
        }
        if (TextUtils.isEmpty(user)) {
            callBack.onError(IMFiles.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getConversation() != null && msg.getConversation() != this) {
            TIMMessage copy = new TIMMessage();
            copy.copyFrom(msg);
            msg = copy;
        }
        msg.setSender(user);
        msg.setSelf(true);
        msg.setRead(true);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        add(msg);
        TIMManager.getInstance().notifyRefresh(this);
        callBack.onSuccess(msg);
    }

    /**
     * All messages, oldest first.
     */
    public List<TIMMessage> getMessages() {
        synchronized (TIMManager.getInstance()) {
            return new ArrayList<>(messages);
        }
    }

    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /**
     * Marks every message read; tells the listeners only when something changed.
     */
    public void setReadMessage() {
        boolean changed = false;
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage msg : messages) {
                if (!msg.isRead()) {
                    msg.setRead(true);
                    changed = true;
                }
            }
        }
        if (changed) {
            TIMManager.getInstance().notifyRefresh(this);
        }
    }

    /**
     * Only the sender can revoke a message; it stays in the conversation marked as revoked.
     */
    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        if (msg == null || msg.getConversation() != this || !msg.isSelf()) {
            callBack.onError(IMFiles.ERR_NO_PERMISSION, "only the sender can revoke a message");
            return;
        }
        msg.setRevoked(true);
        TIMManager.getInstance().notifyRefresh(this);
        callBack.onSuccess();
    }

    boolean removeMessage(TIMMessage msg) {
        boolean removed;
        synchronized (TIMManager.getInstance()) {
            removed = messages.remove(msg);
        }
        if (removed) {
            TIMManager.getInstance().notifyRefresh(this);
        }
        return removed;
    }

    void add(TIMMessage msg) {
        synchronized (TIMManager.getInstance()) {
            msg.setConversation(this);
            if (!messages.contains(msg)) {
                messages.add(msg);
            }
        }
    }
}
