/*
 * Shows one expandable row per lesson, with a header summary and a nested list of exam rows that
 * is rebuilt on every bind. getView reuses a recycled row through its tagged holder and fills the
 * header. It wires the arrow to toggle the nested container, then clears that container and
 * refills it with one child per exam item from getItemView. Each child formats its own progress
 * text and opens the exam detail screen only when that exam is finished. The list passed in is
 * kept as given, so later changes to it show on the next bind.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.lesson.ExamDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LessonExamErrorListAdapter extends BaseAdapter {
	private Context context;
	private List<Lesson> data = new ArrayList<Lesson>();
	private LayoutInflater inflater;

	public LessonExamErrorListAdapter(Context context, List<Lesson> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return this.data.isEmpty() ? 0 : this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.isEmpty() ? null : this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when none can be reused, and the holder is tagged onto it so
		// later binds skip the id lookups.
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.lesson_examerror_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final Lesson lesson = data.get(position);

		holder.lessonName.setText(lesson.getName());
		// The first number is the count of exam items: 2 items and 5 errors give "2次考试，共5道错题".
		holder.tvItemCount.setText(lesson.getExamItemList().size() + "次考试，共" + lesson.getExamErrorCount() + "道错题");
		holder.tvSubjectName.setText("[" + lesson.getUserName() + "]");
		
		// The listener is set again on each bind so that it acts on this row's holder. The
		// expanded state lives only in the view, not in the lesson.
		holder.ivShow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(holder.llExam.getVisibility() == View.VISIBLE) {
					holder.llExam.setVisibility(View.GONE);
					holder.ivShow.setImageResource(R.drawable.evaluate_ic_arrow_down);
				} else {
					holder.llExam.setVisibility(View.VISIBLE);
					holder.ivShow.setImageResource(R.drawable.evaluate_ic_arrow_up);
				}
			}
		});
		// A recycled row still holds the previous lesson's exam children, so they are removed
		// before this lesson's are added.
		holder.llExam.removeAllViews();
		for(final LessonItem lessonItem : lesson.getExamItemList()) {
			holder.llExam.addView(getItemView(lesson, lessonItem));
		}

		return convertView;
	}
	
	private View getItemView(final Lesson lesson, final LessonItem lessonItem) {
		View view = this.inflater
				.inflate(R.layout.examerror_lessonitem, null);
		
		TextView lessonItemName = (TextView) view.findViewById(R.id.lessonItemName);
		TextView itemErrorCount = (TextView) view.findViewById(R.id.itemErrorCount);
		ImageView ivFinish = (ImageView) view.findViewById(R.id.ivFinish);
		
		lessonItemName.setText(lessonItem.getName());
		
		// Clauses are appended in order. A finished item with 10 done, 8 marked and 3 errors reads
		// "完成：10题，批阅：8题，共3道错题", while an unfinished item with no marks shows only the first
		// clause.
		String errorCount = "完成：" + lessonItem.getExamQuestionCount() + "题";
		
		if(lessonItem.isFinish()) {
			errorCount += "，批阅：" + lessonItem.getExamMarkCount() + "题";
		}
		if(lessonItem.getExamMarkCount() > 0) {
			errorCount += "，共" + lessonItem.getExamErrorCount() + "道错题";
		}
		if(lessonItem.isFinish) {
			ivFinish.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_done));
			lessonItemName.setTextColor(context.getResources().getColor(R.color.blue_light));
		} else {
			ivFinish.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_pending));
			lessonItemName.setTextColor(context.getResources().getColor(R.color.gray));
		}
		
		itemErrorCount.setText(errorCount);
		
		// Tapping an unfinished exam does nothing.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(lessonItem.isFinish) {
					ExamDetailActivity.actionStart(context,lesson,lessonItem);
				}
				
			}
		});
		
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.lessonName)
		TextView lessonName;// 课程名称
		@Bind(R.id.tvItemCount)
		TextView tvItemCount;// 课程考试数量
		@Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
		@Bind(R.id.llExam)
		LinearLayout llExam;//考试
		@Bind(R.id.ivShow)
		ImageView ivShow;//箭头
		

		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
}
