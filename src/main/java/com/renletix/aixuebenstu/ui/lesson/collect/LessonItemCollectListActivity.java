/*
 * Shows a paged list of the user's collected lesson items that loads more when pulled from the
 * end. The list is filtered by subject, a start and end date, and a keyword. When subjects arrive,
 * the first one is chosen if none is selected, a SubjectView strip is added and page one loads;
 * search, a subject tap or a pull from the list end call getData again. page, totalPage and
 * collectList are shared by these callbacks: a reply for page 1 replaces the list, and page
 * advances only when a non-empty page arrives. Tapping a row fetches the full lesson item and
 * opens DetailActivity, and delete removes an entry on the server and then locally.
 */
package com.renletix.aixuebenstu.ui.lesson.collect;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonItemCollectAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonItemCollect;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.timetable.receiver.DeleteLessonNoteReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the date-set listener for both date fields and as the scroll listener that drives the
 * floating page indicator.
 */
public class LessonItemCollectListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    SubjectView subjectView;
    private ListView listView;

    private List<Subject> subjectList = new ArrayList<>();
    private List<LessonItemCollect> collectList = new ArrayList<>();
    /**
     * Id of the date field that the next onDateSet writes into; it is set when a date icon is
     * tapped.
     */
    private int selectId;
    /**
     * Next page index to request; it advances after each non-empty reply, and search or a subject
     * tap resets it to 1.
     */
    private int page = 1;
    /**
     * Page count from the last reply; it stays 0 until then, which caps the indicator at 0/0.
     */
    private int totalPage = 0;
    /**
     * Subject whose code filters requests; while it is null, getData sends no subjectCode.
     */
    private Subject selectSubject;
    private LessonItemCollectAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LessonItemCollectListActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_item_collect_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only a pull from the list end triggers a refresh, so the gesture loads the next page
        // rather than reloading from the top.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        adapter = new LessonItemCollectAdapter(this, collectList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LessonItemCollect lessonItemCollect = (LessonItemCollect) parent.getAdapter().getItem(position);
                getLessonItem(lessonItemCollect);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    /**
     * Writes the date as year-month-day without zero padding; monthOfYear counts from 0, so
     * monthOfYear 0 with day 7 gives year-1-7. If selectId matches neither field, as before any
     * icon tap, nothing is written.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (selectId) {
            case R.id.etStartDate:
                etStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list moves, by touch or fling, and hides once it
        // comes to rest.
        switch (scrollState) {
            // OnScrollListener.SCROLL_STATE_IDLE是当屏幕停止滚动时为0；
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // OnScrollListener.SCROLL _STATE_TOUCH_SCROLL是当用户在以触屏方式滚动屏幕并且手指仍然还在屏幕上时为1;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // OnScrollListener. SCROLL_STATE_FLING是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时为2

            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimates the page of the last visible row at 6 rows per page, rounding up. For example,
     * firstVisibleItem 4 and visibleItemCount 5 give lastPage 8; 8 % 6 is 2, so maxPage is 8/6+1 =
     * 2. An exact multiple such as 12 gives 12/6 = 2 with no extra page, and 0 gives 0.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int maxPage = 0;
        int lastPage = firstVisibleItem + visibleItemCount - 1;
        if (lastPage % 6 == 0) {
            maxPage = lastPage / 6;
        } else {
            maxPage = lastPage / 6 + 1;
        }
        // Clamped to the server's count, so the indicator never reads past totalPage.
        if (maxPage > totalPage) {
            maxPage = totalPage;
        }
        pageTv.setText(maxPage + "/" + totalPage);
    }

    @OnClick({R.id.search, R.id.imgStartDate, R.id.imgEndDate})
    public void onClick(View v) {
        switch (v.getId()) {
            // Search starts over: page returns to 1 and the shown list empties at once, before the
            // reply arrives.
            case R.id.search:
                page = 1;
                collectList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.imgStartDate:
                // onDateSet uses selectId to choose the field, and a date is picked only after
                // this assignment has already run.
                new DatePickerFragment().show(getSupportFragmentManager(), "startDate");
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                new DatePickerFragment().show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Loads the subjects with their collect counts, and only then builds the strip and starts the
     * first data load. When any subject exists, that first query therefore already carries a
     * subject code.
     */
    private void getSubject() {
        httpClient.post("/lesson/GetSubjectWithCollectCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String responseBody) {
                return com.alibaba.fastjson.JSON.parseObject(responseBody, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> subjects, Header[] headers) {
                super.onSuccess(subjects, headers);
                subjectList.clear();
                subjectList.addAll(subjects);
                // Keeps an earlier choice; otherwise it defaults to the first subject, or stays
                // null on an empty list, so no subject filter is sent.
                if(selectSubject == null && !subjectList.isEmpty()) {
                    selectSubject = subjectList.get(0);
                }
                subjectView = new SubjectView(LessonItemCollectListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        // A tap marks the subject in the strip, switches the filter and reloads
                        // from page 1; the old rows are replaced in getData's success handler
                        // because page is 1.
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page = 1;
                        getData();
                    }
                });

                llSubject.addView(subjectView);
                getData();
            }
        });
    }

    /**
     * Sends the current filters, with empty date and keyword fields going as empty strings, and
     * asks for 12 rows of the current page.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        params.put("StartDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("tag", etKey.getText().toString());

        params.put("pageIndex", page);
        params.put("PageSize", 12);
        httpClient.post("/lesson/GetLessonItemCollectList", params, new BaseHandler<PageList<LessonItemCollect>>() {

            @Override
            public BaseResult<PageList<LessonItemCollect>> getBaseResult(String responseBody) {
                return com.alibaba.fastjson.JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<LessonItemCollect>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonItemCollect> pageList, Header[] headers) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    collectList.clear();
                }
                collectList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // page advances only when rows arrive, so a pull past the last page asks for the
                // same page again. It then shows the end-of-data toast, or the no-data toast if
                // nothing was ever loaded.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (collectList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();

                // The empty view and the list swap visibility by whether any collected items are
                // held.
                if (collectList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            // Closes the dialog and ends the pull-to-refresh state once the request finishes, so a
            // further pull can load again.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches the full lesson item for a collected entry, then opens DetailActivity with it and
     * with a Lesson that holds only the id and name taken from the collect record.
     */
    public void getLessonItem(final LessonItemCollect lessonItemCollect) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItemCollect.getLessonItemId());
        httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseBody) {
                return com.alibaba.fastjson.JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                Lesson lesson = new Lesson();
                lesson.setId(lessonItemCollect.getLessonId());
                lesson.setName(lessonItemCollect.getLessonName());
                DetailActivity.actionStart(LessonItemCollectListActivity.this, lesson, lessonItem);
            }
        });
    }

    /**
     * Reads the entry at position when the request is sent. On success it removes the entry at
     * that same index from collectList, refreshes the adapter and sends the delete-note broadcast.
     */
    public void delete(final int position) {
        final LessonItemCollect lessonItemCollect = collectList.get(position);
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItemCollect.getLessonId());
        params.put("lessonItemId", lessonItemCollect.getLessonItemId());
        httpClient.post("/lesson/RemoveLessonItemCollect", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return com.alibaba.fastjson.JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                collectList.remove(position);
                adapter.notifyDataSetChanged();
                DeleteLessonNoteReceiver.sendBroadcast(mContext);
            }
        });
    }
}
