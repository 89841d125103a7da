/*
 * Stand-in for the IM SDK (com.tencent.imsdk): the SDK entry, here an in-process, in-memory store. No cloud
 * server exists: any user id and sig log in, and each user's conversations and messages live in memory for
 * the life of the process.
 *
 * The host's part (messages and data from the others, e.g. a teacher):
 * - an incoming message: build it and deliver it, e.g. a lock-screen command from teacher "t1":
 *       TIMMessage msg = new TIMMessage();
 *       TIMCustomElem elem = new TIMCustomElem();
 *       elem.setExt("{\"action\":\"lock_device\",\"type\":1}".getBytes());
 *       msg.addElement(elem);
 *       msg.setSender("t1");
 *       TIMManager.getInstance().deliver(TIMConversationType.C2C, "t1", msg);
 *   (a group message: deliver(TIMConversationType.Group, groupId, msg)). The message is stored, unread, in
 *   that conversation of the signed-in user; the conversation and chat views update, and the message
 *   listeners (TUIKit's IMEventListener.onNewMessages) get it, on the main thread.
 * - forceOffline(): the account was signed in elsewhere (IMEventListener.onForceOffline).
 * - users, friends, friend requests and black lists: TIMFriendshipManager; groups and members: TIMGroupManager.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    /** conversations of each user, by user id, then by type and peer */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private final List<TIMUserStatusListener> userStatusListeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    private String storageUser;
    private TIMOfflinePushToken offlinePushToken;
    private Handler mainHandler;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the user in; any non-empty id is accepted.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier)) {
            callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "user id is empty");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
            storageUser = identifier;
        }
        // The callback runs at once on the calling thread here, while the SDK's login is
        // asynchronous and answers only after its server has checked the sig.
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * The user whose data is open: the signed-in user, else the one of initStorage.
     */
    public synchronized String getStorageUser() {
        return loginUser != null ? loginUser : storageUser;
    }

    /**
     * Opens a user's stored data without signing in (offline use).
     */
    public void initStorage(String identifier, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier)) {
            callBack.onError(IMFiles.ERR_INVALID_PARAMETERS, "user id is empty");
            return;
        }
        synchronized (this) {
            storageUser = identifier;
        }
        callBack.onSuccess();
    }

    /**
     * Back in the foreground; without a push service there is nothing more to do.
     */
    public void doForeground(TIMCallBack callBack) {
        callBack.onSuccess();
    }

    /**
     * In the background; the unread count would go to a push service, which there isn't.
     */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    /**
     * Keeps the phone maker's push token the app reports; without a push service nothing is sent to it.
     */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        synchronized (this) {
            offlinePushToken = token;
        }
        callBack.onSuccess();
    }

    /**
     * The conversation with a peer (user id) or group (group id), created when first asked for.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null || TextUtils.isEmpty(peer)) {
            return null;
        }
        synchronized (this) {
            Map<String, TIMConversation> map = userConversations();
            String key = type.name() + "/" + peer;
            TIMConversation conversation = map.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                map.put(key, conversation);
            }
            return conversation;
        }
    }

    public List<TIMConversation> getConversationList() {
        synchronized (this) {
            return new ArrayList<>(userConversations().values());
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public void removeRefreshListener(TIMRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public void addUserStatusListener(TIMUserStatusListener listener) {
        if (!userStatusListeners.contains(listener)) {
            userStatusListeners.add(listener);
        }
    }

    public void removeUserStatusListener(TIMUserStatusListener listener) {
        userStatusListeners.remove(listener);
    }

    /**
     * The host's call: a message from someone else arrives in the signed-in user's conversation of the given
     * type with peer (the sender's id for C2C, the group id for a group). A message without elements is
     * ignored. The sender defaults to the peer of a C2C conversation.
     */
    public void deliver(TIMConversationType type, String peer, final TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) {
            return;
        }
        final TIMConversation conversation = getConversation(type, peer);
        if (conversation == null) {
            return;
        }
        if (TextUtils.isEmpty(msg.getSender()) && type == TIMConversationType.C2C) {
            msg.setSender(peer);
        }
        msg.setSelf(false);
        msg.setRead(false);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        conversation.add(msg);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyRefresh(conversation);
                List<TIMMessage> msgs = new ArrayList<>();
                msgs.add(msg);
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(Collections.unmodifiableList(msgs))) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * The host's call: the account was signed in on another device; the user is signed out here.
     */
    public void forceOffline() {
        synchronized (this) {
            loginUser = null;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (TIMUserStatusListener listener : userStatusListeners) {
                    listener.onForceOffline();
                }
            }
        });
    }

    void notifyRefresh(final TIMConversation conversation) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<TIMConversation> list = new ArrayList<>();
                list.add(conversation);
                for (TIMRefreshListener listener : refreshListeners) {
                    listener.onRefreshConversation(list);
                }
            }
        });
    }

    private Map<String, TIMConversation> userConversations() {
        String user = getStorageUser();
        if (user == null) {
            user = "";
        }
        Map<String, TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private void runOnMain(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            runnable.run();
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(runnable);
    }
}
