/*
 * Backs a list of grades in which each row shows the grade name and, when enabled, its error count
 * in parentheses. Both constructors store a reference to the list they receive, so every call
 * reads that list directly.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Grade;

import java.util.ArrayList;
import java.util.List;

public class GradeSpinnerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Grade> data = new ArrayList<Grade>();
	/**
	 * Off by default; only the three-argument constructor can turn it on.
	 */
	private boolean showCount = false;

	public GradeSpinnerAdapter(Context context, List<Grade> gradeList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = gradeList;
	}
	
	public GradeSpinnerAdapter(Context context, List<Grade> gradeList, boolean showCount) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = gradeList;
		this.showCount = showCount;
	}

	@Override
	public int getCount() {
		// Both branches return the list size, which is 0 when the list is empty; the list must not
		// be null.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null, and any other position outside the list throws from List.get.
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
			convertView = inflater.inflate(R.layout.grade_spinner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Grade grade = data.get(position);
		holder.tvGrade.setText(grade.getName());
		// With showCount off, tvCount stays as the layout sets it. With it on, 3 errors show as
		// "(3)" and zero hides the label, which also clears a recycled row.
		if(showCount) {
			if(grade.getErrorCount() > 0) {
				holder.tvCount.setText("(" + grade.getErrorCount() + ")");
				holder.tvCount.setVisibility(View.VISIBLE);
			} else {
				holder.tvCount.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvGrade)
		TextView tvGrade;
		@Bind(R.id.tvCount)
		TextView tvCount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
