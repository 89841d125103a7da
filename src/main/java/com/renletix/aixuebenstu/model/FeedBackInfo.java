/*
 * Carries one feedback record: ids, text content, a creation time string and up to five attachment
 * paths in fixed slots. getFeedbackFile turns the filled slots into a fresh list of FileInfo
 * objects, so display code can walk attachments as a list instead of checking five fields.
 */
package com.renletix.aixuebenstu.model;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedBackInfo implements Serializable {
    /**
     * feedback_id, group_id and task_id are plain ints that default to 0 when not set; the
     * matching accessors carry the same underscores as the field names.
     */
    private int feedback_id;
    private int group_id;
    private int task_id;

    private String content;
    /**
     * Kept as the string it was given; nothing here parses or validates the time.
     */
    private String create_time;
    /**
     * The five attachment slots are filled independently, so any of them may be empty while later
     * ones hold a path.
     */
    private String feedbackFile1;
    private String feedbackFile2;
    private String feedbackFile3;
    private String feedbackFile4;
    private String feedbackFile5;

    public int getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(int feedback_id) {
        this.feedback_id = feedback_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    /**
     * Builds a new list on every call by checking slots 1 to 5 in order and adding a FileInfo for
     * each path that StringUtil.isNotEmpty accepts; the label keeps the slot number, not the list
     * position, so with only slots 1 and 3 filled the result has two entries labelled 附件1 and 附件3.
     * The file type comes from StringUtil.getExtensionName on that path. An object with no filled
     * slot yields an empty list, and editing the returned list does not change the slot fields.
     */
    public List<FileInfo> getFeedbackFile() {
        List<FileInfo> fileInfoList = new ArrayList<>();
        if(StringUtil.isNotEmpty(feedbackFile1))
        {
            FileInfo fileInfo1 = new FileInfo();
            fileInfo1.setFileName("附件1");
            fileInfo1.setFilePath(feedbackFile1);
            fileInfo1.setFileType(StringUtil.getExtensionName(feedbackFile1));
            fileInfoList.add(fileInfo1);
        }
        if(StringUtil.isNotEmpty(feedbackFile2))
        {
            FileInfo fileInfo1 = new FileInfo();
            fileInfo1.setFileName("附件2");
            fileInfo1.setFilePath(feedbackFile2);
            fileInfo1.setFileType(StringUtil.getExtensionName(feedbackFile2));
            fileInfoList.add(fileInfo1);
        }
        if(StringUtil.isNotEmpty(feedbackFile3))
        {
            FileInfo fileInfo1 = new FileInfo();
            fileInfo1.setFileName("附件3");
            fileInfo1.setFilePath(feedbackFile3);
            fileInfo1.setFileType(StringUtil.getExtensionName(feedbackFile3));
            fileInfoList.add(fileInfo1);
        }
        if(StringUtil.isNotEmpty(feedbackFile4))
        {
            FileInfo fileInfo1 = new FileInfo();
            fileInfo1.setFileName("附件4");
            fileInfo1.setFilePath(feedbackFile4);
            fileInfo1.setFileType(StringUtil.getExtensionName(feedbackFile4));
            fileInfoList.add(fileInfo1);
        }
        if(StringUtil.isNotEmpty(feedbackFile5))
        {
            FileInfo fileInfo1 = new FileInfo();
            fileInfo1.setFileName("附件5");
            fileInfo1.setFilePath(feedbackFile5);
            fileInfo1.setFileType(StringUtil.getExtensionName(feedbackFile5));
            fileInfoList.add(fileInfo1);
        }
        return fileInfoList;
    }


}
