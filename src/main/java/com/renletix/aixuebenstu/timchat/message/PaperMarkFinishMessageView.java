/*
 * Renders a notice that a paper has been marked. draw() inflates a static layout, adds it to the
 * parent message group and makes it tappable, binding no text from the message into the layout. A
 * tap builds a Paper holding the message id and name and opens the answer detail screen for it.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;

public class PaperMarkFinishMessageView {
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public PaperMarkFinishMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        View root = LayoutInflater.from(context).inflate(R.layout.message_mark_finish, null, false);
        mParentView.addMessageContentView(root);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id is treated as no paper, so the tap is ignored.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                // The message id becomes the paper id, and apart from the name nothing else from
                // the message is copied into the Paper.
                Paper paper = new Paper();
                paper.setPaperId(mCustomMessage.getId());
                paper.setPaperName(mCustomMessage.getName());
                PaperAnswerDetailActivity.actionStart(context, paper);
            }
        });
    }
}
