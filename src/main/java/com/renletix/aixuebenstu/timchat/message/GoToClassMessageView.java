/*
 * Renders a class start or class end notice as a single line of text, prefixed with the school
 * class name in brackets when one is present. Nothing here handles clicks.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.StringUtil;

public class GoToClassMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;

    public GoToClassMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lock_device, null, false);


        TextView textView = view.findViewById(R.id.groupUser);
        // With a class name the prefix becomes, for example, "[Class 3]" right before the notice;
        // without one the notice stands alone.
        String className = "";
        if(StringUtil.isNotEmpty(mCustomMessage.getSchoolClassName())) {
            className += "[";
            className += mCustomMessage.getSchoolClassName();
            className += "]";
        }
        // Type 1 picks the class-start wording; any other type, including 0, picks the class-end
        // wording.
        textView.setText( mCustomMessage.getType() == 1? (className + "上课消息") : (className + "下课消息"));
        mParentView.addMessageContentView(view);
    }

}
