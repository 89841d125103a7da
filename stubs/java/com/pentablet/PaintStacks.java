/* Stand-in for the Ugee pen-tablet SDK (com.pentablet): keeps the strokes drawn on each canvas,
 * by canvas id, in drawing order. */
package com.pentablet;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class PaintStacks {
    private static PaintStacks sInstance;

    private final SparseArray<List<PointPathMode>> mStacks = new SparseArray<>();

    private PaintStacks() {
    }

    public static synchronized PaintStacks getInstance() {
        if (sInstance == null) {
            sInstance = new PaintStacks();
        }
        return sInstance;
    }

    /**
     * Starts with no strokes on any canvas.
     */
    public synchronized void init() {
        mStacks.clear();
    }

    public synchronized void addAsId(int canvasId, PointPathMode mode) {
        List<PointPathMode> list = mStacks.get(canvasId);
        if (list == null) {
            list = new ArrayList<>();
            mStacks.put(canvasId, list);
        }
        list.add(mode);
    }

    public synchronized void clearAsId(int canvasId) {
        mStacks.remove(canvasId);
    }
}
