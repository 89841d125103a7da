/*
 * Lets the user choose between the original, a brightened, or a sharpened-and-brightened version
 * of a photo, and returns the chosen version as a new file. initView shows the scaled image in the
 * main view and three previews. Tapping a row selects it and runs a ProcessImageTask, which builds
 * that variant off the main thread and shows it in imgContent. onActionClicked saves what
 * imgContent currently shows and finishes with the file's path as the result.
 */
package com.renletix.aixuebenstu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.BitmapHelper;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.Date;

public class ImageProcessorActivity extends BaseActivity {
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.imgOrigin)
    ImageView imgOrigin;
    @Bind(R.id.imgSharpenAndIncreaseBrightness)
    ImageView imgSharpenAndIncreaseBrightness;
    @Bind(R.id.imgIncreaseBrightness)
    ImageView imgIncreaseBrightness;
    @Bind(R.id.rlOrigin)
    RelativeLayout rlOrigin;
    @Bind(R.id.rlSharpenAndIncreaseBrightness)
    RelativeLayout rlSharpenAndIncreaseBrightness;
    @Bind(R.id.rlIncreaseBrightness)
    RelativeLayout rlIncreaseBrightness;

    /**
     * Every task reloads from this path, so effects never stack on a bitmap that has already been
     * processed.
     */
    private String imgPath;

    /**
     * The context must be an Activity, because the result comes back through
     * startActivityForResult; any other context fails the cast.
     */
    public static void actionStartForResult(Context context, String imgPath, int requestCode) {
        Intent intent = new Intent(context, ImageProcessorActivity.class);
        intent.putExtra("bundle", imgPath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_image_processor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initOpenCv runs first; then one scaled bitmap fills the main view and all three
        // previews, which start out identical.
        ProjectApp.getInstance().initOpenCv();
        Intent intent = getIntent();
        imgPath = intent.getStringExtra("bundle");
        Bitmap bitmap = BitmapHelper.zoomImage(imgPath);
        imgContent.setImageBitmap(bitmap);
        imgOrigin.setImageBitmap(bitmap);
        imgSharpenAndIncreaseBrightness.setImageBitmap(bitmap);
        imgIncreaseBrightness.setImageBitmap(bitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.rlOrigin, R.id.rlSharpenAndIncreaseBrightness, R.id.rlIncreaseBrightness})
    public void onClick(View view) {
        // Each branch selects its own row and clears the other two, so exactly one row shows as
        // selected. AsyncTask.execute runs tasks one after another, so after quick taps the last
        // tapped variant is the one left on screen.
        switch (view.getId()) {
            case R.id.rlOrigin:
                rlOrigin.setSelected(true);
                rlSharpenAndIncreaseBrightness.setSelected(false);
                rlIncreaseBrightness.setSelected(false);
                ProcessImageTask task = new ProcessImageTask();
                task.execute(imgPath, ProcessImageTask.ORIGIN);
                break;
            case R.id.rlSharpenAndIncreaseBrightness:
                rlOrigin.setSelected(false);
                rlSharpenAndIncreaseBrightness.setSelected(true);
                rlIncreaseBrightness.setSelected(false);
                ProcessImageTask task1 = new ProcessImageTask();
                task1.execute(imgPath, ProcessImageTask.SHARPEN_AND_INCREASE_BRIGHTNESS);
                break;
            case R.id.rlIncreaseBrightness:
                rlOrigin.setSelected(false);
                rlSharpenAndIncreaseBrightness.setSelected(false);
                rlIncreaseBrightness.setSelected(true);
                ProcessImageTask task2 = new ProcessImageTask();
                task2.execute(imgPath, ProcessImageTask.INCREASE_BRIGHTNESS);
                break;
        }
    }

    /**
     * Non-static, so it can use the activity's dialog and imgContent. The parameters are the image
     * path followed by the mode constant.
     */
    public class ProcessImageTask extends AsyncTask<String, Void, Bitmap> {
        public final static String ORIGIN = "origin";
        public final static String SHARPEN_AND_INCREASE_BRIGHTNESS = "sharpen_and_increase_brightness";
        public final static String INCREASE_BRIGHTNESS = "increase_brightness";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片处理中...");
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            //图片处理
            Bitmap bitmap = BitmapHelper.zoomImage(strings[0]);
            // The mode is compared by reference against the constants that onClick passes. ORIGIN
            // matches neither branch and returns the scaled image unchanged. Both effects use a
            // strength of 50.
            if (strings[1] == SHARPEN_AND_INCREASE_BRIGHTNESS) {
                bitmap = BitmapHelper.sharpenAndIncreaseBrightness(bitmap, 50);
            } else if (strings[1] == INCREASE_BRIGHTNESS) {
                bitmap = BitmapHelper.increaseBrightness(bitmap, 50);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The dialog opened in onPreExecute closes here on the main thread, before the result
            // replaces the main image.
            dismissDialog();
            imgContent.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActionClicked() {
        // Expects imgContent to hold a BitmapDrawable, which setImageBitmap provides. The file is
        // named with the current epoch milliseconds plus .jpg under the download path, and that
        // path goes back as the file_path extra with RESULT_OK.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) imgContent.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        String filePath = CommonUtils.getDownloadPath() + "/" + new Date().getTime() + ".jpg";
        BitmapHelper.saveBitmapFile(filePath, bitmap);
        Intent intent = new Intent();
        intent.putExtra("file_path", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
