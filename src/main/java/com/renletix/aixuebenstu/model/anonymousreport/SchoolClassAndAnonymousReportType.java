/*
 * Bundles the classes and the report types a user can pick when filing an anonymous report, so one
 * object can fill the whole form; the two lists are independent and stored as given.
 */
package com.renletix.aixuebenstu.model.anonymousreport;

import com.renletix.aixuebenstu.model.classspace.SchoolClass;

import java.io.Serializable;
import java.util.List;

/**
 * 匿名举报可选的班级与举报类型。
 */
public class SchoolClassAndAnonymousReportType implements Serializable {
    private List<SchoolClass> SchoolClassList;
    private List<AnonymousReportType> AnonymousReportTypeList;

    public List<SchoolClass> getSchoolClassList() {
        return SchoolClassList;
    }

    public void setSchoolClassList(List<SchoolClass> schoolClassList) {
        SchoolClassList = schoolClassList;
    }

    public List<AnonymousReportType> getAnonymousReportTypeList() {
        return AnonymousReportTypeList;
    }

    public void setAnonymousReportTypeList(List<AnonymousReportType> anonymousReportTypeList) {
        AnonymousReportTypeList = anonymousReportTypeList;
    }
}
