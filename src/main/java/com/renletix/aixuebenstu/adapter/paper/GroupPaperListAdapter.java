/*
 * Shows a list of Paper rows, each with its name, score and question messages, start and end
 * times, and subject initial. Tapping the name opens PaperDetailActivity for that paper. Each
 * row's holder is stored in its view tag so recycled rows reuse the looked-up views.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPaperListAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, so the caller and the adapter share one list instance.
	 */
	private List<Paper> data = new ArrayList<Paper>();

	private LayoutInflater inflater;
	private Context context;
	private Group group;

	public GroupPaperListAdapter(Context context, List<Paper> data, Group group) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.group = group;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is empty; an out-of-range position throws from List.get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			// Inflating with a null parent means the layout's root layout params are not applied
			// from a parent.
			convertView = inflater.inflate(R.layout.group_paper_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		
		final Paper info = data.get(position);
		holder.paperName.setText(info.getPaperName());
		holder.paperScore.setText(info.getScoreMsg());
		holder.paperQuestion.setText(info.getQuestionMsg());
		// The pattern gives minute precision, with the hour on a 24-hour clock and no seconds
		// shown.
		holder.startDate.setText("开始时间："+StringUtil.dateToString(info.getStartTime(),"yyyy-MM-dd HH:mm"));
		holder.endDate.setText("结束时间："+StringUtil.dateToString(info.getEndTime(),"yyyy-MM-dd HH:mm"));
		if(StringUtil.isNotEmpty(info.getSubjectName())){
			// Uses only the first character of the subject name, so "Math" becomes "M". An empty
			// name leaves the view unset.
			holder.tvSubject.setText(info.getSubjectName().substring(0,1));
		}
		holder.paperName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the Paper captured when the row was bound, not a lookup by position at
				// click time.
				PaperDetailActivity.actionStart(context, info.getPaperId(), info.getPaperName());
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvPapername)
		TextView paperName;
		@Bind(R.id.tvPaperScore)
		TextView paperScore;
		@Bind(R.id.tvPaperQuestion)
		TextView paperQuestion;
		@Bind(R.id.tvStartDate)
		TextView startDate;
		@Bind(R.id.tvEndDate)
		TextView endDate;
		@Bind(R.id.tvSubject)
		TextView tvSubject;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
