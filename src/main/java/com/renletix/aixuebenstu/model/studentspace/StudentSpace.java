/*
 * Represents one post in the student space. It holds the title, body text, thumbnail, video path,
 * category id and name, publisher name and photo, view count, and creation and modification times.
 * It also keeps a list of NewsContent blocks for the post's text and image content. The category
 * is kept as a copied id and name rather than a StudentSpaceCategory reference, so both must be
 * set together.
 */
package com.renletix.aixuebenstu.model.studentspace;

import com.renletix.aixuebenstu.model.news.NewsContent;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 学生空间的一篇内容。
 */
public class StudentSpace implements Serializable {
    /**
     * A primitive id, so it is 0 on a fresh instance.
     */
    private long id;
    /**
     * 标题
     */
    private String Title;
    /**
     * 正文
     */
    private String Content;
    /**
     * 缩略图
     */
    private String Thumbnail;
    /**
     * 视频
     */
    private String VideoPath;
    /**
     * 栏目id
     */
    private long CategoryId;
    /**
     * 栏目名称
     */
    private String CategoryName;
    /**
     * 发布人
     */
    private String UserName;
    /**
     * 发布人头像
     */
    private String UserPhoto;
    /**
     * 浏览数
     */
    private int WatchCount;
    /**
     * 创建时间
     */
    private Date CreateTime;
    /**
     * 修改时间
     */
    private Date ModifyTime;
    /**
     * 图文内容
     */
    private List<NewsContent> StudentSpaceContentList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    /**
     * CategoryId is a long like StudentSpaceCategory's id, so it can be compared directly with
     * that category's getId.
     */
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    /**
     * WatchCount is stored as set; nothing here increments it when the post is viewed.
     */
    public int getWatchCount() {
        return WatchCount;
    }

    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }

    /**
     * Both time getters return the stored Date objects themselves, or null if never set.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public Date getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        ModifyTime = modifyTime;
    }

    /**
     * Returns the same list that was passed to the setter, or null if none was set, so callers
     * should check before iterating.
     */
    public List<NewsContent> getStudentSpaceContentList() {
        return StudentSpaceContentList;
    }

    public void setStudentSpaceContentList(List<NewsContent> studentSpaceContentList) {
        StudentSpaceContentList = studentSpaceContentList;
    }
}
