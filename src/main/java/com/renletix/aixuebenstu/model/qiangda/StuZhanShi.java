package com.renletix.aixuebenstu.model.qiangda;

import java.io.Serializable;
import java.util.List;

public class StuZhanShi implements Serializable {
    private List<?> ImageList;

    public List<?> getImageList() {
        return ImageList;
    }

    public void setImageList(List<?> imageList) {
        ImageList = imageList;
    }
}
