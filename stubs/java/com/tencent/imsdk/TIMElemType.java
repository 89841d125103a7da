/* Stand-in for the IM SDK (com.tencent.imsdk): kinds of message element. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    File,
    Face,
    Location,
    Video
}
