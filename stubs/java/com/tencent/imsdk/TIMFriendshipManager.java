/*
 * Stand-in for the IM SDK (com.tencent.imsdk): users' profiles, friendships, friend requests and black lists,
 * in memory.
 *
 * The host's part: putUserProfile (a user's nickname and avatar), addFriendship (two users become friends, e.g.
 * a request accepted on the other side), sendFriendRequest (someone asks a user to be friends), addToBlackList.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** each user's friends, in the order they were added */
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    /** pending requests, oldest first */
    private final List<Pendency> pendencies = new ArrayList<>();

    private static class Pendency {
        final String from;
        final String to;
        final String wording;
        final String source;
        final long time;

        Pendency(String from, String to, String wording, String source) {
            this.from = from;
            this.to = to;
            this.wording = wording;
            this.source = source;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the host's part

    public synchronized void putUserProfile(String identifier, String nickName, String faceUrl) {
        if (!TextUtils.isEmpty(identifier)) {
            profiles.put(identifier, new TIMUserProfile(identifier, nickName, faceUrl));
        }
    }

    /**
     * Makes the two users friends of each other and drops any request between them.
     */
    public synchronized void addFriendship(String user, String friend) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(friend) || user.equals(friend)) {
            return;
        }
        set(friends, user).add(friend);
        set(friends, friend).add(user);
        Iterator<Pendency> it = pendencies.iterator();
        while (it.hasNext()) {
            Pendency p = it.next();
            if ((p.from.equals(user) && p.to.equals(friend)) || (p.from.equals(friend) && p.to.equals(user))) {
                it.remove();
            }
        }
    }

    public synchronized void sendFriendRequest(String from, String to, String wording) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || from.equals(to) || isFriend(from, to)) {
            return;
        }
        pendencies.add(new Pendency(from, to, wording == null ? "" : wording, ""));
    }

    public synchronized void addToBlackList(String owner, String blocked) {
        if (!TextUtils.isEmpty(owner) && !TextUtils.isEmpty(blocked)) {
            set(blackLists, owner).add(blocked);
        }
    }

    // ---------------------------------------------------------------- the app's calls

    /**
     * Asks the user in the request to be a friend of the signed-in user. If that user has already asked, the two
     * become friends at once; else the request waits for the other side.
     */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            callBack.onError(IMFiles.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (request == null || TextUtils.isEmpty(request.getIdentifier()) || user.equals(request.getIdentifier())) {
            callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "invalid user id");
            return;
        }
        String other = request.getIdentifier();
        TIMFriendResult result;
        synchronized (this) {
            if (isFriend(user, other)) {
                result = new TIMFriendResult(other, 30001, "Err_SNS_FriendAdd_Friend_Exist");
            } else if (set(blackLists, user).contains(other)) {
                result = new TIMFriendResult(other, 30515, "");
            } else if (set(blackLists, other).contains(user)) {
                result = new TIMFriendResult(other, 30525, "");
            } else if (hasPendency(other, user)) {
                addFriendship(user, other);
                result = new TIMFriendResult(other, 0, "");
            } else {
                if (!hasPendency(user, other)) {
                    pendencies.add(new Pendency(user, other, request.getAddWording(), request.getAddSource()));
                }
                result = new TIMFriendResult(other, 30539, "");
            }
        }
        callBack.onSuccess(result);
    }

    /**
     * Pending requests of the signed-in user, newest first, one page at a time.
     */
    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            callBack.onError(IMFiles.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int getType = request.getTimPendencyGetType();
        List<TIMFriendPendencyItem> all = new ArrayList<>();
        synchronized (this) {
            for (int i = pendencies.size() - 1; i >= 0; i--) {
                Pendency p = pendencies.get(i);
                if (p.to.equals(user) && (getType == 1 || getType == 3)) {
                    all.add(new TIMFriendPendencyItem(p.from, nickName(p.from), p.wording, p.source, p.time, 1));
                } else if (p.from.equals(user) && (getType == 2 || getType == 3)) {
                    all.add(new TIMFriendPendencyItem(p.to, nickName(p.to), p.wording, p.source, p.time, 2));
                }
            }
        }
        int offset = (int) Math.max(0, Math.min(request.getTimestamp(), all.size()));
        int num = request.getNumPerPage() > 0 ? request.getNumPerPage() : all.size();
        int end = Math.min(all.size(), offset + num);
        List<TIMFriendPendencyItem> page = new ArrayList<>(all.subList(offset, end));
        callBack.onSuccess(new TIMFriendPendencyResponse(page, end < all.size() ? end : 0));
    }

    /**
     * The profiles known for the given ids (unknown ids are left out), in a list the caller may change.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (identifiers == null) {
            callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "no user ids");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String id : identifiers) {
                TIMUserProfile profile = profiles.get(id);
                if (profile != null) {
                    result.add(profile);
                }
            }
        }
        callBack.onSuccess(result);
    }

    // ---------------------------------------------------------------- for the chat views

    public synchronized TIMUserProfile getProfile(String identifier) {
        return identifier == null ? null : profiles.get(identifier);
    }

    public synchronized List<String> getFriendList(String user) {
        return new ArrayList<>(set(friends, user));
    }

    public synchronized List<String> getBlackList(String user) {
        return new ArrayList<>(set(blackLists, user));
    }

    public synchronized boolean isFriend(String user, String other) {
        return set(friends, user).contains(other);
    }

    public synchronized void deleteFriend(String user, String friend) {
        set(friends, user).remove(friend);
        set(friends, friend).remove(user);
    }

    private String nickName(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        return profile == null ? "" : profile.getNickName();
    }

    private boolean hasPendency(String from, String to) {
        for (Pendency p : pendencies) {
            if (p.from.equals(from) && p.to.equals(to)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }
}
