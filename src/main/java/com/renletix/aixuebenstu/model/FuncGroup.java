/*
 * A named group of FuncItem entries shown together on the all-functions page.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 全部功能页中的一组功能。
 */
public class FuncGroup implements Serializable {
    /**
     * 分组名称
     */
    private String Name;
    /**
     * 功能
     */
    private List<FuncItem> FuncItemList;

    public FuncGroup() {
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list also show through
     * getFuncItemList.
     */
    public FuncGroup(String name, List<FuncItem> funcItemList) {
        Name = name;
        FuncItemList = funcItemList;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<FuncItem> getFuncItemList() {
        return FuncItemList;
    }

    public void setFuncItemList(List<FuncItem> funcItemList) {
        FuncItemList = funcItemList;
    }
}
