package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    private List<QuestionItem> ItemList;
    private String Number;
    private Object Type;
    private int ItemCount;

    public List<QuestionItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<QuestionItem> itemList) {
        ItemList = itemList;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public Object getType() {
        return Type;
    }

    public void setType(Object type) {
        Type = type;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }
}
