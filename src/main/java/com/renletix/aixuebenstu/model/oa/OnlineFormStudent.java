/*
 * One student's value for one item of one form, linked by FormId and ItemId to the ids of
 * OnlineForm and OnlineFormItem. ItemValue is a single string whatever the item type, so choice
 * and picture answers are also carried as text.
 */
package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

/**
 * 学生对表单一项的填写。
 */
public class OnlineFormStudent implements Serializable {
    /**
     * 表单id
     */
    private long FormId;
    /**
     * 填写项id
     */
    private long ItemId;
    /**
     * 填写内容
     */
    private String ItemValue;

    public long getFormId() {
        return FormId;
    }

    public void setFormId(long formId) {
        FormId = formId;
    }

    public long getItemId() {
        return ItemId;
    }

    public void setItemId(long itemId) {
        ItemId = itemId;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }
}
