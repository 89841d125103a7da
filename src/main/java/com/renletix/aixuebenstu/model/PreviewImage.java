/*
 * Wraps an image URL, with optional bounds and video URL, as an IPreviewInfo for the XUI image
 * preview widget, and makes it Parcelable so it can be passed in a Parcel and rebuilt.
 */
package com.renletix.aixuebenstu.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class PreviewImage implements IPreviewInfo {
    private String url;
    private Rect mBounds;
    private String videoUrl;

    public PreviewImage(String url){
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public void setBounds(Rect mBounds){
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, bounds and videoUrl in that order; the Parcel constructor reads them back in the
     * same order, so the two must change together or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    protected PreviewImage(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<PreviewImage> CREATOR = new Parcelable.Creator<PreviewImage>() {
        @Override
        public PreviewImage createFromParcel(Parcel source) {
            return new PreviewImage(source);
        }

        @Override
        public PreviewImage[] newArray(int size) {
            return new PreviewImage[size];
        }
    };
}
