/*
 * Shows a group's papers as a list that grows one page at a time. The group arrives as a
 * serializable intent extra, initView sets the title and the pull gesture, and initData attaches
 * the adapter over the shared data list and fetches the first page. Each pull at the bottom calls
 * getData again with the current page counter, and each non-empty reply appends its items and
 * advances that counter. While the list scrolls, a floating label shows an estimated position out
 * of the server's page count.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.aixuebenstu.adapter.paper.GroupPaperListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupPaperListActivity extends BaseActivity implements AbsListView.OnScrollListener {
	@Bind(R.id.listView)
	PullToRefreshListView ptrlistView;
	@Bind(R.id.page_tv)
	TextView pageTv;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;

	private ListView listView;
	private Group groupInfo;
	/**
	 * Backing list handed to the adapter; replies are appended to it and it is never cleared here,
	 * so the adapter shows every page loaded so far.
	 */
	private List<Paper> data = new ArrayList<>();
	private GroupPaperListAdapter adapter;
	/**
	 * One-based index of the next page to request; it advances only after a non-empty reply.
	 */
	private int page = 1;
	private int totalPage = 0;

	public static void actionStart(Context context, Group groupInfo) {
		Intent intent = new Intent(context, GroupPaperListActivity.class);
		intent.putExtra("bundle", groupInfo);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_group_paper_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		groupInfo = (Group) getIntent().getSerializableExtra("bundle");
		mTitleBar.setTitle(groupInfo.getGroupName() + "(" + groupInfo.getGroupCode() + ")" + "试卷");
		listView = ptrlistView.getRefreshableView();
		ptrlistView.setShowIndicator(false);
		// Only pulling past the end of the list triggers a refresh, and that refresh loads the
		// next page rather than reloading the list.
		ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnScrollListener(this);
		ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Relies on initView having already set listView and groupInfo.
		adapter = new GroupPaperListAdapter(this, data, groupInfo);
		listView.setAdapter(adapter);
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("groupId", groupInfo.getGroupId());
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		httpClient.post("/paper/GetGroupPaperList", params, new BaseHandler<PageList<Paper>>() {
			@Override
			public BaseResult<PageList<Paper>> getBaseResult(String jsonString) {
				return JSON.parseObject(jsonString, new TypeReference<BaseResult<PageList<Paper>>>() {
				});
			}

			@Override
			public void onSuccess(PageList<Paper> pageList, Header[] headers) {
				data.addAll(pageList.getList());
				totalPage = pageList.getPageCount();
				// Example: with 23 papers and a page size of 10, pages 1, 2 and 3 return 10, 10
				// and 3 items, and page ends at 4. The next pull returns an empty list and shows
				// the all-loaded toast. With no papers at all, the first reply is empty and the
				// no-data toast shows.
				if (!pageList.getList().isEmpty()) page++;
				else {
					if (data.isEmpty()) CommonUtils.showToast("暂无数据");
					else CommonUtils.showToast("数据加载完毕");
				}
				adapter.notifyDataSetChanged();
				if (data.size() == 0) {
					llEmpty.setVisibility(View.VISIBLE);
					ptrlistView.setVisibility(View.GONE);
				} else {
					ptrlistView.setVisibility(View.VISIBLE);
					llEmpty.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Releases the pull spinner once the request has finished.
				ptrlistView.onRefreshComplete();
			}
		});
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
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The position label is visible only while the list is dragged or flung, and hides when
		// scrolling stops.
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				pageTv.setVisibility(View.GONE);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				pageTv.setVisibility(View.VISIBLE);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				pageTv.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Treats every five rows as one page and rounds up. For example, first visible row 7 with
		// 6 rows visible gives 13, so page 3. The result is capped at totalPage, which stays 0
		// until the first reply arrives, so the label reads 0/0 before then.
		int itemCount = firstVisibleItem + visibleItemCount;
		int currentPage = 1;
		if (itemCount % 5 == 0) {
			currentPage = itemCount / 5;
		} else {
			currentPage = itemCount / 5 + 1;
		}
		if (currentPage > totalPage) currentPage = totalPage;
		pageTv.setText(currentPage + "/" + totalPage);
	}
}
