/*
 * Renders a fixed congratulation notice that a course of study is finished and its certificate can
 * be viewed, and on tap opens the certification screen for that lesson. draw() inflates the layout
 * with the stored context, attaches it to the parent group, sets the text and registers the click
 * handler. Only the lesson id and name are read, and only when tapped.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationActivity;

public class LessonFinishMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    TextView tvItemName;

    public LessonFinishMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_finish, null, false);
        mParentView.addMessageContentView(view);
        tvItemName = (TextView)view.findViewById(R.id.tvItemName);
        // The text is constant and does not depend on the message. Html.fromHtml renders the
        // middle phrase, which says the course is completed, in red.
        tvItemName.setText(Html.fromHtml("恭喜，<font color='red'>学程已完成</font>，可以查看证书了"));

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero lesson id makes the tap return without effect. Otherwise a new Lesson
                // carrying only the id and name is passed to the certification screen.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                LessonCertificationActivity.actionStart(context, lesson);
            }
        });
    }

}
