/*
 * Holds one news article: its body, media paths, category, grade visibility, publish and pinning
 * flags, author, view and like counts, times, and an optional list of content blocks. Body text
 * lives in Content, while a block layout lives in NewsContentList. EditType records which layout
 * was used, but nothing here switches between them, so the reader decides which to show. Category
 * id, name and path are copied in as separate fields and are not kept in step with any
 * NewsCategory. Flags and counts default to false and 0.
 */
package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 新闻。
 */
public class News implements Serializable {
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
     * 附件
     */
    private String FilePath;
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
     * 栏目路径
     */
    private String CategoryPath;
    /**
     * 可见年级编码
     */
    private String GradeCode;
    /**
     * 可见年级
     */
    private String GradeName;
    /**
     * 可见范围
     */
    private int ViewState;
    /**
     * 编辑方式(0-图文)
     */
    private int EditType;
    /**
     * 是否已发布
     */
    private boolean IsPublish;
    /**
     * 是否置顶
     */
    private boolean IsTop;
    /**
     * 是否今天发布
     */
    private boolean IsToday;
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
     * 点赞数
     */
    private int UpCount;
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
    private List<NewsContent> NewsContentList;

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

    /**
     * FilePath holds one attachment and VideoPath one video, each as a single string.
     */
    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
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

    /**
     * GradeCode and GradeName are separate strings set independently; a code and its name agree
     * only if the caller sets both.
     */
    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    /**
     * ViewState is a bare int; its values are not defined in this class.
     */
    public int getViewState() {
        return ViewState;
    }

    public void setViewState(int viewState) {
        ViewState = viewState;
    }

    public int getEditType() {
        return EditType;
    }

    public void setEditType(int editType) {
        EditType = editType;
    }

    /**
     * Getter names drop the Is prefix that the setters keep (isPublish versus setIsPublish), which
     * matters when renaming or searching.
     */
    public boolean isPublish() {
        return IsPublish;
    }

    public void setIsPublish(boolean isPublish) {
        IsPublish = isPublish;
    }

    public boolean isTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    /**
     * IsToday is stored as given rather than worked out from CreateTime, so it shows whatever set
     * it, not the current date.
     */
    public boolean isToday() {
        return IsToday;
    }

    public void setIsToday(boolean isToday) {
        IsToday = isToday;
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
     * Counts are ints stored as given; the setters do not reject negatives.
     */
    public int getWatchCount() {
        return WatchCount;
    }

    public void setWatchCount(int watchCount) {
        WatchCount = watchCount;
    }

    public int getUpCount() {
        return UpCount;
    }

    public void setUpCount(int upCount) {
        UpCount = upCount;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes made through it alter this article;
     * getModifyTime works the same way.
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
     * Returns the list held by this article, which is null until set.
     */
    public List<NewsContent> getNewsContentList() {
        return NewsContentList;
    }

    public void setNewsContentList(List<NewsContent> newsContentList) {
        NewsContentList = newsContentList;
    }
}
