/*
 * Binds GridItem pictures into a GridView, reading the grid's column width to size each cell.
 * Neighbouring items are compared by section to decide which cells show a date, so the list must
 * already be grouped with each section's items next to each other. The send button is shown only
 * when canChat was set at construction. Its listener is looked up at tap time, so it may be set
 * after the grid is filled.
 */
package com.renletix.aixuebenstu.adapter.pen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.pen.GridItem;

import java.io.File;
import java.util.List;

/**
 * Grid of the saved pen pictures, sorted by time. The first picture of each time group carries
 * the group's date above it; a send button shares a picture when chatting is allowed.
 */
public class StickyGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GridItem> mList;
    /**
     * Kept only to read its column width while binding cells.
     */
    private GridView mGridView;
    private boolean canChat;
    /**
     * Optional; when it is null, a tap on send does nothing.
     */
    private IOnSendClickListener onSendClickListener;

    public interface IOnSendClickListener {
        void onSend(String path);
    }

    public StickyGridAdapter(Context context, List<GridItem> list, GridView gridView, boolean canChat) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.mGridView = gridView;
        this.canChat = canChat;
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GridItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sticky_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GridItem item = getItem(position);
        // The date is shown on the first picture of a section only.
        if (position == 0 || getItem(position - 1).getSection() != item.getSection()) {
            holder.tvTime.setText(item.getTime());
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the date's space, so cells with and without a date
            // stay the same height within a row.
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
        // Cells are square, as wide as the grid's columns once it is laid out.
        int width = mGridView.getColumnWidth();
        // Until the grid reports a positive column width, the cell keeps the height from its
        // layout.
        if (width > 0) {
            holder.imgPicture.getLayoutParams().height = width;
        }
        // The picture is loaded from the local file path and center-cropped to fill the cell.
        Glide.with(mContext).load(new File(item.getPath())).centerCrop().into(holder.imgPicture);
        if (canChat) {
            holder.tvSend.setVisibility(View.VISIBLE);
            holder.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the path of the item bound at this time; a recycled
                    // cell gets a new listener on its next bind.
                    if (onSendClickListener != null) {
                        onSendClickListener.onSend(item.getPath());
                    }
                }
            });
        } else {
            holder.tvSend.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        ImageView imgPicture;
        TextView tvSend;

        ViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            imgPicture = (ImageView) view.findViewById(R.id.imgPicture);
            tvSend = (TextView) view.findViewById(R.id.tvSend);
        }
    }
}
