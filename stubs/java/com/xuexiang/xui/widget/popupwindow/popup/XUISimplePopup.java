/* Stand-in for the XUI library (com.xuexiang.xui): a popup list of texts shown under an anchor, reporting the tapped entry. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Made from the entries' texts; create(listener) builds the popup, show(anchor) opens it below
 * the anchor. A tap on an entry closes the popup and reports the entry and its position.
 * T is the popup's own type, so the setters chain.
 */
public class XUISimplePopup<T extends XUISimplePopup<T>> {

    private final Context mContext;
    private final XUISimpleAdapter mAdapter;
    private boolean mHasDivider;
    private ListView mListView;
    private PopupWindow mPopupWindow;

    public XUISimplePopup(Context context, String[] items) {
        mContext = context;
        List<AdapterItem> data = new ArrayList<>();
        if (items != null) {
            for (String item : items) {
                data.add(new AdapterItem(item));
            }
        }
        mAdapter = new XUISimpleAdapter(context, data);
    }

    @SuppressWarnings("unchecked")
    public T create(final OnPopupItemClickListener listener) {
        float density = mContext.getResources().getDisplayMetrics().density;
        mListView = new ListView(mContext);
        mListView.setAdapter(mAdapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        background.setStroke(Math.max(1, (int) density), Color.rgb(0xDD, 0xDD, 0xDD));
        mListView.setBackground(background);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(mAdapter, mAdapter.getItem(position), position);
                }
            }
        });
        mPopupWindow = new PopupWindow(mListView, (int) (160 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        applyDivider();
        return (T) this;
    }

    /** Whether a thin line separates the entries. */
    @SuppressWarnings("unchecked")
    public T setHasDivider(boolean hasDivider) {
        mHasDivider = hasDivider;
        applyDivider();
        return (T) this;
    }

    private void applyDivider() {
        if (mListView == null) {
            return;
        }
        if (mHasDivider) {
            mListView.setDivider(new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE)));
            mListView.setDividerHeight(Math.max(1, (int) mContext.getResources().getDisplayMetrics().density));
        } else {
            mListView.setDivider(null);
            mListView.setDividerHeight(0);
        }
    }

    public void show(View anchor) {
        if (mPopupWindow == null) {
            create(null);
        }
        mPopupWindow.showAsDropDown(anchor);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position);
    }
}
