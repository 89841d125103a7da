/*
 * Shows one task item's questions for a group as a paged list, loaded ten at a time from the
 * server. A pull from the bottom fetches the next page. A search click, toggling the "me" filter,
 * or resuming the screen resets to page 1 and replaces the list. The field page names the next
 * page to request, and totalPage comes from the last reply; the scroll callbacks use totalPage for
 * the floating page label. The adapter can call edit and delete for a row: an edit result replaces
 * the row in place, and a successful delete removes the row and broadcasts a refresh.
 */
package com.renletix.aixuebenstu.ui.pbltask;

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
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskQuestionListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.model.pbltask.PblTaskQuestion;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskQuestionListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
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
    private PblTaskQuestionListAdapter adapter;

    /**
     * This list is shared with the adapter, so it is changed in place and never reassigned; each
     * change is followed by notifyDataSetChanged.
     */
    private List<PblTaskQuestion> questionList = new ArrayList<>();
    private PblTaskItem taskItem;
    private long groupId;
    /**
     * The next page to request. It is reset to 1 for a fresh query and incremented only after a
     * non-empty page arrives.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * This counter is bumped for every list request so that only the newest reply is applied.
     */
    private int requestSeq = 0;
    /**
     * The request code that ties edit results in onActivityResult back to edit().
     */
    final int REQUEST_EDIT = 1;

    /**
     * Both extras must be set, because initView dereferences the task item without a null check.
     */
    public static void actionStart (Context context, PblTaskItem pblTaskItem, long groupId) {
        Intent intent = new Intent(context, PblTaskQuestionListActivity.class);
        intent.putExtra("bundle", pblTaskItem);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
        // The default is the field's current value, which is 0 on a fresh instance.
        groupId = getIntent().getLongExtra("groupId", groupId);
        mTitleBar.setTitle(taskItem.getName() + " - " + getString(R.string.task_question));
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Pulling only from the end means a refresh gesture always loads the next page; page-1
        // reloads come from search, the filter and onResume.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new PblTaskQuestionListAdapter(this, questionList);
        listView.setAdapter(adapter);
        // Changing the filter restarts at page 1, so the reply for the new filter replaces the
        // list instead of being appended.
        cbMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.search})
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The item is taken from the adapter that the list view reports, not from questionList by
        // index.
        PblTaskQuestion item = (PblTaskQuestion) parent.getAdapter().getItem(position);
        PblTaskQuestionDetailActivity.actionStart(this, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT) {
            int position = data.getIntExtra("bundle_position", 0);
            PblTaskQuestion pblTaskQuestion = (PblTaskQuestion) data.getSerializableExtra("bundle");
            // The row at the returned position is overwritten. The position defaults to 0 if the
            // extra is absent, and it must still be within questionList.
            questionList.set(position, pblTaskQuestion);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Every return to this screen reloads from page 1. This also picks up changes made on the
        // detail screen.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * The filters sent are the task item, the group, a 10-item page, an optional user name (only
     * when the key box is non-empty) and the isMe flag.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", taskItem.getId());
        params.put("groupId", groupId);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("UserName", etKey.getText().toString());
        }
        params.put("isMe", cbMe.isChecked());
        // requestPage keeps the page this request asked for, because page may change before the
        // reply arrives. For example, a search resets page to 1 while a page-3 request is in
        // flight.
        final int requestPage = page;
        final int seq = ++requestSeq;
        httpClient.post("/pbltask/getQuestionList", params, new BaseHandler<PageList<PblTaskQuestion>>() {
            @Override
            public BaseResult<PageList<PblTaskQuestion>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<PblTaskQuestion>>>(){});
            }

            @Override
            public void onSuccess(PageList<PblTaskQuestion> result, Header[] headers) {
                // Page 1 replaces the list (new search, filter change or resume); later pages are
                // appended. A reply to a request that a newer one has replaced is dropped.
                if (seq != requestSeq) {
                    return;
                }
                if (requestPage == 1) {
                    questionList.clear();
                }
                questionList.addAll(result.getList());
                totalPage = result.getPageCount();
                // A non-empty page advances page, so the next pull asks for the following page. An
                // empty page shows a no-data toast and leaves page as it was.
                if (!result.getList().isEmpty()) {
                    page ++;
                } else if (result.getList().isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // The empty placeholder and the list are swapped so that exactly one of them is
                // visible.
                if (questionList.size() == 0) {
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
                // The pull-to-refresh spinner is ended here, once the request finishes.
                ptrListView.onRefreshComplete();
            }
        });
    }

    public void edit(PblTaskQuestion item, int position) {
        // The result comes back through onActivityResult with REQUEST_EDIT, together with the
        // edited question and its position.
        PblTaskQuestionEditActivity.actionStartForResult(this, item, position, REQUEST_EDIT);
    }

    /**
     * The id is read immediately, but the row is removed by position when the reply arrives. The
     * position must still point at the same row at that time.
     */
    public void delete(final int position) {
        RequestParams params = new RequestParams();
        params.put("id", questionList.get(position).getId());
        httpClient.post("/pbltask/deleteTaskQuestion", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                questionList.remove(position);
                adapter.notifyDataSetChanged();
                if (questionList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrListView.setVisibility(View.GONE);
                } else {
                    ptrListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                // Other screens are told to refresh after a delete.
                ItemRefreshReceiver.sendBroadcast(mContext, true);
            }
        });
    }

    /**
     * 问题列表滑动监听,展示页码数与滑动是否展示
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The literal states 0, 1 and 2 match AbsListView's idle, touch-scroll and fling
        // constants, so the page label is shown only while the list is moving.
        switch (scrollState) {
            case 0:
                //系统认为已停止滑动
                pageTv.setVisibility(View.GONE);
                break;
            case 1:
                //用户开始滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                //正在滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 回调返回参数说明
     * @firstVisibleItem 表示当前屏幕上显示的第一个可见的条目的索引
     * @visibleItemCount 表示当前屏幕上可见的条目数
     * @totalItemCount 表示所有条目数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 计算当前页码数,用页面最后一个可见页计算，10条是每页大小
        int tempPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // The page of the last visible row is the ceiling of (first + visible) / 10, capped at
        // totalPage. For example, first 5 and visible 8 give 13, which is page 2; if totalPage is
        // 1, the label reads 1/1. Exactly 20 gives page 2.
        int currentPage = tempPage > totalPage ? totalPage : tempPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }
}
