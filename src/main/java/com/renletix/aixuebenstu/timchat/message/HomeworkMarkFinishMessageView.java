/*
 * Renders a fixed notice that homework has been marked, and on tap opens the answer detail screen
 * for that homework. draw() inflates the layout with the stored context, attaches it to the parent
 * group and sets the click handler. No message fields are drawn; they are read only when the card
 * is tapped.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity;

public class HomeworkMarkFinishMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public HomeworkMarkFinishMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_homework_mark_finish, null, false);
        mParentView.addMessageContentView(view);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 means there is no homework to open, so the tap returns. Otherwise a
                // new Homework holding only the id and name is handed to the answer detail screen.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                Homework homework = new Homework();
                homework.setId(mCustomMessage.getId());
                homework.setName(mCustomMessage.getName());
                HomeworkAnswerDetailActivity.actionStart(context, homework);
            }
        });
    }

}
