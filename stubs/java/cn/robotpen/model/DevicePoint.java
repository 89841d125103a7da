/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model): one point of a device, in the
 * device's own ("original") coordinates and in the pixels of the drawing window. Only the touch
 * screen exists here, and its points are recorded in window pixels, so the two are the same. */
package cn.robotpen.model;

import cn.robotpen.model.symbol.DeviceType;

public class DevicePoint {
    private DeviceType deviceType = DeviceType.TOUCH;
    private boolean isHorizontal;
    private float originalX;
    private float originalY;
    private int windowWidth;
    private int windowHeight;
    private int pressure;
    private boolean isRoute;

    public DevicePoint() {
    }

    /**
     * @param x window x in pixels
     * @param y window y in pixels
     */
    public DevicePoint(DeviceType deviceType, boolean isHorizontal, float x, float y, int windowWidth, int windowHeight) {
        setDeviceType(deviceType);
        this.isHorizontal = isHorizontal;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.originalX = x;
        this.originalY = y;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType != null ? deviceType : DeviceType.TOUCH;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public float getOriginalX() {
        return originalX;
    }

    public void setOriginalX(float originalX) {
        this.originalX = originalX;
    }

    public float getOriginalY() {
        return originalY;
    }

    public void setOriginalY(float originalY) {
        this.originalY = originalY;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public float getWindowX() {
        return originalX;
    }

    public float getWindowY() {
        return originalY;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    /**
     * @return true while the pen (or finger) is down and writing
     */
    public boolean isRoute() {
        return isRoute;
    }

    public void setIsRoute(boolean isRoute) {
        this.isRoute = isRoute;
    }
}
