/*
 * Holds a flag for whether the date may be changed and a list of score options as SelectListItem
 * entries.
 */
package com.renletix.aixuebenstu.model.classscore;

import com.renletix.aixuebenstu.model.SelectListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级评价
 */

public class ClassScoreSetting {
    public boolean canChangeDate;
    private List<SelectListItem> scoreList;

    /**
     * Starting the list empty means getScoreList returns non-null unless setScoreList is given
     * null.
     */
    public ClassScoreSetting() {
        scoreList = new ArrayList<>();
    }

    public boolean canChangeDate() {
        return canChangeDate;
    }

    public void setCanChangeDate(boolean canChangeDate) {
        this.canChangeDate = canChangeDate;
    }

    public List<SelectListItem> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<SelectListItem> scoreList) {
        this.scoreList = scoreList;
    }
}
