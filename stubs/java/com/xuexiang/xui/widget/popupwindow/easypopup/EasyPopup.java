/* Stand-in for the XUI library (com.xuexiang.xui): a PopupWindow built from a layout and shown next to an anchor view. */
package com.xuexiang.xui.widget.popupwindow.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Set the content layout, focus and height, then createPopup(); showAtAnchorView places it
 * relative to the anchor.
 */
public class EasyPopup {

    /** Vertical positions for showAtAnchorView. */
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    /** Horizontal positions for showAtAnchorView. */
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;

    private final Context mContext;
    private int mLayoutId;
    private View mContentView;
    private boolean mFocusAndOutsideEnable = true;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow mPopupWindow;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup createPopup() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /** A view of the content by its id. */
    public View getView(int viewId) {
        return mContentView == null ? null : mContentView.findViewById(viewId);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the popup by the anchor: vertical 0 centred on it, 1 above it, 2 below it; horizontal
     * 0 centred on it, 1 to its left, 2 to its right; then moved by x and y.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (mPopupWindow == null) {
            createPopup();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int popupHeight = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();

        // Offsets from the anchor's bottom-left corner, as showAsDropDown takes them.
        int offsetY;
        // Only 0, 1 and 2 are told apart here, and any other value, 3 and 4 among them, falls to
        // the default and centres the popup on the anchor; the library's EasyPopup reads vertical
        // 3 and 4 as aligning the popup's top or bottom edge with the anchor's.
        switch (verticalGravity) {
            case VERTICAL_ABOVE:
                offsetY = -anchor.getHeight() - popupHeight;
                break;
            case VERTICAL_BELOW:
                offsetY = 0;
                break;
            case VERTICAL_CENTER:
            default:
                offsetY = -anchor.getHeight() / 2 - popupHeight / 2;
                break;
        }
        int offsetX;
        // Here too, any value but 1 and 2 centres the popup; the library's EasyPopup reads
        // horizontal 3 and 4 as aligning the popup's left or right edge with the anchor's.
        switch (horizontalGravity) {
            case HORIZONTAL_LEFT:
                offsetX = -popupWidth;
                break;
            case HORIZONTAL_RIGHT:
                offsetX = anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
            default:
                offsetX = anchor.getWidth() / 2 - popupWidth / 2;
                break;
        }
        mPopupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }
}
