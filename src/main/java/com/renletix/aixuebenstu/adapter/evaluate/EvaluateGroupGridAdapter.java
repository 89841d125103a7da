/*
 * Grid adapter that shows each group as a cell with its teacher name and photo, group name, group
 * code and an optional subject. It wraps the given list directly and reuses cells through a
 * ViewHolder kept in the view's tag. Photos load from the resource server when a path is present,
 * and a default drawable is used otherwise.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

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
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂评价小组列表adapter
 */
public class EvaluateGroupGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Group> data = new ArrayList<>();

    public EvaluateGroupGridAdapter(Context context, List<Group> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // An empty list gives a count of zero, and the list must not be null because isEmpty is
        // called on it.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list, and otherwise an out-of-range position throws from
        // List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.evaluate_group_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Group group = data.get(position);
        viewHolder.teacher.setText(group.getUserName());
        viewHolder.groupName.setText("班级：" + group.getGroupName());
        viewHolder.groupCode.setText("班级码：" + group.getGroupCode());
        // Both branches set visibility, so a recycled cell that hid the subject for one group
        // shows it again for the next.
        if (StringUtil.isNotEmpty(group.getSubjectName())) {
            viewHolder.tvSubject.setText(group.getSubjectName());
            viewHolder.tvSubject.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSubject.setVisibility(View.GONE);
        }
        // The photo path is appended to the resource root URL, and without a path the default
        // image is set so a recycled cell does not keep the previous group's photo.
        if (StringUtil.isNotEmpty(group.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + group.getUserPhoto(), viewHolder.head);
        } else {
            viewHolder.head.setImageResource(R.drawable.admin_photo);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.groupName)
        TextView groupName;
        @Bind(R.id.groupCode)
        TextView groupCode;
        @Bind(R.id.head)
        ImageView head;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
