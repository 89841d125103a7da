/*
 * Renders a homework assignment in chat as a card with its name, a subject badge, an optional
 * custom tip and the deadline, and opens the homework screen on tap. draw() inflates the layout
 * with the application instance and attaches it to the parent group. It then binds and fills the
 * text fields and finally registers the click handler.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

public class HomeworkMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    TextView tvName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvGroupUser;
    TextView tvEndTime;

    public HomeworkMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_homework, null, false);
        mParentView.addMessageContentView(view);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvSubjectName = (TextView)view.findViewById(R.id.tvSubjectName);
        tvEndTime = (TextView)view.findViewById(R.id.endTime);
        tvGroupUser = (TextView)view.findViewById(R.id.groupUser);

        tvName.setText(mCustomMessage.getName());
        // The badge shows only the first character of the subject name, so "Chinese" shows as "C".
        // When isNotEmpty fails the badge is hidden with GONE, so it takes no room.
        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        }else{
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = (TextView)view.findViewById(R.id.tvCustomTip);
        // The tip row appears only when the message carries a non-empty tip. The tip is also
        // written to the error log before being shown.
        if(StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        }else{
            tvCustomTip.setVisibility(View.GONE);
        }
        // The end time is shown exactly as the message gives it, after a fixed deadline label; no
        // date formatting happens here.
        tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id makes the tap return without effect. Otherwise a new Homework holding
                // only the id and name is passed to the homework screen.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                Homework homework = new Homework();
                homework.setId(mCustomMessage.getId());
                homework.setName(mCustomMessage.getName());
                HomeworkActivity.actionStart(context, homework);
            }
        });
    }

}
