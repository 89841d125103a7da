/*
 * Scales a bitmap to fit inside the view's padding, centres it, and keeps a crop box in view
 * coordinates on top of it. layoutImage sets imageRect and scale, and resetCropRect derives
 * cropRect from imageRect. Both run for each new bitmap and on each size change, so a bitmap set
 * before layout gets its boxes once the view has a size. A touch-down picks a handle as a bit mask
 * of edges, and later moves shift those edges, kept inside imageRect and above the minimum size,
 * with the ratio held when fixed. getCroppedImage maps cropRect back through imageRect's offset
 * and scale to bitmap pixels.
 */
package com.renletix.aixuebenstu.ui.widget.image.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * 图片裁剪视图：居中显示图片，拖动裁剪框的角、边调整大小，拖动框内移动，getCroppedImage 取框内图片
 */
public class CropImageView extends View {
    /**
     * 不显示辅助线
     */
    public static final int GUIDELINES_OFF = 0;
    /**
     * 一直显示辅助线
     */
    public static final int GUIDELINES_ON = 1;
    /**
     * 拖动时显示辅助线
     */
    public static final int GUIDELINES_ON_TOUCH = 2;

    /**
     * The edge flags combine by OR, so a corner is two flags: LEFT|TOP is 3. CENTER means moving
     * the whole box and is never combined with other flags.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_LEFT = 1;
    private static final int HANDLE_TOP = 2;
    private static final int HANDLE_RIGHT = 4;
    private static final int HANDLE_BOTTOM = 8;
    private static final int HANDLE_CENTER = 16;

    private Bitmap bitmap;
    /**
     * 图片在视图中的显示区域
     */
    private RectF imageRect = new RectF();
    /**
     * 裁剪框（视图坐标）
     */
    private RectF cropRect = new RectF();
    /**
     * View pixels per bitmap pixel, set by layoutImage. getCroppedImage divides by it to map the
     * box back to the bitmap.
     */
    private float scale = 1f;
    private int guidelines = GUIDELINES_ON_TOUCH;
    private boolean fixedAspectRatio = false;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private Paint borderPaint;
    private Paint guidelinePaint;
    private Paint cornerPaint;
    private Paint surroundPaint;
    /**
     * touchRadius, minCropSize and cornerLength are in pixels, converted from dp in init.
     */
    private float touchRadius;
    private float minCropSize;
    private float cornerLength;

