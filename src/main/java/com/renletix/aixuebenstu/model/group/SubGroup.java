package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

public class SubGroup implements Serializable {
    private String SubGroupName;
    private String SubGroupUsers;
    private String LeaderName;

    public String getSubGroupName() {
        return SubGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        SubGroupName = subGroupName;
    }

    public String getSubGroupUsers() {
        return SubGroupUsers;
    }

    public void setSubGroupUsers(String subGroupUsers) {
        SubGroupUsers = subGroupUsers;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }
}
