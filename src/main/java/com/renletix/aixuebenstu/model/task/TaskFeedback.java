/*
 * Serializable record of one feedback entry on a task. It holds ids for the entry, task, group,
 * submitting user and answering user, and the feedback text with up to five attached file paths.
 * It also holds an answer text with its own five file paths, the submitter's name, code and photo,
 * answered and deleted flags and a creation time. Attachments live in fixed numbered slots rather
 * than a list. addFile and removeAllFile edit only the feedback slots, while getFeedbackFile and
 * getAnswerFile turn the filled slots of each side into FileInfo lists for display.
 */
package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskFeedback implements Serializable {
    private long id;
    private long taskId;
    private long groupId;
    private long userId;
    private long answerUserId;
    private String feedbackContent;
    /**
     * Feedback attachment slots 1 to 5. A slot counts as free when StringUtil.isEmpty reports it
     * empty, and addFile fills free slots lowest number first.
     */
    private String feedbackFile1;
    private String feedbackFile2;
    private String feedbackFile3;
    private String feedbackFile4;
    private String feedbackFile5;
    private String answerContent;
    /**
     * Answer attachment slots 1 to 5, read by getAnswerFile and written only through their own
     * setters; addFile and removeAllFile leave them alone.
     */
    private String answerFile1;
    private String answerFile2;
    private String answerFile3;
    private String answerFile4;
    private String answerFile5;
    private String userName;
    private String userCode;
    private String userPhoto;
    /**
     * Capitalised field names are kept as they stand; the accessors below expose them as
     * isAnswered, isDelete and getCreateTime.
     */
    private boolean IsAnswered;
    private boolean IsDelete;
    private Date CreateTime;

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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(long answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackFile1() {
        return feedbackFile1;
    }

    public void setFeedbackFile1(String feedbackFile1) {
        this.feedbackFile1 = feedbackFile1;
    }

    public String getFeedbackFile2() {
        return feedbackFile2;
    }

    public void setFeedbackFile2(String feedbackFile2) {
        this.feedbackFile2 = feedbackFile2;
    }

    public String getFeedbackFile3() {
        return feedbackFile3;
    }

    public void setFeedbackFile3(String feedbackFile3) {
        this.feedbackFile3 = feedbackFile3;
    }

    public String getFeedbackFile4() {
        return feedbackFile4;
    }

    public void setFeedbackFile4(String feedbackFile4) {
        this.feedbackFile4 = feedbackFile4;
    }

    public String getFeedbackFile5() {
        return feedbackFile5;
    }

    public void setFeedbackFile5(String feedbackFile5) {
        this.feedbackFile5 = feedbackFile5;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerFile1() {
        return answerFile1;
    }

    public void setAnswerFile1(String answerFile1) {
        this.answerFile1 = answerFile1;
    }

    public String getAnswerFile2() {
        return answerFile2;
    }

    public void setAnswerFile2(String answerFile2) {
        this.answerFile2 = answerFile2;
    }

    public String getAnswerFile3() {
        return answerFile3;
    }

    public void setAnswerFile3(String answerFile3) {
        this.answerFile3 = answerFile3;
    }

    public String getAnswerFile4() {
        return answerFile4;
    }

    public void setAnswerFile4(String answerFile4) {
        this.answerFile4 = answerFile4;
    }

    public String getAnswerFile5() {
        return answerFile5;
    }

    public void setAnswerFile5(String answerFile5) {
        this.answerFile5 = answerFile5;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isAnswered() {
        return IsAnswered;
    }

    public void setIsAnswered(boolean isAnswered) {
        IsAnswered = isAnswered;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    /**
     * Builds a fresh list on each call, adding one FileInfo for each non-empty feedback slot in
     * slot order 1 to 5. Each entry's name carries its slot number, not its position in the list:
     * with only slots 2 and 4 filled, the list has two entries labelled with 2 and 4. The file
     * type is whatever StringUtil.getExtensionName returns for the path. Editing the returned list
     * does not change the slots.
     */
    public List<FileInfo> getFeedbackFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(feedbackFile1)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件1");
            fileInfo.setFilePath(feedbackFile1);
            fileInfo.setFileType(StringUtil.getExtensionName(feedbackFile1));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(feedbackFile2)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件2");
            fileInfo.setFilePath(feedbackFile2);
            fileInfo.setFileType(StringUtil.getExtensionName(feedbackFile2));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(feedbackFile3)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件3");
            fileInfo.setFilePath(feedbackFile3);
            fileInfo.setFileType(StringUtil.getExtensionName(feedbackFile3));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(feedbackFile4)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件4");
            fileInfo.setFilePath(feedbackFile4);
            fileInfo.setFileType(StringUtil.getExtensionName(feedbackFile4));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(feedbackFile5)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件5");
            fileInfo.setFilePath(feedbackFile5);
            fileInfo.setFileType(StringUtil.getExtensionName(feedbackFile5));
            list.add(fileInfo);
        }
        return list;
    }

    /**
     * Walks the five answer slots the same way getFeedbackFile walks the feedback slots, with
     * labels that mark each entry as an answer attachment plus its slot number. An answer with no
     * files yields an empty list, never null.
     */
    public List<FileInfo> getAnswerFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(answerFile1)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("答案附件1");
            fileInfo.setFilePath(answerFile1);
            fileInfo.setFileType(StringUtil.getExtensionName(answerFile1));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(answerFile2)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("答案附件2");
            fileInfo.setFilePath(answerFile2);
            fileInfo.setFileType(StringUtil.getExtensionName(answerFile2));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(answerFile3)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("答案附件3");
            fileInfo.setFilePath(answerFile3);
            fileInfo.setFileType(StringUtil.getExtensionName(answerFile3));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(answerFile4)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("答案附件4");
            fileInfo.setFilePath(answerFile4);
            fileInfo.setFileType(StringUtil.getExtensionName(answerFile4));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(answerFile5)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("答案附件5");
            fileInfo.setFilePath(answerFile5);
            fileInfo.setFileType(StringUtil.getExtensionName(answerFile5));
            list.add(fileInfo);
        }
        return list;
    }

    /**
     * Stores the path in the lowest-numbered feedback slot that StringUtil.isEmpty reports empty,
     * then stops. With slots 1 and 2 filled and 3 empty, the path goes to slot 3 even if 4 or 5
     * are also free. When all five are filled the path is dropped with no error or return value,
     * so callers that may pass more than five attachments must check the count first. The argument
     * itself is not checked before it is stored.
     */
    public void addFile(String filePath) {
        if (StringUtil.isEmpty(getFeedbackFile1())) {
            setFeedbackFile1(filePath);
            return;
        }
        // Each later check runs only when all earlier slots are filled. A middle slot cleared
        // through its setter is therefore refilled before any higher slot.
        if (StringUtil.isEmpty(getFeedbackFile2())) {
            setFeedbackFile2(filePath);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile3())) {
            setFeedbackFile3(filePath);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile4())) {
            setFeedbackFile4(filePath);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile5())) {
            setFeedbackFile5(filePath);
            return;
        }
    }

    /**
     * Clears the five feedback slots to null so later addFile calls start again at slot 1. The
     * answer slots and both text fields keep their values.
     */
    public void removeAllFile() {
        setFeedbackFile1(null);
        setFeedbackFile2(null);
        setFeedbackFile3(null);
        setFeedbackFile4(null);
        setFeedbackFile5(null);
    }
}
