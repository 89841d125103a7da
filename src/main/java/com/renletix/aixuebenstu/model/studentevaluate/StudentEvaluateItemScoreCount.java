/*
 * Carries one student's point total for one evaluation item, keyed by ItemId and UserId, with an
 * int Type that this class stores without interpreting; it is the element type of the per-item
 * list in StudentEvaluateScoreCount.
 */
package com.renletix.aixuebenstu.model.studentevaluate;

import java.io.Serializable;

public class StudentEvaluateItemScoreCount implements Serializable {
    //项目ID
    private long ItemId;
    //数量
    private int Score;
    //类型
    private int Type;

    private long UserId;

    public long getItemId() {
        return ItemId;
    }

    public void setItemId(long itemId) {
        ItemId = itemId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
