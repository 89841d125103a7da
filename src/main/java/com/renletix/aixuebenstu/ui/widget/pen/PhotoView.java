/*
 * Shows one bitmap on a canvas and, in edit mode, lets the user drag it, pinch-zoom it, double-tap
 * it back to a fitted size and rotate it; onRecordDraw paints the same image scaled into a
 * recording canvas. The drawn top-left corner is always mX + mOffsetX, mY + mOffsetY. Drags move
 * mX and mY relative to mStartX and mStartY, and a pinch sets offsets that keep the scaled image
 * centered on its size when the pinch began. The constructor keeps an encoded copy of the bitmap
 * so resetImage can rebuild from it instead of from a bitmap that has already been rescaled. Edits
 * set isChange, and the listener hears about them on finger lift, rotation or a scale-type change;
 * the limit box must be set before a scale type is applied, because the fitting code divides by
 * its sizes.
 */
package com.renletix.aixuebenstu.ui.widget.pen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView.ScaleType;

import cn.robotpen.utils.BitmapUtil;
import cn.robotpen.utils.log.CLog;
import cn.robotpen.views.view.IRecordView;

public class PhotoView extends View implements IRecordView {
    /**
     * The tag is the simple name of the robotpen library's PhotoView class, and the constructor
     * also sets it as this view's tag.
     */
    public static final String TAG = cn.robotpen.views.widget.PhotoView.class.getSimpleName();
    public static final int VALUE_BORDER_COLOR = 0xff9ac925;
    public static final int VALUE_BORDER_WIDTH = 6;
    /**
     * Inset of the edit-mode rectangle from the bitmap edges, and stroke width of its two
     * diagonals.
     */
    public static final int VALUE_MASK_WIDTH = 2;
    /**
     * 最小宽度
     */
    private static final int VALUE_MINI_WIDTH = 200;
    private Bitmap mBitmap;
    private ScaleType mScaleType;
    /**
     * mX and mY are the committed top-left position before any zoom offset, and mStartX and
     * mStartY are the position at which the current drag started.
     */
    private float mX, mY;
    private float mStartX = 0, mStartY = 0;
    private float mOffsetX = 0f;
    private float mOffsetY = 0f;
    /**
     * Touch point where the current drag began; -1 in both marks that the next move must re-anchor
     * the drag.
     */
    private float mDownX, mDownY;
    /**
     * Position of the last finger lift, compared with mLastUpTime to detect a double tap.
     */
    private float mUpX, mUpY;
    /**
     * Finger distance when the pinch began; -1 while no pinch is in progress.
     */
    private float mStartDis = -1;
    private Paint mPaint = new Paint();
    private Rect mRect = new Rect();
    private boolean isEdit = false;
    /**
     * Encoded copy of the bitmap as first given. It stays null if encoding ran out of memory, and
     * then resetImage leaves the bitmap as it is.
     */
    private byte[] mBitmapData;
    private int mDownPointNum = 0;
    private long mLastUpTime;
    /**
     * Bitmap size when the pinch began; each pinch scale factor is applied to this size, not to
     * the current bitmap size.
     */
    private int mStartWidth, mStartHeight;
    /**
     * Box that the scale-type fitting fills or fits into, in view pixels.
     */
    private int mLimitWidth, mLimitHeight;
    /**
     * Accumulated rotation in degrees, kept at 0, 90, 180 or 270 by rotate90, and reapplied when
     * resetImage rebuilds from the encoded copy.
     */
    private int mRotate;
    private OnPhotoChangeListener mOnPhotoChangeListener;
    /**
     * Set by every move, zoom or rotation and cleared when the listener is told, so one gesture
     * yields at most one callback.
     */
    private boolean isChange;

