/*
 * Shows one image file full-screen with its last-modified date and time, and lets the user turn
 * the shown picture in quarter turns. actionStart passes the path under ConstantsUtil.BUNDLE.
 * initView reads it back to fill the title, the time label and the PhotoView. onClick either
 * closes the screen or calls rotateImage.
 */
package com.renletix.aixuebenstu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ImageViewActivity extends BaseActivity {
    @Bind(R.id.rlContent)
    RelativeLayout rlContent;
    @Bind(R.id.ad_view)
    PhotoView photoView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgLeft)
    ImageView imgLeft;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    private String imgPath;

    public static void actionStart(Context context, String imgPath) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No-title and full-screen are set before super.onCreate, since window features must be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //全屏显示，隐藏状态栏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        imgPath = intent.getStringExtra(ConstantsUtil.BUNDLE);
        File imgFile = new File(imgPath);
        Calendar calendar = Calendar.getInstance();
        // File.lastModified returns 0 for a missing file, in which case both labels show the start
        // of the epoch in the device's time zone.
        calendar.setTimeInMillis(imgFile.lastModified());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // The title gets the year-month-day date, and tvTime gets the time of day in 24-hour
        // HH:mm.
        tv_title.setText(dateFormat.format(calendar.getTime()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        tvTime.setText(timeFormat.format(calendar.getTime()));
        photoView.setImageURI(FileUtil.getUriFromPath(imgPath));
    }

    @OnClick({R.id.iv_back, R.id.imgLeft, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgLeft:
                rotateImage(-90);
                break;
            case R.id.imgRight:
                rotateImage(90);
                break;
            default:
                break;
        }
    }

    /**
     * Positive degrees turn the picture clockwise. Each call rotates the bitmap currently shown,
     * so two right taps give 180 degrees and a left tap undoes a right one. A 400x300 bitmap
     * becomes 300x400 after 90 degrees. Drawables that are not a BitmapDrawable are left as they
     * are, and the file on disk is never changed.
     */
    public void rotateImage(int degrees) {
        if (photoView.getDrawable() == null) {
            return;
        }
        Drawable drawable = photoView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            photoView.setImageBitmap(bitmap);
        }
    }
}
