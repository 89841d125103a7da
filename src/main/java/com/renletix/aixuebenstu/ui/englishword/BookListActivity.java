/*
 * Shows a paged list of word books fetched by POST from /EnglishWord/GetWordBookList, narrowed by
 * a study-type filter and a status filter. initView wires pull-up paging and a receiver that
 * patches a finished book in place, and initData then attaches the adapter over wordBookList and
 * loads page 1. Tapping a filter toggle calls loadData, which restarts at page 1 and bumps loadSeq
 * so that late responses from older queries are dropped. While the list scrolls, a small indicator
 * shows the current page, counted in groups of five rows, out of the server's page count.
 */
package com.renletix.aixuebenstu.ui.englishword;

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
import com.renletix.aixuebenstu.adapter.englishbook.WordBookAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.englishword.WordBook;
import com.renletix.aixuebenstu.ui.englishword.broadcastreceiver.FinishWordCourseReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvPrimary)
    TextView tvPrimary;
    @Bind(R.id.tvMiddle)
    TextView tvMiddle;
    @Bind(R.id.tvHigh)
    TextView tvHigh;
    @Bind(R.id.tvNotStart)
    TextView tvNotStart;
    @Bind(R.id.tvStart)
    TextView tvStart;
    @Bind(R.id.tvFinish)
    TextView tvFinish;
    /**
     * The inner ListView of the pull-to-refresh wrapper, set in initView; initData relies on it
     * already being assigned.
     */
    private ListView listView;
    /**
     * The same list instance goes to the adapter and is only changed in place (clear, addAll,
     * field updates), never reassigned.
     */
    private List<WordBook> wordBookList = new ArrayList<>();
    private WordBookAdapter adapter;
    /**
     * The 1-based page the next getData call asks for; it only advances after a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * The page count from the latest accepted response, used as the cap and denominator in the
     * scroll indicator.
     */
    private int totalPage = 0;
    /**
     * Bumped on every reset to page 1, so responses to requests made before it are ignored.
     */
    private int loadSeq = 0;
    /**
     * Sent as StudyType; it is set to one of the three codes below, or set back to empty when the
     * selected toggle is tapped again.
     */
    private String studyType = "";
    private String studyTypePrimary = "SA";
    private String studyTypeMiddle = "SB";
    private String studyTypeHigh = "SC";
    private String status = "";
    /**
     * Codes sent as Status for the three status toggles; status itself returns to empty when its
     * selected toggle is tapped again.
     */
    private String statusNotStart = "0";
    private String statusStart = "1";
    private String statusFinish = "2";
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    private FinishWordCourseReceiver receiver;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling past the bottom fires onRefresh, which turns the gesture into "load the
        // next page".
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // This calls getData rather than loadData, so page and loadSeq stay as they are
                // and the result is appended.
                getData();
            }
        });

        receiver = FinishWordCourseReceiver.register(this, new FinishWordCourseReceiver.IFinishWordCourseListener() {
            @Override
            public void onFinishCourse(WordBook book) {
                // The first book with a matching id gets the new course id and rate, and the loop
                // stops there; if no book matches, the list is left as it is.
                for (WordBook wordBook : wordBookList) {
                    if (wordBook.getId() == book.getId()) {
                        wordBook.setCurrentCourseId(book.getCurrentCourseId());
                        wordBook.setRate(book.getRate());
                        break;
                    }
                }
                // adapter is assigned in initData, so this callback depends on initData having run
                // before any broadcast arrives.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BookListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Because the adapter shares wordBookList, a notifyDataSetChanged after each change to the
        // list is enough to refresh the rows.
        adapter = new WordBookAdapter(this, wordBookList);
        listView.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.tvPrimary, R.id.tvMiddle, R.id.tvHigh, R.id.tvNotStart, R.id.tvStart, R.id.tvFinish})
    public void onClick(View view) {
        // Each group of three acts as a radio group that can be cleared. Tapping the selected
        // toggle deselects it and clears its filter. Tapping another toggle deselects its two
        // siblings and selects it. For example, with studyType "SA", tapping tvMiddle sets "SB"
        // and unselects tvPrimary. Every branch reloads from page 1.
        switch (view.getId()) {
            case R.id.tvPrimary:
                if (studyType.equals(studyTypePrimary)) {
                    studyType = "";
                    tvPrimary.setSelected(false);
                } else {
                    tvMiddle.setSelected(false);
                    tvHigh.setSelected(false);
                    tvPrimary.setSelected(true);
                    studyType = studyTypePrimary;
                }
                loadData();
                break;
            case R.id.tvMiddle:
                if (studyType.equals(studyTypeMiddle)) {
                    studyType = "";
                    tvMiddle.setSelected(false);
                } else {
                    tvPrimary.setSelected(false);
                    tvHigh.setSelected(false);
                    tvMiddle.setSelected(true);
                    studyType = studyTypeMiddle;
                }
                loadData();
                break;
            case R.id.tvHigh:
                if (studyType.equals(studyTypeHigh)) {
                    studyType = "";
                    tvHigh.setSelected(false);
                } else {
                    tvPrimary.setSelected(false);
                    tvMiddle.setSelected(false);
                    tvHigh.setSelected(true);
                    studyType = studyTypeHigh;
                }
                loadData();
                break;
            case R.id.tvNotStart:
                if (status.equals(statusNotStart)) {
                    status = "";
                    tvNotStart.setSelected(false);
                } else {
                    tvStart.setSelected(false);
                    tvFinish.setSelected(false);
                    tvNotStart.setSelected(true);
                    status = statusNotStart;
                }
                loadData();
                break;
            case R.id.tvStart:
                if (status.equals(statusStart)) {
                    status = "";
                    tvStart.setSelected(false);
                } else {
                    tvNotStart.setSelected(false);
                    tvFinish.setSelected(false);
                    tvStart.setSelected(true);
                    status = statusStart;
                }
                loadData();
                break;
            case R.id.tvFinish:
                if (status.equals(statusFinish)) {
                    status = "";
                    tvFinish.setSelected(false);
                } else {
                    tvNotStart.setSelected(false);
                    tvStart.setSelected(false);
                    tvFinish.setSelected(true);
                    status = statusFinish;
                }
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asking the parent for its adapter keeps position in step with whatever adapter the
        // ListView actually holds, for example one that wraps header views.
        WordBook wordBook = (WordBook) parent.getAdapter().getItem(position);
        BookActivity.actionStart(this, wordBook);
    }

    private void loadData() {
        // The counter must change before the request so that any response still in flight from the
        // old query no longer matches.
        loadSeq++;
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1;
        getData();
    }

    private void getData() {
        // The page and sequence are captured when the request is sent, because the fields may
        // change before the response arrives.
        final int requestPage = page;
        final int seq = loadSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", requestPage);
        // The page size is fixed at 10 rows per request.
        params.put("pageSize", 10);
        params.put("StudyType", studyType);
        params.put("Status", status);
        httpClient.post("/EnglishWord/GetWordBookList", params, new BaseHandler<PageList<WordBook>>() {
            @Override
            public BaseResult getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<WordBook>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<WordBook> result, Header[] headers) {
                // Drops stale responses. For example, if a page-2 request is sent with seq 0 and
                // the user then taps a filter (seq becomes 1), the late page-2 reply is ignored
                // and cannot mix into the new list.
                if (seq != loadSeq) {
                    return;
                }
                // A page-1 reply replaces the list, and later pages are appended.
                if (requestPage == 1) {
                    wordBookList.clear();
                }
                wordBookList.addAll(result.getList());
                totalPage = result.getPageCount();
                // A non-empty page moves paging on, so receiving page 3 sets page to 4. An empty
                // page leaves page unchanged and shows one message if nothing is loaded at all, or
                // a different one if earlier rows remain.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else if (wordBookList.isEmpty()) {
                    CommonUtils.showToast("\u6682\u65e0\u6570\u636e");
                } else {
                    CommonUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
                }
                adapter.notifyDataSetChanged();
                //用于判断数据为空的时候 设置此页面
                if (wordBookList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    // The empty view and the list are swapped so that only one of them is visible.
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull spinner is stopped here rather than in onSuccess, so it also stops for
                // dropped stale replies.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The page indicator shows while the list is dragged or flung and hides once scrolling
        // stops.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Takes the ceiling of (last visible position + 1) / 5. For example, first 7 and count 6
        // give 13, and 13 % 5 is 3, so the page is 13 / 5 + 1 = 3; a complete of 10 gives exactly
        // 2.
        int complete = firstVisibleItem + visibleItemCount;
        int currentPage = 0;
        if (complete % 5 == 0) {
            currentPage = complete / 5;
        } else {
            currentPage = complete / 5 + 1;
        }
        // The value is capped at totalPage, so before any page count arrives the text reads "0/0".
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to the app-level registry on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the register call in initView.
        FinishWordCourseReceiver.unregister(this, receiver);
    }
}
