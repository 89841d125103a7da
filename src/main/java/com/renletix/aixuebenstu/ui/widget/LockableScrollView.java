package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * <p>Title:LockableScrollView</p>
 * <p>Description: 可以锁定的自定义ScrollView:<br>
 * 默认情况下可以滚动，通过{@code setScrollingEnabled(boolean)}可以设置禁止滚动或允许滚动
 */
public class LockableScrollView extends ScrollView {
    
    private boolean mScrollable = true;
    
    public LockableScrollView(Context context) {
        super(context);
    }
  
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
  
    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
  
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }
  
    public boolean isScrollable() {
        return mScrollable;
    }
  
    /**
     * When locked only DOWN is refused. Returning false there means this view does not take the
     * gesture, so its later events go elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollable) {
                    return super.onTouchEvent(ev);
                }
                // only continue to handle the touch event if scrolling enabled
                return mScrollable; // mScrollable is always false at this point
            default:
                return super.onTouchEvent(ev);
        }
    }
  
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrollable
        if (!mScrollable) {
            // Never intercepting while locked lets children receive every touch.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
