/*
 * Renders a reply-to-feedback message. draw() inflates a static layout, adds it to the parent
 * message group and, on tap, opens the task feedback detail for the message id. No message text is
 * bound into the layout.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.task.TaskFeedbackDetailActivity;

public class ReplyFeedbackMessageView {
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public ReplyFeedbackMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        View root = LayoutInflater.from(context).inflate(R.layout.message_reply_feedback, null, false);
        mParentView.addMessageContentView(root);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id is treated as no feedback, so the tap does nothing, and any other id
                // goes straight to the detail screen.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                TaskFeedbackDetailActivity.actionStart(context, mCustomMessage.getId());
            }
        });
    }
}
