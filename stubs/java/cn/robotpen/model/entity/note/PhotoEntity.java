/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.entity.note): where an inserted
 * picture sits on a board: top-left corner, size (in scene units) and rotation. */
package cn.robotpen.model.entity.note;

public class PhotoEntity extends PointEntity {
    private float width;
    private float height;
    private int rotate;

    public PhotoEntity(float x, float y, float width, float height, int rotate) {
        super(x, y, 0);
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }
}
