/*
 * Fills the paper list, one row per Paper, and wires each row's buttons to the screens that act on
 * that paper. getView reuses a cached ViewHolder and rewrites every row view from the paper's
 * scores, dates, counts and flags. Several visibility blocks run in a fixed order, so later checks
 * override earlier ones. Click listeners are set again on every bind, so a recycled row always
 * acts on its current position. Answering and self-marking start activities for a result, so the
 * context must be a PaperListActivity.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.group.SubGroupUserActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkGroupActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkStuActivity;
import com.renletix.aixuebenstu.ui.paper.PaperSubGroupStudentActivity;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.paper.ScoreDetaileActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's list object
	 * directly. Passing null makes getCount throw.
	 */
	private List<Paper> data = new ArrayList<Paper>();
	private LayoutInflater inflater;
    private Context context;
	/**
	 * Used only to pass the group on to the answering screen.
	 */
	private Group groupInfo;

	public PaperListAdapter(Context context, List<Paper> data, Group groupInfo) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.groupInfo = groupInfo;
	}

	@Override
	public int getCount() {
		// Gives the same value as size(). An empty list yields 0 rows.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list. For a non-empty list, an out-of-range position
		// throws from get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when items are inserted or reordered.
		return position;
	}

	/**
	 * Caches the row's views so a recycled row skips the id lookups. Every bound id is required to
	 * exist in paper_list_item.
	 */
	static class ViewHolder {
		@Bind(R.id.tvPapername)
		TextView paperName;
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvPaperScore)
		TextView paperScore;
		@Bind(R.id.tvPaperQuestion)
		TextView paperQuestion;
		@Bind(R.id.tvStartDate)
		TextView startDate;
		@Bind(R.id.tvEndDate)
		TextView endDate;
		@Bind(R.id.tvfinish)
		TextView finished;
		@Bind(R.id.btnDetail)
		TextView btnDetail;
		@Bind(R.id.btnDo)
		TextView btnDo;
		@Bind(R.id.btnMark)
		TextView btnMark;
		@Bind(R.id.btnSelfMark)
		TextView btnSelfMark;
		@Bind(R.id.btnMarkGroup)
		TextView btnMarkGroup;
		@Bind(R.id.btnNotFinish)
		TextView btnNotFinish;
		@Bind(R.id.btnGroup)
		TextView btnGroup;
		@Bind(R.id.btnScoreDetail)
		TextView btnScoreDetail;
		@Bind(R.id.btnRedo)
		TextView btnRedo;
		@Bind(R.id.tvSubject)
		TextView tvSubject;
		@Bind(R.id.tvLimit)
		TextView tvLimit;
		@Bind(R.id.btnTask)
		TextView btnTask;
		@Bind(R.id.tvAvgScore)
		TextView tvAvgScore;
		@Bind(R.id.tvMarkUser)
		TextView tvMarkUser;
		@Bind(R.id.tvSubGroupLeader)
		TextView tvSubGroupLeader;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row gets its holder stored as the view tag, and a recycled row reads it back from
		// the tag. Every view's text and visibility is then set below, so no state from the
		// previous paper should show through.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.paper_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Paper info = data.get(position);

		holder.paperName.setText(info.getPaperName());
		holder.paperScore.setText(info.getScoreMsg());
		holder.tvType.setText(info.getTypeName());
		holder.paperQuestion.setText(info.getQuestionMsg());
		holder.startDate.setText("开始结束时间：" + StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + " - ");
		// Overdue end times are drawn fully in red. Otherwise the plain formatted time is shown.
		if (info.getEndTime().before(new Date())){
			SpannableStringBuilder style = new SpannableStringBuilder();
			String endTime = StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm");
			SpannableString paperTotalCountSPan = new SpannableString(endTime);
			paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.append(paperTotalCountSPan);
			holder.endDate.setText(style);
		}
		else{
			holder.endDate.setText(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
		}

		// Only the finished count is red. For example, 3 of 10 finished reads "3/10完成", with just
		// "3" coloured.
		SpannableStringBuilder style = new SpannableStringBuilder();
		SpannableString paperTotalCountSPan = new SpannableString("" + info.getItemFinishCount());
		paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.append(paperTotalCountSPan);
		style.append("/");
		style.append("" + info.getItemTotalCount());
		style.append("完成");
		holder.finished.setText(style);

		if (StringUtil.isNotEmpty(info.getSubjectName())) {
			// Shows the first character of the subject name as a short badge.
			holder.tvSubject.setText(info.getSubjectName().substring(0, 1));
		}

		if (StringUtil.isNotEmpty(info.getTimeLimit())) {
			holder.tvLimit.setText("(限时" + info.getTimeLimit() + "分钟)");
			holder.tvLimit.setVisibility(View.VISIBLE);
		} else {
			holder.tvLimit.setText("");
			holder.tvLimit.setVisibility(View.GONE);
		}
		
		// Built only if at least one average is present, and the rank is added only inside this
		// block. For example, a class average of 85, no sub-group average and rank 3 gives
		// "班级均分：85分  排名：3". A lone sub-group average starts with the two-space separator.
		if (StringUtil.isNotEmpty(info.getGroupAvgScore()) || StringUtil.isNotEmpty(info.getSubGroupAvgScore())) {
			style = new SpannableStringBuilder();
			if (StringUtil.isNotEmpty(info.getGroupAvgScore())) {
				style.append("班级均分：");
				paperTotalCountSPan = new SpannableString("" + info.getGroupAvgScore());
				paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.append(paperTotalCountSPan);
				style.append("分");
			}

			if (StringUtil.isNotEmpty(info.getSubGroupAvgScore())) {
				style.append("  小组均分：");
				paperTotalCountSPan = new SpannableString("" + info.getSubGroupAvgScore());
				paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.append(paperTotalCountSPan);
				style.append("分");
			}

			if (info.getGroupRank() != 0) {
				style.append("  排名：");
				paperTotalCountSPan = new SpannableString("" + info.getGroupRank());
				paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.append(paperTotalCountSPan);
			}

			holder.tvAvgScore.setText(style);
			holder.tvAvgScore.setVisibility(View.VISIBLE);
		} else {
			holder.tvAvgScore.setVisibility(View.GONE);
		}
		
		if (StringUtil.isNotEmpty(info.getMarkUserName())) {
			style = new SpannableStringBuilder();
			style.append("批阅人：");
			paperTotalCountSPan = new SpannableString("" + info.getMarkUserName());
			paperTotalCountSPan.setSpan(new ForegroundColorSpan(Color.RED), 0, paperTotalCountSPan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.append(paperTotalCountSPan);
			holder.tvMarkUser.setText(style);
			holder.tvMarkUser.setVisibility(View.VISIBLE);
		} else {
			holder.tvMarkUser.setVisibility(View.GONE);
		}
		
		// Runs after the marker block, so the hide flag wins even when a marker name is present.
		if (info.isHideMarkUser()) {
			holder.tvMarkUser.setVisibility(View.GONE);
		}

		if(info.getShowGroup())
			holder.btnGroup.setVisibility(View.VISIBLE);
		else
			holder.btnGroup.setVisibility(View.GONE);

		// The sub-group leader entry needs group display and either a status above 0 or a past end
		// time.
		if(info.getShowGroup() && (info.getStatus()>0 || info.getEndTime().before(new Date()))){
			holder.tvSubGroupLeader.setVisibility(View.VISIBLE);
		}else{
			holder.tvSubGroupLeader.setVisibility(View.GONE);

		}
		
		if (info.getTaskId() != 0L) {
			holder.btnTask.setVisibility(View.VISIBLE);
		} else {
			holder.btnTask.setVisibility(View.GONE);
		}
		
		if(info.isExam())//是考试
		{
			holder.btnDo.setText("进入考试");
		}else{
			holder.btnDo.setText("做题");
		}
		
		if (info.getCanDo()) {
			holder.btnDo.setVisibility(View.VISIBLE);
		} else {
			holder.btnDo.setVisibility(View.GONE);
		}

		// The detail button's label depends on order. "答题详细" is set here, but the block below can
		// replace it. A finished paper with status 0 and a past end time ends up showing "题目详细".
		if (info.isFinish()) {
			holder.btnDetail.setText("答题详细");
			holder.btnDetail.setVisibility(View.VISIBLE);
		} else {
			holder.btnDetail.setVisibility(View.GONE);
		}

		if (info.getStatus() == 2) {
			holder.btnScoreDetail.setVisibility(View.VISIBLE);
		} else {
			holder.btnScoreDetail.setVisibility(View.GONE);
		}
		
		// Shown for overdue papers still at status 0, or for unfinished papers whose status is
		// above 0. Either case also forces the detail button visible.
		if ((info.getStatus() == 0 && info.getEndTime().before(new Date())) || (!info.isFinish() && info.getStatus() > 0)) {
			holder.btnNotFinish.setVisibility(View.VISIBLE);
			holder.btnDetail.setVisibility(View.VISIBLE);
			holder.btnDetail.setText("题目详细");
		} else {
			holder.btnNotFinish.setVisibility(View.GONE);
		}
		
		if (info.getCanMark()) {
			holder.btnMark.setVisibility(View.VISIBLE);
		} else {
			holder.btnMark.setVisibility(View.GONE);
		}
		
		if (info.getCanSelfMark()) {
			holder.btnSelfMark.setVisibility(View.VISIBLE);
		} else {
			holder.btnSelfMark.setVisibility(View.GONE);
		}
		
		if(info.getCanMarkGroup()) {
			holder.btnMarkGroup.setVisibility(View.VISIBLE);
		} else {
			holder.btnMarkGroup.setVisibility(View.GONE);
		}
		
		if (info.getErrorCount() > 0) {
			holder.btnRedo.setVisibility(View.VISIBLE);
		} else {
			holder.btnRedo.setVisibility(View.GONE);
		}
		

		// Listeners are replaced on each bind. Handlers reading data.get(position) and those using
		// the captured info see the same paper unless the list changes between bind and click.
		holder.paperName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Paper paper = data.get(position);
				PaperDetailActivity.actionStart(context, paper.getPaperId(), paper.getPaperName());
			}
		});
        
        // Exams open a different answer screen. The paper goes under "bundle" and the group under
        // "paper_answer_group". The row position goes under ANSWER_POSITION with request code
        // ANSWER_QUESTION, which needs the context to be a PaperListActivity.
        holder.btnDo.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaperAnswerActivity.class);
        		if(info.isExam())//是考试
        		{
        			intent = new Intent(context, PaperAnswerExamActivity.class);
        		}
        				
                // Paper must be Serializable, or this cast fails at click time; the same holds for
                // the other "bundle" extras.
                intent.putExtra("bundle", (Serializable) data.get(position));
                intent.putExtra("paper_answer_group", groupInfo);
                intent.putExtra(PaperListActivity.ANSWER_POSITION, position);
                ((PaperListActivity)context).startActivityForResult(intent,PaperListActivity.ANSWER_QUESTION);
            }
        });
        
        holder.btnDetail.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaperAnswerDetailActivity.class);
                intent.putExtra("bundle", (Serializable) data.get(position));
                context.startActivity(intent);
            }
        });
        
        holder.btnScoreDetail.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScoreDetaileActivity.class);
                intent.putExtra("bundle", (Serializable) data.get(position));
                context.startActivity(intent);
            }
        });
		

		holder.btnMark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PaperMarkStuActivity.class);
				intent.putExtra("bundle", (Serializable) data.get(position));
				context.startActivity(intent);
			}
		});

		// Unlike the answer button, the paper goes under "paper_mark_group". "bundle" carries a
		// User built from the stored login id and name, so self-marking always targets the current
		// user. Request code SELF_MARK pairs with MARK_POSITION.
		holder.btnSelfMark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PaperMarkActivity.class);
				intent.putExtra("paper_mark_group", (Serializable) data.get(position));
				User user = new User();
				user.setId(PreferenceUtil.getUserId());
				user.setName(PreferenceUtil.getUserName());
				intent.putExtra("bundle", user);
				intent.putExtra(PaperListActivity.MARK_POSITION, position);
				((PaperListActivity)context).startActivityForResult(intent,PaperListActivity.SELF_MARK);
			}
		});
		
		holder.btnMarkGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PaperMarkGroupActivity.actionStart(context, info);
			}
		});
		
		holder.btnGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Paper paper = data.get(position);
				SubGroupUserActivity.actionStart(context, paper, paper.getGroupId());
			}
		});
		
		// Builds a minimal Task from the paper's task id and name, with group id 0, because the
		// button is shown only for a non-zero task id.
		holder.btnTask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Task task = new Task();
				task.setId(info.getTaskId());
				task.setName(info.getTaskName());
				task.setGroupId(0L);
				TaskActivity.actionStart(context, task);
			}
		});

		holder.btnRedo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RedoListActivity.actionStart(context, info);
			}
		});

		holder.tvSubGroupLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PaperSubGroupStudentActivity.actionStart(context, info);
			}
		});

		// The returned row carries the holder tag that the next reuse of this view depends on.
		return convertView;
	}

}
