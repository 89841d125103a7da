/*
 * A YfyItem whose constructor fixes its type to file.
 */
package com.renletix.aixuebenstu.model.course;

/**
 * 云课程资源中的文件。
 */
public class YfyFile extends YfyItem {
    public YfyFile() {
        setType(YfyItemType.file);
    }
}
