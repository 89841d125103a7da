/* Stand-in for the XUI library (com.xuexiang.xui): a list adapter showing each AdapterItem's title in a plain TextView. */
package com.xuexiang.xui.adapter.simple;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XUISimpleAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AdapterItem> mData = new ArrayList<>();

    public XUISimpleAdapter(Context context, List<AdapterItem> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AdapterItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // The stub builds a bare TextView that shows only the title, unlike XUI's adapter,
            // which inflates a row layout that can also show an icon.
            textView = new TextView(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            textView.setPadding(padH, padV, padH, padV);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xFF333333);
        }
        textView.setText(getItem(position).getTitle());
        return textView;
    }
}
