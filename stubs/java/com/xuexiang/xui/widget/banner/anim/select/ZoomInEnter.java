/* Stand-in for the XUI library (com.xuexiang.xui): the animation a banner plays on its newly selected indicator dot (it grows in). */
package com.xuexiang.xui.widget.banner.anim.select;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Made by its class (no-argument constructor); playOn grows the view from 1x to 1.5x.
 */
public class ZoomInEnter {

    private static final long DURATION = 200;

    public ZoomInEnter() {
    }

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f));
        set.setDuration(DURATION);
        set.start();
    }
}
