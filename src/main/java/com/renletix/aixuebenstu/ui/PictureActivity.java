/*
 * Takes a photo with the system camera, hands it to a crop activity, waits until the cropped file
 * stops growing, then finishes with RESULT_OK and the file path in the "path" extra. initView
 * opens the camera at once. onActivityResult moves from the camera step to the crop step, and
 * imgUri holds first the camera output and then the crop output. Any result other than OK finishes
 * without setting a result.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.io.IOException;

public class PictureActivity extends BaseActivity {

    //请求码
    private static final int CROP_PHOTO_REQUEST = 4;
    /**
     * These request codes tell the camera result apart from the crop result in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 3;

    /**
     * Both files are created in the "buffer" save directory: the first receives the camera shot,
     * the second the cropped image.
     */
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "photo.jpg";

    private Uri imgUri;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_picture;
    }

    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, PictureActivity.class));
    }

    /**
     * context must be an Activity, because the result is delivered back to it.
     */
    public static void ActionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, PictureActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        openCamera();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void openCamera() {
        imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME);

        //打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Deletes any existing file and creates an empty one. The wait task then sees length 0 until
     * new data is written, instead of a leftover file from an earlier run.
     */
    private Uri getOutputMediaFileUri(String fileName) {
        String path = ResUtils.getSavePath("buffer") + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    //启动裁剪
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    //  指定要裁剪的图片
                    cropIntent.setDataAndType(imgUri, "image/*");
                    imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME_2);
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(cropIntent, CROP_PHOTO_REQUEST);
                    break;
                case CROP_PHOTO_REQUEST:
                    // imgUri is a file URI, so getPath gives the filesystem path.
                    String savePath = imgUri.getPath();
                    if (StringUtil.isNotEmpty(savePath)) {
                        new WaitForSaveTask().execute(savePath);
                    }
                    break;
            }
        } else {
            // With no setResult call, the caller receives the default cancelled result.
            finish();
        }
    }

    /**
     * Polls the cropped file off the main thread behind a dialog, then returns its path to the
     * caller and finishes.
     */
    private class WaitForSaveTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }

        @Override
        protected String doInBackground(String ... param) {
            File file = new File(param[0]);
            long time = 0;
            long oldLength = 0;
            //等待文件写入完成、大小不再变化后再使用，最多等待10秒
            while (true) {
                // Stops once the file exists with a non-zero length unchanged over one 200 ms
                // step; for example, lengths 0, 40000, 52000, 52000 stop on the fourth check.
                // Without that, the 51st sleep brings time to 10200 and the loop ends, returning
                // the path anyway.
                if (file.exists() && oldLength == file.length() && oldLength != 0) {
                    break;
                }
                oldLength = file.length();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time += 200;
                if (time > 10000) {
                    break;
                }
            }
            return param[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissDialog();
            Intent intent = new Intent();
            // The caller reads the cropped image path under the "path" key.
            intent.putExtra("path", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
