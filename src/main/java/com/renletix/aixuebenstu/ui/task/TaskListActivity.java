/*
 * Shows a paged list of tasks filtered by subject, group, folder, status tab and search keyword,
 * with badge counts for three task-type shortcuts. Loading is a chain of requests, each started
 * from the previous one's success: shortcut counts, subjects, groups, folders, per-status counts,
 * then a task page. The filters, the page number and the task list are fields that every request
 * reads. Each filter change therefore resets the page to 1 and re-enters the chain at the step
 * whose data it changes. Pull-to-refresh and load-more drive only the last steps of the chain.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.task.TaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockListActivity;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteListActivity;
import com.renletix.aixuebenstu.ui.taskvideo.TaskVideoListActivity;
import com.renletix.aixuebenstu.ui.widget.newv.GroupView;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.holder.NewFolderNodeHolder;
import com.renletix.aixuebenstu.ui.widget.tree.holder.NewFolderNodeLeafHolder;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item-click, scroll and folder-tree listener, so the list, the page indicator and
 * the folder tree all call back into this one object.
 */
public class TaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener,FolderHolderOnClickListener{
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llOption)
    LinearLayout llOption;
    @Bind(R.id.llShowOption)
    LinearLayout llShowOption;
    /**
     * Arrow image whose drawable flips with llOption's visibility in onClick.
     */
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    /**
     * Shows "current/total" pages while the list moves; it is hidden when scrolling stops and at
     * each page request.
     */
    @Bind(R.id.page_tv)
    TextView pageTv;
    /**
     * Shown only when taskList is empty after a page load.
     */
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.etKey)
    EditText etKey;
    /**
     * The three shortcut badges are filled by getTaskCount, which shows numbers up to 99 and "99+"
     * beyond that.
     */
    @Bind(R.id.tvTaskReciteCount)
    TextView tvTaskReciteCount;
    @Bind(R.id.tvTaskVideoCount)
    TextView tvTaskVideoCount;
    @Bind(R.id.tvTaskClockCount)
    TextView tvTaskClockCount;

    /**
     * Current subject filter. It comes from the launch intent or, failing that, the first subject
     * returned by the server; it is null until getSubject succeeds, and after it when none came.
     */
    public Subject subject;
    /**
     * Refilled in place by getSubject, and the SubjectView is built over this same list.
     */
    private List<Subject> subjectList = new ArrayList<>();
    SubjectView subjectView;
    /**
     * Group filter sent as-is to the count and list requests: empty for all groups, or one group
     * id after a group tap. It is reset to empty by search, by a status tab and by every group
     * reload.
     */
    private String groupIds = "";
    /**
     * Value of the selected status tab, "0" to "3" in tab order; the first tab is the default.
     */
    private String status = "0";
    /**
     * Folder filter; 0 means none, and the folderId parameter is then left out of requests.
     */
    private long folderId = 0;
    private TaskListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and appended in place, never reassigned,
     * and adapter.notifyDataSetChanged() publishes each change.
     */
    private List<Task> taskList = new ArrayList<Task>();
    private List<Folder> folderList = new ArrayList<>();
    /**
     * Replaced by setTree on every folder load.
     */
    private AndroidTreeView tView;
    /**
     * groupView is re-initialised from this list, and getGroupCount updates the unfinished counts
     * of its items in place.
     */
    private List<Group> groupList = new ArrayList<Group>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskListActivity.class);
        context.startActivity(intent);
    }
    /**
     * The subject goes under the "bundle" extra that initView reads back. The other overload
     * leaves it out, and the screen then falls back to the first subject from the server.
     */
    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    /**
     * Request code for opening a task; a RESULT_OK answer with this code reloads the counts and
     * the first page.
     */
    private static final int REQUEST_LIST = 1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the screen starts without a subject; getSubject then picks one.
        subject=(Subject) getIntent().getSerializableExtra("bundle");
        // Only sets up the adapter and listeners; no request is sent until initData.
        initRefreshLayout();
    }

    @Override
    public void onActionClicked() {
        FindGroupActivity.actionStart(this);
    }

    private void initRefreshLayout() {
        adapter = new TaskListAdapter(this, taskList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        // Load-more requests the current page value, which getData advanced after the last
        // non-empty page. Refresh goes back to page 1 and rebuilds the counts before the list is
        // reloaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // With a subject, the groups' unfinished counts are refreshed first; getGroupCount
                // then calls getCount.
                if(subject == null){
                    getCount();
                }else {
                    getGroupCount();
                }
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so the list cannot be used while
        // taskList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }

    /**
     * groupView is created on the first non-empty group load and reused after that; tabView is
     * rebuilt on every successful count load.
     */
    GroupView groupView = null;
    TabView tabView = null;

    private void initTabControlView() {
        // The tab bar is rebuilt from scratch each time getCount succeeds, so its numbers match
        // the latest BadgesCount, and the current status is passed in. It reads badgesCount, so it
        // may only run after a count has been stored.
        llTab.removeAllViews();
        List<SelectListItem> statusList = new ArrayList<>();
        // The first two tabs take their count as a separate third argument. The finished and
        // timed-out tabs instead put theirs in full-width brackets inside the label, such as a
        // label followed by （3）.
        statusList.add(new SelectListItem(getString(R.string.study_not_start), "0",""+badgesCount.getNotStartCount()));
        statusList.add(new SelectListItem(getString(R.string.study_start), "1",""+badgesCount.getStartCount()));
        statusList.add(new SelectListItem(getString(R.string.study_finish)+"（"+badgesCount.getFinishCount()+"）", "2"));
        statusList.add(new SelectListItem(getString(R.string.study_timeout)+"（"+badgesCount.getTimeoutCount()+"）", "3"));
        tabView = new TabView(this,statusList, status,new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // A tab change clears the page, folder and group filters. Without a subject it
                // only recounts; with one it reloads groups and then folders, because getFolder
                // sends the status.
                status = selectListItem.getValue();
                page = 1;
                folderId = 0;
                groupIds = "";
                if(subject == null){
                    getCount();
                }else {
                    getGroup();
                }
            }
        });
        llTab.addView(tabView);
        // The search row appears only once the tabs exist, that is, after the first successful
        // count load.
        llSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; every later step is started from the previous step's onSuccess.
        getTaskCount();
    }

    private void getTaskCount() {
        RequestParams params = new RequestParams();
        // Sent with no parameters, so these shortcut counts do not depend on the subject or any
        // filter.
        httpClient.post("/taskvideo/getCount", params, new BaseActivity.BaseHandler<UserCount>(){

            @Override
            public BaseResult<UserCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<UserCount>>() {
                });
            }

            @Override
            public void onSuccess(UserCount userCount, Header[] headers) {
                // A null result leaves the badges untouched but still goes on to getSubject, so
                // the list loads even without counts.
                if(userCount != null){
                    if(userCount.getTaskReciteCount() > 0){
                        // For example, 120 shows "99+" and 7 shows "7"; zero or less hides the
                        // badge.
                        tvTaskReciteCount.setText(userCount.getTaskReciteCount()>99?"99+":""+userCount.getTaskReciteCount());
                        tvTaskReciteCount.setVisibility(View.VISIBLE);
                    }else {
                        tvTaskReciteCount.setVisibility(View.GONE);
                    }
                    if(userCount.getTaskVideoCount() > 0){
                        tvTaskVideoCount.setText(userCount.getTaskVideoCount()>99?"99+":""+userCount.getTaskVideoCount());
                        tvTaskVideoCount.setVisibility(View.VISIBLE);
                    }else {
                        tvTaskVideoCount.setVisibility(View.GONE);
                    }
                    if(userCount.getTaskClockCount() > 0){
                        tvTaskClockCount.setText(userCount.getTaskClockCount()>99?"99+":""+userCount.getTaskClockCount());
                        tvTaskClockCount.setVisibility(View.VISIBLE);
                    }else {
                        tvTaskClockCount.setVisibility(View.GONE);
                    }
                }
                getSubject();
            }
        });
    }
    private void getSubject(){
        httpClient.post("/task/getSubject", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> data, Header[] headers) {
                super.onSuccess(data, headers);
                subjectList.clear();
                subjectList.addAll(data);
                // A subject passed in at launch is kept; otherwise the first subject in the list,
                // if any, is selected.
                if (subject == null && !subjectList.isEmpty()) {
                    subject = subjectList.get(0);
                }
                // A subject tap marks it in the view, resets the page and folder, and reloads
                // groups. That clears the group filter and goes on to folders, counts and the
                // list.
                subjectView = new SubjectView(TaskListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject s) {
                        subjectView.initSubject(s);
                        subject = s;
                        page = 1;
                        folderId = 0;
                        getGroup();
                    }
                });
                // Added on each success of getSubject, which the chain runs once per start.
                llSubject.addView(subjectView);
                // Without a subject there are no groups or folders to load, so go straight to the
                // counts.
                if (subject == null) {
                    getCount();
                } else {
                    getGroup();
                }
            }
        });
    }
    /**
     * 1-based number of the next page that getData requests. Every filter change and refresh
     * resets it to 1, and only a non-empty page advances it.
     */
    private int page = 1;
    /**
     * Page count last reported by GetTaskList; it caps the scroll indicator.
     */
    private int totalPage = 0;
    /**
     * Last per-status counts; null until the first getCount success.
     */
    BadgesCount badgesCount;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter, and the request code lets onActivityResult reload
        // when the task screen answers RESULT_OK.
        Task task = (Task) parent.getAdapter().getItem(position);
        TaskActivity.actionStartForResult(this, task, REQUEST_LIST);
    }

    /**
     * Looks up this task's feedback; if the server returns none, a blank one is built from the
     * task's id and group id. Unanswered feedback, including a blank one, opens the edit screen;
     * answered feedback opens the detail screen.
     */
    public void toFeedback(Task task){
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.post("/task/GetTaskFeedback", params, new BaseActivity.BaseHandler<TaskFeedback>(){
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback taskFeedback, Header[] headers) {
                super.onSuccess(taskFeedback, headers);
                if(taskFeedback == null){
                    taskFeedback = new TaskFeedback();
                    taskFeedback.setTaskId(task.getId());
                    taskFeedback.setGroupId(task.getGroupId());
                }
                if(!taskFeedback.isAnswered()){
                    TaskFeedbackEditActivity.actionStart(TaskListActivity.this,taskFeedback);
                }else {
                    TaskFeedbackDetailActivity.actionStart(TaskListActivity.this,taskFeedback);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results leave the list as it is.
        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_LIST) {
                page = 1;
                // The filters are kept, so the list reloads from page 1 under the same subject,
                // group, folder, status and keyword.
                getCount();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the app on every resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list is dragged or flung, and hides once it
        // settles.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // page of the last visible item, 10 items per page, capped at the total page count
        int nextPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // For example, first visible 12 with 5 visible gives 17, not a multiple of 10, so page 2;
        // 20 gives exactly page 2. If totalPage is 1, the cap turns page 2 into 1 and the text
        // reads "1/1".
        nextPage = nextPage > totalPage ? totalPage : nextPage;
        pageTv.setText(nextPage + "/" + totalPage);
    }

    @OnClick({R.id.search,R.id.llTaskRecite,R.id.llTaskVideo,R.id.llTaskClock,R.id.llShowOption})
    public void onClick(View view){
        // One handler for the five clicks bound by the binder.
        switch (view.getId()){
            case R.id.search:
                // Search clears the page, folder and group filters. The keyword in etKey is read
                // again by each later request, so it also applies to load-more and later reloads.
                page = 1;
                folderId = 0;
                groupIds = "";
                if(subject == null){
                    getCount();
                }else {
                    getGroup();
                }
                break;
            case R.id.llTaskRecite:
                TaskReciteListActivity.actionStart(this);
                break;
            case R.id.llTaskVideo:
                TaskVideoListActivity.actionStart(this);
                break;
            case R.id.llTaskClock:
                TaskClockListActivity.actionStart(this);
                break;
            case R.id.llShowOption:
                // Toggles the option panel and its arrow: left when hidden, right when shown.
                if(llOption.getVisibility() == View.VISIBLE){
                    llOption.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }else {
                    llOption.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                }
                break;
        }
    }

    private void getGroup(){
        RequestParams params = new RequestParams();
        // When there is no subject or subject code, the literal SUB_NONE is sent instead.
        params.put("subjectCode", subject!=null && subject.getSubjectCode()!=null?subject.getSubjectCode():"SUB_NONE");
        httpClient.post("/task/getGroupList", params, new BaseActivity.BaseHandler<List<Group>>(){

            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                // Refilled in place because groupView and getGroupCount read this same list
                // object.
                groupList.clear();
                groupList.addAll(groups);
                // With no groups the group row is hidden, but the chain still goes on to folders.
                if(groupList.size() == 0){
                    llGroup.setVisibility(View.GONE);
                }else {
                    llGroup.setVisibility(View.VISIBLE);
                    if(groupView == null){
                        groupView = new GroupView(TaskListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {
                                // Tapping the selected group again clears both the selection and
                                // the filter, while tapping another group selects it. For example,
                                // with groupIds "7", a tap on group 7 gives "" and a tap on group
                                // 9 gives "9".
                                if((""+group.getGroupId()).equals(groupIds)){
                                    groupView.initGroup(groupList, null);
                                    setGroupIds();
                                }else {
                                    groupView.initGroup(groupList,group);
                                    groupIds = ""+group.getGroupId();
                                }
                                page = 1;
                                // Only folders, counts and the list are reloaded; the group list
                                // itself stays as it is.
                                getFolder();
                            }
                        });
                        groupView.initGroup(groupList, null);
                        llGroup.addView(groupView);
                    }else {
                        groupView.initGroup(groupList, null);
                    }
                }
                // Every group reload ends with no group selected, matching groupView being
                // initialised with null.
                setGroupIds();
                getFolder();
            }
        });
    }

    private void setGroupIds(){
        groupIds = "";
    }

    private void getFolder(){
        RequestParams params = new RequestParams();
        // Only a single group id is passed on; an empty or comma-separated groupIds sends "0". For
        // example, "9" sends 9 and "" sends 0.
        String groupId = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",")?groupIds:"0";
        // subject is read without a null check, so this needs a subject; each caller in this class
        // reaches it through getGroup after subject is set.
        params.put("subjectCode", subject.getSubjectCode());
        params.put("Status", status);
        params.put("groupId", groupId);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent",etKey.getText().toString());
        }
        httpClient.post("/task/getFolderList", params, new BaseActivity.BaseHandler<List<Folder>>(){

            @Override
            public BaseResult<List<Folder>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Folder>>>() {
                });
            }

            @Override
            public void onSuccess(List<Folder> folders, Header[] headers) {
                super.onSuccess(folders, headers);
                folderList.clear();
                folderList.addAll(folders);
                // An empty folder list hides the tree panel, but setTree still runs and clears it.
                if(folderList.size()==0){
                    flFolder.setVisibility(View.GONE);
                }else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                setTree();
                // Counts and the list are fetched after the tree is rebuilt, under the same
                // filters.
                getCount();
            }
        });
    }

    /**
     * Fetches per-status counts under the current subject, group, folder and keyword. Status is
     * not sent, because the counts cover every tab.
     */
    private void getCount(){
        RequestParams params = new RequestParams();
        if(subject != null){
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        if(folderId != 0) {
            params.put("folderId", folderId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent",etKey.getText().toString());
        }
        httpClient.post("/task/GetTaskCount", params, new BaseActivity.BaseHandler<BadgesCount>(){

            @Override
            public BaseResult<BadgesCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            // Set in onSuccess so that onFinish can tell whether getData will end the refresh.
            private boolean loaded = false;

            @Override
            public void onSuccess(BadgesCount data, Header[] headers) {
                loaded = true;
                badgesCount = data;
                if(subject != null){
                    // Stores the unfinished count on the current Subject object.
                    subject.setCount(data.getUnFinishCount());
                }
                initTabControlView();
                // A list page is requested only after fresh counts and tabs are in place.
                getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Without counts no list request follows, so the refresh is ended here.
                if(!loaded){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
    private void getData(){
        // Hidden at each request; it reappears on the next scroll.
        pageTv.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        if(subject != null){
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        params.put("status", status);
        if(folderId != 0) {
            params.put("folderId", folderId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent",etKey.getText().toString());
        }
        // Pages hold 10 items, the same size that onScroll assumes.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/task/GetTaskList", params, new BaseActivity.BaseHandler<PageList<Task>>(){

            @Override
            public BaseResult<PageList<Task>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Task>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Task> data, Header[] headers) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    taskList.clear();
                }
                taskList.addAll(data.getList());
                totalPage = data.getPageCount();
                // The page number advances only when items came back, so a load-more after an
                // empty page asks for the same page again.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    // An empty page shows one message when nothing is listed at all and a
                    // different one when earlier pages are already loaded.
                    if (taskList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (taskList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are ended whichever one started the request. The null check
                // covers a response that arrives after unbind has cleared the field.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setTree() {
        // The tree is rebuilt from scratch on every folder load.
        flFolder.removeAllViews();
        if(folderList == null){
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        // Auto-toggle is turned off, and each holder is built with this activity, which implements
        // FolderHolderOnClickListener.
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
    }

    /**
     * Depth-first: each folder is added under its parent and then its own children under it, to
     * any depth; a null child list ends that branch.
     */
    private void setChildTree(TreeNode treeNode, List<Folder> folderChildList) {
        if (folderChildList == null) {
            return;
        }
        for (Folder child : folderChildList) {
            TreeNode node = getTreeNode(child);
            treeNode.addChild(node);
            setChildTree(node, child.getChildList());
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // Folders with children get the expandable holder; folders with empty or null child lists
        // get the leaf holder.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this, this));
        }
    }

    @Override
    public void onClick(Folder folder) {
        folderId = folder.getId();
        page = 1;
        getCount();
    }

    /**
     * Used by pull-to-refresh when a subject is set: fetches the groups again only to copy their
     * unfinished counts onto the groups already held.
     */
    private void getGroupCount(){
        RequestParams params = new RequestParams();
        params.put("subjectCode", subject!=null && subject.getSubjectCode()!=null?subject.getSubjectCode():"SUB_NONE");
        httpClient.post("/task/getGroupList", params, new BaseActivity.BaseHandler<List<Group>>(){

            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            private boolean loaded = false;

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                loaded = true;
                // Groups are matched by id. Held groups missing from the response keep their old
                // count, new groups in the response are ignored, and groupView is not
                // re-initialised here.
                for(Group g:groupList){
                    for(Group ng:data){
                        if(g.getGroupId() == ng.getGroupId()){
                            g.setUnFinishCount(ng.getUnFinishCount());
                            break;
                        }
                    }
                }
                // Chains to getCount, whose getData ends the refresh.
                getCount();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Without the groups no count request follows, so the refresh is ended here.
                if(!loaded){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
