/*
 * Plain holder for one stored offline record, carried between the database layer and callers
 * through getters and setters with no logic of its own.
 */
package com.renletix.aixuebenstu.db.offline;

/**
 * 离线表 offline 的一行：type 区分对象种类（0 任务、1 试卷、2 作业、3 学程、4 学程笔记），
 * objId 为该对象在服务器上的 id，data 为整个对象的 JSON。
 */
public class OfflineDto {
    /**
     * Kept separate from objId, which is the server-side id; nothing in this class ties the two
     * together.
     */
    private long id;
    private long objId;
    private int type;
    private String name;
    private boolean finish;
    private long startTime;
    private long endTime;
    /**
     * Holds the whole object as JSON text, so reading it back means parsing it into the class that
     * type selects.
     */
    private String data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
