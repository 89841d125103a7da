/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the chat UI kit over the IM SDK, and here over the
 * in-process IM stand-in of com.tencent.imsdk (see TIMManager for how the host delivers incoming messages).
 * init keeps the context and settings and passes IM events on to the app's IMEventListeners; login accepts any
 * user id and sig and records the user's nickname and avatar.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static Context sAppContext;
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final TIMMessageListener sMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    private static final TIMUserStatusListener sUserStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onForceOffline();
            }
        }
    };

    /**
     * sdkAppID and configs go unused in this stub, unlike TUIKit, whose init starts the IM SDK
     * with them.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        TIMManager.getInstance().addMessageListener(sMessageListener);
        TIMManager.getInstance().addUserStatusListener(sUserStatusListener);
        ConversationManagerKit.getInstance();
    }

    /**
     * Signs the user in (the sig is not checked) and records nickname and avatar in the user's profile.
     *
     * @param reserved kept for the call form; the stand-in has no use for it
     */
    public static void login(final String userid, String usersig, final String nickName, final String faceUrl,
                             boolean reserved, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                TIMFriendshipManager.getInstance().putUserProfile(userid, nickName, faceUrl);
                ConversationManagerKit.getInstance().refresh();
                callback.onSuccess(null);
            }
        });
    }

    /**
     * @param reserved kept for the call form; the stand-in has no use for it
     */
    public static void logout(boolean reserved, final IUIKitCallBack callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().destroyConversation();
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Signs out and drops the conversation views' state. The app's IMEventListeners stay registered, since the
     * app adds them once per process and signs in again without a new init.
     */
    public static void unInit() {
        TIMManager.getInstance().logout(null);
        ConversationManagerKit.getInstance().destroyConversation();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
