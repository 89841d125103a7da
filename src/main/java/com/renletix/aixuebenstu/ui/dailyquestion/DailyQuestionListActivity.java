/*
 * Shows a paged, searchable list of daily questions fetched from the server and lets the user
 * open, edit, send or delete one. getData posts the search text, the answered filter and the
 * current page. Each success appends the returned items, advances page only when the page was
 * non-empty, and switches between the list and an empty placeholder. Search, toggling the filter
 * and an external refresh broadcast all reset page to 1, so the next success replaces the list;
 * pulling up from the end fetches the following page. edit records the row index before opening
 * the editor, so onActivityResult can put the returned copy back in that slot.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.renletix.aixuebenstu.adapter.dailyquestion.DailyQuestionListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.DailyQuestionListRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//每日一问列表
public class DailyQuestionListActivity extends BaseActivity implements AdapterView.OnItemClickListener , AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvAnswer)
    TextView tvAnswer;

    private ListView listView;
    private DailyQuestionListAdapter adapter;
    /**
     * Tags editor launches made by edit so onActivityResult can recognise their results.
     */
    private static final int REQUEST_EDIT = 381;
    /**
     * Backs the adapter directly; every load, edit and delete changes this list and then calls
     * notifyDataSetChanged.
     */
    private List<DailyQuestion> questionList = new ArrayList<>();
    DailyQuestionListRefreshReceiver dailyQuestionListRefreshReceiver;
    /**
     * Next page index to request. It starts at 1, is advanced after each non-empty response and is
     * reset to 1 whenever the query changes.
     */
    private int page = 1;
    /**
     * Page count from the last successful response, used to cap and label the scroll badge; it
     * stays 0 until the first load succeeds.
     */
    private int totalPage = 0;
    /**
     * List index of the question being edited; its edited copy replaces that entry.
     */
    private int editPosition;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DailyQuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.daily_question));
        // The pull-to-refresh wrapper hosts a plain ListView, and the listeners and adapter are
        // attached to that inner view.
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only pulling up from the bottom triggers a load, which fetches the next page rather than
        // reloading page 1.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new DailyQuestionListAdapter(this, questionList);
        listView.setAdapter(adapter);

        // Resetting page before loading makes getData's success clear and refill the list instead
        // of appending to it. The receiver is kept so onDestroy can unregister it.
        dailyQuestionListRefreshReceiver = DailyQuestionListRefreshReceiver.register(this, new DailyQuestionListRefreshReceiver.IDailyQuestionListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    //显示键盘
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load runs with page still at 1.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DailyQuestionDetailActivity.actionStart(this, (DailyQuestion) parent.getAdapter().getItem(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits and results for other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                // The edited question comes back and replaces the entry that was opened for
                // editing.
                int position = editPosition;
                DailyQuestion question = (DailyQuestion) data.getSerializableExtra("bundle");
                // editPosition was set by edit just before the editor was launched.
                questionList.set(position, question);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActionClicked() {
        // Opens the editor without a request code, so onActivityResult is not involved for this
        // path.
        DailyQuestionEditActivity.actionStart(this);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_daily_question_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters the receiver from initView so broadcasts stop reaching this destroyed
        // activity.
        DailyQuestionListRefreshReceiver.unregister(this, dailyQuestionListRefreshReceiver);
    }

    @OnClick({R.id.tvAnswer})
    public void onClick(View v) {
        if (v.getId() == R.id.tvAnswer) {
            // The selected state is the filter flag that getData reads. Flipping it and resetting
            // page reloads from page 1, with or without IsAnswered.
            tvAnswer.setSelected(!tvAnswer.isSelected());
            page = 1;
            getData();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("AskContent",etSearch.getText().toString());
        // IsAnswered is only sent when the toggle is selected, so an unselected toggle sends no
        // answered filter at all.
        if (tvAnswer.isSelected()) {
            params.put("IsAnswered", true);
        }
        params.put("pageIndex", page);
        httpClient.post("/dailyQuestion/GetDailyQuestionList", params, new BaseHandler<PageList<DailyQuestion>>() {

            @Override
            public BaseResult<PageList<DailyQuestion>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<DailyQuestion>>>(){});
            }

            @Override
            public void onSuccess(PageList<DailyQuestion> result, Header[] headers) {
                // A page-1 response replaces the list; later pages are appended.
                if (page == 1) {
                    questionList.clear();
                }
                questionList.addAll(result.getList());
                totalPage = result.getPageCount();
                // Page only advances on a non-empty result, so pulling again after the end
                // requests the same page once more. Example: after pages 1 and 2 load, page is 3;
                // if page 3 comes back empty, page stays 3 and the toast reports loading finished,
                // or no data if the list is still empty.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (questionList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                adapter.notifyDataSetChanged();
                // An empty list hides the list view and shows the placeholder; otherwise the list
                // is shown.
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
                // onFinish is the completion callback, so the pull animation is stopped here
                // rather than only in onSuccess.
                ptrListView.onRefreshComplete();
            }
        });
    }

    public void edit(DailyQuestion question, int position) {
        // Stored before launch because the edited copy arrives later in onActivityResult, which
        // otherwise cannot tell which row to replace.
        editPosition = position;
        DailyQuestionEditActivity.actionStartForResult(this, question, REQUEST_EDIT);
    }

    /**
     * Asks the server to send the question by its id. Success only shows a toast; the list is not
     * changed.
     */
    public void send(final DailyQuestion question, int position) {
        RequestParams params = new RequestParams();
        params.put("id",question.getId());
        httpClient.post("/DailyQuestion/SendMessage", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("发送成功");
            }
        });
    }

    public void delete(final int position) {
        RequestParams params = new RequestParams();
        // The id is read when delete is called, and the row at the same index is removed when the
        // reply arrives.
        params.put("id", questionList.get(position).getId());
        httpClient.post("/DailyQuestion/delete", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                questionList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page badge shows while the list is dragged or flinging and hides once scrolling
        // stops.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastPage;
        // Rounds the number of items up to the bottom of the viewport up to groups of ten.
        // firstVisibleItem 15 with 8 visible gives 23, which is not divisible by 10, so the result
        // is 23/10+1 = 3; exactly 20 gives 2.
        if ((firstVisibleItem + visibleItemCount) % 10 == 0) {
            lastPage = (firstVisibleItem + visibleItemCount) / 10;
        } else {
            lastPage = (firstVisibleItem + visibleItemCount) / 10 + 1;
        }

        // Clamped to the known page count: with totalPage 2, a computed 3 shows 2/2. Before the
        // first load totalPage is 0, so the badge reads 0/0.
        lastPage = lastPage > totalPage ? totalPage : lastPage;
        pageTv.setText(lastPage + "/" + totalPage);
    }
}
