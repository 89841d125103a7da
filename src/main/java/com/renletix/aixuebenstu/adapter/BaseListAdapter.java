/*
 * Shared base for the list adapters: keeps the context, an inflater from that context and the
 * list, and implements count, item and id from the list. getCount follows the list's current size,
 * so a caller that changes the list must call notifyDataSetChanged.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: keeps the caller's list by reference (changes show after
 * notifyDataSetChanged), the context and an inflater. Subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mListData;

    public BaseListAdapter(Context context, List<T> listData) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // A null list is kept as an empty one so getCount never fails.
        this.mListData = listData == null ? new ArrayList<T>() : listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        // The position must lie within the list's bounds, or List.get throws
        // IndexOutOfBoundsException.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }
}
