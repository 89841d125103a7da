/* Stand-in for TUIKit's photo view (com.tencent.qcloud.tim.uikit.component.photoview): the pinch zoom of a
   PhotoView, scaling the view around the pinch point between 1 and the maximum scale. */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView mImageView;
    private final ScaleGestureDetector mDetector;
    private float mMaxScale = 3f;
    private float mScale = 1f;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // Only a pinch is handled here, and it scales the whole view; the public PhotoView zooms
        // through the image matrix and also pans and zooms on double tap.
        mDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(mMaxScale, mScale * detector.getScaleFactor()));
                mImageView.setPivotX(detector.getFocusX());
                mImageView.setPivotY(detector.getFocusY());
                mImageView.setScaleX(mScale);
                mImageView.setScaleY(mScale);
                return true;
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = Math.max(1f, maximumScale);
        if (mScale > mMaxScale) {
            mScale = mMaxScale;
            mImageView.setScaleX(mScale);
            mImageView.setScaleY(mScale);
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        return mDetector.isInProgress() || event.getPointerCount() > 1;
    }
}
