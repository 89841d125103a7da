/*
 * Shows a fixed palette as a grid of rounded squares under a title; tapping one reports its ARGB
 * value to the listener and closes the dialog. The layout is built in code in onCreate.
 * showChooseColorDialog is the shortcut that constructs and shows the dialog in one call.
 */
package com.renletix.aixuebenstu.dialog.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择文字颜色的窗口：点选一个色块即回调该颜色并关闭
 */
public class ChooseColorDialog extends Dialog {
    private static final int COLUMN_COUNT = 6;
    /**
     * Twenty-four opaque colors (alpha byte FF), six per row, giving four rows; the array order is
     * the order on screen.
     */
    private static final int[] COLORS = {
            0xFF000000, 0xFF424242, 0xFF757575, 0xFFBDBDBD, 0xFFFFFFFF, 0xFF795548,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF607D8B, 0xFF9E9E9E
    };

    private OnChooseColorListener listener;

    public interface OnChooseColorListener {
        void onChooseColor(int color);
    }

    public ChooseColorDialog(Context context, OnChooseColorListener listener) {
        super(context);
        this.listener = listener;
        // Title removal must be requested before content is set, hence in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 显示选择颜色窗口
     */
    public static ChooseColorDialog showChooseColorDialog(Context context, OnChooseColorListener listener) {
        ChooseColorDialog dialog = new ChooseColorDialog(context, listener);
        dialog.show();
        return dialog;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.5, 40 dp gives 60 and 6 dp gives 9.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setText("选择颜色");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMN_COUNT);
        // Each cell is 40 dp plus a 6 dp margin on every side, so a row spans 6 × 52 = 312 dp,
        // inside 16 dp of root padding on each side.
        int size = dp(40);
        int margin = dp(6);
        // The final loop variable lets each click listener capture its own swatch color.
        for (final int color : COLORS) {
            View swatch = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(dp(4));
            // A 1 dp light gray outline keeps a white swatch visible against the white background.
            drawable.setStroke(dp(1), 0xFFDDDDDD);
            swatch.setBackground(drawable);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is tolerated; the dialog still closes.
                    if (listener != null) {
                        listener.onChooseColor(color);
                    }
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.gravity = Gravity.CENTER_HORIZONTAL;
        gridParams.topMargin = dp(12);
        root.addView(grid, gridParams);
        setContentView(root);
    }
}
