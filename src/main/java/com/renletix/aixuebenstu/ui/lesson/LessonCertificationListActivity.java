/*
 * Pages through the user's lesson certificates in a grid. The adapter is created once over
 * lessonList, and every load clears or appends to that same list before notifying it. page holds
 * the next page index: refresh resets it to 1, load-more keeps it, and a non-empty response
 * advances it. onFinish ends both the refresh and load-more indicators. llEmpty is shown whenever
 * the list ends up empty.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonCertificationAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.lesson.LessonCertification;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonCertificationListActivity extends BaseActivity {
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;

	/**
	 * The adapter holds this exact list, so it must be changed in place and never reassigned.
	 */
	private List<LessonCertification> lessonList = new ArrayList<LessonCertification>();
	private LessonCertificationAdapter adapter;
	/**
	 * One-based index of the next page to request.
	 */
	private int page = 1;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, LessonCertificationListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_lesson_certification_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initRefreshLayout();
	}

	private void initRefreshLayout() {
		adapter = new LessonCertificationAdapter(this, lessonList);
		gridView.setAdapter(adapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout layout) {
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout layout) {
				// Resetting to 1 makes onSuccess clear the old items before adding the new page.
				page = 1;
				getData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		// Touches on the grid are blocked while a refresh or load-more is running, so the list
		// cannot be tapped mid-update.
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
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

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		httpClient.post("/lesson/GetLessonCertificationList", params,
				new BaseHandler<PageList<LessonCertification>>() {

					@Override
					public BaseResult<PageList<LessonCertification>> getBaseResult(String responseString) {
						return JSON.parseObject(responseString,
								new TypeReference<BaseResult<PageList<LessonCertification>>>() {
								});
					}

					@Override
					public void onSuccess(PageList<LessonCertification> result, Header[] headers) {
						// Example: after two loaded pages, page is 3. A refresh sets it to 1, and
						// a 10-item response clears the list, adds the 10 items, and sets page to
						// 2. A following empty load-more leaves page at 2 and shows the "all
						// loaded" toast.
						if (page == 1) {
							lessonList.clear();
						}
						lessonList.addAll(result.getList());
						// An empty page leaves page unchanged, so the next load-more asks for the
						// same index again.
						if (!result.getList().isEmpty()) {
							page++;
						} else {
							if (lessonList.isEmpty()) {
								CommonUtils.showToast("暂无数据");
							} else {
								CommonUtils.showToast("数据加载完毕");
							}
						}
						adapter.notifyDataSetChanged();
						if (lessonList.size() == 0) {
							llEmpty.setVisibility(View.VISIBLE);
						} else {
							llEmpty.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// refreshLayout is null once the binder's unbind has run, so this check
						// keeps a late response from failing.
						if (refreshLayout != null) {
							refreshLayout.finishRefresh();
							refreshLayout.finishLoadMore();
						}
					}
				});
	}
}
