/*
 * Mutable serializable bean holding a device name and its last login Date, with plain accessors.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;
import java.util.Date;

public class Device implements Serializable {
    private String deviceName;
    private Date lastLoginTime;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * Keeps the caller's Date object, not a copy, so mutating it later changes this value.
     */
    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
