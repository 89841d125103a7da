/*
 * Static bitmap steps used on drawn pages and photos. AutoCrop finds the box around pixels that
 * differ from the corner colour. zoomImage decodes with power-of-two sampling and then scales
 * exactly. sharpenAndIncreaseBrightness convolves and then passes its result to
 * increaseBrightness, and saveBitmapFile writes JPEG. The pixel methods copy the whole bitmap into
 * an int array of width × height.
 */
package com.renletix.aixuebenstu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap work for handwriting pages and photographed paper: trimming blank margins, scaling a
 * photo down, and making it brighter and sharper so the writing reads better.
 */
public class BitmapHelper {
    /**
     * Longest side of a photo after zoomImage.
     */
    private static final int MAX_SIDE = 1600;

    /**
     * Cuts away the margins that have the same colour as the top-left pixel (the blank page),
     * leaving the drawn part. A bitmap with nothing drawn is returned unchanged.
     */
    public static Bitmap AutoCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Empty bitmaps, like blank ones below, come back as the same object, so callers cannot
        // assume a new bitmap.
        if (width == 0 || height == 0) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The comparison is on the exact ARGB value with no tolerance, so a slightly different
        // shade counts as drawing.
        int background = pixels[0];
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                if (pixels[row + x] != background) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // right stays -1 only when no pixel differed. Example: a 5x4 bitmap whose only other
        // pixels are at (1,1) and (3,2) gives left 1, top 1, right 3 and bottom 2, so the crop is
        // 3x2.
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Decodes the photo so that its longest side is at most 1600 pixels; null when the file is
     * not a picture.
     */
    public static Bitmap zoomImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample doubles while the next halving would still leave the longest side at 1600 or
        // more, so decoding never drops below the limit. Example: 4000x3000 gives sample 2,
        // because 4000 / 4 = 1000 is too small. It decodes to about 2000x1500 and is then scaled
        // by 0.8 to 1600x1200. A 3000-pixel side keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        // The exact scale brings the longest side to 1600; the other side is rounded.
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Adds the value (0 to 255) to every colour channel.
     */
    public static Bitmap increaseBrightness(Bitmap bitmap, int value) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Alpha is kept and each channel is clamped, e.g. (250, 100, 0) with value 20 becomes
        // (255, 120, 20). A negative value lowers the channels, stopping at 0.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) + value),
                    clamp(Color.green(p) + value), clamp(Color.blue(p) + value));
        }
        // The result is always a new ARGB_8888 bitmap; the input is not changed.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Sharpens with a 3x3 kernel (centre 5, the four neighbours -1) and then brightens by the
     * value. The outermost pixels are kept as they are.
     */
    public static Bitmap sharpenAndIncreaseBrightness(Bitmap bitmap, int value) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Results go into the copy while neighbours are read from the unchanged array, so every
        // output uses original values. The copy also supplies the untouched border. Bitmaps under
        // 3 pixels wide or high skip the loop and are only brightened.
        int[] out = pixels.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int c = pixels[i];
                int up = pixels[i - width];
                int down = pixels[i + width];
                int left = pixels[i - 1];
                int right = pixels[i + 1];
                // The weights sum to 1, so flat areas keep their value: all 100 gives 500 − 400 =
                // 100. A 200 centre among 100s gives 1000 − 400 = 600, clamped to 255.
                int r = 5 * Color.red(c) - Color.red(up) - Color.red(down) - Color.red(left) - Color.red(right);
                int g = 5 * Color.green(c) - Color.green(up) - Color.green(down) - Color.green(left) - Color.green(right);
                int b = 5 * Color.blue(c) - Color.blue(up) - Color.blue(down) - Color.blue(left) - Color.blue(right);
                out[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
            }
        }
        Bitmap sharpened = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sharpened.setPixels(out, 0, width, 0, 0, width, height);
        return increaseBrightness(sharpened, value);
    }

    /**
     * Writes the bitmap as a JPEG; false when the file cannot be written.
     */
    public static boolean saveBitmapFile(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, and JPEG stores no alpha. The returned
            // value is compress's own success flag.
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return result;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static int clamp(int value) {
        // Keeps a channel within 0 to 255.
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
