/*
 * Holds one classroom quick-answer entry: who answered and the time taken, both kept as strings.
 */
package com.renletix.aixuebenstu.model.qiangda;

import java.io.Serializable;

/**
 * 课堂抢答的一条记录。
 */
public class StuQiangDa implements Serializable {
    /**
     * 抢答学生
     */
    private String UserName;
    /**
     * 用时(秒)
     */
    private String Time;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Time is a String, so callers that compare or sort by it must parse it first.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