    /**
     * Set on ACTION_DOWN. Any value other than NONE means a drag is in progress, and onDraw uses
     * this to decide whether to show the guidelines in GUIDELINES_ON_TOUCH mode.
     */
    private int pressedHandle = HANDLE_NONE;
    /**
     * The last touch position. Each move is applied as the difference from it.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // dp values are scaled by density. At density 3 the touch radius is 72px and the minimum
        // crop size is 120px.
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(1 * density);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
        surroundPaint = new Paint();
        surroundPaint.setColor(0xB0000000);
        touchRadius = 24 * density;
        minCropSize = 40 * density;
        cornerLength = 16 * density;
    }

    /**
     * 辅助线显示方式：GUIDELINES_OFF、GUIDELINES_ON、GUIDELINES_ON_TOUCH
     */
    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * 是否固定裁剪框宽高比（默认 1:1，见 setAspectRatio）
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        // The box is reset so that a new setting takes effect at once, which discards any box the
        // user had adjusted.
        resetCropRect();
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Zero or negative values are rejected because the ratio X/Y is divided by and used as a
        // divisor later.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio must be positive");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // When the ratio is not fixed, the values are only stored for later use.
        if (fixedAspectRatio) {
            resetCropRect();
            invalidate();
        }
    }

    /**
     * 加载本地图片，按视图大小缩小解码并按拍摄方向旋转
     */
    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the image's width and height, so no pixel memory is
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sampleSize = 1;
        // The sample size doubles while half the sampled size still reaches the longer screen
        // side. For a 4000×3000 photo on a 1080×1920 screen: 4000/2 = 2000 ≥ 1920 gives 2, then
        // 4000/4 and 3000/4 are both below 1920, so it stops and decodes 2000×1500. If the file
        // cannot be read, outWidth is 0 and the loop never runs.
        while (options.outWidth / (sampleSize * 2) >= maxSize || options.outHeight / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded != null) {
            // The EXIF rotation is applied to a copy so the image shows upright. A rotation of 90
            // or 270 swaps width and height.
            int degrees = readRotation(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            }
        }
        setImageBitmap(decoded);
    }

    private static int readRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations are mapped. Flipped and transposed orientations count
            // as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // EXIF data that cannot be read counts as no rotation.
            return 0;
        }
    }

    /**
     * null is accepted. It empties imageRect and cropRect, so nothing is drawn and touches are
     * ignored.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        resetCropRect();
        invalidate();
    }

    /**
     * 裁剪框内的图片（原图像素），未加载图片时为 null
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        // For example, with imageRect.left 40, scale 0.5 and cropRect.left 140, the result is (140
        // − 40) / 0.5 = 200. Each edge is clamped to the bitmap so rounding cannot leave it.
        int left = clamp(Math.round((cropRect.left - imageRect.left) / scale), 0, bitmap.getWidth());
        int top = clamp(Math.round((cropRect.top - imageRect.top) / scale), 0, bitmap.getHeight());
        int right = clamp(Math.round((cropRect.right - imageRect.left) / scale), 0, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) / scale), 0, bitmap.getHeight());
        // Width and height are at least 1 so createBitmap gets a positive size. If that minimum
        // pushes past an edge, the origin moves back: with left equal to the bitmap width, width
        // becomes 1 and left becomes width − 1.
        int width = Math.max(1, right - left);
        int height = Math.max(1, bottom - top);
        if (left + width > bitmap.getWidth()) {
            left = bitmap.getWidth() - width;
        }
        if (top + height > bitmap.getHeight()) {
            top = bitmap.getHeight() - height;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        resetCropRect();
    }

    private void layoutImage() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // An empty imageRect means no image or no size yet. resetCropRect, onDraw and
        // getCroppedImage all test for it.
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            imageRect.setEmpty();
            return;
        }
        // Uses the smaller ratio so the whole bitmap fits. In a 1000×800 area, a 2000×1000 bitmap
        // gets min(0.5, 0.8) = 0.5, which is 1000×500 with a top offset of 150.
        scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - width) / 2;
        float top = getPaddingTop() + (viewHeight - height) / 2;
        imageRect.set(left, top, left + width, top + height);
    }

    /**
     * 裁剪框初始为图片中间、占图片 80% 的区域（固定比例时按比例取最大）
     */
    private void resetCropRect() {
        if (imageRect.isEmpty()) {
            cropRect.setEmpty();
            return;
        }
        // Starting at 80% and only shrinking keeps the box inside imageRect. For a 1000×500 image
        // this gives 800×400; with a 1:1 ratio, 800/400 = 2 > 1, so the width drops to 400.
        float width = imageRect.width() * 0.8f;
        float height = imageRect.height() * 0.8f;
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        cropRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        // The bitmap is stretched into imageRect, which matches scale, so what is drawn lines up
        // with the coordinates getCroppedImage maps.
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // 裁剪框外变暗
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, surroundPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, surroundPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, surroundPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, surroundPaint);

        if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && pressedHandle != HANDLE_NONE)) {
            // Two vertical and two horizontal lines divide the box into thirds.
            float thirdW = cropRect.width() / 3;
            float thirdH = cropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidelinePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);

        // 四角加粗
        float l = cropRect.left;
        float t = cropRect.top;
        float r = cropRect.right;
        float b = cropRect.bottom;
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, or when disabled, touches are not consumed and go to the parent.
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = findHandle(x, y);
                lastX = x;
                lastY = y;
                if (pressedHandle != HANDLE_NONE) {
                    // Stops a parent, such as a scrolling container, from taking over the drag. It
                    // is released again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                // A touch that hits no handle is not consumed, so the rest of that gesture does
                // not reach this view.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == HANDLE_NONE) {
                    return false;
                }
                moveHandle(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedHandle != HANDLE_NONE) {
                    pressedHandle = HANDLE_NONE;
                    // Clearing the handle also hides the guidelines in GUIDELINES_ON_TOUCH mode on
                    // the next draw.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    return true;
                }
                return false;
        }
        return false;
    }

    private int findHandle(float x, float y) {
        int handle = HANDLE_NONE;
        // The hit bands reach touchRadius beyond the box on every side, so edges can be grabbed
        // from just outside it.
        boolean inVertical = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius;
        boolean inHorizontal = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius;
        // Left is tested before right, and top before bottom, so in a box narrower than twice the
        // radius the left or top edge wins. A touch near the top-left corner gives LEFT|TOP.
        if (inVertical && Math.abs(x - cropRect.left) <= touchRadius) {
            handle |= HANDLE_LEFT;
        } else if (inVertical && Math.abs(x - cropRect.right) <= touchRadius) {
            handle |= HANDLE_RIGHT;
        }
        if (inHorizontal && Math.abs(y - cropRect.top) <= touchRadius) {
            handle |= HANDLE_TOP;
        } else if (inHorizontal && Math.abs(y - cropRect.bottom) <= touchRadius) {
            handle |= HANDLE_BOTTOM;
        }
        // The box counts as a move handle only when no edge is within reach.
        if (handle == HANDLE_NONE && cropRect.contains(x, y)) {
            handle = HANDLE_CENTER;
        }
        // 固定比例时只能拖角或整体移动
        if (fixedAspectRatio && handle != HANDLE_CENTER && Integer.bitCount(handle) < 2) {
            handle = HANDLE_NONE;
        }
        return handle;
    }

    private void moveHandle(float dx, float dy) {
        if (pressedHandle == HANDLE_CENTER) {
            // The offset is clamped so the box stays inside imageRect. If the box's right edge is
            // 10px from the image's right edge, a dx of 25 becomes 10.
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        // Edges are changed on a copy, and cropRect is replaced only once at the end.
        RectF r = new RectF(cropRect);
        if ((pressedHandle & HANDLE_LEFT) != 0) {
            // The left edge stays at or right of the image's left edge and at least minCropSize
            // from the right edge. With right 300 and a minimum of 120, dragging left to 250 stops
            // at 180.
            r.left = Math.max(imageRect.left, Math.min(r.right - minCropSize, r.left + dx));
        }
        if ((pressedHandle & HANDLE_RIGHT) != 0) {
            r.right = Math.min(imageRect.right, Math.max(r.left + minCropSize, r.right + dx));
        }
        if ((pressedHandle & HANDLE_TOP) != 0) {
            r.top = Math.max(imageRect.top, Math.min(r.bottom - minCropSize, r.top + dy));
        }
        if ((pressedHandle & HANDLE_BOTTOM) != 0) {
            r.bottom = Math.min(imageRect.bottom, Math.max(r.top + minCropSize, r.bottom + dy));
        }
        // When the ratio is fixed, only corners reach here. The width sets the height, anchored at
        // the bottom for top-corner drags and at the top otherwise. If that height runs past the
        // image, it is clipped and the width is recomputed from it, anchored at the right edge for
        // left-corner drags. With a 4:3 ratio, a width of 400 gives a height of 300.
        if (fixedAspectRatio) {
            // 以宽为准按比例调整高度，超出图片时再以高为准
            float ratio = (float) aspectRatioX / aspectRatioY;
            float height = r.width() / ratio;
            boolean fromTop = (pressedHandle & HANDLE_TOP) != 0;
            if (fromTop) {
                r.top = r.bottom - height;
            } else {
                r.bottom = r.top + height;
            }
            if (r.top < imageRect.top || r.bottom > imageRect.bottom) {
                if (fromTop) {
                    r.top = Math.max(imageRect.top, r.top);
                } else {
                    r.bottom = Math.min(imageRect.bottom, r.bottom);
                }
                float width = r.height() * ratio;
                if ((pressedHandle & HANDLE_LEFT) != 0) {
                    r.left = r.right - width;
                } else {
                    r.right = r.left + width;
                }
            }
        }
        // The box is updated in one step, so onDraw never sees a half-adjusted box.
        cropRect.set(r);
    }
}
