/*
 * Backs a grid of users in a subgroup, one cell per SubGroupUser, showing name, photo and either a
 * status label or an error-count badge. getView inflates a cell only when no recycled view is
 * given, caches its views in a ViewHolder stored as the view's tag, and then rebinds every widget
 * from the item at that position. Because cells are reused, each branch sets the visibility of
 * both the status label and the error badge so nothing from an earlier user carries over.
 */
package com.renletix.aixuebenstu.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.group.SubGroupUser;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class SubGroupUserAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference
     * rather than copied.
     */
    private List<SubGroupUser> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context is kept both to create the inflater and to load photos in getView.
     */
    public SubGroupUserAdapter(Context context, List<SubGroupUser> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Only an empty list yields null here; any other out-of-range position goes straight to
        // List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of the item layout are not
            // applied from the grid.
            convertView = inflater.inflate(R.layout.subgroup_user_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubGroupUser item = data.get(position);
        holder.tvName.setText(item.getUserName());
        // Status 0 and status 1 each show their own text label and hide the error badge; any other
        // value hides the label and may show the badge instead.
        if (item.getStatus() == 0) {
            holder.tvStatus.setText("未答题");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvErrorCount.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            holder.tvStatus.setText("未批阅");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvErrorCount.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
            if (item.getErrorCount() > 0) {
                // Counts above 99 are capped for display, so 150 shows "99+" while 7 shows "7"; a
                // count of zero or less hides the badge.
                String errorCount = item.getErrorCount() > 99 ? "99+" : item.getErrorCount() + "";
                holder.tvErrorCount.setText(errorCount);
                holder.tvErrorCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvErrorCount.setVisibility(View.GONE);
            }
        }

        // Setting the default drawable when there is no photo also clears any photo left on a
        // recycled cell.
        if (StringUtil.isEmpty(item.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            // The stored photo value is a path relative to the resource root, so the full URL is
            // the root followed by that path.
            String photoUrl = AppHttpClient.getResourceRootUrl() + item.getUserPhoto();
            ImageViewUtil.loadImage(context, photoUrl, holder.imgPhoto);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvErrorCount)
        TextView tvErrorCount;
        @Bind(R.id.tvStatus)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
