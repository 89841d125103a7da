package com.renletix.aixuebenstu.model.task;

import java.io.Serializable;

public class TaskExamItem implements Serializable {
    private long id;
    private int Type;
    private String ResultFile;
    private String Result;
    private int ItemCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }
}
