/* Stand-in for the IM SDK (com.tencent.imsdk): told of messages that arrive for the signed-in user. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /**
     * @return true to stop later listeners from seeing the messages
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
