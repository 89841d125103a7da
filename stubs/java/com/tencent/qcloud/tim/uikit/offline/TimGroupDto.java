/* Stand-in for the app's offline part of TUIKit (com.tencent.qcloud.tim.uikit.offline): a group as saved for
   offline use (a plain bean, stored as JSON). */
package com.tencent.qcloud.tim.uikit.offline;

public class TimGroupDto {
    private String groupId;
    private String groupName;
    private String faceUrl;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
