/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder): draws a custom message
   into its bubble. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
