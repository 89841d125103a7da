/*
 * Holds the JSON shape of a custom chat message, made of type, text and version, and looks for a
 * video-call payload among received messages. The fields default to a text message, so Gson writes
 * a new instance as that default. convert2VideoCallData goes the other way: it parses the bytes of
 * a custom element back into this class and compares the type with TYPE_VIDEO_CALL.
 */
package com.renletix.aixuebenstu.timchat.helper;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * The plain custom message the chat input's test buttons send, serialised with Gson. A custom
 * message whose type is {@link #TYPE_VIDEO_CALL} carries a video call instead of a text.
 */
public class CustomMessage {
    public static final String TYPE_VIDEO_CALL = "video_call";

    /**
     * Gson reads and writes these package-private fields, and their names become the JSON keys, so
     * renaming a field changes what is sent and read.
     */
    String type = "text";
    String text = "自定义消息";
    int version = 1;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * The video call carried by the first custom element of the first message, or null when the
     * messages carry none (the notification code then handles them as ordinary messages).
     */
    public static CustomMessage convert2VideoCallData(List<TIMMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return null;
        }
        TIMMessage msg = msgs.get(0);
        // Only the first custom element that has data is examined; if it is not a video call, the
        // method returns null without checking later elements.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                try {
                    // The bytes become a String using the platform default charset before Gson
                    // parses them.
                    CustomMessage data = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), CustomMessage.class);
                    if (data != null && TYPE_VIDEO_CALL.equals(data.type)) {
                        return data;
                    }
                } catch (Exception e) {
                    // Data that is not this message's JSON is not a video call.
                }
                return null;
            }
        }
        return null;
    }
}
