/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.entity.note): one point of a
 * stroke, in original (device) coordinates, with its pressure. */
package cn.robotpen.model.entity.note;

public class PointEntity {
    protected float x;
    protected float y;
    protected int pressure;

    public PointEntity() {
    }

    public PointEntity(float x, float y, int pressure) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getPressure() {
        return pressure;
    }
}
