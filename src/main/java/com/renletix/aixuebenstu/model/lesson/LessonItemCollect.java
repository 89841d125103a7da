/*
 * Represents one collected lesson item for a user: the lesson and item ids with their names, the
 * item's type code and type name, a game type code, a tag, and the collection time as both a Date
 * and a preformatted string. It is a plain data holder, and every method only reads or writes a
 * single field.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * All fields use capitalized names. Under Java serialization those names are part of the stream,
 * and with no declared serialVersionUID any field change alters the computed version.
 */
public class LessonItemCollect implements Serializable {
    private long LessonId;
    private long LessonItemId;
    private long UserId;
    private String LessonName;
    private String LessonItemName;
    /**
     * CreateTime and CreateTimeStr are independent: setting the Date does not reformat the string,
     * so both must be set to stay consistent.
     */
    private Date CreateTime;
    private String CreateTimeStr;
    private int LessonItemType;
    private String LessonItemTypeName;
    private int LessonGameType;
    private String Tag;

    public long getLessonId() {
        return LessonId;
    }

    public void setLessonId(long lessonId) {
        LessonId = lessonId;
    }

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getLessonItemName() {
        return LessonItemName;
    }

    public void setLessonItemName(String lessonItemName) {
        LessonItemName = lessonItemName;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public int getLessonItemType() {
        return LessonItemType;
    }

    public void setLessonItemType(int lessonItemType) {
        LessonItemType = lessonItemType;
    }

    public String getLessonItemTypeName() {
        return LessonItemTypeName;
    }

    public void setLessonItemTypeName(String lessonItemTypeName) {
        LessonItemTypeName = lessonItemTypeName;
    }

    public int getLessonGameType() {
        return LessonGameType;
    }

    public void setLessonGameType(int lessonGameType) {
        LessonGameType = lessonGameType;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
