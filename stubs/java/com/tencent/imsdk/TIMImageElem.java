/* Stand-in for the IM SDK (com.tencent.imsdk): an image element over a local image file. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;
    private final String uuid = IMFiles.newUuid();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The original first, then the large and thumb sizes; all three read the same file here.
     */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (path == null) {
            return list;
        }
        list.add(new TIMImage(TIMImageType.Original, uuid, path));
        list.add(new TIMImage(TIMImageType.Large, uuid + "_large", path));
        list.add(new TIMImage(TIMImageType.Thumb, uuid + "_thumb", path));
        return list;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
