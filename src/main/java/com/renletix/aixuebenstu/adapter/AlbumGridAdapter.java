/*
 * Fills album grid cells from an ImageFileInfo list held by BaseListAdapter, reusing recycled
 * cells through a ViewHolder stored in the view's tag. Each cell loads the thumbnail URI, falls
 * back to the normal URI and then to a default drawable, and shows the check mark only on items
 * marked selected.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * Grid of album pictures. Each cell shows the thumbnail (or the original when there is none) and
 * a check mark on the selected ones.
 */
public class AlbumGridAdapter extends BaseListAdapter<ImageFileInfo> {

    public AlbumGridAdapter(Context context, List<ImageFileInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated once and keeps its holder in the tag; a recycled cell reuses it,
        // so the findViewById calls run once per cell view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFileInfo info = getItem(position);
        // When the thumbnail URI is null or empty, the normal URI is loaded instead.
        String uri = StringUtil.isNotEmpty(info.getThumbNailUri()) ? info.getThumbNailUri() : info.getNormalUri();
        if (StringUtil.isNotEmpty(uri)) {
            ImageViewUtil.loadImage(mContext, uri, holder.imgPhoto);
        } else {
            // Setting the default also replaces the picture a recycled cell was showing.
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        // Set both ways, so a recycled cell does not keep the previous cell's mark.
        holder.imgSelect.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPhoto;
        ImageView imgSelect;

        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
        }
    }
}
