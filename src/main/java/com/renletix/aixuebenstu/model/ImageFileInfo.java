/*
 * Describes one picked image: the original and thumbnail URI strings, an int orientation, and two
 * UI flags for selection and edit mode, all private with plain accessors.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class ImageFileInfo implements Serializable {
    //原图地址
    private String normalUri;
    //缩略图地址
    private String thumbNailUri;
    //照片的方向
    private int orientation;
    //是否被选中
    private boolean isSelected = false;
    //是否编辑模式
    private boolean isEditModel = false;

    public String getNormalUri() {
        return normalUri;
    }

    public void setNormalUri(String normalUri) {
        this.normalUri = normalUri;
    }

    public String getThumbNailUri() {
        return thumbNailUri;
    }

    public void setThumbNailUri(String thumbNailUri) {
        this.thumbNailUri = thumbNailUri;
    }

    /**
     * Returns 0 until setOrientation runs.
     */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Both flags start false; because the field names begin with is, the accessors are
     * isSelected/setSelected and isEditModel/setEditModel.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }
}
