/*
 * Carries only the picture string a student submitted; it is null until setPicture stores it
 * unchanged.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 对图片题的提交。
 */
public class LessonPictureFeedback implements Serializable {
    /**
     * 提交的图片
     */
    private String Picture;

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
