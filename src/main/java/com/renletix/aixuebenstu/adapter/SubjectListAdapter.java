/*
 * Shows subjects as list rows, each with a name plus an optional count in parentheses. It builds
 * on BaseListAdapter and uses its mInflater and typed getItem. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;

import java.util.List;

public class SubjectListAdapter extends BaseListAdapter<Subject> {

	public SubjectListAdapter(Context context, List<Subject> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.subject_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Subject subject = getItem(position);
		holder.tvName.setText(subject.getSubjectName());
		// A count of 5 shows "(5)"; zero or less hides the count view, whose text is then not
		// drawn while it is GONE.
		if(subject.getCount() > 0){
			holder.tvCount.setText("(" + subject.getCount() + ")");
			holder.tvCount.setVisibility(View.VISIBLE);
		}else{
			holder.tvCount.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.tvName)
		TextView tvName;		//学科名称

		@Bind(R.id.tvCount)
		TextView tvCount;		//数量
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
