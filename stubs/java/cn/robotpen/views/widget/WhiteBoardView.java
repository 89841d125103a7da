/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.widget): the board's host interface
 * and its events. The app draws with its own board view (ui.widget.pen.WhiteBoardView), so only
 * these two nested types are needed from here. */
package cn.robotpen.views.widget;

import cn.robotpen.model.symbol.DeviceType;

public final class WhiteBoardView {

    private WhiteBoardView() {
    }

    /**
     * Board events reported to the host.
     */
    public enum BoardEvent {
        /** 绘图区初始化完成 */
        BOARD_AREA_COMPLETE,
        /** 绘图区初始化失败 */
        ERROR_BOARD_AREA,
        /** 笔迹视图初始化完成 */
        BOARD_PEN_VIEW_COMPLETE,
        /** 笔迹视图初始化失败 */
        ERROR_BOARD_PEN_VIEW,
        /** 笔记的设备类型与当前设备不符 */
        ERROR_DEVICE_TYPE,
        /** 笔记的横竖屏与当前场景不符 */
        ERROR_SCENE_TYPE,
        /** 产生了一条新轨迹 */
        ON_TRAILS,
        /** 笔落下 */
        PEN_DOWN,
        /** 笔抬起 */
        PEN_UP,
        /** 开始读取轨迹 */
        TRAILS_LOADING,
        /** 轨迹读取完成 */
        TRAILS_COMPLETE,
        /** 清除了轨迹 */
        ON_TRAILS_CLEAN,
        /** 插图编辑状态改变 */
        ON_IMAGE_EDIT,
        /** 删除了插图 */
        ON_IMAGE_DELETE,
        /** 开始拍照 */
        ON_PHOTOGRAPH_START
    }

    /**
     * Implemented by the activity that holds a board: the board reads its settings from it and
     * reports its events to it.
     */
    public interface WhiteBoardInterface {
        /**
         * @return true when the event was handled (for ERROR_SCENE_TYPE: stop initialising)
         */
        boolean onEvent(BoardEvent boardEvent, Object obj);

        /**
         * @return true when the host shows the message itself
         */
        boolean onMessage(String message, Object obj);

        void onPageInfoUpdated(String pageInfo);

        void onTouchOutPoint(float x, float y, int state, byte id, int page);

        long getCurrUserId();

        boolean getIsPressure();

        boolean getIsHorizontal();

        boolean getUnlimitHorizontal();

        float getPenWeight();

        int getPenColor();

        /**
         * @return eraser size; 0 or less when the eraser is off
         */
        float getIsRubber();

        float getIsPenRubber();

        DeviceType getDeviceType();

        String getNewNoteName();

        String getNoteKey();
    }
}
