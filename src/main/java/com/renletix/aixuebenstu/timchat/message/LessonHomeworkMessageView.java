/*
 * Renders a notice that a homework item within a course of study has been scored, naming that
 * item. On tap it opens the lesson's item list, passing the item's id. draw() inflates the layout
 * with the stored context, attaches the view to the parent group, sets the notice text and
 * registers the click handler.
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
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;

public class LessonHomeworkMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    TextView tvItemName;

    public LessonHomeworkMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_homework, null, false);
        mParentView.addMessageContentView(view);
        tvItemName = (TextView)view.findViewById(R.id.tvItemName);
        // The item name is placed inside a red font span built as HTML and converted by
        // Html.fromHtml. The line says that homework item [name] has been scored and should be
        // checked in time.
        String text = "<font color='red'>学程作业[" + mCustomMessage.getItemName() + "]已评分</font>，请及时查看";
        tvItemName.setText(Html.fromHtml(text));

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap needs a non-zero lesson id and a non-zero item id; if either is 0 it
                // returns. The Lesson passed on carries only the id and name, with the item id as
                // a separate argument.
                if(mCustomMessage.getId() == 0 || mCustomMessage.getItemId() == 0) {
                    return;
                }
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                ItemListActivity.actionStart(context, lesson, mCustomMessage.getItemId());
            }
        });
    }

}
