/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): the chat data of a group chat. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class GroupChatManagerKit extends ChatManagerKit {
    private static GroupChatManagerKit sInstance;

    private GroupChatManagerKit() {
    }

    public static synchronized GroupChatManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new GroupChatManagerKit();
        }
        return sInstance;
    }
}
