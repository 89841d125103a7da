/*
 * Wraps a list of FileInfo entries; the list is stored and returned as given, without a copy.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一组资源文件。
 */
public class ResourceFile implements Serializable {
    private List<FileInfo> FileList;

    public List<FileInfo> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        FileList = fileList;
    }
}
