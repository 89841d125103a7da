/* Stand-in for the IM SDK (com.tencent.imsdk): a location element (its description). */
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }
}
