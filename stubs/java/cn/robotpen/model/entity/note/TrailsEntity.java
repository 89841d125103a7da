/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.entity.note): one record of a note
 * board: a stroke (type 0), an inserted picture (type 1) or a board command (the other types,
 * see TrailsManageModule). */
package cn.robotpen.model.entity.note;

import java.util.ArrayList;
import java.util.List;

public class TrailsEntity {
    private Long id;
    private String noteKey;
    private String block;
    private int trailType;
    private int color;
    private float width;
    private float rotate;
    private float scale = 1f;
    private int alpha = 255;
    private String extInfo;
    private long createdTime;
    private List<PointEntity> trails = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public int getTrailType() {
        return trailType;
    }

    public void setTrailType(int trailType) {
        this.trailType = trailType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Extra text of the record: the picture's file name for type 1, command details otherwise.
     */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public List<PointEntity> getTrails() {
        return trails;
    }

    public void setTrails(List<PointEntity> trails) {
        this.trails = trails != null ? trails : new ArrayList<PointEntity>();
    }
}
