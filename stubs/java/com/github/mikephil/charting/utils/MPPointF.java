/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a point of two floats, with a small pool to reuse them. */
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

public class MPPointF {
    private static final int POOL_SIZE = 32;
    private static final ArrayDeque<MPPointF> pool = new ArrayDeque<>();

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** A point from the pool, set to (x, y); give it back with recycleInstance. */
    public static MPPointF getInstance(float x, float y) {
        MPPointF point;
        synchronized (pool) {
            point = pool.poll();
        }
        if (point == null) {
            point = new MPPointF();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    /** A point from the pool with the coordinates of copy. */
    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
        if (instance == null) {
            return;
        }
        synchronized (pool) {
            if (pool.size() < POOL_SIZE && !pool.contains(instance)) {
                pool.push(instance);
            }
        }
    }
}
