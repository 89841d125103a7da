/*
 * Public-field holder for a shared item's id, type, name and avatar.
 */
package com.renletix.aixuebenstu.model.chat;

public class ShareEntity {
    public String id;
    public String type;
    public String name;
    public String avatar;
}
