/*
 * Draws a one-line notice about synchronous play into the message holder, reusing the lock-device
 * notice layout and its groupUser text view. The text depends only on the custom message's type,
 * and each call to draw inflates and adds a new view.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;

/**
 * Renders the teacher's start or stop of synchronous playing as a notice, in the same bubble as
 * the lock-device and class notices. It has no click action; the playing itself is started by
 * ProjectApp when the message arrives.
 */
public class SyncPlayMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;

    public SyncPlayMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
    }

    public void draw() {
        // Inflated with no parent, so the root layout parameters from the layout file are not
        // applied; the holder places the view when addMessageContentView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.message_lock_device, null, false);
        TextView textView = (TextView) view.findViewById(R.id.groupUser);
        // Type 1 starts the playing; every other type ends it.
        textView.setText(mCustomMessage.getType() == 1 ? "同步播放消息" : "结束同步播放消息");
        mParentView.addMessageContentView(view);
    }
}
