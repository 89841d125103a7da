/* Stand-in for the IM SDK (com.tencent.imsdk): what the app reports when it goes to the background. */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
