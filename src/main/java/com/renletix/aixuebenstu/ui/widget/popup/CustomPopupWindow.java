/*
 * Wraps PopupWindow so it can be set up through a fluent Builder. Callers give a context and a
 * content view, plus optional size, flags, background and animation. build() then hands the
 * builder to the private constructor, which applies all of it to the window.
 */
package com.renletix.aixuebenstu.ui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow
 */

public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        super(builder.context);
        // Measuring with spec 0 (UNSPECIFIED) gives the content view its natural size before
        // display. If the builder has no view, this line throws NullPointerException, so setView
        // must be called before build.
        builder.view.measure(0, 0);
        setContentView(builder.view);
        // Zero means unset, so a width or height of 0 becomes WRAP_CONTENT; an explicit zero size
        // cannot be asked for.
        int height = builder.height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : builder.height;
        setHeight(height);
        int width = builder.width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : builder.width;
        setWidth(width);

        setFocusable(builder.isFocusable);
        setTouchable(builder.isTouchable);
        // If the builder has no drawable, the window gets a plain white background.
        if (builder.drawable == null) {
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            setBackgroundDrawable(builder.drawable);
        }
        // A style of 0 keeps the platform's default animation.
        if (builder.animStyle != 0) {
            setAnimationStyle(builder.animStyle);
        }
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static class Builder {
        private Context context;
        private int width;
        private int height;
        private View view;
        /**
         * Focus and touch are on unless the builder turns them off.
         */
        private boolean isFocusable = true;
        private boolean isTouchable = true;
        private Drawable drawable;
        private int animStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null root means the layout root's own layout params are not
            // applied.
            view = inflater.inflate(layoutResId, null);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setTouchable(boolean isTouchable) {
            this.isTouchable = isTouchable;
            return this;
        }

        public Builder setFocusable(boolean isFocusable) {
            this.isFocusable = isFocusable;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
