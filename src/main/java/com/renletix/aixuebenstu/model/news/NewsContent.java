/*
 * One block of an article's image-and-text body. ContentType is a bare int, and Content and
 * FilePath are both stored as given whatever the type.
 */
package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;

/**
 * 图文内容中的一段：文字、图片或视频。
 */
public class NewsContent implements Serializable {
    /**
     * 类型
     */
    private int ContentType;
    /**
     * 文字
     */
    private String Content;
    /**
     * 图片/视频路径
     */
    private String FilePath;

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
