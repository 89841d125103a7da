/*
 * Lets the user resize the layout by dragging near its edges. A down event records which 16 dp
 * edge zone was touched and the screen position. Intercepting then takes the gesture from the
 * children. Each move changes the width or height by the distance moved since the previous event,
 * and up or cancel ends the drag. Touches away from the edges go to the children and the normal
 * handling.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可拖动边缘改变大小的 LinearLayout：按住靠近某条边的区域拖动，宽（左右边）或高（上下边）随之改变
 */
public class DragScaleLinearLayout extends LinearLayout {

    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_TOP = 3;
    private static final int EDGE_BOTTOM = 4;

    /**
     * 边缘可拖动区域的宽度
     */
    private int edgeSize;
    private int dragEdge = EDGE_NONE;
    private float lastX;
    private float lastY;

    public DragScaleLinearLayout(Context context) {
        super(context);
        init();
    }

    public DragScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 16 dp in pixels, for example 32 px at density 2. The smallest size resize allows is
        // twice this.
        edgeSize = (int) (16 * getResources().getDisplayMetrics().density);
    }

    private int findEdge(float x, float y) {
        // Right and bottom are tested first, so in a corner those edges win. For example, a touch
        // at the bottom-right corner drags the right edge.
        if (x >= getWidth() - edgeSize) {
            return EDGE_RIGHT;
        }
        if (y >= getHeight() - edgeSize) {
            return EDGE_BOTTOM;
        }
        if (x <= edgeSize) {
            return EDGE_LEFT;
        }
        if (y <= edgeSize) {
            return EDGE_TOP;
        }
        return EDGE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragEdge = findEdge(ev.getX(), ev.getY());
            // Raw screen coordinates are kept because the view's own size changes during the drag,
            // which would shift coordinates measured inside it.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        // Returning true on an edge keeps the whole gesture from the children and sends it to
        // onTouchEvent.
        return dragEdge != EDGE_NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This runs again after interception or when no child took the down event.
                // Returning true on an edge keeps the rest of the gesture coming here.
                dragEdge = findEdge(event.getX(), event.getY());
                lastX = event.getRawX();
                lastY = event.getRawY();
                return dragEdge != EDGE_NONE || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragEdge == EDGE_NONE) {
                    break;
                }
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // With width 300 and a right-edge move of dx 20, the new width is 320. On the left
                // edge the same move gives 280, since only dragging left grows the view.
                resize(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragEdge != EDGE_NONE) {
                    // Cleared so the next gesture starts without an edge until its down event
                    // finds one.
                    dragEdge = EDGE_NONE;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void resize(int dx, int dy) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, as before the view has a parent, there is nothing to resize.
        if (params == null) {
            return;
        }
        int minSize = edgeSize * 2;
        switch (dragEdge) {
            case EDGE_RIGHT:
                params.width = Math.max(minSize, getWidth() + dx);
                break;
            case EDGE_LEFT:
                params.width = Math.max(minSize, getWidth() - dx);
                break;
            case EDGE_BOTTOM:
                params.height = Math.max(minSize, getHeight() + dy);
                break;
            case EDGE_TOP:
                params.height = Math.max(minSize, getHeight() - dy);
                break;
            default:
                return;
        }
        if (params instanceof LinearLayout.LayoutParams) {
            // 拖动后以实际尺寸为准，不再按权重分配
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        setLayoutParams(params);
    }
}
