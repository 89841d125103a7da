/*
 * Shows each image path in a grid cell, loading it from the resource root URL, and lets the user
 * drop a cell with its close mark. Removal edits the adapter's own data list and redraws the grid
 * at once.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.ImageViewUtil;

import java.util.List;

/**
 * Uploaded screenshots, given as server paths. The close mark removes a picture from the caller's
 * list.
 */
public class ImageGridAdaper extends BaseListAdapter<String> {

    public ImageGridAdaper(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The full URL is the resource root joined directly to the stored path, with no separator
        // added here.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + getItem(position), holder.imgPicture);
        // The listener is set on every bind because rows are recycled: it captures this bind's
        // position, and after a removal the refresh rebinds each row so later indices stay
        // correct.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPicture;
        ImageView imgClose;

        ViewHolder(View view) {
            imgPicture = (ImageView) view.findViewById(R.id.imgPicture);
            imgClose = (ImageView) view.findViewById(R.id.imgClose);
        }
    }
}
