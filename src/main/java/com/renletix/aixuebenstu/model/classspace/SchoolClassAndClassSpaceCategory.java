package com.renletix.aixuebenstu.model.classspace;

import java.io.Serializable;
import java.util.List;

public class SchoolClassAndClassSpaceCategory implements Serializable {
    private List<ClassSpaceCategory> CategoryList;
    private SchoolClass SchoolClass;

    public List<ClassSpaceCategory> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<ClassSpaceCategory> categoryList) {
        CategoryList = categoryList;
    }

    public SchoolClass getSchoolClass() {
        return SchoolClass;
    }

    public void setSchoolClass(SchoolClass schoolClass) {
        SchoolClass = schoolClass;
    }
}
