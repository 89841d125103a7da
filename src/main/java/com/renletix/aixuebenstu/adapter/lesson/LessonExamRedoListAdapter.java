/*
 * Lists the redo attempts of an exam, one row per attempt, and picks the buttons and status text
 * from the attempt's status. getView reuses a recycled row through its tagged holder and fills the
 * title, the question text and both times. It then chooses which buttons show and builds a status
 * line with parts highlighted in red. Each button opens a different screen with the same attempt:
 * redo starts for a result, while detail and mark start plainly. The list given to the constructor
 * is held as is.
 */
package com.renletix.aixuebenstu.adapter.lesson;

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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamRedoActivity;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamRedoDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamRedoMarkActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonExamRedoListAdapter extends BaseAdapter {
	private Context context;
	private List<LessonExamOutput> data = new ArrayList<LessonExamOutput>();
	private LayoutInflater inflater;

	public LessonExamRedoListAdapter(Context context, List<LessonExamOutput> data) {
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
		// On an empty list this returns null instead of reading the given index.
		return this.data.isEmpty() ? null : this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.redo_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// getView reads through getItem, so it depends on position being inside the list.
		final LessonExamOutput info = (LessonExamOutput) getItem(position);

		// The attempt number goes into the title, so 3 gives "第3次错题再练"; both times use the
		// "yyyy-MM-dd HH:mm" pattern.
		holder.paperName.setText("第" + info.getNumber() + "次错题再练");
		holder.paperQuestion.setText(info.getQuestionMsg());
		holder.startDate.setText("开始时间：" + StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm"));
		holder.endDate.setText("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));

		// Status 0 shows only the redo button and a progress line such as "4/10已完成", with "4/10"
		// in red.
		if(info.getStatus() == 0) {
			holder.btnRedo.setVisibility(View.VISIBLE);
			holder.btnMark.setVisibility(View.GONE);
			holder.btnDetail.setVisibility(View.GONE);
			SpannableStringBuilder style = new SpannableStringBuilder();
			SpannableString spacStr1 = new SpannableString(info.getItemFinishCount() +"/"+info.getItemTotalCount());
            // The span covers the whole counter string, and the exclusive flags keep the text
            // appended after it uncolored.
            spacStr1.setSpan(new ForegroundColorSpan(Color.RED), 0, spacStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spacStr1);
            style.append("已完成");
            holder.finished.setText(style);
		} else if(info.getStatus() == 1) {
			holder.btnDetail.setVisibility(View.VISIBLE);
			holder.btnMark.setVisibility(View.VISIBLE);
			holder.btnRedo.setVisibility(View.GONE);
			SpannableStringBuilder style = new SpannableStringBuilder();
			SpannableString spacStr1 = new SpannableString("待批阅");
            spacStr1.setSpan(new ForegroundColorSpan(Color.RED), 0, spacStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spacStr1);
            holder.finished.setText(style);
		} else if(info.getStatus() == 2) {
			holder.btnDetail.setVisibility(View.VISIBLE);
			holder.btnRedo.setVisibility(View.GONE);
			holder.btnMark.setVisibility(View.GONE);
			SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("得分：");
			SpannableString spacStr1 = new SpannableString(info.getScore());
            spacStr1.setSpan(new ForegroundColorSpan(Color.RED), 0, spacStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spacStr1);
            style.append("分, ");
			SpannableString spacStr2 = new SpannableString(info.getErrorCount()+"");
            spacStr2.setSpan(new ForegroundColorSpan(Color.RED), 0, spacStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spacStr2);
            style.append("道错题");
            // Any other status changes neither the buttons nor the text, so a recycled row keeps
            // what its last bind set.
            holder.finished.setText(style);
		}
				
		// Listeners are replaced on each bind so they capture this row's attempt; 1 is the request
		// code passed along with it.
		holder.btnRedo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LessonExamRedoActivity.actionStartForResult(context,1,info);
			}
		});
		holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LessonExamRedoDetailActivity.actionStart(context, info);
			}
		});
		holder.btnMark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LessonExamRedoMarkActivity.actionStart(context, info);
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvPapername)
		TextView paperName;
		@Bind(R.id.tvPaperQuestion)
		TextView paperQuestion;
		@Bind(R.id.tvStartDate)
		TextView startDate;// 开始日期
		@Bind(R.id.tvEndDate)
		TextView endDate;// 结束日期
		@Bind(R.id.tvfinish)
		TextView finished;// 完成状态
		@Bind(R.id.btnDetail)
		Button btnDetail;
		@Bind(R.id.btnRedo)
		Button btnRedo;
		@Bind(R.id.btnMark)
		Button btnMark;
		

		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
}
