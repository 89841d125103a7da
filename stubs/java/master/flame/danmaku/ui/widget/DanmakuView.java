/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): a plain view that scrolls the comments added to it from right to left, by the time of each. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The row each comment on screen runs in. */
    private final Map<BaseDanmaku, Integer> lanes = new HashMap<>();

    private IDanmakus danmakus = new Danmakus();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean playing;
    private boolean visible = true;
    private boolean finishedReported;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            timer.add(now - lastFrame);
            lastFrame = now;
            if (callback != null) {
                callback.updateTimer(timer);
            }
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    /**
     * Takes the parser's comments and the settings. The callback's prepared() follows on the main
     * thread, so a callback set right after this call still hears it.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // Unlike DanmakuFlameMaster, where the parser is read and prepared() is sent later from
        // its DrawHandler thread, this stub reads the parser's comments at once on the calling
        // thread. Here isPrepared() is already true when this method returns, and the frame clock
        // runs on the main looper.
        this.config = config != null ? config : DanmakuContext.create();
        IDanmakus parsed = parser != null ? parser.getDanmakus() : null;
        danmakus = parsed != null ? parsed : new Danmakus();
        lanes.clear();
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        danmakus.addItem(item);
        finishedReported = false;
        invalidate();
    }

    /** Starts the clock at position (ms) and moves the comments on. */
    public void start(long position) {
        timer.update(position);
        lastFrame = SystemClock.uptimeMillis();
        lanes.clear();
        finishedReported = false;
        if (!playing) {
            playing = true;
            handler.post(frame);
        }
        invalidate();
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(frame);
    }

    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDrawingCache) {
        danmakus.clear();
        lanes.clear();
        if (isClearDrawingCache) {
            destroyDrawingCache();
        }
        invalidate();
    }

    public void release() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        danmakus.clear();
        lanes.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frame);
        super.onDetachedFromWindow();
        if (playing) {
            playing = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || !visible || getWidth() == 0) {
            return;
        }
        long now = timer.currMillisecond;
        int width = getWidth();
        List<BaseDanmaku> items = danmakus.getItems();
        // Right edge of the last comment drawn in each row, to keep new comments from overlapping.
        List<Float> rowEnds = new ArrayList<>();
        boolean anyLeft = false;
        for (BaseDanmaku item : items) {
            long start = item.getTime();
            long end = start + item.getDuration();
            if (end > now) {
                anyLeft = true;
            }
            if (now >= end) {
                lanes.remove(item);
            }
            if (now < start || now >= end || item.text == null) {
                continue;
            }
            float size = (item.textSize > 0 ? item.textSize : 40f) * config.scaleTextSize;
            textPaint.setTextSize(size);
            textPaint.setColor(item.textColor);
            String text = item.text.toString();
            float textWidth = textPaint.measureText(text);
            float progress = (now - start) / (float) item.getDuration();
            float x = width - progress * (width + textWidth + 2 * item.padding);
            float rowHeight = size + 2 * item.padding + 4;

            Integer lane = lanes.get(item);
            if (lane == null) {
                lane = 0;
                while (lane < rowEnds.size() && rowEnds.get(lane) >= x) {
                    lane++;
                }
                if ((lane + 1) * rowHeight > getHeight() && getHeight() > 0) {
                    lane = lane % Math.max(1, (int) (getHeight() / rowHeight));
                }
                lanes.put(item, lane);
            }
            while (rowEnds.size() <= lane) {
                rowEnds.add(-Float.MAX_VALUE);
            }
            rowEnds.set(lane, Math.max(rowEnds.get(lane), x + textWidth + 2 * item.padding));

            float top = lane * rowHeight;
            float baseline = top + item.padding - textPaint.ascent();
            canvas.drawText(text, x + item.padding, baseline, textPaint);
            if (item.borderColor != 0) {
                borderPaint.setColor(item.borderColor);
                canvas.drawRect(x, top, x + textWidth + 2 * item.padding, top + size + 2 * item.padding, borderPaint);
            }
            if (!item.isShown()) {
                item.setShown(true);
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (!anyLeft && playing && !finishedReported) {
            finishedReported = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }
}
