/*
 * Draws a one-line notice about a claimed point packet into the message holder. It reuses the
 * lock-device notice layout and its groupUser text view, and fills in the claimer's name from the
 * custom message, or 你 when the message is one's own. Each call to draw inflates a new view and
 * adds it.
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
 * Renders the notice that someone claimed a point packet ("张三领取了积分红包"), in the plain
 * notice bubble. It has no click action.
 */
public class SnapPointPackageMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public SnapPointPackageMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflated with no parent and not attached; addMessageContentView attaches it to the
        // holder.
        View view = LayoutInflater.from(context).inflate(R.layout.message_lock_device, null, false);
        TextView textView = (TextView) view.findViewById(R.id.groupUser);
        // One's own claim reads "你", anyone else's shows the claimer's name.
        String who = isSelf ? "你" : mCustomMessage.getUserName();
        textView.setText(who + "领取了积分红包");
        mParentView.addMessageContentView(view);
    }
}
