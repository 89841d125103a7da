/* Stand-in for the IM SDK (com.tencent.imsdk): the SDK's start settings (app id, log folder). The stand-in
   keeps no log files of its own. */
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }
}
