/*
 * Holds one offline question: five fixed question-file slots, a mark string with five mark-file
 * slots of its own, and the marking user's id and time. getFileList, setFileList and removeFile
 * treat only the five question-file slots as a list and never touch the mark-file slots. Callers
 * read the files with getFileList, write them back with setFileList, and clear single slots with
 * removeFile.
 */
package com.renletix.aixuebenstu.model.paperoffline;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 实体类
 */
public class PaperOfflineQuestion implements Serializable {
    private long id;
    private String questionFile1;
    private String questionFile2;
    private String questionFile3;
    private String questionFile4;
    private String questionFile5;
    private String mark;
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;
    private long markUserId;
    private Date markTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestionFile1() {
        return questionFile1;
    }

    public void setQuestionFile1(String questionFile1) {
        this.questionFile1 = questionFile1;
    }

    public String getQuestionFile2() {
        return questionFile2;
    }

    public void setQuestionFile2(String questionFile2) {
        this.questionFile2 = questionFile2;
    }

    public String getQuestionFile3() {
        return questionFile3;
    }

    public void setQuestionFile3(String questionFile3) {
        this.questionFile3 = questionFile3;
    }

    public String getQuestionFile4() {
        return questionFile4;
    }

    public void setQuestionFile4(String questionFile4) {
        this.questionFile4 = questionFile4;
    }

    public String getQuestionFile5() {
        return questionFile5;
    }

    public void setQuestionFile5(String questionFile5) {
        this.questionFile5 = questionFile5;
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

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    public Date getMarkTime() {
        return markTime;
    }

    public void setMarkTime(Date markTime) {
        this.markTime = markTime;
    }


    /**
     * Builds a new list from questionFile1 to questionFile5 in slot order, skipping any slot that
     * StringUtil.isNotEmpty rejects, so positions are compacted. For example, if only slots 1 and
     * 3 are filled, the result is [file1, file3], with file3 at index 1. Each call returns a fresh
     * list, so editing the result does not change this object.
     */
    public List<String> getFileList(){
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(this.questionFile1)) {
            list.add(this.questionFile1);
        }
        if (StringUtil.isNotEmpty(this.questionFile2)) {
            list.add(this.questionFile2);
        }
         if (StringUtil.isNotEmpty(this.questionFile3)) {
            list.add(this.questionFile3);
        }
                if (StringUtil.isNotEmpty(this.questionFile4)) {
            list.add(this.questionFile4);
        }
                if (StringUtil.isNotEmpty(this.questionFile5)) {
            list.add(this.questionFile5);
        }
        return  list;
    }

    /**
     * Copies the first five entries into slots 1 to 5 by position and ignores any further entries.
     * Slots beyond the list's size keep their old values, so a two-entry list changes only
     * questionFile1 and questionFile2. Entries are stored as given, even when null or empty. The
     * list must not be null, because size() is called on it.
     */
    public void setFileList(List<String> list){
      if(list.size()>0 ) this.setQuestionFile1(list.get(0));
        if(list.size()>1 ) this.setQuestionFile2(list.get(1));
          if(list.size()>2) this.setQuestionFile3(list.get(2));
        if(list.size()>3) this.setQuestionFile4(list.get(3));
        if(list.size()>4 ) this.setQuestionFile5(list.get(4));

    }

    /**
     * fileIndex names a fixed slot from 0 to 4 and sets that slot to null without shifting later
     * files down; any other value does nothing. Because getFileList compacts its result, an index
     * taken from that list matches the slot only when every earlier slot is filled.
     */
    public void removeFile(int fileIndex){
        if (fileIndex == 0){
            this.questionFile1=null;
        }
        if (fileIndex == 1){
            this.questionFile2=null;
        }
        if (fileIndex == 2){
            this.questionFile3=null;
        }
        if (fileIndex == 3){
            this.questionFile4=null;
        }
        if (fileIndex == 4){
            this.questionFile5=null;
        }
    }
}
