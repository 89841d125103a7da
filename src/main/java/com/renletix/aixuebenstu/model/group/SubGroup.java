/*
 * Describes a subgroup of a group by name, leader name and members, all as plain Strings; the
 * members are one String rather than a list.
 */
package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

/**
 * 群组中的小组。
 */
public class SubGroup implements Serializable {
    /**
     * 小组名称
     */
    private String SubGroupName;
    /**
     * 组长
     */
    private String LeaderName;
    /**
     * 组员
     */
    private String SubGroupUsers;

    public String getSubGroupName() {
        return SubGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        SubGroupName = subGroupName;
    }

    /**
     * Only the leader's name is kept, with no id, so matching the leader to a member rests on the
     * name text.
     */
    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }

    public String getSubGroupUsers() {
        return SubGroupUsers;
    }

    public void setSubGroupUsers(String subGroupUsers) {
        SubGroupUsers = subGroupUsers;
    }
}
