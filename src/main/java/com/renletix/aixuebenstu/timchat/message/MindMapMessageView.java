/*
 * Renders a mind-map message whose title is a fixed prefix followed by the message name. A tap
 * opens the mind map in the in-app web view, at a URL built from the resource root plus a path
 * that carries the message id. draw() builds the views and wires the click together.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.WebViewActivity;

public class MindMapMessageView {
    TextView tvTitle;
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;

    public MindMapMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
    }

    public void draw() {
        View root = LayoutInflater.from(context).inflate(R.layout.message_mindmap, null, false);
        mParentView.addMessageContentView(root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText("思维导图 - "+mCustomMessage.getName());
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id means there is nothing to open, so the tap is ignored.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                // The query fixes a view-only mode, with editing and downloading both turned off.
                // With id 42 the path is
                // /MindMapDist/index.html?id=42&isEdit=false&isDownload=false, which is appended
                // to the resource root URL, and the message name is passed along as the third
                // argument.
                String url = "/MindMapDist/index.html?id="+ mCustomMessage.getId()+"&isEdit=false&isDownload=false";
                WebViewActivity.actionStart(context, AppHttpClient.getResourceRootUrl()+url, mCustomMessage.getName());
            }
        });
    }
}
