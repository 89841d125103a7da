/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.utils): fits a scene (the device's
 * writing area, or a camera picture) into a frame (the view) and works out the drawing window:
 * its size, its offset in the frame (negative when it is larger than the frame) and its scale
 * in pixels per scene unit. The touch screen's scene is the frame itself. */
package cn.robotpen.views.utils;

import android.widget.ImageView;

import cn.robotpen.model.symbol.DeviceType;

public class FrameSizeUtil {
    public int frameWidth;
    public int frameHeight;
    public int sceneWidth;
    public int sceneHeight;
    public int windowWidth;
    public int windowHeight;
    public int windowLeft;
    public int windowTop;

    private DeviceType deviceType;
    private boolean isHorizontal;
    private ImageView.ScaleType scaleType;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    /**
     * @return the scale type of the last {@link #initWindowSize(ImageView.ScaleType)}, null before
     */
    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public int getSceneWidth() {
        return sceneWidth;
    }

    public int getSceneHeight() {
        return sceneHeight;
    }

    /**
     * @return window pixels per scene unit
     */
    public float getWindowScale() {
        return sceneWidth > 0 ? (float) windowWidth / sceneWidth : 1f;
    }

    /**
     * Takes the scene of the device type (the frame itself for the touch screen) and fits it into
     * the frame: CENTER_CROP covers the frame, the other types fit inside it.
     */
    public void initWindowSize(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // 只有触摸屏一种设备，它的场景就是画框本身
        sceneWidth = frameWidth;
        sceneHeight = frameHeight;
        fit(scaleType == ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Fits the scene already set in sceneWidth/sceneHeight inside the frame.
     */
    public void initWindowSize() {
        fit(false);
    }

    private void fit(boolean cover) {
        if (sceneWidth <= 0 || sceneHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            windowWidth = Math.max(frameWidth, 0);
            windowHeight = Math.max(frameHeight, 0);
        } else {
            float scaleX = (float) frameWidth / sceneWidth;
            float scaleY = (float) frameHeight / sceneHeight;
            float scale = cover ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            windowWidth = Math.round(sceneWidth * scale);
            windowHeight = Math.round(sceneHeight * scale);
        }
        windowLeft = (frameWidth - windowWidth) / 2;
        windowTop = (frameHeight - windowHeight) / 2;
    }
}
