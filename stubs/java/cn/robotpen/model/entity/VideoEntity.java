/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.entity): a recorded board video. */
package cn.robotpen.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoEntity implements Parcelable {
    private Long videoID;
    private String name;
    private String path;
    private int isComment;
    private long size;
    private long length;
    private int width;
    private int height;
    private long createdTime;

    public VideoEntity() {
    }

    protected VideoEntity(Parcel in) {
        videoID = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        path = in.readString();
        isComment = in.readInt();
        size = in.readLong();
        length = in.readLong();
        width = in.readInt();
        height = in.readInt();
        createdTime = in.readLong();
    }

    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };

    public Long getVideoID() {
        return videoID;
    }

    public void setVideoID(Long videoID) {
        this.videoID = videoID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * @return duration in milliseconds
     */
    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (videoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(videoID);
        }
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(isComment);
        dest.writeLong(size);
        dest.writeLong(length);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(createdTime);
    }
}
