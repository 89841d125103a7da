/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.utils.screen): draws a view into a PNG
 * file in the app's cache folder. */
package cn.robotpen.utils.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToImageUtil {

    public interface OnImageSavedCallback {
        void onFinishCallback(String path);
    }

    /**
     * Draws view at width x height and saves it; the callback gets the file path, or null when
     * nothing could be saved.
     */
    public static void generateImage(ViewGroup view, int width, int height, OnImageSavedCallback callback) {
        String path = null;
        if (view != null && width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(view.getContext().getCacheDir(), System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    path = file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (callback != null) {
            callback.onFinishCallback(path);
        }
    }
}
