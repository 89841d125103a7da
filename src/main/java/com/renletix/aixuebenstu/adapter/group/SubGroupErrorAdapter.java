/*
 * Lists per-question error statistics for a subgroup: the question number, the error count over
 * the total count, and the users' names. getView reuses rows through a tagged ViewHolder. It makes
 * the number tappable, opening PaperItemDetailActivity for that question item and number.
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
import com.renletix.aixuebenstu.model.group.SubGroupUserError;
import com.renletix.aixuebenstu.ui.paper.PaperItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SubGroupErrorAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<SubGroupUserError> data = new ArrayList<>();

	public SubGroupErrorAdapter(Context context, List<SubGroupUserError> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}
	
	@Override
	public int getCount() {
		// An empty list gives 0; otherwise the list size.
		return data.isEmpty()? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for an empty list; otherwise position must be in range.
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
			convertView = inflater.inflate(R.layout.subgroup_error_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Final so the number's click listener opens the question bound to this row, not a later
		// one.
		final SubGroupUserError info = data.get(position);
		holder.tvNumber.setText(info.getNumber());
		// Shown as errors over total, e.g. errorCount 3 and totalCount 20 display as "3/20".
		holder.tvCount.setText(info.getErrorCount() + "/" + info.getTotalCount());
		holder.tvDetail.setText(info.getUserNames());
		// The color is set on every bind, so all recycled rows show the number in blue_light.
		holder.tvNumber.setTextColor(context.getResources().getColor(R.color.blue_light));
		// Only the number view is clickable; a new listener replaces the previous row's on each
		// bind.
		holder.tvNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaperItemDetailActivity.actionStart(context, info.getQuestionItemId(), info.getNumber());
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		
		@Bind(R.id.tvCount)
		TextView tvCount;
		
		@Bind(R.id.tvDetail)
		TextView tvDetail;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
	}
}
