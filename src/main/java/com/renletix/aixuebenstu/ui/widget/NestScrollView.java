/*
 * Scroll view meant to sit two levels inside another scrolling container. It keeps touches to
 * itself while it can still scroll and hands them back to that outer container once its content
 * reaches the top or bottom.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NestScrollView extends ScrollView {
    private int maxY;

    public NestScrollView(Context context) {
        super(context);
    }

    public NestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Largest scroll offset: a 1500 px child in a 500 px view gives 1000; a child must be
        // present.
        maxY = getChildAt(0).getMeasuredHeight() - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the grandparent blocked from intercepting.
                getParent().getParent().requestDisallowInterceptTouchEvent( true );
                break;

            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent( false );
                break;
            case MotionEvent.ACTION_MOVE:
                // Only strictly between 0 and maxY does it block the outer container; at either
                // end the outer scroll may take the move.
                if(getScrollY() > 0 && getScrollY() < maxY){
                    getParent().getParent().requestDisallowInterceptTouchEvent( true );
                } else{
                    getParent().getParent().requestDisallowInterceptTouchEvent( false );
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent( ev );
    }
}
