/*
 * Bundles the user's class with the columns of its class space, so both arrive in one object.
 */
package com.renletix.aixuebenstu.model.classspace;

import java.io.Serializable;
import java.util.List;

/**
 * 本人班级及其班级空间栏目。
 */
public class SchoolClassAndClassSpaceCategory implements Serializable {
    /**
     * The field has the same name as its type, so inside this class a bare SchoolClass in an
     * expression means the field, not the type.
     */
    private SchoolClass SchoolClass;
    /**
     * Null until set; the list is returned exactly as stored.
     */
    private List<ClassSpaceCategory> CategoryList;

    public SchoolClass getSchoolClass() {
        return SchoolClass;
    }

    public void setSchoolClass(SchoolClass schoolClass) {
        SchoolClass = schoolClass;
    }

    public List<ClassSpaceCategory> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<ClassSpaceCategory> categoryList) {
        CategoryList = categoryList;
    }
}
