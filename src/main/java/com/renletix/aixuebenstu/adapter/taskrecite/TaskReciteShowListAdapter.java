/*
 * Shows recitation feedback from several users as rows with a name, a profile photo and a picture
 * loaded from the first feedback file. Unlike the feedback list, these rows get no click
 * listeners, and getView only fills views, reusing the holder kept in the view tag. Both images
 * are loaded through ImageViewUtil from URLs built by prefixing the resource root to the stored
 * path.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 背诵展示列表
 */
public class TaskReciteShowListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TaskReciteFeedback> data = new ArrayList<TaskReciteFeedback>();

    public TaskReciteShowListAdapter(Context context, List<TaskReciteFeedback> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position when the list is empty, otherwise the feedback entry at
        // that position.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_recite_show_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskReciteFeedback info = data.get(position);
        holder.tvName.setText(info.getUserName());
        // A blank photo path falls back to the bundled drawable, which also overwrites a photo
        // left on a recycled row.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(),
                    holder.ivPhoto);
        } else {
            holder.ivPhoto.setImageResource(R.drawable.admin_photo);
        }
        // This image is loaded on every bind without the emptiness check used for the photo, and
        // the loaded image replaces whatever the recycled view showed.
        ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getfeedbackFile1(), holder.ivVideo);
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tvName) TextView tvName;
        @Bind(R.id.ivPhoto) RoundImageView ivPhoto;
        @Bind(R.id.ivVideo) ImageView ivVideo;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
