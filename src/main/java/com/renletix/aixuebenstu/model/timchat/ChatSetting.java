/*
 * Serializable set of five independent boolean chat flags, each false until set. The getters are
 * named after the flag itself, such as canChat() or allowChat(), with no get or is prefix. No
 * method combines the flags, so a caller must read every flag its decision needs.
 */
package com.renletix.aixuebenstu.model.timchat;

import java.io.Serializable;

public class ChatSetting implements Serializable {
    private boolean AllowChat;
    private boolean canChatC2C;
    private boolean canChat;
    private boolean canAddGroupChat;
    private boolean canAddFriends;

    public boolean canAddFriends() {
        return canAddFriends;
    }

    public void setCanAddFriends(boolean canAddFriends) {
        this.canAddFriends = canAddFriends;
    }

    public boolean canAddGroupChat() {
        return canAddGroupChat;
    }

    public void setCanAddGroupChat(boolean canAddGroupChat) {
        this.canAddGroupChat = canAddGroupChat;
    }

    public boolean canChat() {
        return canChat;
    }

    public boolean canChatC2C() {
        return canChatC2C;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    public void setCanChatC2C(boolean canChatC2C) {
        this.canChatC2C = canChatC2C;
    }

    /**
     * Reads AllowChat, which is stored apart from canChat. Setting one leaves the other unchanged.
     */
    public boolean allowChat() {
        return AllowChat;
    }

    public void setAllowChat(boolean allowChat) {
        AllowChat = allowChat;
    }
}
