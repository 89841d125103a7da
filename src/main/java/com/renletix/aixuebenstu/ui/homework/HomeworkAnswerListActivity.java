/*
 * Shows the submitted answers for one homework as a paged list under a horizontal strip of groups,
 * with the list optionally filtered by group. actionStart puts the homework in the intent, and
 * initView reads it back and wires the group strip, the list that pulls from its end, and the
 * scroll page indicator. initData attaches the answer adapter and fetches the groups, and the
 * groups callback then calls getData, so answers load only after groups arrive. Group taps and
 * pulls at the end of the list also go through getData, which shares page, groupId and
 * homeworkUserList with the handlers.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renletix.aixuebenstu.adapter.homework.HomeworkUserListAdapter;
import com.renletix.aixuebenstu.adapter.task.GroupRecyclerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private ListView listView;
    private HomeworkUserListAdapter adapter;

    /**
     * Group filter sent to the server; 0 means no filter, and getData then leaves out the groupId
     * parameter.
     */
    private long groupId = 0;

    private Homework homework;

    public GroupRecyclerAdapter recycleAdapter;
    private List<HomeworkUser> homeworkUserList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();
    /**
     * Next page index to request; it is set back to 1 when the filter changes and moves forward
     * only after a page with rows arrives.
     */
    private int page = 1;
    /**
     * Page count from the last answer response, shown only by the scroll indicator.
     */
    private int totalPage = 0;

    /**
     * The homework goes in under ConstantsUtil.BUNDLE, the same key initView reads; initView calls
     * getName on it, so it must be present.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkAnswerListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        String title = homework.getName() + " - " + getString(R.string.group_show);
        mTitleBar.setTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Pulling only from the end makes each pull fetch the next page, not reload the first.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        recycleAdapter = new GroupRecyclerAdapter(this, groupList);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new GroupRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Ignores positions past the end of the current group list.
                if (groupList.size() <= position) {
                    return;
                }
                Group group = groupList.get(position);
                // Clicking the selected group again clears the filter
                if (group.getGroupId() == groupId) {
                    // Tapping the selected group again clears the highlight and sets groupId back
                    // to 0, so the unfiltered list loads.
                    recycleAdapter.setSelectPosition(-1);
                    groupId = 0;
                } else {
                    recycleAdapter.setSelectPosition(position);
                    groupId = group.getGroupId();
                }
                recycleAdapter.notifyDataSetChanged();
                // With page at 1, getData's success handler clears the old answers before it adds
                // the new first page.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new HomeworkUserListAdapter(this, homeworkUserList);
        // listView is assigned in initView, so initView must run before this.
        listView.setAdapter(adapter);
        getGroup();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_answer_list;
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
        // The item comes from the list's own adapter, not the field, so a tap position is resolved
        // by that adapter, which accounts for any header rows the list adds.
        HomeworkUser homeworkUser = (HomeworkUser) parent.getAdapter().getItem(position);
        HomeworkAnswerDetailActivity.actionStart(this, homework, homeworkUser);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list is dragged or flung, and hides once
        // scrolling stops.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Page indicator counts five items per page, capped at the total page count
        int currentPage = (firstVisibleItem += visibleItemCount) % 5 == 0 ? firstVisibleItem / 5
                : (firstVisibleItem / 5 + 1);
        // firstVisibleItem was moved to one past the last visible row. For example, first 7 with 4
        // visible gives 11, and 11 % 5 is 1, so the page is 11/5+1 = 3; with totalPage 2 this caps
        // to show 2/2.
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    /**
     * Fetches the homework's groups into groupList, which the strip adapter was given, and then
     * starts the first answer load.
     */
    private void getGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("homeworkId", homework.getId());
        httpClient.post("/homework/getHomeworkGroupList", requestParams, new BaseHandler<List<Group>>() {
            @Override
            public BaseResult<List<Group>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                groupList.clear();
                groupList.addAll(data);
                recycleAdapter.notifyDataSetChanged();
                // When there are no groups, the strip is hidden and llEmpty is shown; getData sets
                // llEmpty again from the answer count, so the final state follows the answers.
                if (groupList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                // Calling getData here means the first answer page is requested only after the
                // group request succeeds.
                getData();
            }
        });
    }

    /**
     * Posts one page of ten answers for this homework, adding groupId only when a filter is set.
     * It merges the rows into homeworkUserList and updates totalPage and the visible views.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("homeworkId", homework.getId());
        if (groupId != 0){
            requestParams.put("groupId", groupId);
        }
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        httpClient.post("/homework/GetHomeworkAnswerList", requestParams, new BaseHandler<PageList<HomeworkUser>>() {
            @Override
            public BaseResult<PageList<HomeworkUser>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<HomeworkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<HomeworkUser> data, Header[] headers) {
                // page is still 1 on a fresh load or after a filter change, so the previous
                // answers are dropped; later pages are appended.
                if (page == 1) {
                    homeworkUserList.clear();
                }
                homeworkUserList.addAll(data.getList());
                totalPage = data.getPageCount();

                // An empty page leaves page as it is, so the next pull asks for the same index
                // again. The toast tells apart having no answers at all from having loaded all of
                // them.
                if (!data.getList().isEmpty()) {
                    page += 1;
                } else {
                    if (homeworkUserList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // The list and llEmpty swap visibility based on the whole accumulated list, not
                // the page that just arrived.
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
                // Ends the pull-to-refresh animation once the request has finished.
                ptrListView.onRefreshComplete();
            }
        });
    }
}
