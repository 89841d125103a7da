/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): the IM events the app listens to; override those wanted. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * TUIKit's own listener has further events, such as onUserSigExpired.
 */
public abstract class IMEventListener {
    /**
     * The account was signed in elsewhere.
     */
    public void onForceOffline() {
    }

    /**
     * Messages arrived for the signed-in user.
     */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
