/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): the callback a DanmakuView reports to. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view has read its parser and can start. */
        void prepared();

        /** Called before each frame so the owner can set the clock, e.g. to the player position. */
        void updateTimer(DanmakuTimer timer);

        /** A comment has come on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** No comment is left to show after the current time. */
        void drawingFinished();
    }
}
