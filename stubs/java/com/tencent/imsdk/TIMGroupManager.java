/*
 * Stand-in for the IM SDK (com.tencent.imsdk): groups and their members, in memory.
 *
 * The host's part: createGroup (id, name, owner, avatar url, members; the owner is a member) and
 * addGroupMember, e.g. after the app asked its school server to invite someone.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private static class Group {
        final String id;
        String name;
        String owner;
        String faceUrl;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id) {
            this.id = id;
        }

        TIMGroupDetailInfo snapshot() {
            return new TIMGroupDetailInfo(id, name, owner, faceUrl, new ArrayList<>(members));
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the host's part

    public synchronized void createGroup(String groupId, String groupName, String owner, String faceUrl, List<String> members) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        Group group = groups.get(groupId);
        if (group == null) {
            group = new Group(groupId);
            groups.put(groupId, group);
        }
        group.name = TextUtils.isEmpty(groupName) ? groupId : groupName;
        group.owner = owner == null ? "" : owner;
        group.faceUrl = faceUrl == null ? "" : faceUrl;
        if (!TextUtils.isEmpty(owner)) {
            group.members.add(owner);
        }
        if (members != null) {
            group.members.addAll(members);
        }
    }

    public synchronized void addGroupMember(String groupId, String account) {
        Group group = groups.get(groupId);
        if (group != null && !TextUtils.isEmpty(account)) {
            group.members.add(account);
        }
    }

    // ---------------------------------------------------------------- for the chat views

    /**
     * The groups the user is a member of.
     */
    public synchronized List<TIMGroupDetailInfo> getGroupList(String account) {
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(account)) {
                list.add(group.snapshot());
            }
        }
        return list;
    }

    public synchronized TIMGroupDetailInfo getGroupDetailInfo(String groupId) {
        Group group = groupId == null ? null : groups.get(groupId);
        return group == null ? null : group.snapshot();
    }

    /**
     * Only the owner removes members, and never the owner.
     */
    public void deleteGroupMember(String groupId, List<String> accounts, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group group = groupId == null ? null : groups.get(groupId);
            if (group == null || accounts == null) {
                callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "no such group");
                return;
            }
            if (user == null || !user.equals(group.owner)) {
                callBack.onError(IMFiles.ERR_NO_PERMISSION, "only the owner removes members");
                return;
            }
            for (String account : accounts) {
                if (!account.equals(group.owner)) {
                    group.members.remove(account);
                }
            }
        }
        // The callback runs on the calling thread before this method returns, while the SDK
        // answers asynchronously once its server replies.
        callBack.onSuccess();
    }
}
