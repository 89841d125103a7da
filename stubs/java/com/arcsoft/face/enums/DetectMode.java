/* Stand-in for the ArcSoft face SDK (com.arcsoft.face.enums): detection mode. */
package com.arcsoft.face.enums;

/**
 * Lacks ArcFace's image mode.
 */
public enum DetectMode {
    /** 视频流模式 */
    ASF_DETECT_MODE_VIDEO
}
