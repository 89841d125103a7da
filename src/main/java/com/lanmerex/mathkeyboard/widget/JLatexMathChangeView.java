/*
 * Extends the JLatexMathView formula display so that every setLatex call hands the string to the
 * parent and then notifies the registered change listener, if one is set.
 */
package com.lanmerex.mathkeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;

import ru.noties.jlatexmath.JLatexMathView;

public class JLatexMathChangeView extends JLatexMathView {

    private IOnChangeListener onChangeListener;

    public JLatexMathChangeView(Context context) {
        super(context);
    }

    public JLatexMathChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLatex(@NonNull String latex) {
        // The parent call runs first, so the listener fires only after the parent's setLatex has
        // returned.
        super.setLatex(latex);
        if (onChangeListener != null) {
            Log.e("JLatexMathChangeView", "onChange");
            onChangeListener.onChange();
        }
    }

    public void setOnChangeListener(IOnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * @desc:自定义一个显示公式样式改变监听
     */

    public interface IOnChangeListener {
        void onChange();
    }
}
