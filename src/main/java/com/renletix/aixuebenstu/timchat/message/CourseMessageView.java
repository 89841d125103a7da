/*
 * Renders a course shared in chat as a card with the course name, a subject badge, the sender's
 * name and a cover image, and opens a web page for the course on tap. The constructor stores its
 * inputs. draw() inflates the layout with the application instance, hands it to the parent group,
 * fills the widgets and sets the click handler.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

public class CourseMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    TextView tvName;
    TextView tvSubjectName;
    ImageView imgPhoto;
    TextView tvUserName;

    public CourseMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf){
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_course, null, false);
        mParentView.addMessageContentView(view);
        tvName = view.findViewById(R.id.tvName);
        tvSubjectName = view.findViewById(R.id.tvSubjectName);
        imgPhoto = view.findViewById(R.id.imgPhoto);
        tvUserName = view.findViewById(R.id.tvUserName);

        tvName.setText(mCustomMessage.getName());
        // The badge shows only the first character of the subject name, so a subject named "Math"
        // shows as "M". When isNotEmpty fails, the badge is hidden with GONE so it takes no room
        // in the row.
        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        }else{
            tvSubjectName.setVisibility(View.GONE);
        }
        tvUserName.setText(mCustomMessage.getUserName());
        // The cover path is relative and is appended to the resource root URL. With no path, the
        // bundled default course drawable is shown instead.
        if(StringUtil.isNotEmpty(mCustomMessage.getCoursePic())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + mCustomMessage.getCoursePic(), imgPhoto);
        }else{
            imgPhoto.setImageResource(R.drawable.default_course);
        }

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero id leaves the tap with no effect.
                if(mCustomMessage.getId() == 0) {
                    return;
                }
                // Type 0 opens the plain course page /home/show/{id}. Any other type switches to
                // the file page with the type as a query parameter, so id 42 and type 3 give
                // /home/ShowYfyFile/42?type=3. Either path is prefixed with the resource root, and
                // the course name is passed as the page title.
                String url = "/home/show/" + mCustomMessage.getId();
                if(mCustomMessage.getType() != 0) {
                    url = "/home/ShowYfyFile/" + mCustomMessage.getId() + "?type=" + mCustomMessage.getType();
                }
                WebViewActivity.actionStart(context, AppHttpClient.getResourceRootUrl() + url, mCustomMessage.getName());
            }
        });
    }

}
