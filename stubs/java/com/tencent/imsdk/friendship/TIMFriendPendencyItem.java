/* Stand-in for the IM SDK (com.tencent.imsdk.friendship): one pending friend request: the other user, the
   wording and source, the time (seconds) and the direction (1 sent to me, 2 sent by me). */
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
    private final String identifier;
    private final String nickname;
    private final String addWording;
    private final String addSource;
    private final long addTime;
    private final int type;

    public TIMFriendPendencyItem(String identifier, String nickname, String addWording, String addSource, long addTime, int type) {
        this.identifier = identifier;
        this.nickname = nickname;
        this.addWording = addWording;
        this.addSource = addSource;
        this.addTime = addTime;
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return addWording;
    }

    public String getAddSource() {
        return addSource;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
