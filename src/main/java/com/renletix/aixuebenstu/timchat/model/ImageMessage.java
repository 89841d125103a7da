/*
 * A Serializable bean of three strings, so it can be passed as an Intent extra. Its setters do no
 * checking, so any of the fields may be null.
 */
package com.renletix.aixuebenstu.timchat.model;

import java.io.Serializable;

/**
 * The picture of an image message handed to the big image screen: the shown thumbnail, the
 * original's address and its uuid, which names the cached copy of the original.
 */
public class ImageMessage implements Serializable {
    private String uuid;
    private String thumbUrl;
    private String originalUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
