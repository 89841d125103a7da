/*
 * Pairs a local java.io.File with a selected flag so a list can mark which captures the user
 * picked.
 */
package com.renletix.aixuebenstu.model;

import java.io.File;
import java.io.Serializable;

/**
 * 本机截屏/拍摄的文件，供列表选择。
 */
public class CaptureFile implements Serializable {
    private File file;
    /**
     * Starts false for every new instance.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
