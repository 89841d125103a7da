/*
 * Shows a list of DyTaskInfo rows for DyTaskActivity, each with a title and a send date. getView
 * recycles rows through a tagged ViewHolder and reads the activity's public state field on every
 * bind: state 0 shows the detail label and hides the show button, and any other value does the
 * reverse. Tapping the show button passes the row's id to the activity's show method.
 */
package com.renletix.aixuebenstu.adapter.dytask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.dytask.DyTaskInfo;
import com.renletix.aixuebenstu.ui.dytask.DyTaskActivity;

import java.util.ArrayList;
import java.util.List;

public class DyTaskListAdapter extends BaseAdapter {
	private DyTaskActivity context;
	private LayoutInflater inflater;
	private List<DyTaskInfo> data = new ArrayList<>();
	
	public DyTaskListAdapter(DyTaskActivity context, List<DyTaskInfo> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// An empty list gives 0, the same as size(). The list passed to the constructor must not
		// be null, since it replaces the default empty list.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; otherwise an out-of-range position throws from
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
			// A new row is inflated only when no recycled view is offered. Its holder is stored as
			// the tag, so later reuse skips the id lookups.
			convertView = inflater.inflate(R.layout.dytask_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		final DyTaskInfo info = data.get(position);
		holder.tvTitle.setText(info.getTitle());
		holder.tvDate.setText(info.getSend_date_str());
		
		// Visibility is set in both branches because a recycled row may carry the other mode's
		// settings.
		if (context.state == 0) {
			holder.tvShow.setVisibility(View.GONE);
			holder.tvDetail.setVisibility(View.VISIBLE);
		} else {
			holder.tvShow.setVisibility(View.VISIBLE);
			holder.tvDetail.setVisibility(View.GONE);
		}
		
		// A fresh listener is attached on each bind, so a reused row calls show with its current
		// item's id rather than the one it first displayed.
		holder.tvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.show(info.getId());
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
	    @Bind(R.id.tvTitle)
	    TextView tvTitle;
	    @Bind(R.id.tvDate)
	    TextView tvDate;
	    @Bind(R.id.tvDetail)
	    TextView tvDetail;
	    @Bind(R.id.tvShow)
	    TextView tvShow;
	 
	    ViewHolder(View view) {
	      ButterKnife.bind(this, view);
	    }
	}
}
