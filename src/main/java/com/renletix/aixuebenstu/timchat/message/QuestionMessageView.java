/*
 * Renders a question message whose tap opens one of two detail screens. draw() inflates a static
 * layout and adds it to the parent message group. The click handler first checks the id, then
 * picks the screen from the message's daily-question flag.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionDetailActivity;

public class QuestionMessageView {
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public QuestionMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        View root = LayoutInflater.from(context).inflate(R.layout.message_question, null, false);
        mParentView.addMessageContentView(root);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id means there is nothing to open, so the tap is ignored.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                // A daily question is opened through a DailyQuestion that holds only the id, while
                // any other question opens the task question screen with the raw id.
                if(mCustomMessage.isDailyQuestion()) {
                    DailyQuestion question = new DailyQuestion();
                    question.setId(mCustomMessage.getId());
                    DailyQuestionDetailActivity.actionStart(context, question);
                }
                else {
                    TaskQuestionDetailActivity.actionStart(context, mCustomMessage.getId());
                }
            }
        });
    }
}
