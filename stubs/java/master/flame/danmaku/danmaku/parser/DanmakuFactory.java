/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): makes comments of a given type. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** Time a scrolling comment takes to cross the view, in ms. */
    public static final long SCROLL_DURATION = 4000;

    /**
     * Returns a new comment of the type, or null for a type this stand-in does not draw (only
     * right-to-left scrolling is drawn).
     */
    public BaseDanmaku createDanmaku(int type) {
        // Only TYPE_SCROLL_RL is built here. The library's factory also builds its other types,
        // such as comments fixed at the top or bottom, where this stub returns null.
        if (type == BaseDanmaku.TYPE_SCROLL_RL) {
            return new BaseDanmaku(type, SCROLL_DURATION);
        }
        return null;
    }
}
