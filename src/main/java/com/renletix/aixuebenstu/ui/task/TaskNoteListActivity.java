/*
 * Shows a paged list of notes for one task, either task notes or homework notes, and lets the user
 * open, add, edit or delete them. getData fetches one page at a time into noteList, which the
 * adapter displays. page is the next page to fetch and is reset to 1 to reload from the start.
 * Pulling up from the end fetches the next page, and scroll callbacks show a current/total page
 * label while the list moves. An edit replaces one entry with the returned note, an add reloads
 * everything, and a delete removes the entry once the server confirms it.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.task.TaskNoteListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskNote;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskNoteListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	@Bind(R.id.listView)
	PullToRefreshListView ptrListView;
	private ListView listView;
	private TaskNoteListAdapter adapter;
	private List<TaskNote> noteList = new ArrayList<>();
	private int page = 1;
	private int totalPage = 0;
	@Bind(R.id.page_tv)
	TextView pageTv;
	/**
	 * Request codes passed to TaskNoteEditActivity; onActivityResult uses them to tell an edit
	 * from an add.
	 */
	final int REQUEST_EDIT = 1;
	final int REQUEST_ADD = 102;
	private Task task;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	private boolean isHomeworkNote = false;
	public static void actionStart(Context context, Task task){
		actionStart(context,task,false);
	}
	public static void actionStart(Context context, Task task, boolean isHomeworkNote){
		Intent i = new Intent(context, TaskNoteListActivity.class);
		i.putExtra("bundle", task);
		i.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkNote);
		context.startActivity(i);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		task = (Task)getIntent().getSerializableExtra("bundle");
		isHomeworkNote = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK,false);
		// The title joins the task name with the homework note or task note label, chosen by the
		// flag.
		mTitleBar.setTitle(task.getName() + " - " + getString(isHomeworkNote?R.string.homework_note:R.string.task_note));
		mTitleBar.hiddenToHomeView();
		mTitleBar.setAction(getString(R.string.add_note));
		listView = ptrListView.getRefreshableView();
		ptrListView.setShowIndicator(false);
		// Only pulling from the end is enabled, so a refresh gesture always loads the next page
		// rather than reloading.
		ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		ptrListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getData();
					}
				});

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter wraps noteList itself, so changes to that list show up after
		// notifyDataSetChanged.
		adapter = new TaskNoteListAdapter(this, noteList);
		listView.setAdapter(adapter);
		getData();
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_task_note_list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		TaskNoteDetailActivity.actionStart(TaskNoteListActivity.this,(TaskNote)adapterView.getAdapter().getItem(position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode){
				case REQUEST_EDIT:
					// The edited note replaces the entry at the position that was passed to edit,
					// which avoids a reload.
					int position = data.getIntExtra(TaskNoteEditActivity.BUNDLE_POSITION,0);
					TaskNote taskNote = (TaskNote)data.getSerializableExtra("bundle");
					noteList.set(position,taskNote);
					adapter.notifyDataSetChanged();
					break;
				case REQUEST_ADD:
					// A new note reloads from page 1, and getData clears the list before adding
					// that first page.
					page = 1;
					getData();
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	@Override
	public void onActionClicked() {
		TaskNote taskNote = new TaskNote();
		taskNote.setTaskId(task.getId());
		taskNote.setGroupId(task.getGroupId());
		// Category 1 marks a homework note and 0 a task note, matching the NoteType filter in
		// getData.
		taskNote.setCategory(isHomeworkNote?1:0);
		TaskNoteEditActivity.actionStartForResult(this,taskNote,REQUEST_ADD);
	}

	public void toTask(){
		TaskActivity.actionStart(this, task);
	}
	public void edit(TaskNote taskNote, int position){
		TaskNoteEditActivity.actionStartForResult(this, taskNote,position,REQUEST_EDIT);
	}
	public void delete(final TaskNote taskNote){
		RequestParams params = new RequestParams();
		params.put("id", taskNote.getId());
		httpClient.post("/task/deleteTaskNote", params, new BaseHandler<String>(){
			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				CommonUtils.showToast("删除成功");
				// Runs only after the server call succeeds, and removes by object, so it relies on
				// TaskNote's equality.
				noteList.remove(taskNote);
				adapter.notifyDataSetChanged();
			}
		});
	}
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", page);
		params.put("taskId",task.getId());
		params.put("NoteType",isHomeworkNote?1:0);
		httpClient.get("/task/getNoteList", params,
				new BaseHandler<PageList<TaskNote>>() {

					@Override
					public BaseResult<PageList<TaskNote>> getBaseResult(
							String response) {
						return JSON
								.parseObject(
										response,
										new TypeReference<BaseResult<PageList<TaskNote>>>() {
										});
					}

					@Override
					public void onSuccess(PageList<TaskNote> result,
							Header[] headers) {
						super.onSuccess(result, headers);
						// Only a first-page response replaces the list; later pages append to it.
						// page advances only when a page had rows, so after an empty reply the
						// next pull asks for the same page again.
						if (page == 1) {
							noteList.clear();
						}
						noteList.addAll(result.getList());
						totalPage = result.getPageCount();
						if (!result.getList().isEmpty()) {
							page++;
						} else {
							if (noteList.isEmpty()) {
								CommonUtils.showToast("暂无数据");
							} else {
								CommonUtils.showToast("数据加载完毕");
							}
						}
						adapter.notifyDataSetChanged();
						if(noteList.size() == 0){
							llEmpty.setVisibility(View.VISIBLE);
							ptrListView.setVisibility(View.GONE);
						}else{
							ptrListView.setVisibility(View.VISIBLE);
							llEmpty.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Ends the pull animation once the request finishes.
						ptrListView.onRefreshComplete();
					}

				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle (0) hides the page label; touch scrolling (1) and fling (2) show it.
		switch (scrollState) {
		case 0:
			pageTv.setVisibility(View.GONE);
			break;
		case 1:
			pageTv.setVisibility(View.VISIBLE);
			break;
		case 2:
			pageTv.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView visibleView, int left, int height,
			int totalCount) {
		// left is the first visible row and height the visible count, so left + height counts the
		// rows up to the last visible one; that count is divided by 5 and rounded up. Example:
		// left 3 and height 4 give 7, and 7 % 5 is 2, so the page is 7 / 5 + 1 = 2; a count of
		// exactly 10 also gives 2. The result is then capped at totalPage.
		int currentPage = (left + height) % 5 == 0 ? (left + height) / 5
				: (left + height) / 5 + 1;
		currentPage = currentPage > totalPage ? totalPage : currentPage;
		pageTv.setText(currentPage + "/" + totalPage);

	}
}
