/*
 * Shows a paged list of feedback entries for one task item and group, loading ten entries per
 * request. actionStart passes the item and group id as intent extras. Resuming, the search button
 * and the "me" checkbox reset to page 1 and reload, while pulling up at the list's end fetches the
 * next page. getData's reply replaces or extends questionList, which the adapter displays, and a
 * sequence counter discards replies to requests that a newer one has replaced. Edits come back
 * through onActivityResult, and delete removes an entry once the server replies.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskFeedbackListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskFeedbackListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	@Bind(R.id.listView)
	PullToRefreshListView ptrListView;
	@Bind(R.id.page_tv)
	TextView pageTv;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	@Bind(R.id.etKey)
	EditText etKey;
	@Bind(R.id.cbMe)
	CheckBox cbMe;
	private ListView listView;
	private PblTaskFeedbackListAdapter adapter;
	/**
	 * The adapter is built on this same list object, so changing it and then calling
	 * notifyDataSetChanged updates the screen.
	 */
	private List<PblTaskFeedback> questionList = new ArrayList<>();
	private PblTaskItem taskItem;
	/**
	 * page is the next page to request, and totalPage is the page count from the last applied
	 * reply.
	 */
	private int page = 1, totalPage = 0;
	/**
	 * Each getData call increments this value, and only the reply whose captured value still
	 * matches is applied.
	 */
	private int requestSeq = 0;
	private long groupId;
	/**
	 * Request code for the edit screen, checked in onActivityResult.
	 */
	final int REQUEST_EDIT = 1;
	
	public static void actionStart(Context context, PblTaskItem taskItem, long groupId) {
		Intent intent = new Intent(context, PblTaskFeedbackListActivity.class);
		intent.putExtra("bundle", taskItem);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}
	
	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_pbl_task_feedback_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The task item extra must be present, because its name and id are used without a null
		// check here and in every request.
		taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
		groupId = getIntent().getLongExtra("groupId", 0);
		mTitleBar.setTitle(taskItem.getName() + " - 成果");
		listView = ptrListView.getRefreshableView();
		ptrListView.setShowIndicator(false);
		// Only pulling up from the bottom triggers a refresh, and getData then requests the
		// current page value, which is the page after the last non-empty reply.
		ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
		adapter = new PblTaskFeedbackListAdapter(this, questionList);
		listView.setAdapter(adapter);
		cbMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Changing the filter restarts from the first page. The old items stay visible
				// until that page arrives.
				page = 1;
				getData();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@OnClick({R.id.search})
	public void onClick(View view) {
		if(view.getId() == R.id.search) {
			page = 1;
			getData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PblTaskFeedback feedback = (PblTaskFeedback) parent.getAdapter().getItem(position);
		PblTaskFeedbackDetailActivity.actionStart(this, feedback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == REQUEST_EDIT) {
				// The position was passed to the edit screen by edit and is used here to replace
				// the same index. It defaults to 0 if the extra is missing.
				int position = intent.getIntExtra("bundle_position", 0);
				PblTaskFeedback feedback = (PblTaskFeedback) intent.getSerializableExtra("bundle");
				questionList.set(position, feedback);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
		// Every resume reloads from page 1, including returning from the detail or edit screens.
		page = 1;
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("taskItemId", taskItem.getId());
		params.put("groupId", groupId);
		// The page and sequence number are captured now, so the callback sees the values at
		// request time rather than later changes.
		final int requestPage = page;
		final int seq = ++requestSeq;
		params.put("pageIndex", requestPage);
		params.put("pageSize", 10);
		// The name filter is sent only when the search box is non-empty.
		if(StringUtil.isNotEmpty(etKey.getText().toString())) {
			params.put("UserName", etKey.getText().toString());
		}
		params.put("isMe", cbMe.isChecked());
		httpClient.post("/pbltask/GetFeedbackList", params,
				new BaseHandler<PageList<PblTaskFeedback>>() {
					public BaseResult<PageList<PblTaskFeedback>> getBaseResult(String response) {
						BaseResult<PageList<PblTaskFeedback>> result = JSON.parseObject(response,
								new TypeReference<BaseResult<PageList<PblTaskFeedback>>>() {});
						return result;
					}

					public void onSuccess(PageList<PblTaskFeedback> pageList, Header[] headers) {
						// The old items stay visible until the first page actually arrives. A reply
						// to a request that a newer one has replaced is dropped.
						if (seq != requestSeq) {
							return;
						}
						if (requestPage == 1) {
							questionList.clear();
						}
						questionList.addAll(pageList.getList());
						totalPage = pageList.getPageCount();
						// page advances only when the reply has items. For example, a request for
						// page 2 that returns 10 entries sets page to 3. An empty reply leaves
						// page unchanged, so the next pull asks for the same page again.
						if (!pageList.getList().isEmpty()) {
							page = requestPage + 1;
						} else if(pageList.getList().isEmpty()) {
							CommonUtils.showToast("暂无数据");
						} else {
							CommonUtils.showToast("数据加载完毕");
						}

						adapter.notifyDataSetChanged();
						// The empty placeholder and the list swap visibility, so exactly one of
						// them is shown.
						if (questionList.size() == 0) {
							llEmpty.setVisibility(View.VISIBLE);
							ptrListView.setVisibility(View.GONE);
						} else {
							ptrListView.setVisibility(View.VISIBLE);
							llEmpty.setVisibility(View.GONE);
						}
					}

					// Ends the pull-to-refresh indicator so another pull can start.
					public void onFinish(){
						super.onFinish();
						ptrListView.onRefreshComplete();
					}
				});
	}
	
	/**
	 * The position travels with the edit request so the edited entry can be put back at the same
	 * index.
	 */
	public void edit(PblTaskFeedback feedback, int position) {
		PblTaskFeedbackEditActivity.actionStartForResult(this, feedback, taskItem, position, REQUEST_EDIT);
	}
	
	/**
	 * position indexes questionList when this is called. The same index is removed when the
	 * server's reply arrives.
	 */
	public void delete(final int position) {
		RequestParams params = new RequestParams();
		params.put("id", questionList.get(position).getId());
		httpClient.post("/pbltask/deleteTaskFeedback", params,
				new BaseHandler<String>() {
					public BaseResult<String> getBaseResult(String response) {
						BaseResult<String> result = JSON.parseObject(response,
								new TypeReference<BaseResult<String>>() {});
						return result;
					}
					public void onSuccess(String msg, Header[] headers) {
						super.onSuccess(msg, headers);
						questionList.remove(position);
						adapter.notifyDataSetChanged();
						if (questionList.size() == 0) {
							llEmpty.setVisibility(View.VISIBLE);
							ptrListView.setVisibility(View.GONE);
						} else {
							ptrListView.setVisibility(View.VISIBLE);
							llEmpty.setVisibility(View.GONE);
						}
						// Broadcasts through ItemRefreshReceiver after a successful delete.
						ItemRefreshReceiver.sendBroadcast(mContext, true);
					}
				});
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The page label is shown while the user drags or flings the list, and hidden once
		// scrolling stops.
		switch (scrollState) {
		//正在滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			pageTv.setVisibility(View.VISIBLE);
			break;
		//滚动停止前的准备状态
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			pageTv.setVisibility(View.VISIBLE);
			break;
		//滚动停止
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			pageTv.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The bottom visible index is rounded up to a page of ten. For example, first 12 plus 8
		// visible gives 20, which is page 2, while 21 gives page 3. The result is capped at
		// totalPage, so before any reply arrives the label reads 0/0.
		int currentPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
		if(currentPage > totalPage) {
			currentPage = totalPage;
		}
		pageTv.setText(currentPage + "/" + totalPage);
	}

}
