package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;

public class NewsContent implements Serializable {
    private String Content;
    private int ContentType;
    private String FilePath;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
