/*
 * Describes one content item of a task: its ids, name, text, answer type and word file. It also
 * gathers the courses, resources and resource files attached to the item, one feedback object, one
 * study record, the questions asked on it, and counts plus lock and self-marking flags. Every list
 * field starts as an empty ArrayList, so a new item returns empty lists rather than null until a
 * setter replaces them. taskFeedback and studyRecord start as null. The setters keep the list or
 * object passed in, not a copy, so later changes to it show through the getters.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PblTaskItem implements Serializable {
    private long id;
    private long taskId;
    private String name;
    private String content;
    private String answerType;
    private String wordFile;
    /**
     * Starts empty rather than null, so callers can iterate or add right after construction
     * without a null check, as long as setCourseList has not been given null.
     */
    private List<PblTaskItemCourse> courseList = new ArrayList<>();
    private List<PblTaskItemResource>  resourceList = new ArrayList<>();
    private List<PblTaskItemResourceFile> resourceFileList = new ArrayList<>();
    /**
     * A single feedback object for this item, null until setTaskFeedback is called; code reading
     * it has to allow for the null case.
     */
    private PblTaskFeedback taskFeedback;
    private List<PblTaskQuestion> questionList = new ArrayList<>();
    private List<Integer> answerTypeList = new ArrayList<>();
    private PblTaskStudyRecord studyRecord;
    private boolean isLock;
    private boolean isSelfMark;
    /**
     * These three counters are public as well as having getters and setters, so code can change
     * them directly. Both routes read and write the same field.
     */
    public int groupMarkCount;
    public int questionCount;
    public int feedbackCount;
    private long TeacherId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getWordFile() {
        return wordFile;
    }

    public void setWordFile(String wordFile) {
        this.wordFile = wordFile;
    }

    public List<PblTaskItemCourse> getCourseList() {
        return courseList;
    }

    /**
     * Stores the given list as it is. Passing null replaces the empty default, and getCourseList
     * then returns null. The same holds for the other list setters below.
     */
    public void setCourseList(List<PblTaskItemCourse> courseList) {
        this.courseList = courseList;
    }

    public List<PblTaskItemResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<PblTaskItemResource> resourceList) {
        this.resourceList = resourceList;
    }

    public List<PblTaskItemResourceFile> getResourceFileList() {
        return resourceFileList;
    }

    public void setResourceFileList(List<PblTaskItemResourceFile> resourceFileList) {
        this.resourceFileList = resourceFileList;
    }

    public PblTaskFeedback getTaskFeedback() {
        return taskFeedback;
    }

    public void setTaskFeedback(PblTaskFeedback taskFeedback) {
        this.taskFeedback = taskFeedback;
    }

    public List<PblTaskQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<PblTaskQuestion> questionList) {
        this.questionList = questionList;
    }

    public List<Integer> getAnswerTypeList() {
        return answerTypeList;
    }

    /**
     * Keeps the caller's list, so adding to it after this call also changes what getAnswerTypeList
     * returns.
     */
    public void setAnswerTypeList(List<Integer> answerTypeList) {
        this.answerTypeList = answerTypeList;
    }

    public PblTaskStudyRecord getStudyRecord() {
        return studyRecord;
    }

    public void setStudyRecord(PblTaskStudyRecord studyRecord) {
        this.studyRecord = studyRecord;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Writes the isLock field that isLock() reads. The setter is named setIsLock while the getter
     * is isLock, so the two names differ by more than their prefix.
     */
    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isSelfMark() {
        return isSelfMark;
    }

    public void setIsSelfMark(boolean selfMark) {
        isSelfMark = selfMark;
    }

    public int getGroupMarkCount() {
        return groupMarkCount;
    }

    public void setGroupMarkCount(int groupMarkCount) {
        this.groupMarkCount = groupMarkCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }
}
