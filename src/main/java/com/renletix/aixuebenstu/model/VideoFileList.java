/*
 * Holds a list of FileInfo entries for videos; the list is stored and returned without copying and
 * is null until set.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一组视频文件。
 */
public class VideoFileList implements Serializable {
    private List<FileInfo> FileList;

    public List<FileInfo> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        FileList = fileList;
    }
}
