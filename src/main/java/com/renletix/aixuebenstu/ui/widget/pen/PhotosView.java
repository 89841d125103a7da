/*
 * Holds photo child views in a relative layout and passes record-time drawing on to each of them.
 * It can also find a photo by its view tag, and it can release and remove all photos.
 */
package com.renletix.aixuebenstu.ui.widget.pen;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.robotpen.views.view.IRecordView;

//图片容器视图
public class PhotosView extends RelativeLayout implements IRecordView
{
    public PhotosView(Context context) {
        super(context);
    }

    @Override
    public void onRecordDraw(Canvas canvas, float displayRatio) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to PhotoView, so adding any other kind of view here would throw
            // ClassCastException while drawing.
            PhotoView photoView = (PhotoView) getChildAt(i);
            if (photoView != null) {
                photoView.onRecordDraw(canvas, displayRatio);
            }
        }
    }

    //查找包含指定名称的图片
    public PhotoView containsTag(String tag){
        PhotoView photoView = null;
        if (!TextUtils.isEmpty(tag)) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                // The loop does not stop at a match, so if several children share the tag, the
                // last one wins.
                if (tag.equals(v.getTag())) {
                    photoView =  (PhotoView)v;
                }
            }
        }
        return photoView;
    }

    //清空图片
    public void disposePhotos() {
        while (getChildCount() > 0) {
            PhotoView photoView = (PhotoView) getChildAt(0);
            photoView.release();
            removeView(photoView);
        }
    }
}
