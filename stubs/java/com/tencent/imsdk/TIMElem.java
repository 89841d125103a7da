/* Stand-in for the IM SDK (com.tencent.imsdk): one element (text, image, custom data...) of a message. */
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
