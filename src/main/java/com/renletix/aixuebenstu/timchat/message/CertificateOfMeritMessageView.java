/*
 * Renders a custom chat message as a card showing the message content and the user name, and opens
 * a detail screen for the message's id when tapped. The constructor only stores the context,
 * parent view group and message. draw() does the work: it inflates the layout, attaches it to the
 * parent, fills the text fields and wires the click.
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
import com.renletix.aixuebenstu.timchat.chat.CertificateOfMeritDetailActivity;

public class CertificateOfMeritMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;

    /**
     * Bound by draw(); they stay null until it runs.
     */
    TextView tvTitle;
    TextView tvUser;

    public CertificateOfMeritMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
    }

    public void draw() {
        // Inflated against the application instance and with no root, so the view joins the chat
        // bubble only through the next call.
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_certificate_of_merit, null, false);
        mParentView.addMessageContentView(view);
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvUser = (TextView)view.findViewById(R.id.tvUser);

        tvTitle.setText(mCustomMessage.getContent());
        tvUser.setText(mCustomMessage.getUserName());

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 means there is nothing to open, so the tap does nothing. Any other id
                // goes straight to the detail screen, using the stored context to start it.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                CertificateOfMeritDetailActivity.actionStart(context, mCustomMessage.getId());
            }
        });
    }

}
