/*
 * Lists the students returned for a lesson item in a grid and opens the chosen student's marking.
 * The list is fetched from /lesson/GetMarkGroupStudent on every onResume and refilled in place, or
 * replaced by the empty layout when no students come back. A tap opens
 * LessonExamMarkDetailActivity for a student who has a mark name, otherwise
 * LessonExamMarkActivity.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperStuGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamMarkStuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private static String GROUP_ID_BUNDLE = "paper_mark_group_group_id";
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	
	private PaperStuGridAdapter adapter;
	private LessonItem lessonItem;
	private List<User> userList = new ArrayList<User>();

	public static void actionStart(Context context, LessonItem lessonItem) {
		Intent intent = new Intent(context, LessonExamMarkStuActivity.class);
		intent.putExtra("bundle", lessonItem);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_lesson_exam_mark_stu;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
		mTitleBar.setTitle("批阅 - " + lessonItem.getName());
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter gets the lesson item's hide-mark-user flag along with userList. It must
		// exist before getData's response arrives, because onSuccess notifies it.
		adapter = new PaperStuGridAdapter(this, userList, lessonItem.isHideMarkUser());
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
		// Fetching in onResume reloads the list each time the screen returns to the front, for
		// example after a detail or marking screen is closed.
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The student is taken from the grid's adapter at the tapped position, and the same lesson
		// item is passed on with it to whichever screen opens.
		User user = (User) parent.getAdapter().getItem(position);
		if (StringUtil.isNotEmpty(user.getMarkName())) {
			LessonExamMarkDetailActivity.actionStart(this, lessonItem, user);
		} else {
			LessonExamMarkActivity.actionStart(this, lessonItem, user);
		}
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("lessonItemId", lessonItem.getId());
		httpClient.post("/lesson/GetMarkGroupStudent", params, new BaseHandler<List<User>>() {
			@Override
			public BaseResult<List<User>> getBaseResult(String rawJsonResponse) {
				return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<User>>>() {
				});
			}

			@Override
			public void onSuccess(List<User> data, Header[] headers) {
				// Clearing first keeps repeated resumes from stacking duplicate students. An empty
				// reply leaves the grid empty and shows llEmpty in its place.
				userList.clear();
				userList.addAll(data);
				adapter.notifyDataSetChanged();
				if (data.size() == 0) {
					gridView.setVisibility(View.GONE);
					llEmpty.setVisibility(View.VISIBLE);
				} else {
					llEmpty.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
