/* Stand-in for the ArcSoft face SDK (com.arcsoft.face): one detected face. This stand-in detects
 * none, so the callers only ever see an empty list of them. */
package com.arcsoft.face;

/**
 * Lacks ArcFace's face fields.
 */
public class FaceInfo {
}
