/*
 * Lists the students of one Homework page by page, either as the group list for a student leader
 * or as the sub-group list. A boolean Intent extra makes that choice and also picks the title
 * suffix and the request URL. initData creates the adapter over the shared homeworkUserList and
 * wires pull-to-refresh and load-more, both of which go through getData. Each successful response
 * adds a page of HomeworkUser rows and advances page. A HomeworkMarkReceiver registered in
 * initView updates a matching row in place when a marking result is broadcast, and onDestroy
 * unregisters it.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.homework.HomeworkSubGroupStudentListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.HomeworkMarkReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSubGroupStudentActivity extends BaseActivity {

    /**
     * Leaves isStudentLeader at false, so the sub-group endpoint and title are used.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkSubGroupStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Homework homework, boolean isStudentLeader) {
        Intent intent = new Intent(context, HomeworkSubGroupStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_STUDENT_LEADER, isStudentLeader);
        context.startActivity(intent);
    }

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private Homework homework;
    private HomeworkSubGroupStudentListAdapter mAdapter;
    private List<HomeworkUser> homeworkUserList = new ArrayList<>();
    private HomeworkMarkReceiver homeworkMarkReceiver;

    /**
     * Read once in initView; it selects both the title suffix and the endpoint that getData posts
     * to.
     */
    private boolean isStudentLeader = false;
    private int page = 1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_sub_group_student;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The Homework extra supplies the name for the title and the id sent with every request.
        homework = (Homework) getIntent().getSerializableExtra("bundle");
        isStudentLeader = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_STUDENT_LEADER, false);
        String title = homework.getName();
        if (isStudentLeader) {
            title += " - " + getString(R.string.student_leader_mark);
        } else {
            title += " - " + getString(R.string.sub_group_finish_info);
        }
        mTitleBar.setTitle(title);

        homeworkMarkReceiver = HomeworkMarkReceiver.register(this, new HomeworkMarkReceiver.IOnHomeworkMarkListener() {
            @Override
            public void onHomeworkMark(HomeworkUser homeworkUser) {

                // Matches by user id and copies only the status, pass, best, fail and redo flags
                // onto the listed row. It then refreshes the adapter and returns at the first
                // match; a user who is not in the loaded pages is ignored.
                for (HomeworkUser selectedUser: homeworkUserList){
                    if (selectedUser.getUserId() == homeworkUser.getUserId()){
                        selectedUser.setStatus(homeworkUser.getStatus());
                        selectedUser.setIsPass(homeworkUser.isPass());
                        selectedUser.setIsBest(homeworkUser.isBest());
                        selectedUser.setIsFail(homeworkUser.isFail());
                        selectedUser.setHasRedo(homeworkUser.hasRedo());
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }

            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The adapter is created before the first request, so the success callback has an adapter
        // to notify.
        initRefreshLayout();
        getData();
    }


    private void initRefreshLayout() {
        mAdapter = new HomeworkSubGroupStudentListAdapter(this, homeworkUserList, homework);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Load-more is turned on here; each pull-up requests the current value of page.
        refreshLayout.setEnableLoadMore(true);
    }


    private void getData() {
        RequestParams params = new RequestParams();
        // Asks for 10 rows per request. page starts at 1, and a refresh sets it back to 1.
        params.put("homeworkId", homework.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);

        String url;
        if (isStudentLeader) {
            url = "/homework/GetGroupStudentList";
        } else {
            url = "/homework/GetSubGroupStudentList";
        }

        httpClient.post(url, params, new BaseHandler<PageList<HomeworkUser>>() {
            @Override
            public BaseResult<PageList<HomeworkUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<HomeworkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<HomeworkUser> pageList, Header[] headers) {
                // A page-1 response replaces the list; later pages are added after it.
                if (page == 1) {
                    homeworkUserList.clear();
                }
                homeworkUserList.addAll(pageList.getList());
                // An empty page keeps page as it is, so another load-more requests the same page
                // again. The toast tells an empty list apart from the end of the data.
                if (!pageList.getList().isEmpty()) {
                    page += 1;
                } else {
                    if (homeworkUserList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (HomeworkSubGroupStudentActivity.this.homeworkUserList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs when the request finishes: it dismisses the dialog and stops both the
                // refresh and the load-more animations.
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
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
        // Unregistering the receiver here stops mark broadcasts from reaching the list of a
        // destroyed activity.
        HomeworkMarkReceiver.unregister(this, homeworkMarkReceiver);
    }


}
