package com.renletix.aixuebenstu.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Loads pictures into views with Glide: a full URL, a local file path, or "drawable://"
 * followed by a drawable resource id. An empty path leaves the view as it is, and nothing is
 * loaded for an activity that is already finishing, as Glide refuses those.
 */
public class ImageViewUtil {
    private static final String DRAWABLE_PREFIX = "drawable://";

    public static void loadImage(Context context, String path, ImageView imageView) {
        if (imageView == null || !canLoad(context, path)) {
            return;
        }
        if (path.startsWith(DRAWABLE_PREFIX)) {
            int resId = Integer.parseInt(path.substring(DRAWABLE_PREFIX.length()));
            Glide.with(context).load(resId).into(imageView);
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * For the zoomable question pictures: Glide fetches the file into its cache and the view
     * shows it from there.
     */
    public static void loadImage(Context context, String path, final SubsamplingScaleImageView imageView) {
        if (imageView == null || !canLoad(context, path)) {
            return;
        }
        if (path.startsWith(DRAWABLE_PREFIX)) {
            imageView.setImage(ImageSource.resource(Integer.parseInt(path.substring(DRAWABLE_PREFIX.length()))));
            return;
        }
        // downloadOnly yields the cached file rather than a decoded bitmap, so the view can read
        // the file itself and decode just the part shown at each zoom.
        Glide.with(context).load(path).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }

    private static boolean canLoad(Context context, String path) {
        if (context == null || StringUtil.isEmpty(path)) {
            return false;
        }
        // Only an activity context is checked for finishing or destroyed; any other context is
        // accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
