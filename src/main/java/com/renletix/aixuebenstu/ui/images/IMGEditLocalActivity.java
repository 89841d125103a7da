/*
 * Opens with a file path in the intent, decodes that file at a reduced size, and posts the bitmap
 * to the LcqDesignView board once it is laid out; the user draws in red at width 4. The title
 * bar's action saves the board under a new timestamped name and returns that path with RESULT_OK.
 * Subclasses change only where the picture comes from, by overriding loadSource and passing the
 * result to showBitmap.
 */
package com.renletix.aixuebenstu.ui.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ResUtils;

/**
 * 编辑图片: shows a local picture on the drawing board so it can be marked by hand. "完成" saves
 * the marked picture as a new file and returns its path under "imagePath".
 */
public class IMGEditLocalActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    private static final String EXTRA_SOURCE_PATH = "source_path";

    /**
     * Protected so subclasses can reach the board; onDestroy checks it for null before disposing
     * of it.
     */
    protected LcqDesignView imgEditView;

    public static void actionStart(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, IMGEditLocalActivity.class);
        intent.putExtra(EXTRA_SOURCE_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_img_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("编辑图片");
        mTitleBar.setAction("完成");
        mTitleBar.setActionVisible(android.view.View.VISIBLE);
        imgEditView = (LcqDesignView) findViewById(R.id.imgEditView);
        imgEditView.setPaintColor(Color.RED);
        imgEditView.setPaintWidth(4f);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadSource();
    }

    /**
     * Decodes the picture named in the intent, scaled down to about the screen's size.
     */
    protected void loadSource() {
        String path = getIntent().getStringExtra(EXTRA_SOURCE_PATH);
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles the sample while halving once more would still leave a side at or above the
        // screen's longer side. For a 4000x3000 picture on a 1080x1920 screen, 4000/2 = 2000 ≥
        // 1920 gives sample 2, then 4000/4 = 1000 stops the loop, so the picture decodes at
        // 2000x1500.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A file that cannot be read or decoded gives null here, which leads to the toast below.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            CommonUtils.showToast("图片加载失败");
            return;
        }
        showBitmap(bitmap);
    }

    /**
     * The board needs its size before it can take the picture, so this waits for layout.
     */
    protected void showBitmap(final Bitmap bitmap) {
        imgEditView.post(new Runnable() {
            @Override
            public void run() {
                imgEditView.setBackgroundBitmap(bitmap, true);
            }
        });
    }

    @Override
    public void onActionClicked() {
        // The timestamp gives each save its own file, so earlier edits are not overwritten.
        final String path = ResUtils.getSavePath("photo") + "edit_" + System.currentTimeMillis() + ".jpg";
        imgEditView.saveBitmapWithNotCrop(path, new LcqDesignView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_IMAGE_PATH, path);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError() {
                CommonUtils.showToast("图片保存失败");
            }
        });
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
        if (imgEditView != null) {
            // Runs after the base teardown; the null check covers an activity destroyed before
            // initView assigned the board.
            imgEditView.dispose();
        }
    }
}
