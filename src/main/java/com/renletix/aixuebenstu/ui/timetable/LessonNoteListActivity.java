/*
 * Shows a paged, filterable list of lesson notes for one subject and tracks each note's offline
 * download state. initData fetches the subject list; on success it picks the first subject if none
 * is chosen yet, then calls getData. getData posts the subject, optional lesson id, date range,
 * title key and page index, six notes per page. Each returned page is marked against offline
 * records and appended to noteList, and page advances only when notes came back, so pulling from
 * the list end fetches the next page while search or a subject change restart at page 1. Download
 * and attachment-open broadcasts update notes already in noteList.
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
import com.renletix.aixuebenstu.adapter.timetable.LessonNoteListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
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
 * Acts as its own date-set listener for both date fields and as the scroll listener that drives
 * the page overlay.
 */
public class LessonNoteListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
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
    /**
     * Subject whose notes are listed. It is set from the launching lesson, from a tap in the
     * subject panel, or from the first fetched subject when still null.
     */
    private Subject selectSubject;
    /**
     * Which date field the next onDateSet writes to. onClick sets it when a date picker is opened.
     */
    private int selectId;
    private List<Subject> subjectList = new ArrayList<>();
    private SubjectListAdapter subjectListAdapter;
    private ListView listView;
    private LessonNoteListAdapter adapter;
    private List<LessonNote> noteList = new ArrayList<>();
    /**
     * Snapshot of offline records of type 4. It is read at startup and again whenever page 1
     * loads, and setDownloadStatus matches notes against it.
     */
    List<OfflineDto> offlineDtoList = new ArrayList<>();
    DownloadLessonNoteReceiver downloadLessonNoteReceiver;
    /**
     * When non-null, requests are narrowed to this lesson's id. Choosing a subject in the panel
     * clears it.
     */
    private Lesson lesson;
    MyReceiver receiver = new MyReceiver();
    /**
     * Next page index to request, starting at 1. It is incremented only after a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * Page count reported by the last response. It caps the value shown in pageTv.
     */
    private int totalPage = 0;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LessonNoteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The lesson is passed as a serializable extra under the key "bundle", which initView reads
     * back.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonNoteListActivity.class);
        intent.putExtra("bundle", lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_note_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a lesson, selectSubject stays null here and getSubject later chooses the first
        // subject.
        lesson = (Lesson) getIntent().getSerializableExtra("bundle");
        if (lesson != null) {
            Subject subject = new Subject();
            subject.setSubjectName(lesson.getSubjectName());
            subject.setSubjectCode(lesson.getSubjectCode());
            selectSubject = subject;
            // Only a lesson launch puts the lesson name in front of the title. A later subject
            // change drops it.
            tvTitle.setText(lesson.getName() + " - " + getText(R.string.lesson_note) + " - " + selectSubject.getSubjectName());
        }
        initSubjectListView();
        initPaperListView();
        // 4 = offline type of lesson notes
        offlineDtoList = OfflineDao.getOfflineList(4);
        // The offline list above is read again whenever page 1 loads. Later status changes for
        // shown notes arrive through these callbacks, matched by note id.
        downloadLessonNoteReceiver = DownloadLessonNoteReceiver.register(this, new DownloadLessonNoteReceiver.IOnDownloadFinishListener() {
            @Override
            public void onDownloadStart(long objId) {
                // A note can appear in noteList at most once per id here, but the loop checks
                // every entry rather than stopping at the first match.
                for (LessonNote lessonNote : noteList) {
                    if (lessonNote.getId() == objId) {
                        // A note already marked finished (2) is not set back to in-progress (1) by
                        // a late start event.
                        if (lessonNote.getDownloadStatus() != 2) {
                            lessonNote.setDownloadStatus(1);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadFinish(long objId) {
                for (LessonNote lessonNote : noteList) {
                    if (lessonNote.getId() == objId) {
                        lessonNote.setDownloadStatus(2);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Status 2 means the offline record is finished and 1 means a record exists but is still
     * downloading. A note with no record keeps whatever status it arrived with, and the first
     * matching record wins.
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
                // A tap closes the panel the same way the llCenter toggle does, clearing the tag
                // so the next llCenter click opens it again.
                selectSubject = (Subject) parent.getAdapter().getItem(position);
                tvTitle.setText(getText(R.string.lesson_note) + " - " + selectSubject.getSubjectName());
                imgArrow.setRotation(0);
                llSubject.setVisibility(View.GONE);
                llCenter.setTag(null);
                // Clearing lesson means the following request filters by subject only.
                lesson = null;
                // Old notes are not cleared here; getData's success clears noteList because page
                // is 1.
                page = 1;
                getData();
            }
        });
    }

    private void initPaperListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Refresh is only triggered by pulling past the end of the list, so each refresh loads the
        // next page instead of reloading the first.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new LessonNoteListAdapter(this, noteList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (selectId) {
            case R.id.etStartDate:
                // DatePicker months are zero-based, so month 0 is written as 1. Numbers are not
                // zero-padded.
                etStartDate.setText(year + "-" + (month + 1) + "-" + day);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (month + 1) + "-" + day);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // The page overlay shows only while the list is moving and hides once scrolling
                // stops.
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
        // Worked values: lastItem 5 gives 5/6+1 = 1, lastItem 6 gives 6/6 = 1, and lastItem 7
        // gives 7/6+1 = 2. With nothing visible, lastItem is -1, which also yields 1 before the
        // cap.
        int lastItem = firstVisibleItem + visibleItemCount - 1;
        int page;
        // 6 items per page
        if (lastItem % 6 == 0) {
            page = lastItem / 6;
        } else {
            page = lastItem / 6 + 1;
        }
        // The page number is capped at totalPage, so before any response totalPage is 0 and the
        // overlay reads "0/0".
        page = page > totalPage ? totalPage : page;
        pageTv.setText(page + "/" + totalPage);
    }

    @OnClick({R.id.llCenter, R.id.search, R.id.imgStartDate, R.id.imgEndDate, R.id.llLeft, R.id.llRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCenter:
                // The tag records whether the subject panel is open: null means closed, 0 means
                // open. The arrow rotates 180 degrees while it is open.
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
                // Search restarts at page 1 and empties the list at once, so stale notes are not
                // shown while the request runs.
                page = 1;
                noteList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.imgStartDate:
                DatePickerFragment startDateFragment = new DatePickerFragment();
                startDateFragment.show(getSupportFragmentManager(), "startDate");
                // selectId is set after show() returns, and the picked date is delivered later
                // through onDateSet.
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                DatePickerFragment endDateFragment = new DatePickerFragment();
                endDateFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                // Opens the best-notes list for the current subject, which may still be null if
                // subjects have not loaded.
                LessonNoteBestListActivity.actionStart(this, selectSubject);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // The receiver handles attachment-open requests only while this screen is registered for
        // that action.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // The download receiver registered in initView lives until destroy, so status updates
        // still reach noteList while the activity is stopped.
        DownloadLessonNoteReceiver.unregister(this, downloadLessonNoteReceiver);
    }

    private void getSubject() {
        // The note list is requested only from this success path, so it never loads if fetching
        // subjects fails.
        httpClient.post("/lesson/GetSubjectWithNoteCount", null, new HttpBaseHandler<List<Subject>>(this) {

            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Subject>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Subject> subjectList, Header[] headers) {
                super.onSuccess(subjectList, headers);
                LessonNoteListActivity.this.subjectList.clear();
                LessonNoteListActivity.this.subjectList.addAll(subjectList);
                subjectListAdapter.notifyDataSetChanged();
                // The first subject is chosen only when neither a lesson launch nor an earlier
                // pick set one.
                if (selectSubject == null && LessonNoteListActivity.this.subjectList.size() > 0) {
                    selectSubject = LessonNoteListActivity.this.subjectList.get(0);
                    tvTitle.setText(getText(R.string.lesson_note) + " - " + selectSubject.getSubjectName());
                }
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // With no subject chosen, the subjectCode parameter is left out entirely rather than sent
        // empty.
        if (selectSubject != null) {
            requestParams.put("subjectCode", selectSubject.getSubjectCode());
        }
        if (lesson != null) {
            requestParams.put("lessonId", lesson.getId());
        }
        requestParams.put("StartDate", etStartDate.getText().toString());
        requestParams.put("endDate", etEndDate.getText().toString());
        requestParams.put("title", etKey.getText().toString());
        // pageIndex is the current page value. PageSize 6 must match the divisor used in onScroll.
        requestParams.put("pageIndex", page);
        requestParams.put("PageSize", 6);
        httpClient.post("/lesson/GetLessonNoteList", requestParams, new BaseHandler<PageList<LessonNote>>() {

            @Override
            public BaseResult<PageList<LessonNote>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<PageList<LessonNote>>>() {
                        });
            }

            @Override
            public void onSuccess(PageList<LessonNote> pageList, Header[] headers) {
                // page is read when the response arrives, so a reset to 1 made before the request
                // replaces the list instead of appending to it.
                if (page == 1) {
                    noteList.clear();
                    offlineDtoList = OfflineDao.getOfflineList(4);
                }
                for (LessonNote lessonNote : pageList.getList()) {
                    setDownloadStatus(lessonNote);
                }
                noteList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // An empty page leaves page unchanged and shows one of two toasts, depending on
                // whether any notes are loaded at all.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (noteList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty placeholder and the list are shown exclusively of each other, based on
                // the total loaded notes rather than on this page alone.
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
                super.onFinish();
                dismissDialog();
                // Runs after success or failure, so the pull-to-refresh indicator is always
                // released.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    public void delete(final int position) {
        RequestParams requestParams = new RequestParams();
        // position indexes noteList as the adapter currently shows it, and the same index is
        // removed once the server confirms.
        requestParams.put("id", noteList.get(position).getId());
        httpClient.post("/lesson/DeleteLessonNote", requestParams, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<String>>() {
                        });
            }

            @Override
            public void onSuccess(String point, Header[] headers) {
                super.onSuccess(point, headers);
                LessonNoteListActivity.this.noteList.remove(position);
                adapter.notifyDataSetChanged();
                // Other screens are told about the deletion only after the local list has been
                // updated.
                DeleteLessonNoteReceiver.sendBroadcast(mContext);
            }
        });
    }


    public void startDownload(LessonNote lessonNote) {
        // An existing offline record means the note is already queued or cached, so only its
        // status and a toast are refreshed.
        OfflineDto offline = OfflineDao.getOffline(lessonNote.getId(), 4);
        if (offline != null) {
            if (!offline.isFinish()) {
                CommonUtils.showToast("笔记正在缓存中,请稍后");
                lessonNote.setDownloadStatus(1);
                adapter.notifyDataSetChanged();
            } else {
                CommonUtils.showToast("笔记已缓存");
                lessonNote.setDownloadStatus(2);
                adapter.notifyDataSetChanged();
            }
        } else {
            // The service is started by class when its name is not found running, then handed the
            // note. Progress comes back through downloadLessonNoteReceiver.
            if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadLessonNoteService")) {
                startService(new Intent().setClass(this, DownloadLessonNoteService.class));
            }
            DownloadLessonNoteService.startDownload(lessonNote);
        }
    }

    public void clearDownloadLessonNote(LessonNote lessonNote) {
        // The offline record is removed, and the note is reset to status 0, meaning not
        // downloaded.
        OfflineDao.deleteOffline(lessonNote.getId(), 4);
        lessonNote.setDownloadStatus(0);
        adapter.notifyDataSetChanged();
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // position is the index of the attachment within the note, and a missing extra ends
            // handling early.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position == -1) {
                return;
            }
            switch (intent.getAction()) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE"://打开文件详情中的文件
                    // The tag extra is a one-based index into noteList, so 1 selects the first
                    // note. A value of 0 or a missing value is ignored.
                    int tag = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                    if (tag > 0) {
                        LessonNote lessonNote = noteList.get(tag - 1);
                        if (lessonNote.isCheck()) {
                            // The attachment path is relative, so it is joined to the resource
                            // root URL before being downloaded or opened.
                            String fileUrl = lessonNote.getAttachFile().get(position).getFilePath();
                            DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fileUrl);
                        } else {
                            CommonUtils.showToast("老师审核后才能查看");
                        }
                    }
                    break;
            }
        }
    }
}
