/*
 * A Serializable bean with paired getters and setters and no logic, so it can be put into an
 * Intent or a Bundle. Nick and Photo stay null until they are set, so display code has to handle a
 * member without profile data.
 */
package com.renletix.aixuebenstu.timchat.model;

import java.io.Serializable;

/**
 * A muted group member as the school server lists it: the chat account and the time left before
 * the mute ends, in display form. Nick and photo are filled in afterwards from the chat profile.
 */
public class ForbidMember implements Serializable {
    private String Account;
    /**
     * Kept as display text rather than a number, so it is shown as it is, without any conversion.
     */
    private String Time;
    private String Nick;
    private String Photo;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
