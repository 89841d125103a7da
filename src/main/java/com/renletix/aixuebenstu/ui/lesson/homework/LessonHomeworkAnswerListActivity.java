/*
 * Shows a paged list of homework feedback for one lesson item, and loads the next page when the
 * user pulls up from the end of the list. actionStart puts the LessonItem into the intent,
 * initView reads it and wires the listeners, and initData attaches the adapter to the shared
 * homeworkUserList and requests the first page. Each getData response is appended to that list,
 * advances the page only when rows came back, and switches between the list and the empty view.
 * While the user scrolls, a label shows the current page out of the server's page count.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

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
import com.renletix.aixuebenstu.adapter.lesson.LessonHomeworkUserListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkAnswerListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	@Bind(R.id.listView)
	PullToRefreshListView ptrListView;
	@Bind(R.id.page_tv)
	TextView pageTv;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;

	private LessonHomeworkUserListAdapter adapter;
	private long groupId = 0;
	private LessonItem lessonItem;
	private List<LessonHomeworkFeedback> homeworkUserList = new ArrayList<>();
	private List<Group> groupList = new ArrayList<>();
	private ListView listView;
	/**
	 * The next pageIndex to request. It starts at 1 and is raised only after a response that has
	 * rows, so pulling again after the last page asks for the same page once more.
	 */
	private int page = 1;
	/**
	 * The page count from the latest response. It stays 0 until the first response arrives, so the
	 * indicator reads "0/0" before then.
	 */
	private int totalPage = 0;

	public static void actionStart(Context context, LessonItem lessonItem) {
		Intent intent = new Intent(context, LessonHomeworkAnswerListActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
		context.startActivity(intent);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The LessonItem must be in the intent under ConstantsUtil.BUNDLE, as actionStart puts it;
		// if it is absent, getName on the next line fails.
		lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		String title = lessonItem.getName() + " - " + getString(R.string.group_show);
		mTitleBar.setTitle(title);
		listView = ptrListView.getRefreshableView();
		ptrListView.setShowIndicator(false);
		// PULL_FROM_END means only a pull at the bottom of the list fires onRefresh, so the
		// listener works as "load more". page is not reset, so getData fetches the next page.
		ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_lesson_homework_answer_list;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter holds the same homeworkUserList that getData changes, so a reload only needs
		// notifyDataSetChanged. listView is assigned in initView, so that must have run first.
		adapter = new LessonHomeworkUserListAdapter(this, homeworkUserList);
		listView.setAdapter(adapter);
		getData();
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Builds a User that has only the id, name and photo of the feedback row. That is what the
		// detail screen reads for its title and its request.
		LessonHomeworkFeedback homeworkFeedback = (LessonHomeworkFeedback) parent.getAdapter().getItem(position);
		User user = new User();
		user.setId(homeworkFeedback.getUserId());
		user.setName(homeworkFeedback.getUserName());
		user.setPhoto(homeworkFeedback.getUserPhoto());
		LessonHomeworkFeedbackDetailActivity.actionStart(this, lessonItem, user);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The page label shows while the user drags or flings the list, and hides when scrolling
		// stops.
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				pageTv.setVisibility(View.GONE);
				break;
			case SCROLL_STATE_FLING:
				pageTv.setVisibility(View.VISIBLE);
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				pageTv.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts how many groups of 5 rows have been reached, rounding up. For example, with
		// firstVisibleItem 7 and visibleItemCount 6 the sum is 13; 13 % 5 is not 0, so the result
		// is 13 / 5 + 1 = 3. A sum of 10 gives 2.
		int currentPage = firstVisibleItem + visibleItemCount;
		if (currentPage % 5 == 0) {
			currentPage = currentPage / 5;
		} else {
			currentPage = currentPage / 5 + 1;
		}
		// The value is capped at totalPage so the label never goes past the total. Before any
		// response, totalPage is 0 and the label reads "0/0".
		currentPage = currentPage > totalPage ? totalPage : currentPage;
		pageTv.setText(currentPage + "/" + totalPage);
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		params.put("pageIndex", page);
		// The page size is fixed at 10 rows, and pageIndex comes from the page field.
		params.put("pageSize", 10);
		httpClient.post("/lesson/GetLessonHomeworkGroupFeedbackList", params, new BaseHandler<PageList<LessonHomeworkFeedback>>() {
			@Override
			public BaseResult<PageList<LessonHomeworkFeedback>> getBaseResult(String content) {
				// The anonymous TypeReference keeps the nested generic type, so fastjson builds a
				// PageList of LessonHomeworkFeedback rather than plain maps.
				BaseResult<PageList<LessonHomeworkFeedback>> result = JSON.parseObject(content, new TypeReference<BaseResult<PageList<LessonHomeworkFeedback>>>() {
				});
				return result;
			}

			@Override
			public void onSuccess(PageList<LessonHomeworkFeedback> result, Header[] headers) {
				// On the first page the old rows are cleared, so that load replaces the list;
				// later pages are appended.
				if (page == 1) {
					homeworkUserList.clear();
				}
				homeworkUserList.addAll(result.getList());
				totalPage = result.getPageCount();
				// There are three outcomes. If rows came back, page moves on. If no rows came back
				// and the list is still empty, a "no data" toast is shown. If no rows came back
				// but earlier pages loaded, an "all loaded" toast is shown and page stays as it
				// is.
				if (!result.getList().isEmpty()) {
					page++;
				} else if (homeworkUserList.isEmpty()) {
					CommonUtils.showToast("暂无数据");
				} else {
					CommonUtils.showToast("数据加载完毕");
				}
				adapter.notifyDataSetChanged();
				// With no rows, llEmpty replaces the list. Because ptrListView is then hidden, the
				// pull gesture that would call getData again is not available.
				if (homeworkUserList.size() == 0) {
					llEmpty.setVisibility(View.VISIBLE);
					ptrListView.setVisibility(View.GONE);
				} else {
					ptrListView.setVisibility(View.VISIBLE);
					llEmpty.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The pull indicator is reset here, in the finishing callback, rather than only in
				// onSuccess.
				ptrListView.onRefreshComplete();
			}
		});

	}
}
