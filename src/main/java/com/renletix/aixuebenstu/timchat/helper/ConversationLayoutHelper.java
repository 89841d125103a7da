/*
 * Applies fixed display settings to a ConversationLayout's conversation list: item top, bottom and
 * date text sizes of 16, 12 and 10, an avatar corner radius of 5, and false passed to
 * disableItemUnreadDot.
 */
package com.renletix.aixuebenstu.timchat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {
    public static void customizeConversation(ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(5);
        listLayout.disableItemUnreadDot(false);
    }
}
