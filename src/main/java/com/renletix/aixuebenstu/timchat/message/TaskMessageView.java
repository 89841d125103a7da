/*
 * Turns an assigned-task message into a card with a name, a one-letter subject badge, an optional
 * tip and a deadline line. draw inflates the card with the application context, attaches it to the
 * holder before filling it in, and sets a click handler that builds a Task holding only the id and
 * name for TaskActivity. Unlike the tip and the badge, the deadline line is always shown.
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
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * Renders an assigned-task message with its name, a subject badge, an optional tip and the
 * deadline. A tap opens the task.
 */
public class TaskMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    /**
     * Views of the most recently drawn card; each call to draw replaces them.
     */
    TextView tvName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvEndTime;

    public TaskMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflating with the application context gives the card the application's theme, not the
        // activity's.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_task, null, false);
        mParentView.addMessageContentView(view);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvSubjectName = (TextView) view.findViewById(R.id.tvSubjectName);
        tvCustomTip = (TextView) view.findViewById(R.id.tvCustomTip);
        tvEndTime = (TextView) view.findViewById(R.id.endTime);

        tvName.setText(mCustomMessage.getName());
        // The badge shows the subject's first character, and is hidden without a subject.
        if (StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            // Only the first character is kept: for example, 数学 gives the badge 数.
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 0 means there is no task to open.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // Only the id and name reach the task screen; nothing else from the message is
                // passed on.
                Task task = new Task();
                task.setId(mCustomMessage.getId());
                task.setName(mCustomMessage.getName());
                TaskActivity.actionStart(context, task);
            }
        });
    }
}
