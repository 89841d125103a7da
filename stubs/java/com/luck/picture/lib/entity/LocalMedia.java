/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): one image or video on the device. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    /** MIME type, e.g. "image/jpeg" or "video/mp4". */
    private String pictureType;
    /** Length of a video in ms, 0 for an image. */
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    /** The file's path on the device. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
