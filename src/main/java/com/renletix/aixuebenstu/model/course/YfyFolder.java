/*
 * A YfyItem whose constructor fixes its type to folder.
 */
package com.renletix.aixuebenstu.model.course;

/**
 * 云课程资源中的文件夹。
 */
public class YfyFolder extends YfyItem {
    public YfyFolder() {
        setType(YfyItemType.folder);
    }
}
