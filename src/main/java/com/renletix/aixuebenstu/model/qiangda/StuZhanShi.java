/*
 * Wraps the list of image strings a student submitted for a classroom showing. The setter stores
 * the given list reference and the getter returns it unchanged.
 */
package com.renletix.aixuebenstu.model.qiangda;

import java.io.Serializable;
import java.util.List;

/**
 * 课堂展示中学生提交的图片。
 */
public class StuZhanShi implements Serializable {
    /**
     * 图片
     */
    private List<String> ImageList;

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }
}
