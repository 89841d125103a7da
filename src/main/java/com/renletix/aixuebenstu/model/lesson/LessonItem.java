/*
 * Describes one entry in a lesson's content: ids linking it to a lesson and chapter, ordering,
 * type code and name, text and file content, study progress and exam counts, marking and
 * visibility flags, and optional question answers. Each item holds its own list of LessonItem, so
 * entries form a tree, with isChapter marking chapter entries. Some fields are public as well as
 * having accessors, so state can change without going through a setter. No method derives one
 * field from another.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so field changes, including capitalized names
 * such as Score and IsCollected, alter the computed stream version. Serializing writes the nested
 * lessonItemList and courseTimeQuestionAnswerList recursively, and any element whose class is not
 * Serializable makes writeObject throw NotSerializableException.
 */
public class LessonItem implements Serializable {
    public long id;
    public long lessonId;
    public long chapterId;
    public int itemType;
    public int orderNumber;
    public String name;
    public String describe;
    public String content;
    public String filePath;
    private int status;
    private boolean showScoreRank;
    private boolean isClose;
    private boolean IsCollected;
    private int studyCount;
    private int examErrorCount;
    private int examQuestionCount;
    private int examMarkCount;
    /**
     * studyTime and studyTimeStr are set independently, and nothing here keeps the text in step
     * with the number. Callers that change one must also set the other.
     */
    private long studyTime;
    private String studyTimeStr;
    /**
     * Score is held as a String, not a number, so callers must parse it and handle null or
     * non-numeric text themselves.
     */
    private String Score;
    public boolean isFinish;
    private boolean IsFinishByTeacher;
    private int StudyRequirement;
    private String StudyRequirementName;
    private boolean isSelfMark;
    private boolean isGroupMark;
    private boolean isMustDo;
    private boolean isSubGroupCooperate;
    private boolean IsHideMarkUser;
    /**
     * Stays null until setCourseTimeQuestionAnswerList is called, unlike lessonItemList, so
     * readers must check for null.
     */
    private List<CourseTimeQuestionAnswer> courseTimeQuestionAnswerList;
    private int lessonTime;
    /**
     * itemTypeName sits beside the numeric itemType but is stored separately, so setting itemType
     * does not update it.
     */
    public String itemTypeName;
    public boolean isChapter;
    public boolean isCan;
    private int recommendStudyTime;
    private int gameType;
    private String gameContentHtml;
    /**
     * Child items start as an empty list, so a new item reads as a leaf. The field is public and
     * the getter hands out this same list, so adding to it changes the tree in place.
     */
    public List<LessonItem> lessonItemList = new ArrayList<>();

    private boolean isHide;
    private boolean isExpand;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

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

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public boolean isChapter() {
        return isChapter;
    }

    /**
     * The setters for the public boolean flags carry an Is prefix (setIsChapter, setIsFinish,
     * setIsCan), while the getters are isChapter, isFinish and isCan. JavaBeans introspection
     * therefore treats each getter and setter as belonging to different properties.
     */
    public void setIsChapter(boolean chapter) {
        isChapter = chapter;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isCan() {
        return isCan;
    }

    public void setIsCan(boolean can) {
        isCan = can;
    }

    public List<LessonItem> getLessonItemList() {
        return lessonItemList;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through. Passing null
     * replaces the default empty list, and getLessonItemList then returns null.
     */
    public void setLessonItemList(List<LessonItem> lessonItemList) {
        this.lessonItemList = lessonItemList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isMustDo() {
        return isMustDo;
    }

    public void setIsMustDo(boolean mustDo) {
        isMustDo = mustDo;
    }

    public boolean isSelfMark() {
        return isSelfMark;
    }

    public void setIsSelfMark(boolean selfMark) {
        isSelfMark = selfMark;
    }

    public boolean isGroupMark() {
        return isGroupMark;
    }

    public void setIsGroupMark(boolean groupMark) {
        isGroupMark = groupMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setIsClose(boolean close) {
        isClose = close;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getExamErrorCount() {
        return examErrorCount;
    }

    public void setExamErrorCount(int examErrorCount) {
        this.examErrorCount = examErrorCount;
    }

    public int getExamQuestionCount() {
        return examQuestionCount;
    }

    public void setExamQuestionCount(int examQuestionCount) {
        this.examQuestionCount = examQuestionCount;
    }

    public int getExamMarkCount() {
        return examMarkCount;
    }

    public void setExamMarkCount(int examMarkCount) {
        this.examMarkCount = examMarkCount;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyTimeStr() {
        return studyTimeStr;
    }

    public void setStudyTimeStr(String studyTimeStr) {
        this.studyTimeStr = studyTimeStr;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    /**
     * This getter has no is or get prefix, so tools that find properties by JavaBeans naming do
     * not pair it with setShowScoreRank.
     */
    public boolean showScoreRank() {
        return showScoreRank;
    }

    public void setShowScoreRank(boolean showScoreRank) {
        this.showScoreRank = showScoreRank;
    }

    public int getRecommendStudyTime() {
        return recommendStudyTime;
    }

    public void setRecommendStudyTime(int recommendStudyTime) {
        this.recommendStudyTime = recommendStudyTime;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getGameContentHtml() {
        return gameContentHtml;
    }

    public void setGameContentHtml(String gameContentHtml) {
        this.gameContentHtml = gameContentHtml;
    }

    public boolean isSubGroupCooperate() {
        return isSubGroupCooperate;
    }

    public void setIsSubGroupCooperate(boolean subGroupCooperate) {
        isSubGroupCooperate = subGroupCooperate;
    }

    public boolean isFinishByTeacher() {
        return IsFinishByTeacher;
    }

    public void setIsFinishByTeacher(boolean finishByTeacher) {
        IsFinishByTeacher = finishByTeacher;
    }

    /**
     * StudyRequirement holds a code and StudyRequirementName holds text. They are set separately,
     * and nothing here ties one to the other.
     */
    public int getStudyRequirement() {
        return StudyRequirement;
    }

    public void setStudyRequirement(int studyRequirement) {
        StudyRequirement = studyRequirement;
    }

    public String getStudyRequirementName() {
        return StudyRequirementName;
    }

    public void setStudyRequirementName(String studyRequirementName) {
        StudyRequirementName = studyRequirementName;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setIsCollected(boolean collected) {
        IsCollected = collected;
    }

    public List<CourseTimeQuestionAnswer> getCourseTimeQuestionAnswerList() {
        return courseTimeQuestionAnswerList;
    }

    public void setCourseTimeQuestionAnswerList(List<CourseTimeQuestionAnswer> courseTimeQuestionAnswerList) {
        this.courseTimeQuestionAnswerList = courseTimeQuestionAnswerList;
    }

    public int getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(int lessonTime) {
        this.lessonTime = lessonTime;
    }

    public boolean isHideMarkUser() {
        return IsHideMarkUser;
    }

    public void setIsHideMarkUser(boolean hideMarkUser) {
        IsHideMarkUser = hideMarkUser;
    }
}
