/* Stand-in for the Ugee tablet interface library (com.ugee.pentabletinterfacelibrary): the
 * callbacks through which a tablet reports pen samples, keys, its range and its connection. */
package com.ugee.pentabletinterfacelibrary;

public interface IBleUsbDataReturnInterface {
    /**
     * One pen sample: key state, raw x and y (the upper half of the range arrives as negative
     * shorts) and pressure.
     */
    void onGetBleUsbDataReturn(byte keyState, short x, short y, short pressure);

    /**
     * Battery level of a Bluetooth tablet; a receiver that does not need it may leave it out.
     */
    default void onGetBleUsbBatteryLevel(String level) {
    }

    /**
     * The tablet's coordinate and pressure range.
     */
    void onGetBleUsbScreenMax(int firstValue, int maxX, int maxY, int unit, int maxPressure);

    void onGetBleUsbHardKeyBroad(byte keyState, short functionKey, short status);

    void onGetBleUsbSolfKeyBroad(byte keyState, short functionKey, short status);

    /**
     * Connection state: {@link com.pentablet.UgeeCustomFactory#CONNECT_OK} when a tablet is
     * connected, {@link com.pentablet.UgeeCustomFactory#CONNECT_NONE} when none is.
     */
    void onGetBleUsbConnectType(int type);
}
