package com.renletix.aixuebenstu.model.studyhistory;

import java.io.Serializable;

public class StudyHistory implements Serializable {
    private int Status;
    private boolean CanSelfMark;
    private int StudyHistoryType;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isCanSelfMark() {
        return CanSelfMark;
    }

    public void setCanSelfMark(boolean canSelfMark) {
        CanSelfMark = canSelfMark;
    }

    public int getStudyHistoryType() {
        return StudyHistoryType;
    }

    public void setStudyHistoryType(int studyHistoryType) {
        StudyHistoryType = studyHistoryType;
    }
}
