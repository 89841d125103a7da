/* Stand-in for the IM SDK (com.tencent.imsdk): a message, a list of elements with its sender, time and
   conversation. The host builds incoming ones the same way (new TIMMessage(), addElement, setSender) and hands
   them to TIMManager.deliver. */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId = IMFiles.newUuid();
    private String sender = "";
    private boolean self;
    private boolean read;
    private boolean revoked;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;
    private TIMMessageOfflinePushSettings offlinePushSettings;

    /**
     * @return 0 when added, 1 for a null element
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    /**
     * Takes over the elements (and push settings) of another message; false when it has none.
     */
    public boolean copyFrom(TIMMessage srcMsg) {
        if (srcMsg == null || srcMsg.elements.isEmpty()) {
            return false;
        }
        elements.clear();
        elements.addAll(srcMsg.elements);
        offlinePushSettings = srcMsg.offlinePushSettings;
        return true;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender == null ? "" : sender;
    }

    /**
     * The nickname of the sender's profile, else the sender id.
     */
    public String getSenderNickname() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(sender);
        if (profile != null && !TextUtils.isEmpty(profile.getNickName())) {
            return profile.getNickName();
        }
        return sender;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings offlinePushSettings) {
        this.offlinePushSettings = offlinePushSettings;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isSelf() {
        return self;
    }

    void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRevoked() {
        return revoked;
    }

    void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    /**
     * Seconds since the epoch.
     */
    public long timestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Deletes this message from its conversation.
     */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }
}
