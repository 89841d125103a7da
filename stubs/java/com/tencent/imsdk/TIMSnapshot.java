/* Stand-in for the IM SDK (com.tencent.imsdk): the cover picture of a video element. */
package com.tencent.imsdk;

public class TIMSnapshot {
    private String path;
    private long width;
    private long height;
    private final String uuid = IMFiles.newUuid();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies the local file at this snapshot's path to path, where the IM SDK downloads the cover
     * picture from its server.
     */
    public void getImage(String path, TIMCallBack callBack) {
        IMFiles.copy(this.path, path, callBack);
    }
}
