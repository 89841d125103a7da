/*
 * Holds one option of a questionnaire question: its id, the id of the question it belongs to, its
 * order number, and its text or picture. OrderNumber is only a stored value; nothing here sorts a
 * list by it or keeps it unique.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 问卷题的一个选项。
 */
public class LessonQuestionnaireItem implements Serializable {
    private long id;
    /**
     * 问卷题id
     */
    private long LessonQuestionnaireId;
    /**
     * 序号
     */
    private int OrderNumber;
    /**
     * 选项内容
     */
    public String content;
    /**
     * 选项图片
     */
    public String filePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonQuestionnaireId() {
        return LessonQuestionnaireId;
    }

    public void setLessonQuestionnaireId(long lessonQuestionnaireId) {
        LessonQuestionnaireId = lessonQuestionnaireId;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    /**
     * content and filePath are public, so they can be changed without going through these setters.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
