/*
 * Base RelativeLayout for a scale question view. It keeps the Context for subclasses, and its
 * getResult and getScaleItem return null unless a subclass such as ChoiceScaleItemView overrides
 * them.
 */
package com.renletix.aixuebenstu.ui.psychometric.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebenstu.model.psychometric.ScaleItem;

public class ScaleItemView extends RelativeLayout {
    protected Context context;

    public ScaleItemView(Context context) {
        this(context, null);
    }
    public ScaleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public String getResult(){
        return null;
    }

    public ScaleItem getScaleItem(){
        return null;
    }
}
