package com.renletix.aixuebenstu.model.studentspace;

import com.renletix.aixuebenstu.model.news.NewsContent;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StudentSpace implements Serializable {
    private long id;
    private Date ModifyTime;
    private Date CreateTime;
    private String Title;
    private String Content;
    private String Thumbnail;
    private List<NewsContent> StudentSpaceContentList;
    private long CategoryId;
    private String CategoryName;
    private String VideoPath;
    private String UserPhoto;
    private String UserName;
    private int WatchCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        ModifyTime = modifyTime;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public List<NewsContent> getStudentSpaceContentList() {
        return StudentSpaceContentList;
    }

    public void setStudentSpaceContentList(List<NewsContent> studentSpaceContentList) {
        StudentSpaceContentList = studentSpaceContentList;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getWatchCount() {
        return WatchCount;
    }

    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }
}
