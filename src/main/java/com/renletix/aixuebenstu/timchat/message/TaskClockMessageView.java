/*
 * Turns a check-in task message into a card. draw inflates the card, attaches it to the holder and
 * then fills in the name, tip and deadline, hiding the tip and deadline rows when their text is
 * empty. A tap builds a TaskClock that carries only the message's id and name and passes it to
 * TaskClockActivity.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * Renders a check-in task (打卡) message with its name, an optional tip and the deadline. A tap
 * opens the check-in screen of that task.
 */
public class TaskClockMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    /**
     * Views of the most recently drawn card; each call to draw replaces them.
     */
    TextView tvName;
    TextView tvCustomTip;
    TextView tvEndTime;

    public TaskClockMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // The layout is inflated with the application context, so the card takes the application's
        // theme rather than the activity's. The activity context is used only to start the
        // check-in screen.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_task_clock, null, false);
        mParentView.addMessageContentView(view);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvCustomTip = (TextView) view.findViewById(R.id.tvCustomTip);
        tvEndTime = (TextView) view.findViewById(R.id.endTime);

        tvName.setText(mCustomMessage.getName());
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(mCustomMessage.getEndTime())) {
            tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());
            tvEndTime.setVisibility(View.VISIBLE);
        } else {
            tvEndTime.setVisibility(View.GONE);
        }
        // Makes the card itself receive the tap.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 is treated as no task, so the tap does nothing.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                TaskClock taskClock = new TaskClock();
                taskClock.setId(mCustomMessage.getId());
                taskClock.setName(mCustomMessage.getName());
                TaskClockActivity.actionStart(context, taskClock);
            }
        });
    }
}
