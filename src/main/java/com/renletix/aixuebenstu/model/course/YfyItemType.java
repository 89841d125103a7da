/*
 * Enumerates three item kinds: file, folder, and all for either.
 */
package com.renletix.aixuebenstu.model.course;

public enum YfyItemType {
    /**
     * 文件
     */
    file,
    /**
     * 文件夹
     */
    folder,
    /**
     * 全部
     */
    all
}
