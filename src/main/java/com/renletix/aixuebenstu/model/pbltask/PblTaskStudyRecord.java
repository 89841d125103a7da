package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

public class PblTaskStudyRecord implements Serializable {
    private boolean IsFinish;

    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }
}
