/*
 * Shows the groups a student belongs to as grid cells and lets the student leave one. getView
 * recycles cells through a tagged ViewHolder, fills the teacher, group name, code, optional
 * subject and avatar, and wires the delete area. A tap opens a confirmation dialog whose submit
 * calls back into GroupActivity.quit with that cell's group. The list passed to the constructor is
 * held directly, so changes the caller makes to it show up after the grid redraws.
 */
package com.renletix.aixuebenstu.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.group.GroupActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupGridAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor's list, so the initial empty ArrayList is only used if
	 * construction never assigns it.
	 */
	private List<Group> data = new ArrayList<>();

	public GroupGridAdapter(Context context, List<Group> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}
	
	@Override
	public int getCount() {
		return data.isEmpty()? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null instead of indexing. Otherwise position must be in range
		// because data.get is called directly.
		return data.isEmpty()? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.group_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Marked final so the click listener below captures the group bound to this cell at this
		// call.
		final Group info = data.get(position);
		holder.teacher.setText(info.getUserName());
		// Group name and code are shown after fixed text prefixes.
		holder.groupName.setText("班级：" + info.getGroupName());
		holder.groupCode.setText("班级码："+ info.getGroupCode());
		
		// The subject label is hidden without a subject name and made visible again otherwise,
		// because a recycled cell may have hidden it.
		if(StringUtil.isNotEmpty(info.getSubjectName())){
			holder.tvSubject.setText(info.getSubjectName());
			holder.tvSubject.setVisibility(View.VISIBLE);
		}else{
			holder.tvSubject.setVisibility(View.GONE);
		}
		
		// An empty photo path uses the bundled admin_photo drawable; otherwise the path is
		// appended to the resource root URL and loaded.
		if(StringUtil.isNotEmpty(info.getUserPhoto())){
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.head);
		}else{
			holder.head.setImageResource(R.drawable.admin_photo);
		}
		
		// A fresh listener is set on every bind, replacing the one from the cell's previous group
		// so the captured info matches what is shown.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// quit runs only when the user submits the dialog. The cast requires this adapter
				// to be created with a GroupActivity as its context.
				new WarmDialog(context, "是否确认退出该班级？", new WarmDialog.onSubmitListener() {
					@Override
					public void onSubmit() {
						 ((GroupActivity)context).quit(info);
					}
				}).show();
			}
		});
		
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
		
		@Bind(R.id.delete)
		RelativeLayout delete;
		
		@Bind(R.id.head)
		ImageView head;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
	}
}
