/* Stand-in for the IM SDK (com.tencent.imsdk): the sizes an image element offers. */
package com.tencent.imsdk;

public enum TIMImageType {
    Original,
    Large,
    Thumb
}
