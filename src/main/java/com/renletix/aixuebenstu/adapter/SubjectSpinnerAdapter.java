/*
 * Supplies subject names to a spinner-style list, with one TextView per item. The isBg flag, set
 * through the constructor, chooses between two item layouts. Views are recycled through a
 * ViewHolder kept in the tag.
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
import com.renletix.aixuebenstu.model.Subject;

import java.util.ArrayList;
import java.util.List;

public class SubjectSpinnerAdapter extends BaseAdapter{
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private List<Subject> data = new ArrayList<Subject>();
	
	/**
	 * Defaults to true, which selects the subject_spinner layout; false selects
	 * subject_spinner_nobg. The flag only affects newly inflated views, since recycled ones keep
	 * the layout they were built with.
	 */
	boolean isBg = true;

	public SubjectSpinnerAdapter(Context context, List<Subject> data) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	public SubjectSpinnerAdapter(Context context, List<Subject> data, boolean isBg) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.isBg = isBg;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; when the list has items, the position goes straight to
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
		if(convertView == null){
			if(isBg){
				convertView = inflater.inflate(R.layout.subject_spinner, null);
			}else{
				convertView = inflater.inflate(R.layout.subject_spinner_nobg, null);
			}
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the name is set, so a recycled view needs nothing else reset.
		Subject subject = data.get(position);
		holder.tvSubject.setText(subject.getSubjectName());
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.tvSubject)
		TextView tvSubject;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
