/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): one comment with its text, look and time. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public byte priority;
    public float textSize;
    public int textColor;
    /** Colour of a frame around the text; 0 draws none. */
    public int borderColor;

    private final int type;
    private long time;
    /** How long the comment takes to cross the view, in ms. */
    private final long duration;
    private boolean shown;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    /** The time the comment enters, in ms on the danmaku clock. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
