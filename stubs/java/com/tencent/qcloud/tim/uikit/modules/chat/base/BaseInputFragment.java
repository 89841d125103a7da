/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.base): a fragment of the chat input that sends
   through its chat layout. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.support.v4.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class BaseInputFragment extends Fragment {
    private ChatLayout mChatLayout;

    public ChatLayout getChatLayout() {
        return mChatLayout;
    }

    public BaseInputFragment setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }
}
