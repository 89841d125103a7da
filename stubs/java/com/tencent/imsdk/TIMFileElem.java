/* Stand-in for the IM SDK (com.tencent.imsdk): a file element over a local file. */
package com.tencent.imsdk;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName = "";
    private final String uuid = IMFiles.newUuid();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            fileName = new File(path).getName();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void getToFile(String path, TIMCallBack callBack) {
        IMFiles.copy(this.path, path, callBack);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
