/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation.interfaces): an adapter of the
   conversation list: shows a provider's conversations, or those whose title or id holds a text. */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public interface IConversationAdapter {
    void setDataProvider(ConversationProvider provider);

    void search(ConversationProvider provider, String text);
}
