/*
 * Shows a list of HomeworkUser rows, each with a photo, name, end time, content and best, pass and
 * fail labels. It keeps the caller's list and takes its row count from it. In getView it reuses a
 * recycled row's tagged holder or inflates a new row, then fills every view from the user at that
 * position.
 */
package com.renletix.aixuebenstu.adapter.homework;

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
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeworkUserListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial empty list with the caller's list. Because the adapter
     * holds the same reference, it reads the caller's list directly.
     */
    private List<HomeworkUser> data = new ArrayList<HomeworkUser>();

    public HomeworkUserListAdapter(Context context, List<HomeworkUser> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // Gives the same count as size(), which is zero for an empty list.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is empty. For a non-empty list, an index outside it still
        // throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the position rather than the user when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homework_user_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HomeworkUser info = data.get(position);

        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), viewHolder.imgPhoto);
        } else {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvName.setText(info.getUserName());
        viewHolder.tvContent.setText(info.getContent());
        // Formats the end time down to minutes with a 24-hour hour, so half past two in the
        // afternoon shows as 14:30 after the date.
        viewHolder.tvTime.setText(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvContent.setText(info.getContent());
        // Each label is shown or hidden on every call, so a recycled row does not keep a label
        // from its previous user.
        if (info.isBest()) {
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvBest.setVisibility(View.GONE);
        }

        if (info.isPass()) {
            viewHolder.tvPass.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPass.setVisibility(View.GONE);
        }

        if (info.isFail()) {
            viewHolder.tvFail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFail.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The generated binder fills these fields when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RoundImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvPass)
        TextView tvPass;
        @Bind(R.id.tvFail)
        TextView tvFail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
