/*
 * Holds a question a user raised on a task item, together with its answer. It keeps ids, the
 * asker's display details, the question text with five attachment slots, the answer text with five
 * more slots, answered and resolved flags, and a creation time. getAskFile and getAnswerFile each
 * turn the non-empty slots of one set into a FileInfo list, with different labels so the two sets
 * can be told apart. addFile and removeAllFile act only on the question slots; answer slots change
 * only through their own setters.
 */
package com.renletix.aixuebenstu.model.pbltask;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskQuestion implements Serializable {
    //ID
    private long id;

    //任务ID
    private long taskId;

    //任务内容ID
    private long taskItemId;

    //提问用户ID
    private long askUserId;

    private String userCode;

    private String userName;

    private String userPhoto;

    //分组Id
    private long groupId;

    //提问内容
    private String askContent;

    //提问附件1
    private String askFile1;

    //提问附件2
    private String askFile2;

    //提问附件3
    private String askFile3;

    //提问附件4
    private String askFile4;

    //提问附件5
    private String askFile5;

    //提问老师Id
    private String answerUserId;

    /**
     * Set only by setIsAnswered. Nothing here derives it from answerContent or the answer slots,
     * so it can disagree with whether an answer is actually stored.
     */
    private boolean isAnswered;

    /**
     * Independent of isAnswered; the two flags are stored and changed separately, and no code here
     * keeps them in step.
     */
    private boolean isResolved;

    //答案内容
    private String answerContent;

    //答案附件1
    private String answerFile1;

    //答案附件2
    private String answerFile2;

    //答案附件3
    private String answerFile3;

    //答案附件4
    private String answerFile4;

    //答案附件5
    private String answerFile5;

    /**
     * Returned by getCreateTime as the same Date instance, so changing the returned object changes
     * this question's time.
     */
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

    public long getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(long taskItemId) {
        this.taskItemId = taskItemId;
    }

    public long getAskUserId() {
        return askUserId;
    }

    public void setAskUserId(long askUserId) {
        this.askUserId = askUserId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public String getAskFile1() {
        return askFile1;
    }

    public void setAskFile1(String askFile1) {
        this.askFile1 = askFile1;
    }

    public String getAskFile2() {
        return askFile2;
    }

    public void setAskFile2(String askFile2) {
        this.askFile2 = askFile2;
    }

    public String getAskFile3() {
        return askFile3;
    }

    public void setAskFile3(String askFile3) {
        this.askFile3 = askFile3;
    }

    public String getAskFile4() {
        return askFile4;
    }

    public void setAskFile4(String askFile4) {
        this.askFile4 = askFile4;
    }

    public String getAskFile5() {
        return askFile5;
    }

    public void setAskFile5(String askFile5) {
        this.askFile5 = askFile5;
    }

    /**
     * Stored as a String while askUserId is a long, so comparing the asker's and the answerer's
     * ids needs a conversion on one side.
     */
    public String getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(boolean answered) {
        isAnswered = answered;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public void setIsResolved(boolean resolved) {
        isResolved = resolved;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    /**
     * Builds a fresh list each call from the five question slots, checked from 1 to 5. Example: if
     * only askFile2 and askFile5 are set, the list holds two entries, labelled 附件2 and 附件5. Their
     * types come from StringUtil.getExtensionName of each path.
     */
    public List<FileInfo> getAskFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(askFile1)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件1");
            fileInfo.setFilePath(askFile1);
            fileInfo.setFileType(StringUtil.getExtensionName(askFile1));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(askFile2)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件2");
            fileInfo.setFilePath(askFile2);
            fileInfo.setFileType(StringUtil.getExtensionName(askFile2));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(askFile3)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件3");
            fileInfo.setFilePath(askFile3);
            fileInfo.setFileType(StringUtil.getExtensionName(askFile3));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(askFile4)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件4");
            fileInfo.setFilePath(askFile4);
            fileInfo.setFileType(StringUtil.getExtensionName(askFile4));
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(askFile5)) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName("附件5");
            fileInfo.setFilePath(askFile5);
            fileInfo.setFileType(StringUtil.getExtensionName(askFile5));
            list.add(fileInfo);
        }
        return list;
    }

    /**
     * Works like getAskFile over the five answer slots, but each label starts with 答案, so a
     * combined display can show which files belong to the answer. An unanswered question gives an
     * empty list.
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
     * Fills only the question slots, using the first one StringUtil.isEmpty reports as empty.
     * Example: askFile1 is set and askFile2 was cleared, so the file goes into askFile2. Answer
     * attachments must be set through setAnswerFile1 to setAnswerFile5 instead.
     */
    public void addFile(String file) {
        if (StringUtil.isEmpty(getAskFile1())) {
            setAskFile1(file);
            return;
        }
        if (StringUtil.isEmpty(getAskFile2())) {
            setAskFile2(file);
            return;
        }
        if (StringUtil.isEmpty(getAskFile3())) {
            setAskFile3(file);
            return;
        }
        if (StringUtil.isEmpty(getAskFile4())) {
            setAskFile4(file);
            return;
        }
        // If all five question slots already hold paths, the method returns without storing the
        // new file and gives no sign of that.
        if (StringUtil.isEmpty(getAskFile5())) {
            setAskFile5(file);
            return;
        }
    }
    /**
     * Clears the five question slots only. The answer slots, texts and flags keep their values, so
     * getAnswerFile still returns the same entries after this call.
     */
    public void removeAllFile() {
        setAskFile1(null);
        setAskFile2(null);
        setAskFile3(null);
        setAskFile4(null);
        setAskFile5(null);
    }
}
