/*
 * Feeds a list widget with one row per TaskVideo and reuses recycled rows through a ViewHolder
 * kept in the view tag. Each row shows the name, a progress line built from the pass, item and
 * good counts, the star count, and the description. The button label depends on how far the video
 * is completed.
 */
package com.renletix.aixuebenstu.adapter.taskvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.taskvideo.TaskVideo;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoListAdapter extends BaseAdapter {
	private Context context;
	
	private LayoutInflater inflater;

	private List<TaskVideo> data = new ArrayList<>();
	
	public TaskVideoListAdapter(Context context, List<TaskVideo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
	}

	@Override
	public int getCount() {
		return (data.isEmpty()) ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return (data.isEmpty()) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.task_video_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TaskVideo data = this.data.get(position);
		holder.tvTitle.setText(data.getName());
		// With passCount 3, itemCount 5 and goodCount 1 this yields 完成关卡数：3 / 5  三星关卡数：1.
		holder.tvCount.setText("完成关卡数：" + data.getPassCount() + " / " + data.getItemCount() + "  三星关卡数：" + data.getGoodCount());
		// Appending an empty string turns the int into text; TextView.setText(int) would instead
		// read the number as a string resource id.
		holder.tvStarCount.setText(data.getStarCount() + "");
		holder.tvDescribe.setText(data.getDescribe());
		// The label has three cases. If every item is passed and every item is good, it shows 查看.
		// If every item is passed but fewer are good, it shows 继续闯关. Anything else shows 去闯关. With
		// itemCount 0 and both counts 0, the first case applies.
		if (data.getPassCount() == data.getItemCount()) {
			if (data.getGoodCount() == data.getItemCount()) {
				holder.tvGo.setText("查看");
			} else {
				holder.tvGo.setText("继续闯关");
			}
		} else {
			holder.tvGo.setText("去闯关");
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvCount)
		TextView tvCount;
		@Bind(R.id.tvDescribe)
		TextView tvDescribe;
		@Bind(R.id.tvStarCount)
		TextView tvStarCount;
		@Bind(R.id.tvGo)
		TextView tvGo;
		
		ViewHolder(View view) {
		    ButterKnife.bind(this, view);
		}
	}
}
