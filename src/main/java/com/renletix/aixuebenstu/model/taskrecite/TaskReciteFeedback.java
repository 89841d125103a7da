/*
 * Serializable record of one feedback entry: a single feedback file, a mark text with up to five
 * mark files, the mark time, a visibility flag, a video time string and the user's name and photo.
 * getFileList, setFileList and removeFile expose the single feedbackFile1 slot as a list of at
 * most one element. Reading builds a new list, writing keeps the first element, and removing
 * clears the slot only for index 0.
 */
package com.renletix.aixuebenstu.model.taskrecite;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskReciteFeedback implements Serializable {
    private long id;
    private long markUserId;
    private String feedbackFile1;
    private String mark;
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;
    private Date markTime;
    private boolean isShow;
    private String videoTimeStr;
    private String userName;
    private String userPhoto;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    /**
     * The lowercase f in getfeedbackFile1 and setfeedbackFile1 breaks the usual getX naming that
     * the other accessors here follow.
     */
    public String getfeedbackFile1() {
        return feedbackFile1;
    }

    public void setfeedbackFile1(String feedbackFile1) {
        this.feedbackFile1 = feedbackFile1;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkFile1() {
        return markFile1;
    }

    public void setMarkFile1(String markFile1) {
        this.markFile1 = markFile1;
    }

    public String getMarkFile2() {
        return markFile2;
    }

    public void setMarkFile2(String markFile2) {
        this.markFile2 = markFile2;
    }

    public String getMarkFile3() {
        return markFile3;
    }

    public void setMarkFile3(String markFile3) {
        this.markFile3 = markFile3;
    }

    public String getMarkFile4() {
        return markFile4;
    }

    public void setMarkFile4(String markFile4) {
        this.markFile4 = markFile4;
    }

    public String getMarkFile5() {
        return markFile5;
    }

    public void setMarkFile5(String markFile5) {
        this.markFile5 = markFile5;
    }

    public Date getMarkTime() {
        return markTime;
    }

    public void setMarkTime(Date markTime) {
        this.markTime = markTime;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The setter is named setIsShow, while the getter is isShow.
     */
    public void setIsShow(boolean show) {
        isShow = show;
    }

    public String getVideoTimeStr() {
        return videoTimeStr;
    }

    public void setVideoTimeStr(String videoTimeStr) {
        this.videoTimeStr = videoTimeStr;
    }

    /**
     * Builds a fresh list on each call and adds feedbackFile1 only when StringUtil.isNotEmpty
     * accepts it, so the result has zero or one element. Adding to or removing from the returned
     * list does not change this object. The five mark files are never included.
     */
    public List<String> getFileList() {
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(feedbackFile1)) {
            list.add(feedbackFile1);
        }
        return list;
    }

    /**
     * Only list.get(0) is stored, and any further elements are dropped. An empty list leaves
     * feedbackFile1 as it was rather than clearing it, and a null list throws NullPointerException
     * at size().
     */
    public void setFileList(List<String> list) {
        if (list.size() > 0) {
            setfeedbackFile1(list.get(0));
        }
    }

    /**
     * Index 0 is the only slot, matching getFileList, and any other index does nothing. For
     * example, if getFileList returns ["a"], then after removeFile(0) the next getFileList returns
     * an empty list.
     */
    public void removeFile(int i) {
        if (i == 0) {
            feedbackFile1 = null;
        }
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
}
