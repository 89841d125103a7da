/* Stand-in for the XUI library (com.xuexiang.xui): the adapter behind a FlowTagLayout, holding the tags and which of them start selected. */
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tag is inflated from getLayoutId(); newViewHolder finds the holder in it once and convert
 * fills it. Changing the data (clearData, addData, addTags, setSelectedPositions) has the
 * FlowTagLayout build its tags again.
 */
public abstract class BaseTagAdapter<T, H> extends BaseAdapter {

    protected Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addTags(List<T> tags) {
        addData(tags);
    }

    public void clearData() {
        mDataList.clear();
        mSelectedPositions.clear();
        notifyDataSetChanged();
    }

    /** The positions that show selected when the tags are next built. */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        mSelectedPositions.clear();
        if (selectedPositions != null) {
            mSelectedPositions.addAll(selectedPositions);
        }
        notifyDataSetChanged();
    }

    List<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    protected abstract H newViewHolder(View convertView);

    protected abstract void convert(H holder, T item, int position);

    protected abstract int getLayoutId();
}
