/* Stand-in for the ArcSoft face SDK (com.arcsoft.face): its result codes. Only MOK means success. */
package com.arcsoft.face;

/**
 * Holds only a few of ArcFace's codes.
 */
public class ErrorInfo {
    /** 成功 */
    public static final int MOK = 0;
    /** 引擎不可用（本机没有人脸识别引擎） */
    public static final int MERR_ASF_ENGINE_UNAVAILABLE = 0x10001;
    /** 未激活 */
    public static final int MERR_ASF_NOT_ACTIVATED = 0x10002;
    /** 激活被拒绝（没有有效的授权） */
    public static final int MERR_ASF_ACTIVATION_REFUSED = 0x10003;
    /** 激活文件不存在 */
    public static final int MERR_ASF_ACTIVE_FILE_NOT_FOUND = 0x10004;
    /** 已经激活 */
    public static final int MERR_ASF_ALREADY_ACTIVATED = 0x10005;

    private ErrorInfo() {
    }
}
