/*
 * Renders a lesson notice in chat. draw() inflates the lesson layout and attaches it to the parent
 * message group. It then fills the name, a subject badge, an optional tip and an info line, and
 * makes the bubble open the lesson's item list. The constructor only keeps its arguments, and
 * every view is looked up from the freshly inflated root on each draw().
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
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

public class LessonMessageView {
    TextView tvTaskName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvEndTime;
    TextView tvGroupUser;
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public LessonMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflation uses the application instance rather than the stored context, while the click
        // handler still starts the activity with the stored context.
        View root = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_lesson, null, false);
        mParentView.addMessageContentView(root);
        tvTaskName = (TextView) root.findViewById(R.id.taskName);
        tvSubjectName = (TextView) root.findViewById(R.id.tvSubjectName);
        tvEndTime = (TextView) root.findViewById(R.id.endTime);
        tvGroupUser = (TextView) root.findViewById(R.id.groupUser);

        tvTaskName.setText(mCustomMessage.getName());
        // The badge shows only the first character of the subject name, so a four-character
        // subject shows just its first one. The non-empty check guards substring(0,1), which would
        // throw on an empty string, and the badge is GONE when there is no subject.
        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0,1));
            tvSubjectName.setVisibility(View.VISIBLE);
        }
        else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = root.findViewById(R.id.tvCustomTip);
        // The tip follows the same rule as the badge: its text is shown when non-empty and the row
        // is hidden with GONE otherwise.
        if(StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        }
        else {
            tvCustomTip.setVisibility(View.GONE);
        }
        // The end-time view is filled from the message's item info text, not from an end-time
        // value.
        tvEndTime.setText(mCustomMessage.getItemInfo());
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the lesson id is checked, and a zero id makes the tap do nothing; the
                // two-argument actionStart is used, so no item id is passed.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                ItemListActivity.actionStart(context, lesson);
            }
        });
    }
}
