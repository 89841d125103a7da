package com.renletix.aixuebenstu.model.qiangda;

import java.io.Serializable;

public class StuQiangDa implements Serializable {
    private String Time;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
