/* Stand-in for the IM SDK (com.tencent.imsdk): a group as the store holds it: id, name, owner, avatar url and
   member ids (a snapshot; changes go through TIMGroupManager). */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupOwner;
    private final String faceUrl;
    private final List<String> memberAccounts;

    TIMGroupDetailInfo(String groupId, String groupName, String groupOwner, String faceUrl, List<String> memberAccounts) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.faceUrl = faceUrl;
        this.memberAccounts = new ArrayList<>(memberAccounts);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public List<String> getMemberAccounts() {
        return new ArrayList<>(memberAccounts);
    }
}
