/*
 * Renders a paper assignment in chat. draw() inflates the paper layout from the application
 * instance and attaches it to the parent message group. It fills the name, a one-character subject
 * badge, an optional tip and the end time, then wires a tap to open the paper. The answer screen
 * that opens depends on the message's exam flag. The constructor only stores its arguments.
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
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

public class PaperMessageView {
    TextView tvName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvEndTime;
    TextView tvGroupUser;
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public PaperMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        // Inflation uses the application instance, and the stored context is used only when the
        // click starts an activity.
        View root = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_paper, null, false);
        mParentView.addMessageContentView(root);
        tvName = root.findViewById(R.id.paperName);
        tvSubjectName = root.findViewById(R.id.tvSubjectName);
        tvEndTime = root.findViewById(R.id.endTime);
        tvGroupUser = root.findViewById(R.id.groupUser);

        tvName.setText(mCustomMessage.getName());
        // The non-empty check guards substring(0,1), which throws on an empty string. The badge
        // shows only the first character of the subject name and is GONE when there is no subject.
        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0,1));
            tvSubjectName.setVisibility(View.VISIBLE);
        }
        else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = root.findViewById(R.id.tvCustomTip);
        // The tip row is visible only for a non-empty tip and is GONE otherwise.
        if(StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        }
        else {
            tvCustomTip.setVisibility(View.GONE);
        }
        // The end time is shown after a fixed label exactly as the message returns it, with no
        // formatting here.
        tvEndTime.setText("截止时间："+mCustomMessage.getEndTime());
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                // Only id and name are copied into the Paper that is handed to the next screen.
                Paper paper = new Paper();
                paper.setPaperId(mCustomMessage.getId());
                paper.setPaperName(mCustomMessage.getName());
                // Papers flagged as exams open the exam answer screen, and all others open the
                // regular answer screen.
                if(mCustomMessage.hasExam()) {
                    PaperAnswerExamActivity.actionStart(context, paper);
                }
                else {
                    PaperAnswerActivity.actionStart(context, paper);
                }
            }
        });
    }
}
