/*
 * Shows the image whose path is passed at launch in a crop view and, on save, writes the cropped
 * bitmap as a JPEG to one fixed file in the "buffer" save directory. The writing runs on a
 * background thread that reports back through mHandler on the main thread. On success the activity
 * returns the file path under "path" and finishes; on failure it shows a toast and finishes. Back
 * finishes without setting a result.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.image.crop.CropImageView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ResUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseActivity{
    private static final String BUNDLE_PATH = "path";
    private static final String TMP_CAMERA_IMAGE_NAME = "photo.jpg";
    private static final int SAVE_SUCCESS = 2;
    private static final int SAVE_ERROR = 3;
    private String imgPath;
    @Bind(R.id.crop_image_view)
    CropImageView mCropImageView;
    /**
     * The input path travels under ConstantsUtil.BUNDLE, while the cropped result comes back under
     * "path"; callers read that result with getPath.
     */
    public static void actionStartForResult(Context context, String imgPath, int requestCode) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, imgPath);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static String getPath(Intent data){
        return data.getStringExtra(BUNDLE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is added, so it runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        imgPath = intent.getStringExtra(ConstantsUtil.BUNDLE);
        mCropImageView.setGuidelines(CropImageView.GUIDELINES_ON_TOUCH);
        // Lets the crop rectangle take any width-to-height ratio.
        mCropImageView.setFixedAspectRatio(false);
        mCropImageView.setImagePath(imgPath);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.imgBack, R.id.imgSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSave:
                saveImageFile(mCropImageView.getCroppedImage());
                break;
            default:
                break;
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_crop;
    }


    /**
     * Created as a field while the activity is being constructed, so it handles messages on the
     * main thread, where setResult, finish and toasts can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_SUCCESS:
                    // Rebuilds the same path the worker wrote to. A result is set only if the file
                    // exists; otherwise the activity finishes with the default canceled result.
                    String photoPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                    if (new File(photoPath).exists()) {
                        Intent data = new Intent();
                        data.putExtra(BUNDLE_PATH, photoPath);
                        setResult(RESULT_OK, data);
                    }
                    finish();
                    break;
                case SAVE_ERROR:
                    CommonUtils.showToast("剪裁出现错误");
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every save targets the same file name, so each crop replaces the previous one, and the
     * caller should copy the file if it must keep it.
     */
    private void saveImageFile(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String photoPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                File saveFile = new File(photoPath);
                // Deleting first ensures no stale image remains under the name if the new write
                // fails partway.
                if (saveFile.exists()) {
                    saveFile.delete();
                }

                FileOutputStream outputStream = null;
                try {
                    saveFile.createNewFile();
                    outputStream = new FileOutputStream(saveFile);
                    // Quality 80 on the 0–100 JPEG scale trades some detail for a smaller file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    mHandler.sendEmptyMessage(SAVE_SUCCESS);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SAVE_ERROR);
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException ex) {
                        mHandler.sendEmptyMessage(SAVE_ERROR);
                    }
                }
            }
        }).start();
    }
}
