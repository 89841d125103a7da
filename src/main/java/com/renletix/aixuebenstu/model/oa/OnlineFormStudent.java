package com.renletix.aixuebenstu.model.oa;

import java.io.Serializable;

public class OnlineFormStudent implements Serializable {
    private long FormId;

    public long getFormId() {
        return FormId;
    }

    public void setFormId(long formId) {
        FormId = formId;
    }
}
