/*
 * Shows a table of student evaluation scores for a date range kept as two yyyy-MM-dd strings.
 * setTime starts the range at the current week, and preTime and nextTime step it backward or
 * forward, each ending with getData. getData posts the range to the server; on success it stores
 * the parsed detail and setData rebuilds the whole TableLayout from it. Tapping a score cell opens
 * the score list for that student and item. A mark button, shown only to student masters, opens
 * the scoring screen. A refresh broadcast fetches the range again.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateDetail;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateItem;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateItemScoreCount;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateScoreCount;
import com.renletix.aixuebenstu.model.studentevaluate.SubGroupStudentEvaluateScore;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.studentevaluate.broadcast.StudentEvaluateScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

public class StudentEvaluateStudentActivity extends BaseActivity {

	@Bind(R.id.tabTimetable)
	TableLayout tabTimetable;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.imgPre)
	ImageView imgPre;
	@Bind(R.id.imgNext)
	ImageView imgNext;
	/**
	 * Current range; these strings are sent to the server, parsed back by preTime and nextTime,
	 * and passed on to the score list screen.
	 */
	private String startDate;
	private String endDate;
	private StudentEvaluateDetail studentEvaluateDetail;
	/**
	 * Registered in initData and unregistered in onDestroy; the null check there skips
	 * unregistering when registration never happened.
	 */
	StudentEvaluateScoreRefreshReceiver receiver;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, StudentEvaluateStudentActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_student_evaluate_student;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		tabTimetable.setStretchAllColumns(true);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A refresh broadcast fetches the range being shown, not the current week.
		receiver = StudentEvaluateScoreRefreshReceiver.register(this, new StudentEvaluateScoreRefreshReceiver.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getData();
			}
		});
		// setTime must run first because getData reads startDate and endDate.
		setTime();
		getData();
	}

	/**
	 * Resets the range to run from today's week start through today, so the next arrow is hidden
	 * because no later range can be reached.
	 */
	private void setTime() {
		Date today = new Date();
		Date weekStart = CommonUtils.getWeekStart(today);
		startDate = StringUtil.dateToString(weekStart, "yyyy-MM-dd");
		endDate = StringUtil.dateToString(today, "yyyy-MM-dd");
		tvTime.setText(StringUtil.dateToString(weekStart) + " - " + StringUtil.dateToString(today));
		imgPre.setVisibility(View.VISIBLE);
		imgNext.setVisibility(View.GONE);
	}

	private void preTime() {
		Date today = new Date();
		Date startDay = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
		Date endDay = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
		// The new end is the date getLastDay derives from the old start, and the new start is the
		// week start of that date.
		Date lastDay = CommonUtils.getLastDay(startDay);
		Date monday = CommonUtils.getWeekStart(lastDay);
		startDate = StringUtil.dateToString(monday, "yyyy-MM-dd");
		endDate = StringUtil.dateToString(lastDay, "yyyy-MM-dd");
		tvTime.setText(StringUtil.dateToString(monday) + "-" + StringUtil.dateToString(lastDay));
		imgPre.setVisibility(View.VISIBLE);
		// Next is hidden when the new range already ends today, because nothing later exists to
		// show.
		if (monday.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd"))) {
			imgNext.setVisibility(View.GONE);
		} else {
			imgNext.setVisibility(View.VISIBLE);
		}
		getData();
	}

	private void nextTime() {
		Date today = new Date();
		Date startDay = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
		Date endDay = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
		// Returns without changing the range when the date from getNextDay is after today, so the
		// range never moves into the future.
		Date nextDay = CommonUtils.getNextDay(endDay);
		if (nextDay.after(today)) {
			return;
		}
		Date monday = CommonUtils.getWeekStart(nextDay);
		Date sunday = CommonUtils.getWeekEnd(nextDay);
		// The week's end is clamped to today, so the current week is shown only up to now.
		if (sunday.after(today)) {
			sunday = today;
		}
		startDate = StringUtil.dateToString(monday, "yyyy-MM-dd");
		endDate = StringUtil.dateToString(sunday, "yyyy-MM-dd");
		tvTime.setText(StringUtil.dateToString(monday) + "-" + StringUtil.dateToString(sunday));
		imgPre.setVisibility(View.VISIBLE);
		if (sunday.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd"))) {
			imgNext.setVisibility(View.GONE);
		} else {
			imgNext.setVisibility(View.VISIBLE);
		}
		getData();
	}

	@OnClick({R.id.imgPre, R.id.imgNext})
	public void onClick(View v) {
		// Ids other than the two arrows fall through the switch and do nothing.
		switch (v.getId()) {
			case R.id.imgPre:
				preTime();
				break;
			case R.id.imgNext:
				nextTime();
				break;
		}
	}

	/**
	 * Posts the current range, and only onSuccess is overridden here, so only a successful
	 * response replaces studentEvaluateDetail and rebuilds the table.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		httpClient.post("/StudentEvaluate/GetStudentScoreCountData", params, new BaseHandler<StudentEvaluateDetail>() {
			@Override
			public BaseResult<StudentEvaluateDetail> getBaseResult(String content) {
				// fastjson needs the anonymous TypeReference subclass to keep the generic
				// BaseResult<StudentEvaluateDetail> type at runtime.
				return JSON.parseObject(content, new TypeReference<BaseResult<StudentEvaluateDetail>>() {
				});
			}

			@Override
			public void onSuccess(StudentEvaluateDetail model, Header[] headers) {
				studentEvaluateDetail = model;
				setData();
			}
		});
	}

	private void setData() {
		Log.i("StudentEvaluate", "start setData");
		// All rows are cleared before the null check, so a null detail leaves an empty table
		// instead of stale rows.
		tabTimetable.removeAllViews();
		if (studentEvaluateDetail == null) {
			return;
		}

		// Header row: a student column, one column per item in getItemList order, then a total
		// column; each student row below follows the same order so its cells line up.
		TableRow tb = new TableRow(this);
		View titleView = LayoutInflater.from(this).inflate(R.layout.student_evaluate_title_item_tl, null, false);
		TextView tvName = (TextView) titleView.findViewById(R.id.tvName);
		tvName.setText("学生");
		tb.addView(titleView);
		for (int i = 0; i < studentEvaluateDetail.getItemList().size(); i++) {
			titleView = LayoutInflater.from(this).inflate(R.layout.student_evaluate_title_item, null, false);
			tvName = (TextView) titleView.findViewById(R.id.tvName);
			tvName.setText(studentEvaluateDetail.getItemList().get(i).getName());
			tb.addView(titleView);
		}
		titleView = LayoutInflater.from(this).inflate(R.layout.student_evaluate_title_item_tr, null, false);
		tvName = (TextView) titleView.findViewById(R.id.tvName);
		tvName.setText("总分");
		tb.addView(titleView);
		tabTimetable.addView(tb);

		for (int j = 0; j < studentEvaluateDetail.getSubGroupList().size(); j++) {
			SubGroupStudentEvaluateScore subGroupStudentEvaluateScore = studentEvaluateDetail.getSubGroupList().get(j);
			// One row per student, labelled with the subgroup name and the student's name.
			for (final StudentEvaluateScoreCount studentEvaluateScoreCount : subGroupStudentEvaluateScore.getStudentEvaluateScoreCountList()) {
				TableRow studentTb = new TableRow(this);
				studentTb.setDividerDrawable(mContext.getResources().getDrawable(R.color.gray));
				studentTb.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE | TableRow.SHOW_DIVIDER_BEGINNING);
				studentTb.setGravity(Gravity.CENTER_VERTICAL);
				View titleView1 = LayoutInflater.from(this).inflate(R.layout.student_evaluate_name_item, null, false);
				TextView tvStudent = (TextView) titleView1.findViewById(R.id.tvStudent);
				tvStudent.setText(subGroupStudentEvaluateScore.getSubGroupName() + " - " + studentEvaluateScoreCount.getUserName());
				studentTb.addView(titleView1);
				for (int i = 0; i < studentEvaluateDetail.getItemList().size(); i++) {
					final long itemId = studentEvaluateDetail.getItemList().get(i).getId();
					final String itemName = studentEvaluateDetail.getItemList().get(i).getName();
					View titleView2 = LayoutInflater.from(this).inflate(R.layout.student_evaluate_score_item, null, false);
					final TextView tvScore = (TextView) titleView2.findViewById(R.id.tvScore);
					TextView tvMark = (TextView) titleView2.findViewById(R.id.tvMark);
					// The mark button shows only when PreferenceUtil.isStudentMaster() is true.
					if (PreferenceUtil.isStudentMaster()) {
						tvMark.setVisibility(View.VISIBLE);
					} else {
						tvMark.setVisibility(View.GONE);
					}
					// Finds this item's score in the student's per-item list by id, taking the
					// first match; an item with no entry shows 0. For items with ids 1 and 2 and a
					// list holding only itemId 2 with score 5, the cells read 0分 then 5分.
					int score = 0;
					for (int k = 0; k < studentEvaluateScoreCount.getStudentEvaluateScoreCountList().size(); k++) {
						if (studentEvaluateScoreCount.getStudentEvaluateScoreCountList().get(k).getItemId() == itemId) {
							score = studentEvaluateScoreCount.getStudentEvaluateScoreCountList().get(k).getScore();
							break;
						}
					}
					tvScore.setText(score + "分");
					studentTb.addView(titleView2);
					// startDate and endDate are fields read when the cell is tapped, not when the
					// row is built.
					tvScore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							User user = new User();
							user.setId(studentEvaluateScoreCount.getUserId());
							user.setName(studentEvaluateScoreCount.getUserName());
							user.setCode(studentEvaluateScoreCount.getUserCode());
							StudentEvaluateScoreListActivity.actionStart(StudentEvaluateStudentActivity.this, user, itemName, startDate, endDate);
						}
					});
					// The mark button passes the item id instead of the item name, opening the
					// scoring screen for this student and item.
					tvMark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							User user = new User();
							user.setId(studentEvaluateScoreCount.getUserId());
							user.setName(studentEvaluateScoreCount.getUserName());
							user.setCode(studentEvaluateScoreCount.getUserCode());
							StudentEvaluateScoreActivity.actionStart(StudentEvaluateStudentActivity.this, user, itemId);
						}
					});
				}
				// The last cell reuses the name layout to show the server's total score in orange;
				// it is not summed from the cells above.
				titleView1 = LayoutInflater.from(this).inflate(R.layout.student_evaluate_name_item, null, false);
				tvStudent = (TextView) titleView1.findViewById(R.id.tvStudent);
				tvStudent.setText(studentEvaluateScoreCount.getTotalScore() + "分");
				tvStudent.setTextColor(getResources().getColor(R.color.orange));
				studentTb.setGravity(Gravity.CENTER_VERTICAL);
				studentTb.addView(titleView1);
				tabTimetable.addView(studentTb);
			}
		}
		Log.i("StudentEvaluate", "end setData");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume adds the activity to ProjectApp's list; onDestroy removes it.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
		if (receiver != null) {
			StudentEvaluateScoreRefreshReceiver.unregister(mContext, receiver);
		}
	}
}
