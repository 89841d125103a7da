/*
 * Holds one reply to a discussion question: the id of the question, the reply text and a list of
 * attachment strings. It is a serializable bean with no logic.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.List;

/**
 * 对讨论题的回复。
 */
public class LessonDiscussFeedback implements Serializable {
    /**
     * 讨论题id
     */
    private long LessonDiscussId;
    /**
     * 回复内容
     */
    private String Content;
    /**
     * 附件
     */
    private List<String> FileList;

    /**
     * Points to LessonDiscuss by its id, and is 0 when never set.
     */
    public long getLessonDiscussId() {
        return LessonDiscussId;
    }

    public void setLessonDiscussId(long lessonDiscussId) {
        LessonDiscussId = lessonDiscussId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<String> getFileList() {
        return FileList;
    }

    /**
     * Stores the given list reference as it is, so changes made to it later show through
     * getFileList; null is kept as null.
     */
    public void setFileList(List<String> fileList) {
        FileList = fileList;
    }
}
