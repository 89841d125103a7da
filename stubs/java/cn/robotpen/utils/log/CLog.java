/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.utils.log): debug log with named timers. */
package cn.robotpen.utils.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CLog {
    private static final String TAG = "RobotPen";
    private static final Map<String, Long> sTimers = new HashMap<>();

    private CLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Starts (or restarts) the timer of that name.
     */
    public static void startTimer(String name) {
        synchronized (sTimers) {
            sTimers.put(name, System.currentTimeMillis());
        }
    }

    /**
     * Logs msg with the milliseconds since startTimer(name), and drops the timer.
     */
    public static void endTimerP(String name, String msg) {
        Long start;
        synchronized (sTimers) {
            start = sTimers.remove(name);
        }
        if (start != null) {
            Log.d(TAG, msg + " " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}
