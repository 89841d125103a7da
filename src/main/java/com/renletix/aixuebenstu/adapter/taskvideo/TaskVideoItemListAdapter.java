/*
 * Feeds a list widget with one row per TaskVideoItem. getView reuses a recycled row when it is
 * given one and reads that row's ViewHolder from the view tag. Otherwise it inflates a new row and
 * stores a fresh holder in the tag. It then fills the number, name, lock icon and three star
 * images from the item at that position.
 */
package com.renletix.aixuebenstu.adapter.taskvideo;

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
import com.renletix.aixuebenstu.model.taskvideo.TaskVideoItem;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoItemListAdapter extends BaseAdapter {
	private Context context;
	
	private LayoutInflater inflater;

	private List<TaskVideoItem> data = new ArrayList<>();
	
	public TaskVideoItemListAdapter(Context context, List<TaskVideoItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, so later changes to it are seen on
        // the next getCount or getView.
        this.data = data;
	}

	@Override
	public int getCount() {
		return (data.isEmpty()) ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise an out-of-range position throws from List.get.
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
			convertView = inflater.inflate(R.layout.task_video_item_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TaskVideoItem data = this.data.get(position);
		// The label uses the 1-based position, so position 0 shows 第1关.
		holder.tvNumber.setText("第" + (position + 1) + "关");
		holder.tvName.setText(data.getCourseName());
		// Both branches set the visibility because a recycled row keeps whatever the previous item
		// left.
		if (data.isLock()) {
			holder.ivLock.setVisibility(View.VISIBLE);
		} else {
			holder.ivLock.setVisibility(View.GONE);
		}
		// finishRate 0, 1 and 2 put star2 on that many leading stars and star1 on the rest, so 2
		// gives star2, star2, star1. Any other value, including a negative one, falls to the last
		// branch and shows star2 on all three.
		if (data.getFinishRate() == 0) {
			holder.ivStar1.setImageResource(R.drawable.star1);
			holder.ivStar2.setImageResource(R.drawable.star1);
			holder.ivStar3.setImageResource(R.drawable.star1);
		} else if (data.getFinishRate() == 1) {
			holder.ivStar1.setImageResource(R.drawable.star2);
			holder.ivStar2.setImageResource(R.drawable.star1);
			holder.ivStar3.setImageResource(R.drawable.star1);
		} else if (data.getFinishRate() == 2) {
			holder.ivStar1.setImageResource(R.drawable.star2);
			holder.ivStar2.setImageResource(R.drawable.star2);
			holder.ivStar3.setImageResource(R.drawable.star1);
		} else {
			holder.ivStar1.setImageResource(R.drawable.star2);
			holder.ivStar2.setImageResource(R.drawable.star2);
			holder.ivStar3.setImageResource(R.drawable.star2);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.ivStar1)
		ImageView ivStar1;
		@Bind(R.id.ivStar2)
		ImageView ivStar2;
		@Bind(R.id.ivStar3)
		ImageView ivStar3;
		@Bind(R.id.ivLock)
		ImageView ivLock;
		
		ViewHolder(View view) {
		    ButterKnife.bind(this, view);
		}
	}
}
