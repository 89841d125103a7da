/*
 * Feeds a list of project tasks to a list view, one row per task, showing the author's name and
 * photo, task name, stage count, mode marker, question and result counts, subject, teacher and a
 * start/end time line. Rows are recycled: a new row is inflated and given a ViewHolder stored in
 * its tag, and a reused row gets its holder back from that tag. Every field is then rewritten for
 * the current task.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.renletix.aixuebenstu.model.pbltask.PblTask;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with the caller's own list, so the adapter shows that list
	 * directly, and changes to it appear once the list view is told the data changed.
	 */
	private List<PblTask> data = new ArrayList<PblTask>();
	private Context context;
	private LayoutInflater inflater;

	public PblTaskListAdapter(Context context, List<PblTask> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	/**
	 * A position outside the range of a non-empty list is not checked here and goes straight to
	 * List.get.
	 */
	public Object getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	/**
	 * The position doubles as the id, so an id follows the row's place in the list, not the task.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pbl_task_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PblTask task = data.get(position);
		holder.teacher.setText(task.getUserName());
		holder.lessonName.setText(task.getName());
		holder.tvItemCount.setText(task.getItemCount() + "阶段");
		// Both branches set visibility because a recycled row would otherwise keep the mode marker
		// of the task it showed before.
		if(task.isStageMode()) {
			holder.tvMode.setVisibility(View.VISIBLE);
		}else {
			holder.tvMode.setVisibility(View.GONE);
		}
		holder.tvQuestionCount.setText("问题：" + task.getQuestionCount());
		holder.tvFeedbackCount.setText("成果：" + task.getFeedbackCount());
		// The start and end parts are each added only when their date is non-null, so with both
		// null the time line is empty. The two spaces after the start time separate it from the
		// end part on the same line.
		SpannableStringBuilder timeSpannable = new SpannableStringBuilder();
		if(task.getStartTime()!=null) {
			timeSpannable.append("开始时间：");
			timeSpannable.append((StringUtil.dateToString(task.getStartTime(), "yyyy-MM-dd HH:mm")) + "  ");
		}
		if(task.getEndTime()!=null) {
			// An end time already in the past is shown in red
			if (task.getEndTime().before(new Date())) {
				SpannableString endTimeStr = new SpannableString("结束时间："
						+ StringUtil.dateToString(task.getEndTime(), "yyyy-MM-dd HH:mm"));
				// The span runs from 0 to the full length, so it covers the label as well as the
				// date.
				endTimeStr.setSpan(new ForegroundColorSpan(Color.RED), 0, endTimeStr.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				timeSpannable.append(endTimeStr);
			} else {
				timeSpannable.append("结束时间：");
				timeSpannable.append(StringUtil.dateToString(task.getEndTime(), "yyyy-MM-dd HH:mm"));
			}
		}
		holder.time.setText(timeSpannable);
		// A non-empty photo path is appended to the resource root URL. Otherwise the default
		// drawable is set, which also replaces any image left from a recycled row.
		if (!StringUtil.isEmpty(task.getUserPhoto())) {
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + task.getUserPhoto(), holder.cover);
		} else {
			holder.cover.setImageResource(R.drawable.admin_photo);
		}
		holder.tvSubjectName.setText("涉及学科：" + task.getSubjectName());
		holder.tvTeacherName.setText("指导老师：" + task.getTeacherName());
		return convertView;
	}

	/**
	 * Filled in its constructor by ButterKnife.bind, which uses the matching ViewBinder to look up
	 * each annotated id.
	 */
	static class ViewHolder {
		@Bind(R.id.cover)
		ImageView cover;
		@Bind(R.id.teacher)
		TextView teacher;
		@Bind(R.id.lessonName)
		TextView lessonName;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.tvItemCount)
		TextView tvItemCount;
		@Bind(R.id.tvFeedback)
		TextView tvFeedback;
		@Bind(R.id.tvTeacherName)
		TextView tvTeacherName;
		@Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
		@Bind(R.id.tvMode)
		TextView tvMode;
		@Bind(R.id.tvQuestionCount)
		TextView tvQuestionCount;
		@Bind(R.id.tvFeedbackCount)
		TextView tvFeedbackCount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
