/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.utils): copies what a Uri points to into
 * a file. */
package cn.robotpen.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriDecoder {
    private final Context mContext;

    private UriDecoder(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UriDecoder instance(Context context) {
        return new UriDecoder(context);
    }

    /**
     * Copies the content of uri to dir/name, creating dir when missing.
     *
     * @return the file, or null when the uri could not be read or the file written
     */
    public File decodeToFile(Uri uri, String dir, String name) {
        if (uri == null || dir == null || name == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File target = new File(folder, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = mContext.getContentResolver().openInputStream(uri);
            }
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            target.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
