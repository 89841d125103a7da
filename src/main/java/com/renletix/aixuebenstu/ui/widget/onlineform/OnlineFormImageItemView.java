/*
 * Picture field of an online form. A 120dp square image starts as a placeholder, and tapping it
 * hands this view to the listener. The caller later passes the uploaded path back through
 * setItemPicture, and that path becomes the field's value.
 */
package com.renletix.aixuebenstu.ui.widget.onlineform;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.oa.OnlineFormItem;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 图片填报项：点击选择图片，上传后显示，值为上传后的图片路径
 */
public class OnlineFormImageItemView extends OnlineFormItemView {
    private ImageView ivPicture;
    /**
     * Starts empty, so getItemValue returns "" until a picture is set, as the base class requires
     * for an unfilled field.
     */
    private String picturePath = "";
    private IOnlineFormItemListener listener;

    public OnlineFormImageItemView(Context context, OnlineFormItem item, IOnlineFormItemListener listener) {
        super(context, item);
        this.listener = listener;
        ivPicture = new ImageView(context);
        ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivPicture.setImageResource(R.drawable.add_image);
        LayoutParams params = new LayoutParams(dip2px(120), dip2px(120));
        params.topMargin = dip2px(8);
        addView(ivPicture, params);
        ivPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, a tap does nothing.
                if (OnlineFormImageItemView.this.listener != null) {
                    OnlineFormImageItemView.this.listener.onPictureClicked(OnlineFormImageItemView.this);
                }
            }
        });
    }

    /**
     * 显示上传后的图片，path 为服务器上的相对路径
     */
    public void setItemPicture(String path) {
        // An empty path keeps the previous picture and the previous value.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        picturePath = path;
        // Only the relative path is stored as the value. The resource root is added just for
        // loading the image.
        ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + path, ivPicture);
    }

    @Override
    public String getItemValue() {
        return picturePath;
    }
}