    public PhotoView(Context context, Bitmap bitmap) {
        super(context);
        setTag(TAG);
        mBitmap = bitmap;
        mBitmap.hashCode();
        try {
            // Quality 100 is passed to keep the stored copy as close to the source as the encoder
            // allows.
            mBitmapData = BitmapUtil.bitmap2Bytes(mBitmap, 100);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        mPaint.setColor(VALUE_BORDER_COLOR);
        mPaint.setStrokeWidth(VALUE_BORDER_WIDTH);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener photoChangeListener) {
        this.mOnPhotoChangeListener = photoChangeListener;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        invalidate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            float sX = mX + mOffsetX;
            float sY = mY + mOffsetY;
            CLog.d("onDraw key:" + getTag() + ",x:" + mX + ",y:" + mY + ",oX:" + mOffsetX + ",oY:" + mOffsetY + ",w:"
                    + mBitmap.getWidth() + ",h:" + mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, sX, sY, null);
            if (isEdit) {
                // Edit overlay: the bitmap bounds are inset by 2 px, filled at alpha 55, stroked
                // at full alpha 6 px wide, and crossed corner to corner by 2 px lines. The style
                // and alpha are restored for the next draw.
                int left = (int) sX + VALUE_MASK_WIDTH;
                int top = (int) sY + VALUE_MASK_WIDTH;
                int right = (int) sX + mBitmap.getWidth() - VALUE_MASK_WIDTH;
                int bottom = (int) sY + mBitmap.getHeight() - VALUE_MASK_WIDTH;
                mRect.set(left, top, right, bottom);
                mPaint.setStrokeWidth(VALUE_BORDER_WIDTH);
                mPaint.setAlpha(55);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
                mPaint.setAlpha(255);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(mRect, mPaint);
                mPaint.setStrokeWidth(VALUE_MASK_WIDTH);
                canvas.drawLine(left, top, right, bottom, mPaint);
                canvas.drawLine(right, top, left, bottom, mPaint);
            }
        }
    }

