/* Stand-in for the IM SDK (com.tencent.imsdk): the video file of a video element (duration in seconds). */
package com.tencent.imsdk;

public class TIMVideo {
    private String path;
    private long duaration;
    private final String uuid = IMFiles.newUuid();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuaration() {
        return duaration;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getVideo(String path, TIMCallBack callBack) {
        IMFiles.copy(this.path, path, callBack);
    }
}
