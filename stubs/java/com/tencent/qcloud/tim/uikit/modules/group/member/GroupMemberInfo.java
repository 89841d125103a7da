/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.member): a member of a group: account, name and
   avatar url. */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private final String account;
    private final String nameCard;
    private final String iconUrl;

    public GroupMemberInfo(String account, String nameCard, String iconUrl) {
        this.account = account;
        this.nameCard = nameCard;
        this.iconUrl = iconUrl;
    }

    public String getAccount() {
        return account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
