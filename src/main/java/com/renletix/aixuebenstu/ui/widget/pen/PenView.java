/*
 * A LinearLayout that inflates a drawing surface (LcqDesignView) and three buttons, binds them,
 * and reports each button click to an IPenListener as save, reload or connect. The other public
 * methods pass calls to the drawing view: stroke color, clearing, background bitmap, saving to a
 * file, coordinate limits and USB pen events. Most of them skip the call once dispose has set that
 * view to null. Subclasses can change the layout through provideLayoutResId, but the layout must
 * still contain the four bound ids.
 */
package com.renletix.aixuebenstu.ui.widget.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;

public class PenView extends LinearLayout {
    @Bind(R.id.penView)
    LcqDesignView penView;
    @Bind(R.id.tvReload)
    protected TextView tvReload;
    @Bind(R.id.tvSave)
    protected TextView tvSave;
    @Bind(R.id.tvConnect)
    protected TextView tvConnect;
    private IPenListener listener;
    /**
     * ARGB stroke color applied once in initView; setColor sends later colors straight to the
     * drawing view and leaves this field unchanged.
     */
    private int color = 0xff434343;

    public PenView(Context context) {
        this(context, null);
    }

    public PenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        // Called from the constructor, so an overridden provideLayoutResId runs before a
        // subclass's own field initializers.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        penView.setPaintColor(color);
        penView.setPaintWidth(1f);
    }

    /**
     * Clicks are ignored until setListener has supplied a listener, and again after dispose clears
     * it.
     */
    @OnClick({R.id.tvSave, R.id.tvReload, R.id.tvConnect})
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvSave:
                listener.onSaveClick(this);
                break;
            case R.id.tvReload:
                listener.onReloadClick(this);
                break;
            case R.id.tvConnect:
                listener.onConnectClick(this);
                break;
        }
    }

    public void setListener(IPenListener listener) {
        this.listener = listener;
    }

    /**
     * All three buttons share one background, chosen by the flag, together with their enabled
     * state; the drawing view is switched along with them.
     */
    public void setEnabled(boolean enabled) {
        int resId = enabled ? R.drawable.shape_rect_bluelight : R.drawable.shape_rect_b3l;
        tvSave.setBackgroundResource(resId);
        tvReload.setBackgroundResource(resId);
        tvConnect.setBackgroundResource(resId);
        tvSave.setEnabled(enabled);
        tvReload.setEnabled(enabled);
        tvConnect.setEnabled(enabled);
        penView.setEnabled(enabled);
    }

    /**
     * Releases the drawing view and drops the listener; after this call the null-checked methods
     * below do nothing and button clicks are ignored.
     */
    public void dispose() {
        if (penView != null) {
            penView.dispose();
            penView = null;
        }

        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Takes a color resource id and resolves it to a color value, unlike the color field, which
     * already holds an ARGB value.
     */
    public void setColor(@ColorRes int color) {
        penView.setPaintColor(getResources().getColor(color));
    }

    public void clear() {
        if (penView != null) {
            penView.clearCanvas();
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        if (penView != null) {
            penView.setBackgroundBitmap(bitmap, false);
        }
    }

    public void saveBitmap(String filepath, LcqDesignView.ISaveBitmapListener listener) {
        if (penView != null) {
            penView.saveBitmap(filepath, listener);
        }
    }

    public void setMaxXY(int X, int Y, int z) {
        if (penView != null) {
            penView.setMaxXY(X, Y, z);
        }
    }

    /**
     * The drawing view's result for each event is written back into its own inFlag field, so the
     * view keeps the outcome of the latest USB event.
     */
    public void onUsbXYEvent(byte type, long x, long y, int pressure) {
        if (penView == null) {
            return;
        }
        penView.inFlag = penView.onUsbXYEvent(type, x, y, pressure);
    }

    /**
     * Hook for subclasses; the layout returned must contain penView, tvReload, tvSave and
     * tvConnect.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_pen_view;
    }

    public interface IPenListener {
        void onSaveClick(PenView penView);
        void onReloadClick(PenView penView);
        void onConnectClick(PenView penView);
    }
}
