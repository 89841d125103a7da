/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): the clock the comments are shown by. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    /** Sets the clock and returns the change. */
    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }

    /** Moves the clock on and returns the new time. */
    public long add(long mills) {
        currMillisecond += mills;
        return currMillisecond;
    }
}
