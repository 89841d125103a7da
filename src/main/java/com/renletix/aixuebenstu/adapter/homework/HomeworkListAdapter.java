/*
 * Feeds a list widget with one row per Homework, turning each item's fields into text, visibility
 * and click actions. getView reuses a recycled row when one is offered, finds its ViewHolder in
 * the row's tag, and rebinds every view from the item at that position. Which labels and buttons
 * show is decided from the item's status, markStatus, end time compared with the current time, and
 * its flags. Clicks open other screens with the item, while the finish and redo buttons call back
 * into the context, which must then be a HomeworkListActivity. The list passed to the constructor
 * is kept as is, not copied.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerListActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkNeedRoListActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkSubGroupStudentActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkListAdapter extends BaseAdapter {
	/**
	 * The constructor overwrites this empty list with its argument. data must not be null, since
	 * getCount calls isEmpty on it.
	 */
	private List<Homework> data = new ArrayList<Homework>();
	private LayoutInflater inflater;
	private Context context;
	
	public HomeworkListAdapter(Context context, List<Homework> data){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// For an empty list this returns 0, the same value size() would give, so the branch
		// changes no result.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// For an empty list this gives null instead of indexing. For a non-empty list, position
		// must lie in 0..size-1 or get throws.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle. A fresh row is inflated and its
		// holder is stored in the tag, so later reuse skips the view lookups.
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.homework_list_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			// A recycled row still carries the previous item's texts, visibilities and listeners,
			// which is why every view below is set on both branches.
			holder = (ViewHolder) convertView.getTag();
		}  
		
		// info is final so the click listeners below capture this row's item. Each bind replaces
		// the listeners, so a recycled row never acts on an older item.
		final Homework info = data.get(position);
		
		holder.teacher.setText(info.getUserName());
		// For example, finishCount 3 and totalCount 10 give "3/10完成".
		holder.progress.setText(info.getFinishCount()+"/"+info.getTotalCount()+"完成");
		holder.lessonName.setText(info.getName());
		String courseName = "微课：";
		// The null check sits in the loop condition, so a null list leaves only the prefix. Each
		// name is prefixed with three spaces: courses A and B give "微课：   A   B".
		for (int i=0;info.getCourseList()!=null&&i<info.getCourseList().size();i++) {
			 courseName += ("   "+info.getCourseList().get(i).getName());
		}
		holder.lessonDesc.setText(courseName);
		// The course row is hidden for a null or empty list, so text with only the prefix never
		// shows.
		if (info.getCourseList()!=null&&info.getCourseList().size()!=0){
			holder.llCourse.setVisibility(View.VISIBLE);
		}else {
			holder.llCourse.setVisibility(View.GONE);
		}

		String resourceName = "其他资源：";
		// Built the same way as the course text, with the same null guard in the loop condition.
		for (int i=0;info.getResourceList()!=null&&i<info.getResourceList().size();i++) {
			resourceName += ("   "+info.getResourceList().get(i).getName());
		}
		holder.resourceList.setText(resourceName);
		if (info.getResourceList()!=null&&info.getResourceList().size()!=0){
			holder.llResource.setVisibility(View.VISIBLE);
		}else {
			holder.llResource.setVisibility(View.GONE);
		}

		// Start and end time go into one styled text. Only an end time that has already passed is
		// coloured.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("开始时间：");
		builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm")+"  ");
		Date now = new Date();
		// An end time before now paints the whole end-time segment, label included, in opaque red
		// (ARGB 0xFFff0000).
		if(info.getEndTime() != null && info.getEndTime().before(now)){
			SpannableString spanString = new SpannableString("结束时间："+StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
			ForegroundColorSpan span = new ForegroundColorSpan(0xFFff0000);
			spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(spanString);
		}else {
			// Taken for a future end time and also when the end time is null, so dateToString then
			// receives null.
			builder.append("结束时间：");
			builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
		}						
		
		holder.time.setText(builder);
		// A non-empty photo path is appended to the resource root URL. Otherwise the default
		// drawable is set, so a recycled row does not keep the previous picture.
		if(!StringUtil.isEmpty(info.getUserPhoto())){
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl()+info.getUserPhoto(), holder.cover);
		}else {
			holder.cover.setImageResource(R.drawable.admin_photo);
		}
		//是否未完成
		if(info.getStatus() == 0 && info.getEndTime() != null && info.getEndTime().before(new Date())) {
			// Unfinished means status 0 with an end time already past. new Date() is read again
			// here, so it can differ slightly from now above.
			holder.tvNotFinish.setVisibility(View.VISIBLE);
		}else {
			holder.tvNotFinish.setVisibility(View.GONE);
		}
		//是否需重做
		if (info.getStatus() == 0&&info.hasRedoList()){
			// Status 0 with a redo list shows this label. It can appear together with the
			// unfinished label.
			holder.tvNeedRedo.setVisibility(View.VISIBLE);
		}else {
			holder.tvNeedRedo.setVisibility(View.GONE);
		}
		//是否合格
		if(info.getStatus() == 2 && info.getMarkStatus() == 0) {
			// For status 2, markStatus 0, 1 and 2 each select exactly one of the pass, perfect and
			// not-pass labels. Any other status or markStatus shows none of them.
			holder.tvPass.setVisibility(View.VISIBLE);
		}else {
			holder.tvPass.setVisibility(View.GONE);
		}
		//是否优秀
		if(info.getStatus() == 2 && info.getMarkStatus() == 1) {
			holder.tvPerfect.setVisibility(View.VISIBLE);
		}else {
			holder.tvPerfect.setVisibility(View.GONE);
		}
		//是否不合格
		if(info.getStatus() == 2 && info.getMarkStatus() == 2) {
			holder.tvNotPass.setVisibility(View.VISIBLE);
		}else {
			holder.tvNotPass.setVisibility(View.GONE);
		}
		//完成事件
		if (info.getStatus() == 0 && (info.getEndTime() == null || info.getEndTime().after(new Date()))) {
			// Status 0 needs an end time still ahead, or no end time. At exactly the end instant neither before()
			// nor after() holds, so this button and the unfinished label are both hidden.
			holder.btnFinish.setVisibility(View.VISIBLE);
		}else {
			holder.btnFinish.setVisibility(View.GONE);
		}
		//重做事件
		if (info.getStatus() == 1&&(info.getEndTime() == null || info.getEndTime().after(new Date()))) {
			// Redo is offered only for status 1 while the end time is still ahead, or with no end time.
			holder.btnReDo.setVisibility(View.VISIBLE);
		}else {
			holder.btnReDo.setVisibility(View.GONE);
		}
		//详情事件
		if (info.getStatus() != 0){
			// Details show for every status other than 0, including status 1, where redo may also
			// show.
			holder.btnDetail.setVisibility(View.VISIBLE);
		}else {
			holder.btnDetail.setVisibility(View.GONE);
		}
		//作业完成情况(全部完成或者过了作业结束时间)
		if(info.isShow() &&(info.getTotalCount() == info.getFinishCount()||info.getEndTime() != null && info.getEndTime().before(new Date()))) {
			// Shown only when isShow is true and either everyone finished (finishCount equals
			// totalCount, e.g. 10/10) or the end time has passed. && binds tighter than ||, so the
			// null check guards only the before() call.
			holder.btnShow.setVisibility(View.VISIBLE);
		}else {
			holder.btnShow.setVisibility(View.GONE);
		}
		//笔记
		if(info.hasNote) {
			holder.btnNote.setVisibility(View.VISIBLE);
		}else {
			holder.btnNote.setVisibility(View.GONE);
		}
		//问题
		if(info.hasQuestion) {
			holder.btnQuestion.setVisibility(View.VISIBLE);
		}else {
			holder.btnQuestion.setVisibility(View.GONE);
		}
		//批阅
		if(info.hasRedoList()) {
			// Marking depends only on the redo list, whatever the status.
			holder.btnMark.setVisibility(View.VISIBLE);
		}else {
			holder.btnMark.setVisibility(View.GONE);
		}
		//是否为小组长
		if (info.isSubGroupLeader()&&info.getStatus()>0) {
			// Both leader labels need status above 0. The student-leader label also needs
			// isSubGroupLeaderMark.
			holder.tvSubGroupLeader.setVisibility(View.VISIBLE);
		}else {
			holder.tvSubGroupLeader.setVisibility(View.GONE);
		}
		//是否为学生组长
		if (info.isStudentLeader()&&info.isSubGroupLeaderMark()&&info.getStatus()>0) {
			holder.tvStudentLeader.setVisibility(View.VISIBLE);
		}else {
			holder.tvStudentLeader.setVisibility(View.GONE);
		}

		// Listeners are set on every bind, even for hidden buttons. A GONE view receives no
		// clicks, so only visible buttons act.
		holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeworkAnswerDetailActivity.actionStart(context,info);
			}
		});
		holder.btnShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeworkAnswerListActivity.actionStart(context,info);
			}
		});
		holder.btnNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The note and question screens take a Task, so a new one is filled with just this
				// homework's id, name and group id.
				Task task = new Task();
				task.setId(info.getId());
				task.setName(info.getName());
				task.setGroupId(info.getGroupId());
				TaskNoteListActivity.actionStart(context,task,true);
			}
		});
		holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Task task = new Task();
				task.setId(info.getId());
				task.setName(info.getName());
				task.setGroupId(info.getGroupId());
				TaskQuestionListActivity.actionStart(context,task,true);
			}
		});
		// Finish and redo run the same handler. The cast throws ClassCastException if the adapter
		// was built with any other kind of context.
		holder.btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((HomeworkListActivity)context).doHomework(info);
			}
		});
		holder.btnReDo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((HomeworkListActivity)context).doHomework(info);
			}
		});
		holder.btnMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeworkNeedRoListActivity.actionStart(context,info);
			}
		});
		// Both leader labels open the same screen. The student-leader one passes an extra true
		// argument.
		holder.tvSubGroupLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeworkSubGroupStudentActivity.actionStart(context,info);
			}
		});
		holder.tvStudentLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeworkSubGroupStudentActivity.actionStart(context,info,true);
			}
		});
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}
	
	/**
	 * Holds one row's views so each is looked up once per inflated row. ButterKnife.bind in the
	 * constructor fills the fields from the ids in their annotations.
	 */
	static class ViewHolder {
		@Bind(R.id.cover) ImageView cover;
		@Bind(R.id.teacher) TextView teacher;
		@Bind(R.id.progress) TextView progress;
		@Bind(R.id.lessonName) TextView lessonName;
		@Bind(R.id.lessonDesc) TextView lessonDesc;
		@Bind(R.id.resourceList) TextView resourceList;
		@Bind(R.id.time) TextView time;
		@Bind(R.id.tvNotFinish) TextView tvNotFinish;
		@Bind(R.id.btnDetail) TextView btnDetail;
		@Bind(R.id.btnShow) TextView btnShow;
		@Bind(R.id.btnNote) TextView btnNote;
		@Bind(R.id.btnQuestion) TextView btnQuestion;
		@Bind(R.id.llCourse)LinearLayout llCourse;
		@Bind(R.id.llResource)LinearLayout llResource;
		@Bind(R.id.llOperate)LinearLayout llOperate;
		@Bind(R.id.btnFinish)TextView btnFinish;
		@Bind(R.id.btnReDo)TextView btnReDo;
		@Bind(R.id.btnMark)TextView btnMark;
		@Bind(R.id.tvNeedRedo)TextView tvNeedRedo;
		@Bind(R.id.tvSubGroupLeader)TextView tvSubGroupLeader;
		@Bind(R.id.tvStudentLeader)TextView tvStudentLeader;
		@Bind(R.id.tvPass)TextView tvPass;
		@Bind(R.id.tvPerfect)TextView tvPerfect;
		@Bind(R.id.tvNotPass)TextView tvNotPass;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
