/*
 * Renders a shared forum post in chat as a card with title, author, content, and watch and comment
 * counts each preceded by an icon; tapping opens the post's detail screen. draw() inflates the
 * layout with the application instance, attaches it to the parent group, binds the five text
 * fields, sets the icons and registers the click handler. The message's name fills the title and
 * its content fills the body text.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.forum.ForumPost;
import com.renletix.aixuebenstu.ui.forum.ForumPostDetailActivity;

public class ForumPostMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;

    TextView tvTitle;
    TextView tvContent;
    TextView tvName;
    TextView tvWatchCount;
    TextView tvCommentCount;

    public ForumPostMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_forum_post, null, false);
        mParentView.addMessageContentView(view);
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvContent = (TextView)view.findViewById(R.id.tvContent);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvWatchCount = (TextView)view.findViewById(R.id.tvWatchCount);
        tvCommentCount = (TextView)view.findViewById(R.id.tvCommentCount);

        tvTitle.setText(mCustomMessage.getName());
        tvName.setText(mCustomMessage.getUserName());
        tvContent.setText(mCustomMessage.getContent());
        // Concatenating with an empty string turns each count into a String. A bare int passed to
        // setText would be read as a string resource id.
        tvWatchCount.setText("" + mCustomMessage.getWatchCount());
        tvCommentCount.setText("" + mCustomMessage.getCommentCount());

        Drawable drawable1 = context.getResources().getDrawable(R.drawable.forum_view);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized
        // explicitly to 32 by 32 pixels. Without setBounds the icon would keep empty bounds and
        // not appear.
        drawable1.setBounds(0, 0, 32, 32);
        tvWatchCount.setCompoundDrawables(drawable1, null, null,null);

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.forum_comment);
        drawable2.setBounds(0, 0, 32, 32);
        tvCommentCount.setCompoundDrawables(drawable2, null, null,null);

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the post id and the author's user id are copied into a new ForumPost. The
                // detail screen receives this partial object rather than the full post.
                ForumPost forumPost = new ForumPost();
                forumPost.setId(mCustomMessage.getId());
                forumPost.setUserId(mCustomMessage.getUserId());
                ForumPostDetailActivity.actionStart(context, forumPost);
            }
        });
    }

}
