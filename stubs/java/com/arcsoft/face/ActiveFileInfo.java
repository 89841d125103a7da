/* Stand-in for the ArcSoft face SDK (com.arcsoft.face): the licence file details that
 * getActiveFileInfo fills once an activation succeeded (never on this stand-in). */
package com.arcsoft.face;

/**
 * Lacks ArcFace's getters.
 */
public class ActiveFileInfo {
    String appId;
    String startTime;
    String endTime;

    @Override
    public String toString() {
        return "ActiveFileInfo{appId='" + appId + "', startTime='" + startTime + "', endTime='" + endTime + "'}";
    }
}
