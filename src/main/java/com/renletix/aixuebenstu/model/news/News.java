package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class News implements Serializable {
    private long id;
    private String UserPhoto;
    private String UserName;
    private Date ModifyTime;
    private Date CreateTime;
    private String Title;
    private String Content;
    private String Thumbnail;
    private boolean IsPublish;
    private int EditType;
    private List<NewsContent> NewsContentList;
    private long CategoryId;
    private String CategoryName;
    private String CategoryPath;
    private boolean IsTop;
    private String VideoPath;
    private String FilePath;
    private int ViewState;
    private String GradeName;
    private String GradeCode;
    private int WatchCount;
    private boolean IsToday;
    private int UpCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public boolean isPublish() {
        return IsPublish;
    }

    public void setIsPublish(boolean isPublish) {
        IsPublish = isPublish;
    }

    public int getEditType() {
        return EditType;
    }

    public void setEditType(int editType) {
        EditType = editType;
    }

    public List<NewsContent> getNewsContentList() {
        return NewsContentList;
    }

    public void setNewsContentList(List<NewsContent> newsContentList) {
        NewsContentList = newsContentList;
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

    public String getCategoryPath() {
        return CategoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        CategoryPath = categoryPath;
    }

    public boolean isTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getViewState() {
        return ViewState;
    }

    public void setViewState(int viewState) {
        ViewState = viewState;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public int getWatchCount() {
        return WatchCount;
    }

    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }

    public boolean isToday() {
        return IsToday;
    }

    public void setIsToday(boolean isToday) {
        IsToday = isToday;
    }

    public int getUpCount() {
        return UpCount;
    }

    public void setUpCount(int upCount) {
        UpCount = upCount;
    }
}
