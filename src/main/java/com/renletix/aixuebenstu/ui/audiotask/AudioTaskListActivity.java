/*
 * Shows a paged list of audio tasks split into an unfinished tab and a finished tab. A tab click,
 * a refresh broadcast or an OK result for REQUEST_LIST each reset page to 1 and call getCount,
 * which labels both tabs with their counts and then calls getData. Pulling up from the end of the
 * list calls getData alone, for the next page. The callbacks share the fields state, page and
 * totalPage: state picks the tab sent to the server, page is the next page to fetch, and totalPage
 * caps the page indicator shown while scrolling.
 */
package com.renletix.aixuebenstu.ui.audiotask;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.audiotask.AudioTaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.AudioTaskRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.audiotask.AudioTask;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private static final int REQUEST_LIST = 1;
    private AudioTaskListAdapter adapter;
    private ListView listView;
    private List<AudioTask> audioTaskList = new ArrayList<>();
    /**
     * 0 selects the unfinished tab and 1 the finished tab; getData sends IsFinish true only for 1.
     */
    public int state = 0;
    /**
     * Index of the next page getData will request, reset to 1 on every reload; it advances only
     * after a non-empty page arrives.
     */
    private int page = 0;
    /**
     * Page count from the last response, used to cap the indicator in onScroll.
     */
    private int totalPage = 0;
    private AudioTaskRefreshReceiver audioTaskRefreshReceiver;

    @Bind(R.id.undo)
    TextView undo;

    @Bind(R.id.done)
    TextView done;


    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AudioTaskListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_audio_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // PULL_FROM_END only allows pulling at the bottom, so the gesture loads more rows rather
        // than reloading from the first page.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // A refresh broadcast reloads the current tab from page 1 and leaves the tab selection as
        // it is.
        audioTaskRefreshReceiver = AudioTaskRefreshReceiver.register(this, new AudioTaskRefreshReceiver.IOnAudioTaskRefreshListener() {
            @Override
            public void onAudioTaskRefresh() {
                page = 1;
                getCount();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new AudioTaskListAdapter(this, audioTaskList);
        listView.setAdapter(adapter);
        // Simulates a tap on the unfinished tab so the first load runs through onClick; the
        // adapter must already be set because onClick notifies it.
        undo.performClick();
    }

    @OnClick({R.id.undo, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.undo:
                undo.setSelected(true);
                done.setSelected(false);
                // The list is emptied before the request so rows from the other tab are not shown
                // while loading.
                audioTaskList.clear();
                adapter.notifyDataSetChanged();
                state = 0;
                page = 1;
                getCount();
                break;
            case R.id.done:
                undo.setSelected(false);
                done.setSelected(true);
                audioTaskList.clear();
                adapter.notifyDataSetChanged();
                state = 1;
                page = 1;
                getCount();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AudioTask audioTask = (AudioTask) parent.getAdapter().getItem(position);
        AudioTaskActivity.actionStart(this, audioTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LIST:
                    page = 1;
                    getCount();
                    break;
                default:
                    break;
            }
        }
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/audioTask/GetCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount badge, Header[] headers) {
                undo.setText("未完成（" + badge.getUnFinishCount() + "）");
                done.setText("已完成（" + badge.getFinishCount() + "）");
                getData();
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData() {

        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("IsFinish", state == 1 ? true : false);
        // Snapshot of the tab at request time; onSuccess compares it with the current state so a
        // late reply for a tab the user has left is discarded.
        final int requestState = state;
        httpClient.post("/audioTask/GetAudioTaskList", params, new BaseHandler<PageList<AudioTask>>() {

            @Override
            public BaseResult<PageList<AudioTask>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<AudioTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AudioTask> pageList, Header[] headers) {
                if (requestState != state) {
                    return;
                }
                // On page 1 the old rows are replaced instead of appended, which is how every
                // reload from page 1 drops earlier results.
                if (page == 1) {
                    audioTaskList.clear();
                }
                audioTaskList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // page advances only on a non-empty page; an empty one leaves it where it is and
                // shows one of two toasts, depending on whether the list is empty or already holds
                // rows, so the next pull asks for the same page again.
                if (!pageList.getList().isEmpty())
                    page++;
                else if (audioTaskList.isEmpty())
                    CommonUtils.showToast("暂无数据");
                else
                    CommonUtils.showToast("数据加载完毕");
                adapter.notifyDataSetChanged();
                // Shows the empty placeholder in place of the list when nothing is loaded.
                if (audioTaskList.size() == 0) {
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
                // Runs after success or failure, so the pull animation ends either way.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // The page indicator is shown only while the list moves and is hidden once it stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int end = firstVisibleItem + visibleItemCount;
        // Rounds the count of rows up to the last visible one into groups of 5: firstVisibleItem 7
        // and visibleItemCount 6 give end 13, which is not a multiple of 5, so currentPage is
        // 13/5+1 = 3; the cap below then turns it into 2 if totalPage is 2, and the label reads
        // 2/2.
        int currentPage = (end % 5 == 0) ? (end / 5) : end / 5 + 1;
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to ProjectApp's list, which is what ProjectApp.clearActivities works
        // on; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters the receiver from initView so it no longer calls back into a destroyed
        // activity.
        AudioTaskRefreshReceiver.unregister(this,audioTaskRefreshReceiver);
    }
}
