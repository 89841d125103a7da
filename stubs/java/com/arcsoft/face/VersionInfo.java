/* Stand-in for the ArcSoft face SDK (com.arcsoft.face): the engine version that getVersion fills. */
package com.arcsoft.face;

/**
 * Lacks ArcFace's getters.
 */
public class VersionInfo {
    String version;
    String buildDate;

    @Override
    public String toString() {
        return "VersionInfo{version='" + version + "', buildDate='" + buildDate + "'}";
    }
}
