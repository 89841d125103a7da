/*
 * Groups a list of YfyFile entries, a list of YfyFolder entries and a total count for one listing.
 */
package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YfyCollection implements Serializable {
    private List<YfyFile> fileList;
    private List<YfyFolder> folderList;
    /**
     * totalCount is stored on its own and not derived from the lists, so it can differ from
     * fileList.size() + folderList.size().
     */
    private int totalCount;

    public YfyCollection() {
        fileList = new ArrayList<>();
        folderList = new ArrayList<>();
    }

    public List<YfyFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<YfyFile> fileList) {
        this.fileList = fileList;
    }

    public List<YfyFolder> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<YfyFolder> folderList) {
        this.folderList = folderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
