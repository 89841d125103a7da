/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.view): what the pen drawing view
 * asks of the board that holds it. */
package cn.robotpen.views.view;

import java.util.List;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.model.entity.note.TrailsEntity;
import cn.robotpen.views.utils.FrameSizeUtil;

public interface IWhiteBoardView {
    boolean isWrite();

    boolean isTouchWrite();

    boolean isTouchSmooth();

    String getTrailBlock();

    List<String> getBlockList();

    FrameSizeUtil getFrameSizeObject();

    /**
     * Adds a point to the trail being written; a point that is not a route ends the trail.
     *
     * @return the finished trail, null while it goes on
     */
    TrailsEntity devicePointToTrails(DevicePoint point, int trailType, float rotate, float scale, int alpha);

    void saveTrailsEntity(TrailsEntity entity);

    void reportPenRouteStatus(boolean isRoute, float x, float y);

    void reportPhotoChange();
}
