/*
 * Carries a single completion flag for a student's PBL stage record, which is false until
 * setIsFinish is called.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

/**
 * 学生在 PBL 阶段的学习记录。
 */
public class PblTaskStudyRecord implements Serializable {
    /**
     * 是否已完成
     */
    private boolean IsFinish;

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }
}
