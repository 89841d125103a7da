/* Stand-in for the IM SDK (com.tencent.imsdk): kinds of conversation. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
