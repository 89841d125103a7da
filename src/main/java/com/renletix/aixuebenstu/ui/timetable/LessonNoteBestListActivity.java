/*
 * Shows a paged list of lesson notes filtered by subject, date range and keyword, fetched from the
 * server six rows at a time. It keeps each note's download state in step with local offline
 * records and download broadcasts. initData loads the subject list first, and its success picks a
 * subject and calls getData. Further loads come from pull-up refreshes, the search button or a
 * subject pick, all of which call getData. getData and the scroll listener share page and
 * totalPage: page is the next index to request and advances only when a request returns rows.
 * delete, startDownload and clearDownloadLessonNote each act on one note and then refresh the
 * adapter.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.adapter.SubjectListAdapter;
import com.renletix.aixuebenstu.adapter.timetable.LessonNoteBestListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.service.DownloadLessonNoteService;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadLessonNoteReceiver;
import com.renletix.aixuebenstu.ui.timetable.receiver.DeleteLessonNoteReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own date-set and scroll listener: onDateSet fills whichever date field onClick
 * recorded in selectId, and onScroll reports the visible page.
 */
public class LessonNoteBestListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgArrow)
    ImageView imgArrow;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.lvSubject)
    ListView lvSubject;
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

    private SubjectListAdapter subjectListAdapter;
    private LessonNoteBestListAdapter adapter;
    private ListView listView;
    private List<Subject> subjectList = new ArrayList<>();
    private Subject selectSubject;
    private List<LessonNote> noteList = new ArrayList<>();
    //存储选择的编号
    private int selectId;
    MyReceiver receiver = new MyReceiver();
    DownloadLessonNoteReceiver downloadLessonNoteReceiver;
    /**
     * Offline records from OfflineDao, looked up by note id to seed each note's download status.
     */
    List<OfflineDto> offlineDtoList = new ArrayList<>();
    /**
     * 1-based index of the next page getData requests. Search and subject selection reset it to 1,
     * and it is incremented only after a non-empty page.
     */
    private int page = 1;
    /**
     * Page count from the last response. It is 0 until the first load, so the indicator reads 0/0
     * before then.
     */
    private int totalPage = 0;

    /**
     * Passes the subject as a Serializable extra under the key bundle, which initView reads back.
     * A null subject lets getSubject fall back to the first loaded subject.
     */
    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, LessonNoteBestListActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_note_best_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is null when the activity starts without the extra; getSubject then chooses the
        // first subject.
        selectSubject = (Subject) getIntent().getSerializableExtra("bundle");
        initSubjectListView();
        initPaperListView();

        // A snapshot of offline records of type 4, taken again whenever page 1 loads.
        // setDownloadStatus reads only this snapshot.
        offlineDtoList = OfflineDao.getOfflineList(4);
        //注册广播
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Registered here and unregistered in onDestroy, so MyReceiver handles broadcasts only
        // while the activity exists.
        registerReceiver(receiver, filter);
        downloadLessonNoteReceiver = DownloadLessonNoteReceiver.register(this, new DownloadLessonNoteReceiver.IOnDownloadFinishListener() {
            @Override
            public void onDownloadStart(long downId) {
                for (LessonNote note : noteList) {
                    // A start event never moves a note already marked finished (2) back to 1.
                    if (note.getId() == downId && note.getDownloadStatus() != 2) {
                        note.setDownloadStatus(1);
                    }
                }
                // adapter was created in initPaperListView above, before this listener was
                // registered.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadFinish(long downId) {
                for (LessonNote note : noteList) {
                    if (note.getId() == downId) {
                        note.setDownloadStatus(2);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes the first offline record whose objId matches the note id, giving 2 if that record is
     * finished and 1 if not. With no match, the note keeps the status it was parsed with.
     */
    private void setDownloadStatus(LessonNote lessonNote) {
        for (OfflineDto offlineDto : offlineDtoList) {
            if (offlineDto.getObjId() == lessonNote.getId()) {
                lessonNote.setDownloadStatus(offlineDto.isFinish() ? 2 : 1);
                break;
            }
        }
    }

    private void initSubjectListView() {
        subjectListAdapter = new SubjectListAdapter(this, subjectList);
        lvSubject.setAdapter(subjectListAdapter);
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSubject = (Subject) parent.getAdapter().getItem(position);
                tvTitle.setText(getText(R.string.lesson_note_best) + " - " + selectSubject.getSubjectName());
                imgArrow.setRotation(0);
                llSubject.setVisibility(View.GONE);
                // Resets the tag so the next llCenter click opens the panel again, matching the
                // toggle in onClick.
                llCenter.setTag(null);
                // Restarts at page 1. The old notes stay on screen until the new first page
                // arrives and getData clears them.
                page = 1;
                getData();
            }
        });
    }

    private void initPaperListView() {
        //得到ListView的实例
        listView = ptrlistView.getRefreshableView();
        //设置是否显示滑动到最下面和最上面的指示器
        ptrlistView.setShowIndicator(false);
        //只能上拉加载
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置滑动监听
        listView.setOnScrollListener(this);
        //设置下拉刷新和上拉刷新的监听器
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up requests the current value of page, which is the page after the last
                // non-empty one.
                getData();
            }
        });

        // noteList is given to the adapter and later changed in place, and each change is followed
        // by notifyDataSetChanged.
        adapter = new LessonNoteBestListAdapter(this, noteList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    @OnClick({R.id.imgStartDate, R.id.imgEndDate, R.id.llCenter, R.id.llLeft, R.id.llRight, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgStartDate:
                DatePickerFragment startDatePickerFragment = new DatePickerFragment();
                startDatePickerFragment.show(getSupportFragmentManager(), "startDate");
                // onDateSet reads selectId to decide which field receives the picked date.
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                DatePickerFragment endDatePickerFragment = new DatePickerFragment();
                endDatePickerFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.llCenter:
                // The tag works as an open flag: null means the subject panel is hidden and any
                // non-null value means it is shown. The arrow is rotated 180 degrees while the
                // panel is open.
                if (llCenter.getTag() == null) {
                    imgArrow.setRotation(180);
                    llSubject.setVisibility(View.VISIBLE);
                    llCenter.setTag(0);
                } else {
                    imgArrow.setRotation(0);
                    llSubject.setVisibility(View.GONE);
                    llCenter.setTag(null);
                }
                break;
            case R.id.search:
                // Clearing before the request empties the list at once; getData with page 1 clears
                // it again on success.
                page = 1;
                noteList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                onToHomeClicked();
                break;
        }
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
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        DownloadLessonNoteReceiver.unregister(this, downloadLessonNoteReceiver);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (selectId) {
            case R.id.etStartDate:
                // The month index is 0-based, hence the +1. Values are not zero-padded, so month
                // index 2 and day 5 give the suffix -3-5.
                etStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
        }
    }

    private void getSubject() {
        // Subjects are loaded before any notes are requested; the null params send no filters.
        httpClient.post("/lesson/GetSubjectWithNoteCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<Subject>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Subject> data, Header[] headers) {
                super.onSuccess(data, headers);
                // Every subject's count is reset to 0 before the list is displayed.
                for (Subject subject : data) {
                    subject.setCount(0);
                }
                subjectList.clear();
                subjectList.addAll(data);
                subjectListAdapter.notifyDataSetChanged();

                if (subjectList.size() > 0) {
                    // A subject passed in through actionStart is kept; otherwise the first subject
                    // becomes the filter.
                    if (selectSubject == null) {
                        selectSubject = subjectList.get(0);
                    }
                    tvTitle.setText(getText(R.string.lesson_note_best) + " - " + selectSubject.getSubjectName());
                }
                // This runs even for an empty subject list, in which case getData sends no
                // subjectCode.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // Empty date and keyword fields are still sent, as empty strings.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("userName", etKey.getText().toString());
        params.put("isbest", true);
        params.put("isClass", true);
        params.put("pageIndex", page);
        // A page size of 6 must match the divisor in onScroll, which counts six rows per page.
        params.put("PageSize", 6);

        httpClient.post("/lesson/GetLessonNoteList", params, new BaseHandler<PageList<LessonNote>>() {
            @Override
            public BaseResult<PageList<LessonNote>> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<PageList<LessonNote>>>() {
                        });
            }

            @Override
            public void onSuccess(PageList<LessonNote> data, Header[] headers) {
                // A first page replaces the list and re-reads the offline snapshot before statuses
                // are applied; later pages append.
                if (page == 1) {
                    noteList.clear();
                    offlineDtoList = OfflineDao.getOfflineList(4);
                }
                for (LessonNote lessonNote : data.getList()) {
                    setDownloadStatus(lessonNote);
                }
                noteList.addAll(data.getList());
                totalPage = data.getPageCount();
                // An empty page leaves page unchanged, so the next pull-up asks for the same index
                // again. The toast shown depends on whether any notes are already loaded.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (noteList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                adapter.notifyDataSetChanged();
                // The empty placeholder replaces the list view only when no notes at all are
                // loaded.
                if (noteList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Ends the loading dialog and the pull-up indicator. Without onRefreshComplete the
                // list would stay in its refreshing state and block the next pull-up.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    public void delete(final int position) {
        RequestParams params = new RequestParams();
        // position indexes noteList when the call is made, and the same index is removed on
        // success. The list therefore must not shift between the request and its reply.
        params.put("id", noteList.get(position).getId());
        httpClient.post("/lesson/DeleteLessonNote", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<String>>() {
                        });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                noteList.remove(position);
                adapter.notifyDataSetChanged();
                // Announces the deletion through DeleteLessonNoteReceiver after the note is
                // removed locally.
                DeleteLessonNoteReceiver.sendBroadcast(mContext);
            }
        });
    }

    //开始下载
    public void startDownload(LessonNote lessonNote) {
        // An existing offline record means a download was already started. An unfinished record
        // gives status 1 and one toast, a finished one gives status 2 and another, and neither
        // starts a new download.
        OfflineDto offlineDto = OfflineDao.getOffline(lessonNote.getId(), 4);
        if (offlineDto != null) {
            if (!offlineDto.isFinish()) {
                CommonUtils.showToast("笔记正在缓存中,请稍后");
                lessonNote.setDownloadStatus(1);
                adapter.notifyDataSetChanged();
                return;
            }
            CommonUtils.showToast("笔记已缓存");
            lessonNote.setDownloadStatus(2);
            adapter.notifyDataSetChanged();
            return;
        }
        // Starts the download service only if a check by its class name finds it not running; the
        // note is then handed to DownloadLessonNoteService.startDownload either way.
        if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadLessonNoteService")) {
            Intent intent = new Intent();
            intent.setClass(this, DownloadLessonNoteService.class);
            startService(intent);
        }
        DownloadLessonNoteService.startDownload(lessonNote);
    }

    //清除下载
    public void clearDownloadLessonNote(LessonNote lessonNote) {
        // Deletes the local offline record and sets status 0, the value for a note that has no
        // offline record.
        OfflineDao.deleteOffline(lessonNote.getId(), 4);
        lessonNote.setDownloadStatus(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The page indicator shows only while the list is scrolling.
                pageTv.setVisibility(View.GONE);
                break;
            // 时触摸滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 由于惯性滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastIndex is the position of the bottom visible row, mapped to a page of six. For
        // example, 5 gives page 1, 6 also gives 1, 7 gives 2 and 12 gives 2.
        int lastIndex = firstVisibleItem + visibleItemCount - 1;
        int currentPage;
        if (lastIndex % 6 == 0) {
            currentPage = lastIndex / 6;
        } else {
            currentPage = (lastIndex / 6) + 1;
        }
        // Clamped so the indicator never shows more than the server's page count.
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    //接收文件播放广播
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // position is the attachment index within the note; a missing extra arrives as -1 and
            // the broadcast is ignored.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0) {
                return;
            }
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    //笔记
                    int type = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                    // BUNDLE_TAG_TYPE carries the note's 1-based list position. It is decremented
                    // to index noteList, and values outside 1..size are ignored.
                    if (type > 0 && type <= noteList.size()) {
                        LessonNote lessonNote = noteList.get(--type);
                        if (lessonNote.isCheck()) {
                            // Only notes with isCheck true open attachments, and a null attachment
                            // list or an out-of-range index is ignored.
                            if (lessonNote.getAttachFile() == null || position >= lessonNote.getAttachFile().size()) {
                                return;
                            }
                            String filePath = lessonNote.getAttachFile().get(position).getFilePath();
                            // The stored file path is relative and is prefixed with the resource
                            // root URL before opening.
                            DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                        } else {
                            CommonUtils.showToast("老师审核后才能查看");
                        }

                    }
                    break;
            }
        }
    }
}
