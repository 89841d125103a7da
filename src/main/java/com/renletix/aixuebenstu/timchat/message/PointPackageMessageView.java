/*
 * Renders a point-package message. draw() shows the package description, and sets the bubble
 * background and a marker label according to whether the message id is in the application's shared
 * snap list. That list is read only while drawing, so a later change shows up on the next draw().
 * A tap copies the package fields from the message into a PointPackage and opens the open-package
 * screen.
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
import com.renletix.aixuebenstu.model.shop.PointPackage;
import com.renletix.aixuebenstu.timchat.chat.OpenPointPackageActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

public class PointPackageMessageView {
    TextView tvDesc;
    TextView tvSnap;
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public PointPackageMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        View root = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_point_package, null, false);
        mParentView.addMessageContentView(root);
        tvDesc = (TextView) root.findViewById(R.id.tvDesc);
        tvSnap = (TextView) root.findViewById(R.id.tvSnap);

        tvDesc.setText(mCustomMessage.getPointPackageDescribe());
        // Membership in the shared ProjectApp list decides the look. A listed id shows tvSnap with
        // the snap background, and any other id hides tvSnap and uses the plain background.
        if(ProjectApp.getSnapPointPackageList().contains(mCustomMessage.getId())) {
            tvSnap.setVisibility(View.VISIBLE);
            root.setBackgroundResource(R.drawable.shape_rectcircle_point_package_snap);
        }
        else {
            tvSnap.setVisibility(View.GONE);
            root.setBackgroundResource(R.drawable.shape_rectcircle_point_package);
        }
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("red pacakge", "click");
                PointPackage pp = new PointPackage();
                pp.setId(mCustomMessage.getId());
                pp.setCount(mCustomMessage.getPointPackageCount());
                pp.setPoint(mCustomMessage.getPointPackagePoint());
                pp.setType(mCustomMessage.getPointPackageType());
                pp.setDescribe(mCustomMessage.getPointPackageDescribe());
                // The expiry arrives as text and is parsed with the pattern yyyy-MM-dd HH:mm:ss,
                // so text in any other shape depends on how StringUtil.stringToDate handles a
                // failed parse.
                pp.setExpiredTime(StringUtil.stringToDate(mCustomMessage.getPointPackageExpiredTime(), "yyyy-MM-dd HH:mm:ss"));
                pp.setUserName(mCustomMessage.getUserName());
                OpenPointPackageActivity.actionStart(context, pp);
            }
        });
    }
}
