/*
 * Lists groups found by a search, one row each, with the group's name, code, grade, subject,
 * teacher and avatar. A status field switches between a joined label and a join button. getView
 * reuses rows through a tagged ViewHolder and attaches three click handlers per row. Join calls
 * back into FindGroupActivity with the group code and row position. Task and paper open
 * GroupTaskListActivity and GroupPaperListActivity for the row's group.
 */
package com.renletix.aixuebenstu.adapter.group;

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
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.paper.GroupPaperListActivity;
import com.renletix.aixuebenstu.ui.task.GroupTaskListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<Group> data = new ArrayList<>();

	public GroupListAdapter(Context context, List<Group> list) {
		this.context = context;
		this.data = list;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// An empty list reports 0 rows; otherwise the count is the list size.
		return data.isEmpty()? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for an empty list; otherwise position must be a valid index.
		return data.isEmpty()? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.group_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Final so all three click listeners capture this row's group.
		final Group info = data.get(position);
		holder.tvGroupName.setText(info.getGroupName());
		holder.tvGroupCode.setText(info.getGroupCode());
		holder.tvGrade.setText(info.getGradeName());
		holder.tvSubject.setText(info.getSubjectName());
		holder.tvTeacherName.setText(info.getUserName());
		
		// Status 1 sets the fixed status text and hides the join button. Any other value clears
		// the text and shows the button, so a recycled row never keeps the previous group's state.
		if(info.getStatus() == 1){
			holder.tvStaus.setText("已加入");
			holder.btnJoin.setVisibility(View.GONE);
		}else{
			holder.tvStaus.setText("");
			holder.btnJoin.setVisibility(View.VISIBLE);
		}
		
		// Falls back to the admin_photo drawable when the photo path is empty. Otherwise it loads
		// resource root URL plus the path.
		if(StringUtil.isEmpty(info.getUserPhoto())){
			holder.cover.setImageResource(R.drawable.admin_photo);
		}else{
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
		}
		
		// The final position passed to join is the one this row was bound to in this call. The
		// cast requires the context to be a FindGroupActivity.
		holder.btnJoin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((FindGroupActivity)context).join(info.getGroupCode(), position);
			}
		});
		
		// Unlike join, task and paper pass the context unchanged to each activity's actionStart
		// helper, with no cast.
		holder.btnTask.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GroupTaskListActivity.actionStart(context, info);
			}
		});
		
		holder.btnPaper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GroupPaperListActivity.actionStart(context, info);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvGroupName)
		TextView tvGroupName;
		
		@Bind(R.id.tvSubject)
		TextView tvSubject;
		
		@Bind(R.id.tvGrade)
		TextView tvGrade;
		
		@Bind(R.id.tvGroupCode)
		TextView tvGroupCode;
		
		@Bind(R.id.tvStaus)
		TextView tvStaus;
		
		@Bind(R.id.tvTeacherName)
		TextView tvTeacherName;
		
		@Bind(R.id.cover)
		ImageView cover;
		
		@Bind(R.id.btnJoin)
		TextView btnJoin;
		
		@Bind(R.id.btnTask)
		TextView btnTask;
		
		@Bind(R.id.btnPaper)
		TextView btnPaper;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
	}
}
