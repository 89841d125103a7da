/*
 * Shows a fixed lock-device notice in chat: draw() inflates the layout and adds it to the parent
 * message group, binding no data from the message and adding no click handling.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;

public class LockDeviceMessageView {
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public LockDeviceMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
    }

    public void draw() {
        // Each draw() call inflates and adds another copy of the layout to the parent group.
        View root = LayoutInflater.from(context).inflate(R.layout.message_lock_device, null, false);
        mParentView.addMessageContentView(root);
    }
}
