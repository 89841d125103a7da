/*
 * Reuses IMGEditLocalActivity's screen and save flow and replaces only loadSource. The list of
 * addresses and the index travel in the intent, Glide fetches the chosen picture as a Bitmap, and
 * the inherited showBitmap puts it on the board.
 */
package com.renletix.aixuebenstu.ui.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑图片 for pictures given by address (a chat image): loads the picture at the chosen index of
 * the list, then edits and saves it as IMGEditLocalActivity does.
 */
public class IMGEditActivity extends IMGEditLocalActivity {
    private static final String EXTRA_IMAGE_LIST = "image_list";
    private static final String EXTRA_INDEX = "index";

    public static void actionStart(Activity activity, List<String> imageList, int index, int requestCode) {
        Intent intent = new Intent(activity, IMGEditActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes that type.
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, new ArrayList<>(imageList));
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void loadSource() {
        List<String> imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // A missing list or an index outside 0..size-1 leaves the board empty with no message.
        if (imageList == null || index < 0 || index >= imageList.size()) {
            return;
        }
        // Unlike loadSource in the parent, no inSampleSize is computed here; the size is left to
        // Glide.
        Glide.with(this).load(imageList.get(index)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                // On failure the screen stays open with an empty board.
                CommonUtils.showToast("图片加载失败");
            }
        });
    }
}
