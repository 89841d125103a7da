/* Stand-in for TUIKit's image loader (com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl): loads an
   image url or path into an ImageView with Glide. */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public static void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }
}
