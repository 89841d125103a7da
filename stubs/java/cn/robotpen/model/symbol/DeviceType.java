/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.symbol): the kind of input device a
 * board is written with. No pen can be connected here, so the only kind is the touch screen. */
package cn.robotpen.model.symbol;

public enum DeviceType {
    /** 触摸屏书写 */
    TOUCH(0);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    /**
     * @return the number stored with a note for this kind of device
     */
    public int getValue() {
        return value;
    }
}
