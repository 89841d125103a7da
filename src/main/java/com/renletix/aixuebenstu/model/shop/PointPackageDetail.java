/*
 * Pairs one PointPackage with the records of the points claimed from it.
 */
package com.renletix.aixuebenstu.model.shop;

import java.util.ArrayList;
import java.util.List;

public class PointPackageDetail {
    private PointPackage pointPackage;
    /**
     * Starts as an empty list, so a detail with no claims returns an empty list rather than null,
     * until the setter is given null.
     */
    private List<PointPackageRecord> recordList = new ArrayList<>();

    public PointPackage getPointPackage() {
        return pointPackage;
    }

    public void setPointPackage(PointPackage pointPackage) {
        this.pointPackage = pointPackage;
    }

    public List<PointPackageRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PointPackageRecord> recordList) {
        this.recordList = recordList;
    }
}
