/* Stand-in for the IM SDK (com.tencent.imsdk): one size of an image element. Its url is the file the image
   was built from; getImage copies that file to the path asked for. */
package com.tencent.imsdk;

import android.net.Uri;

import java.io.File;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return path == null ? "" : Uri.fromFile(new File(path)).toString();
    }

    public void getImage(String path, TIMCallBack callBack) {
        IMFiles.copy(this.path, path, callBack);
    }
}
