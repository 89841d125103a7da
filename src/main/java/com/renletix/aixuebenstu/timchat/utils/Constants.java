/*
 * Collects string keys as public constants so that every place that stores or reads a value under
 * one of these keys uses the same spelling.
 */
package com.renletix.aixuebenstu.timchat.utils;

public class Constants {
    public static final String ACCOUNT = "account";
    public static final String PWD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String LOGOUT = "logout";
    public static final String USERINFO = "userInfo";
    public static final String ICON_URL = "icon_url";
    public static final String CHAT_INFO = "chatInfo";
    public static final String FRIEND_ID = "friend_id";
    public static final String ROOM = "room";

}
