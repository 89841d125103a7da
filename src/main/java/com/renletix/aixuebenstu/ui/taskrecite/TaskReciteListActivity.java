/*
 * Shows a paged list of recitation tasks filtered by subject, group, start date, keyword and
 * folder, with a page indicator shown during scrolling. Loading is a chain of posts: initData
 * calls getSubject, whose success picks a subject and calls getGroup, whose success clears
 * groupIds and calls getFolder, whose success rebuilds the folder tree and calls getData. The
 * fields page, totalPage, folderId, groupIds and selectSubject are shared by all handlers; each
 * filter change resets page to 1 so the next getData success replaces the list. A broadcast
 * receiver, registered in initView and unregistered in onDestroy, updates feedback counts of rows
 * in place.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.renletix.aixuebenstu.adapter.task.GroupRecyclerAdapter;
import com.renletix.aixuebenstu.adapter.taskrecite.TaskReciteListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.paperoffline.receiver.PaperOfflineQuestionRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.GroupView;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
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
 * The activity is its own listener for the date picker, list scrolling, folder tree clicks and
 * list row clicks, so each callback reads and writes the shared filter fields directly.
 */
public class TaskReciteListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener,
        AbsListView.OnScrollListener, FolderHolderOnClickListener,AdapterView.OnItemClickListener {

    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    /**
     * Inner ListView taken from ptrlistView in inittaskListView; the scroll listener, adapter and
     * row clicks are attached to it, not to the pull-to-refresh wrapper.
     */
    private ListView listView;

    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Subject used as the subjectCode filter; stays null if getSubject returns no subjects, and
     * getGroup and getFolder then send SUB_NONE instead.
     */
    private Subject selectSubject;

    private List<Group> groupList = new ArrayList<>();
    /**
     * Remembers which field the date picker should fill; onDateSet writes only when it equals
     * R.id.etStartDate.
     */
    private int selectId;

    GroupView groupView = null;
    /**
     * Selected group id as text, or empty for no group. getData sends it as it is, while getFolder
     * uses it only when it holds a single id without commas.
     */
    private String groupIds = "";

    private List<TaskRecite> taskList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. getData's success increments it only when rows came
     * back, and every filter change resets it to 1 so the next success clears taskList first.
     */
    private int page = 1;
    /**
     * Page count from the last getData response; onScroll caps its indicator at this value.
     */
    private int totalPage = 0;
    public GroupRecyclerAdapter recycleAdapter;
    private TaskReciteListAdapter adapter;
    PaperOfflineQuestionRefreshReceiver paperOfflineQuestionRefreshReceiver;


    private AndroidTreeView tView;
    /**
     * 0 means no folder filter, and getData then leaves the folderId parameter out; a subject
     * click resets it to 0 and a folder click sets it.
     */
    private long folderId = 0;//文件夹Id
    SubjectView subjectView;
    private List<Folder> folderList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskReciteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_recite_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener gets a row position and a new feedback count; positions outside taskList,
        // for example after a new search emptied it, are ignored instead of updating a wrong row.
        paperOfflineQuestionRefreshReceiver = PaperOfflineQuestionRefreshReceiver.register(this, new PaperOfflineQuestionRefreshReceiver.OnPaperOfflineQuestionListener() {
            @Override
            public void onRefresh(int position, int feedbackCount) {
                if(position < TaskReciteListActivity.this.taskList.size()){
                    TaskReciteListActivity.this.taskList.get(position).setFeedbackCount(feedbackCount);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        inittaskListView();
    }

    /**
     * 初始化
     */
    private void inittaskListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // PULL_FROM_END makes a pull at the bottom of the list call getData, which requests the
        // page stored in page, so each pull loads the next six rows.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // Every change to taskList below is followed by notifyDataSetChanged on this adapter.
        adapter = new TaskReciteListAdapter(this, taskList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the subject, group, folder chain; tasks are first requested only after all three
        // earlier responses have succeeded.
        getSubject();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (selectId == R.id.etStartDate) {
            // DatePicker months count from 0, so month 0 is written as 1; parts are not
            // zero-padded, giving text like Y-3-7, which getData sends unchanged as ExamTime.
            etStartDate.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // The page indicator is shown only while the list moves and is hidden once it stops.
            case OnScrollListener.SCROLL_STATE_IDLE://当滚动停止时
                pageTv.setVisibility(View.GONE);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://滚动时
                pageTv.setVisibility(View.VISIBLE);
                break;
            case OnScrollListener.SCROLL_STATE_FLING://在手指没有离开屏幕产生惯性的自由滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Page of the last visible row at six rows per page, the size requested in getData: with n
        // = firstVisibleItem + visibleItemCount - 1, the page is n / 6 rounded up. For first 0 and
        // 7 visible, n = 6 gives page 1; for first 3 and 5 visible, n = 7 gives 7 / 6 + 1 = 2.
        int currentPage = (firstVisibleItem + visibleItemCount - 1) % 6 == 0 ? (firstVisibleItem + visibleItemCount - 1) / 6
                : ((firstVisibleItem + visibleItemCount - 1) / 6 + 1);
        // Capped at totalPage so the indicator never shows a page beyond the known count; before
        // any load both numbers are 0.
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @OnClick({R.id.search, R.id.imgStartDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // A new search starts from page 1 with an emptied list; date, keyword, subject,
                // group and folder are read from their fields inside getData.
                page = 1;
                taskList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.imgStartDate:
                DatePickerFragment selectdateFragment = new DatePickerFragment();
                selectdateFragment.show(getSupportFragmentManager(), "startDate");
                // Tells onDateSet which field to fill once the user picks a date.
                selectId = R.id.etStartDate;
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent's adapter, which is indexed by the raw row position;
        // position - 1 is passed on as the task's index, the kind of index the receiver in
        // initView checks against taskList.
        TaskReciteFeedbackListActivity.actionStart(this, (TaskRecite) parent.getAdapter().getItem(position), (position - 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProjectApp's activity registry gets this activity on each resume and loses it in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the register call in initView.
        PaperOfflineQuestionRefreshReceiver.unregister(this, paperOfflineQuestionRefreshReceiver);
    }

    private void getSubject() {
        // Sends no parameters. It runs only from initData, and each success adds a new SubjectView
        // to llSubject.
        httpClient.post("/taskrecite/GetSubjectWithErrorCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> data, Header[] headers) {
                super.onSuccess(data, headers);
                subjectList.clear();
                subjectList.addAll(data);
                // Keeps an existing selection; otherwise the first subject becomes the default
                // filter. With an empty list selectSubject stays null.
                if (selectSubject == null && subjectList.size() > 0) {
                    selectSubject = subjectList.get(0);
                }
                subjectView = new SubjectView(TaskReciteListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        // Changing subject drops the folder filter, since folders are fetched per
                        // subject, and reloads groups, which in turn reloads folders and then
                        // tasks.
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page = 1;
                        folderId = 0;
                        getGroup();
                    }
                });
                llSubject.addView(subjectView);
                getGroup();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // groupIds is sent even when empty; subjectCode and folderId are left out when unset.
        params.put("groupIds", groupIds);
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        params.put("ExamTime", etStartDate.getText().toString());
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        // Six rows per page; onScroll uses the same size for its page indicator.
        params.put("PageSize", 6);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }

        httpClient.post("/taskrecite/GetTaskReciteList", params, new BaseHandler<PageList<TaskRecite>>() {

            @Override
            public BaseResult<PageList<TaskRecite>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TaskRecite>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskRecite> data, Header[] headers) {
                // Page 1 replaces the list, later pages are appended to it.
                if (page == 1) {
                    taskList.clear();
                }
                taskList.addAll(data.getList());
                totalPage = data.getPageCount();
                // Advances only when rows arrived, so an empty page keeps page unchanged and
                // another pull asks for it again. With 3 pages, page becomes 4 after page 3 loads
                // and a further pull gets an empty list and the all-loaded toast; the no-data
                // toast appears only when nothing is loaded at all.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (taskList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // Either the empty placeholder or the list is visible, never both.
                if (taskList.size() == 0) {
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
                ptrlistView.onRefreshComplete();
            }
        });
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        // SUB_NONE is sent when no subject is selected.
        params.put("subjectCode", selectSubject == null ? "SUB_NONE" : selectSubject.getSubjectCode());
        httpClient.post("/taskrecite/GetGroupListWithErrorCount", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                super.onSuccess(data, headers);
                groupList.clear();
                groupList.addAll(data);
                if (groupList.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    llGroup.setVisibility(View.VISIBLE);
                    // The GroupView is created and added to llGroup once; later group loads only
                    // refill it with no group selected.
                    if (groupView == null) {
                        groupView = new GroupView(TaskReciteListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {
                                // Tapping the selected group clears the selection and groupIds;
                                // tapping another selects only that one, so groupIds holds at most
                                // one id here. Both cases reset page to 1 and reload folders,
                                // which then reload tasks.
                                if (("" + group.getGroupId()).equals(groupIds)) {
                                    groupView.initGroup(groupList, null);
                                    setGroupIds();
                                } else {
                                    groupView.initGroup(groupList, group);
                                    groupIds = group.getGroupId() + "";
                                }
                                page = 1;
                                getFolder();
                            }
                        });
                        groupView.initGroup(groupList, null);
                        llGroup.addView(groupView);
                    } else {
                        groupView.initGroup(groupList, null);
                    }
                }
                // Every group load ends with no group filter, matching the GroupView reset above.
                setGroupIds();
                getFolder();
            }
        });
    }

    private void setGroupIds() {
        groupIds = "";
    }

    /**
     * 获取文件夹
     */
    private void getFolder() {
        RequestParams params = new RequestParams();
        // groupId is groupIds only when it holds a single id: "12" sends 12, while "" or "3,5"
        // sends 0.
        String groupId = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",") ? groupIds : "0";
        params.put("subjectCode", selectSubject == null ? "SUB_NONE" : selectSubject.getSubjectCode());
        params.put("groupId", groupId);
        httpClient.post("/taskrecite/getFolderList", params,new BaseHandler<List<Folder>>() {

            @Override
            public BaseResult<List<Folder>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Folder>>>() {
                });
            }

            @Override
            public void onSuccess(List<Folder> data, Header[] headers) {
                super.onSuccess(data, headers);
                folderList.clear();
                folderList.addAll(data);
                // The folder panel is hidden when there are no folders, yet setTree still runs and
                // removes the previous tree.
                if (folderList.size() == 0) {
                    flFolder.setVisibility(View.GONE);
                } else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                setTree();
                // Tasks are requested only after the folder tree has been rebuilt.
                getData();
            }
        });
    }

    private void setTree() {
        // Clearing first keeps trees from piling up each time folders are reloaded.
        flFolder.removeAllViews();
        if (folderList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        flFolder.addView(tView.getView());
    }

    /**
     * Depth-first: each folder becomes a node under parent, and its own children are added under
     * that node; a null child list ends the branch.
     */
    private void setChildTree(TreeNode parent, List<Folder> childList) {
        if (childList == null) {
            return;
        }
        for (Folder child : childList) {
            TreeNode treeNode = getTreeNode(child);
            parent.addChild(treeNode);
            setChildTree(treeNode, child.getChildList());
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // Folders with children get NewFolderNodeHolder, folders with an empty or null child list
        // get NewFolderNodeLeafHolder; the activity, which implements FolderHolderOnClickListener,
        // is passed to both.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this, this));
        }
    }

    /**
     * Filters tasks by the clicked folder and restarts at page 1, keeping the current subject and
     * group filters.
     */
    @Override
    public void onClick(Folder folder) {
        page = 1;
        folderId = folder.getId();
        getData();
    }
}
