/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.message): a message as the chat views show it, over
   its TIMMessage. msgType: 0 text, 32 image, 48 voice, 64 video, 80 file, 96 location, 112 custom (text and
   custom are forwarded as they are). */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_VIDEO = 64;
    public static final int MSG_TYPE_FILE = 80;
    public static final int MSG_TYPE_LOCATION = 96;
    public static final int MSG_TYPE_CUSTOM = 112;

    private final TIMMessage timMessage;
    private final int msgType;
    private final String dataPath;
    private final boolean self;

    MessageInfo(TIMMessage timMessage, int msgType, String dataPath, boolean self) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.dataPath = dataPath;
        this.self = self;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /**
     * The message's first element.
     */
    public TIMElem getElement() {
        return timMessage.getElement(0);
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * The local file of an image, voice, file, or the cover of a video; null for the other kinds.
     */
    public String getDataPath() {
        return dataPath;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return self || timMessage.isSelf();
    }
}
