/*
 * Holds one user's feedback on a task item: ids tying it to the task, item, group and user, that
 * user's display details, marking state and teacher remarks, the feedback text, and up to five
 * attachment paths kept in fixed slots. The slots work as a small ordered store. addFile writes a
 * path into the first empty slot. getFeedbackFile reads the non-empty slots back as a list of
 * FileInfo objects. removeAllFile empties all five at once. It implements Serializable, so every
 * field, including the Date, is written when an instance is serialized.
 */
package com.renletix.aixuebenstu.model.pbltask;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskFeedback implements Serializable {
    //ID
    private long id;

    //任务ID
    private long taskId;

    //任务内容ID
    private long taskItemId;

    //分组ID
    private long groupId;

    //用户ID
    private long userId;

    //用户姓名
    private String userName;

    //用户编号
    private String userCode;

    //用户照片
    private String userPhoto;

    //老师Id
    private long markUserId;

    //是否已批阅
    private boolean IsMark;

    //批阅状态
    private String markStatusStr;

    //反馈内容
    private String content;

    //反馈附件1
    private String feedbackFile1;

    //反馈附件2
    private String feedbackFile2;

    //反馈附件3
    private String feedbackFile3;

    //反馈附件4
    private String feedbackFile4;

    //反馈附件5
    private String feedbackFile5;

    //批阅内容
    private String studentAnswerInfo;

    //老师评价
    private String studentCommentStr;

    //批阅详情
    private String studentAnswerDetail;

    /**
     * Creation time of the feedback. getCreateTime hands back this same Date instance, not a copy,
     * so changing the returned object changes this record.
     */
    private Date createTime;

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

    public long getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(long taskItemId) {
        this.taskItemId = taskItemId;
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

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(String studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    public String getStudentCommentStr() {
        return studentCommentStr;
    }

    public void setStudentCommentStr(String studentCommentStr) {
        this.studentCommentStr = studentCommentStr;
    }

    public String getStudentAnswerDetail() {
        return studentAnswerDetail;
    }

    public void setStudentAnswerDetail(String studentAnswerDetail) {
        this.studentAnswerDetail = studentAnswerDetail;
    }

    public String getMarkStatusStr() {
        return markStatusStr;
    }

    public void setMarkStatusStr(String markStatusStr) {
        this.markStatusStr = markStatusStr;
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

    public boolean isMark() {
        return IsMark;
    }

    public void setIsMark(boolean mark) {
        IsMark = mark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a new list on each call from the five slots, so later changes to the slots never
     * reach a list already returned. Example: with slots 1 and 3 set and the others empty, the
     * result has two entries, labelled 附件1 and 附件3, in that order.
     */
    public List<FileInfo> getFeedbackFile() {
        List<FileInfo> list = new ArrayList<>();
        // Slots are checked from 1 to 5, so list order follows slot order. Each label keeps its
        // slot number even when earlier slots are empty, which means a label's number can be
        // larger than its list position.
        if (StringUtil.isNotEmpty(feedbackFile1)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件1");
            fileInfo.setFilePath(feedbackFile1);
            // The file type comes from StringUtil.getExtensionName applied to the stored path, so
            // it depends only on how the path is written, not on the file's content.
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
     * Puts the path into the lowest-numbered slot that StringUtil.isEmpty reports as empty.
     * Example: slots 1 and 3 are set and slot 2 was cleared, so the next file goes into slot 2,
     * not slot 4. The argument itself is not checked before it is stored.
     */
    public void addFile(String file) {
        if (StringUtil.isEmpty(getFeedbackFile1())) {
            setFeedbackFile1(file);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile2())) {
            setFeedbackFile2(file);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile3())) {
            setFeedbackFile3(file);
            return;
        }
        if (StringUtil.isEmpty(getFeedbackFile4())) {
            setFeedbackFile4(file);
            return;
        }
        // When all five slots already hold paths, no branch matches and the method returns without
        // storing the file or signalling it.
        if (StringUtil.isEmpty(getFeedbackFile5())) {
            setFeedbackFile5(file);
            return;
        }
    }
    /**
     * Clears only the five attachment slots; content, marking fields and remarks keep their
     * values. Afterwards addFile starts filling again from slot 1, and getFeedbackFile returns an
     * empty list.
     */
    public void removeAllFile() {
        setFeedbackFile1(null);
        setFeedbackFile2(null);
        setFeedbackFile3(null);
        setFeedbackFile4(null);
        setFeedbackFile5(null);
    }
}