    /**
     * Draws the on-screen placement scaled by scale and clips away any part lying outside the
     * view. Example: view width 1000, bitmap 400 wide at x 800, scale 0.5: dest starts as
     * 400..600, the overflow is 200, so the source becomes 0..200 and dest becomes 400..500.
     * Nothing is drawn when scale is zero or negative.
     */
    public void onRecordDraw(Canvas canvas, float scale) {
        if (mBitmap != null) {
            if (scale > 0) {
                Rect destRect = new Rect(
                        (int) ((mX + mOffsetX) * scale + 0.5),
                        (int) ((mY + mOffsetY) * scale + 0.5),
                        (int) ((mX + mOffsetX + mBitmap.getWidth()) * scale + 0.5),
                        (int) ((mY + mOffsetY + mBitmap.getHeight()) * scale + 0.5));

                Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                //超出屏幕
                if ((mX + mOffsetX) < 0) {
                    // Source columns left of the view are skipped and the destination starts at 0;
                    // the top edge below is handled the same way.
                    srcRect.left = (int) Math.abs(mX + mOffsetX);
                    destRect.left = 0;
                }
                if ((mY + mOffsetY) < 0) {
                    srcRect.top = (int) Math.abs(mY + mOffsetY);
                    destRect.top = 0;
                }
                if ((mX + mOffsetX + mBitmap.getWidth()) > getWidth()) {
                    float dValue = (mX + mOffsetX + mBitmap.getWidth()) - getWidth();
                    srcRect.right = mBitmap.getWidth() - (int) (dValue + 0.5);
                    destRect.right = destRect.right - (int) (dValue * scale + 0.5);
                }

                if ((mY + mOffsetY + mBitmap.getHeight()) > getHeight()) {
                    float dValue = (mY + mOffsetY + mBitmap.getHeight()) - getHeight();
                    srcRect.bottom = mBitmap.getHeight() - (int) (dValue + 0.5);
                    destRect.bottom = destRect.bottom - (int) (dValue * scale + 0.5);
                }
                canvas.drawBitmap(mBitmap, srcRect, destRect, null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside edit mode every touch is declined, so it reaches whatever lies under this view.
        if (!isEdit) {
            return false;
        }
        int action = event.getActionMasked();
        float downX = event.getX();
        float downY = event.getY();
        // Declining a down event outside the bitmap means Android sends this view no further
        // events for that gesture.
        if (action == MotionEvent.ACTION_DOWN) {//点击图片以外的区域
            if (!(downX >= mX + mOffsetX && downY >= mY + mOffsetY &&
                    downX <= mX + mOffsetX + getImageWidth() && downY <= mY + mOffsetY + getImageHeight())) {
                return false;
            }
        }

        CLog.d("onTouchEvent:" + action + ",x:" + downX + ",y:" + downY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownPointNum = 1;
                mDownX = downX;
                mDownY = downY;
                break;
            case MotionEvent.ACTION_UP:
                // A lift commits the current position as the start of the next drag.
                mStartX = mX;
                mStartY = mY;
                mDownPointNum = 0;
                long endTime = System.currentTimeMillis();
                // Double tap: two lifts under 1000 ms apart and within 20 px on each axis. For
                // example, a lift at (100,100) then one at (110,95) 600 ms later refits the image
                // to the box.
                if ((endTime - mLastUpTime) < 1000 && Math.abs(downX - mUpX) < 20 && Math.abs(downY - mUpY) < 20) {
                    //还原图片大小
                    setScaleType(ScaleType.FIT_CENTER);
                }
                mLastUpTime = endTime;
                mUpX = downX;
                mUpY = downY;
                sendPhotoChange();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDownPointNum++;
                // Only the first extra finger fixes the pinch base; a third finger leaves the base
                // distance and size unchanged.
                if (mStartDis < 0) {
                    mStartDis = distance(event);
                    mStartWidth = getImageWidth();
                    mStartHeight = getImageHeight();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mDownPointNum--;
                // Once fewer than two fingers remain, the pinch ends, the drag anchor is marked
                // for re-anchoring, and the bitmap is rebuilt at its current size from the encoded
                // copy instead of from the chain of zoomed bitmaps.
                if (mDownPointNum < 2) {
                    mStartDis = -1;
                    mDownX = -1;
                    mDownY = -1;
                    resetImage();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStartDis > 0) {
                    float dis = distance(event);
                    // Distance changes of 1 px or less are ignored, which avoids rescaling the
                    // bitmap on tiny finger jitter.
                    if (Math.abs(dis - mStartDis) > 1.0f) {
                        zoomImage(dis / mStartDis);
                    }
                } else {//移动图片
                    // The first move after a pinch folds the zoom offsets into mX and mY and
                    // re-anchors at this touch, so the image continues from where it is drawn
                    // instead of jumping.
                    if (mDownX == -1 && mDownY == -1) {
                        mDownX = downX;
                        mDownY = downY;
                        mStartX = mX = mOffsetX + mX;
                        mStartY = mY = mOffsetY + mY;
                        mOffsetX = mOffsetY = 0;
                    }
                    moveImage(downX, downY);
                }
                break;
        }
        return true;
    }

    /**
     * 设置显示大小
     *
     * @param w
     * @param h
     */
    public void setLimitSize(int w, int h) {
        CLog.d("setLimitSize w:" + w + ",h:" + h);
        mLimitWidth = w;
        mLimitHeight = h;
    }

    /**
     * Returns the drawn position, including any zoom offset.
     */
    public float getStartX() {
        return mX + mOffsetX;
    }

    public float getStartY() {
        return mY + mOffsetY;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getImageWidth() {
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    public int getImageHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    public void releaseBitmap() {
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
        }
    }

    /**
     * Drops the encoded copy as well, so resetImage can no longer rebuild the image after this
     * call.
     */
    public void release() {
        mBitmapData = null;
        releaseBitmap();
    }

    /**
     * 两点之间的距离
     */
    private float distance(MotionEvent event) {
        // Uses pointers 0 and 1 only; any further fingers do not affect the pinch.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 重新还原图片
     */
    private void resetImage() {
        // Decodes the encoded copy, recycles the current bitmap, reapplies the accumulated
        // rotation and scales the result to the size of the bitmap it replaces. It does nothing
        // when there is no stored copy or decoding fails.
        if (this.mBitmapData != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(this.mBitmapData, 0, this.mBitmapData.length);
            if (bitmap != null) {
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                if (!mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = null;
                if (this.mRotate > 0) {
                    bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, this.mRotate);
                }
                this.mBitmap = BitmapUtil.zoomBitmap(bitmap, width, height);
            }
        }
    }

    /**
     * 图片产生了变化
     */
    private void sendPhotoChange() {
        // The flag is cleared before the callback, so a listener that triggers another change is
        // not told about the earlier one twice.
        if (isChange && mOnPhotoChangeListener != null) {
            isChange = false;
            this.mOnPhotoChangeListener.change(this);
        }
    }

    private Bitmap getOriginImage() {
        return mBitmapData != null ? BitmapFactory.decodeByteArray(mBitmapData, 0, mBitmapData.length) : null;
    }

    /***
     * 移动图片
     *
     * @param offsetX
     * @param offsetY
     */
    public void moveImage(float offsetX, float offsetY) {
        // The arguments are touch coordinates: the new position is the drag start plus the
        // finger's travel since the anchor. For example, anchor (100,100), start (50,50) and touch
        // (130,90) give (80,40).
        float dx = offsetX - mDownX;
        float dy = offsetY - mDownY;
        if (dx != 0 || dy != 0) {
            mX = mStartX + dx;
            mY = mStartY + dy;
            isChange = true;
            invalidate();
        }
    }

    /***
     * 缩放图片
     *
     * @param scale
     */
    public void zoomImage(float scale) {
        // Sizes come from the size at pinch start times the scale. Example: a 400x300 bitmap in a
        // 1000x800 view at scale 1.5 becomes 600x450 with offsets (-100,-75). Scale 0.6 gives
        // 240x180, which is refused because 180 is below 200. Results over 1.2 times the view are
        // also refused, but both refusals still mark a change.
        int width = (int) (mStartWidth * scale);
        int height = (int) (mStartHeight * scale);
        if (width > getWidth() * 1.2 || height > getHeight() * 1.2) {
            isChange = true;
            return;
        }
        if (width < VALUE_MINI_WIDTH || height < VALUE_MINI_WIDTH) {
            isChange = true;
            return;
        }
        mOffsetX = (mStartWidth - width) / 2f;
        mOffsetY = (mStartHeight - height) / 2f;
        zoomImage(width, height);
    }

    public void zoomImage(int w, int h) {
        // Rescales the current bitmap to the exact size given, so aspect ratio is kept only when
        // the caller's w and h keep it.
        mBitmap = BitmapUtil.zoomBitmap(mBitmap, w, h);
        isChange = true;
        invalidate();
    }

    /**
     * 设置图片的像素位置，和宽度和高度
     *
     * @param x
     * @param y
     * @param w
     * @param h
     */
    public void setImageSize(int x, int y, int w, int h, int mLimitWidth, int mLimitHeight) {
        // Places and sizes the image directly without setting isChange, so no change callback
        // follows.
        mStartX = mX = x;
        mStartY = mY = y;
        this.mLimitWidth = mLimitWidth;
        this.mLimitHeight = mLimitHeight;
        mBitmap = BitmapUtil.zoomBitmap(mBitmap, w, h);
        invalidate();
    }

    /**
     * The counter wraps from 270 back to 0, which keeps mRotate a plain 0, 90, 180 or 270 for
     * resetImage.
     */
    public void rotate90() {
        mRotate += 90;
        if (mRotate >= 360) {
            mRotate = 0;
        }
        CLog.d("mRotate:" + mRotate);
        rotate(90);
    }

    /**
     * 旋转图片
     */
    public void rotate(int degree) {
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        mBitmap = BitmapUtil.rotateBitmapByDegree(mBitmap, degree);
        int w1 = mBitmap.getWidth();
        int h1 = mBitmap.getHeight();
        // Keeps the center fixed while the dimensions swap. Example: 400x300 at (0,0) becomes
        // 300x400 at (50,-50); the shift is computed with integer division.
        mStartX = mX = mStartX + (w - w1) / 2;
        mStartY = mY = mStartY + (h - h1) / 2;
        isChange = true;
        sendPhotoChange();
        invalidate();
    }

    public int getRotate() {
        return mRotate;
    }

    public void setRotate(int rotate) {
        // Rotates the bitmap by the new value itself, not by the difference from the old value,
        // and changes neither the position nor isChange.
        if (mRotate != rotate) {
            mRotate = rotate;
            mBitmap = BitmapUtil.rotateBitmapByDegree(mBitmap, rotate);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
        final float oldX = mX;
        final float oldY = mY;
        final int oldWidth = mBitmap.getWidth();
        final int oldHeight = mBitmap.getHeight();
        // Any type other than CENTER_CROP and CENTER_INSIDE, null included, is handled as
        // fit-center.
        if (mScaleType == ScaleType.CENTER_CROP) {
            changeCenterCrop();
        } else if (mScaleType == ScaleType.CENTER_INSIDE) {
            changeCenterInside();
        } else {
            changeFitCenter();
        }
        final int newWidth = mBitmap.getWidth();
        final int newHeight = mBitmap.getHeight();
        // sendPhotoChange still only calls the listener if a zoom in the fitting step set
        // isChange.
        if (oldWidth != newWidth || oldHeight != newHeight || oldX != mX || oldY != mY) {
            // 发出图片改变消息
            sendPhotoChange();
        }
    }

    private void changeCenterCrop() {
        //调整centerCrop
        final float oldX = mX;
        final float oldY = mY;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        // Position and offsets return to the box origin before the crop size is worked out.
        mStartX = mX = mOffsetX = 0;
        mOffsetY = mY = mStartY = 0;
        int newWidth, newHeight;
        // The shorter side is scaled to fill the box. If the other side then falls short, it is
        // grown to fill the box instead and the image is centered across. Example: 300x600 in a
        // 600x800 box becomes 600x1200 at y -200.
        if (h > w) {
            newWidth = mLimitWidth;
            newHeight = (int) (newWidth * ((float) h / w));
            if (newHeight < mLimitHeight) {
                // The compound assignment multiplies in float and truncates back to int.
                newWidth *= ((float) mLimitHeight / newHeight);
                newHeight = mLimitHeight;
                mStartX = mX = (mLimitWidth - newWidth) / 2;
            } else {
                mStartY = mY = (mLimitHeight - newHeight) / 2;
            }
        } else {
            newHeight = mLimitHeight;
            newWidth = (int) (newHeight * ((float) w / h));
            if (newWidth < mLimitWidth) {
                newHeight *= ((float) mLimitWidth / newWidth);
                newWidth = mLimitWidth;
                mStartY = mY = (mLimitHeight - newHeight) / 2;
            } else {
                mStartX = mX = (mLimitWidth - newWidth) / 2;
            }
        }
        // Rescaling happens only when the size or position changed; when both sides grew, the
        // image is rebuilt from the encoded copy at the new size.
        if (w != newWidth || h != newHeight || oldX != mX || oldY != mY) {
            CLog.d("changeCenterCrop w:" + newWidth + ",h:" + newHeight);
            zoomImage(newWidth, newHeight);
            if (newHeight > h && newWidth > w) {
                resetImage();
            }
        }
    }

    private void changeCenterInside() {
        //调整centerInside
        final float oldX = mX;
        final float oldY = mY;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        mStartX = mX = mOffsetX = 0;
        mOffsetY = mY = mStartY = 0;
        int newWidth, newHeight;
        // An image that already fits keeps its size and is only centered; it is never enlarged.
        if (w <= mLimitWidth && h <= mLimitHeight) {
            newWidth = w;
            newHeight = h;
            mStartX = mX = (mLimitWidth - w) >> 1;
            mStartY = mY = (mLimitHeight - h) >> 1;
        } else {
            // A positive value means the box is proportionally taller than the image, so width is
            // fitted. Example: 1200x600 in 600x800 gives 600x300 at y 250.
            float va = ((float) mLimitHeight / mLimitWidth) - ((float) h / w);
            if (va > 0) {
                newWidth = mLimitWidth;
                newHeight = h * newWidth / w;
                // Integer division can round a side to zero; then the other side is zeroed too and
                // the position stays at the origin.
                if (newHeight > 0 && newWidth > 0) {
                    mStartY = mY = (mLimitHeight - newHeight) / 2;
                    mStartX = mX = 0;
                } else {
                    newWidth = 0;
                }
            } else {
                newHeight = mLimitHeight;
                newWidth = newHeight * w / h;
                if (newWidth > 0 && newHeight > 0) {
                    mStartX = mX = (mLimitWidth - newWidth) / 2;
                    mStartY = mY = 0;
                } else {
                    newHeight = 0;
                }
            }
        }
        if (w != newWidth || h != newHeight || oldX != mX || oldY != mY) {
            CLog.d("changeCenterInside w:" + newWidth + ",h:" + newHeight);
            zoomImage(newWidth, newHeight);
            if (newHeight > h && newWidth > w) {
                resetImage();
            }
        }
    }

    /**
     * Position and offsets are cleared first, so the fitted image is placed relative to the box
     * origin.
     */
    private void changeFitCenter() {
        //调整fitCenter
        final float oldX = mX;
        final float oldY = mY;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        mStartX = mX = mOffsetX = 0;
        mOffsetY = mY = mStartY = 0;
        int newWidth, newHeight;
        // A portrait box fits the width first, and any other box fits the height. If the other
        // side overflows, that side is fitted instead and the image is centered on the first
        // axis. For example, a 300x600 image in a 600x800 box becomes 400x800 at x = 100.
        if (mLimitHeight > mLimitWidth) {
            newWidth = mLimitWidth;
            newHeight = (int) (h * (mLimitWidth / (float) w));
            if (newHeight <= mLimitHeight) {
                mStartY = mY = (mLimitHeight - newHeight) / 2;
            } else {
                newHeight = mLimitHeight;
                newWidth = (int) (w * (mLimitHeight / (float) h));
                mStartX = mX = (mLimitWidth - newWidth) / 2;
            }
        } else {
            newHeight = mLimitHeight;
            newWidth = (int) (w * (mLimitHeight / (float) h));
            if (newWidth <= mLimitWidth) {
                mStartX = mX = (mLimitWidth - newWidth) / 2;
            } else {
                newWidth = mLimitWidth;
                newHeight = (int) (h * (mLimitWidth / (float) w));
                mStartY = mY = (mLimitHeight - newHeight) / 2;
            }
        }
        // As in the other fitting methods, growth on both sides is rebuilt from the encoded copy
        // after the zoom.
        if (w != newWidth || h != newHeight || oldX != mX || oldY != mY) {
            CLog.d("changeFitCenter w:" + newWidth + ",h:" + newHeight);
            zoomImage(newWidth, newHeight);
            if (newHeight > h && newWidth > w) {
                resetImage();
            }
        }
    }

    /**
     * Called by sendPhotoChange on finger lift, rotation or a scale-type change that altered the
     * image.
     */
    public interface OnPhotoChangeListener {
        void change(PhotoView photoView);
    }
}
