/* Stand-in for the IM SDK (com.tencent.imsdk): told whenever a conversation changes (message sent, arrived,
   read, revoked or deleted). */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefreshConversation(List<TIMConversation> conversations);
}
