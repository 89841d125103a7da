/*
 * Shows a student's project-based task list for one subject, filtered by group, folder, finished
 * state and a search keyword, with a page counter and pull-to-refresh and load-more paging.
 * Loading runs as a callback chain: the subject list picks a subject, then groups, folder tree,
 * task counts and finally the task page are fetched, each step starting the next from its success
 * callback. When no subject is known, the chain skips groups and folders and starts at the counts.
 * The filter fields (subject, groupIds, folderId, isFinish, page) are shared state that click
 * handlers reset before re-entering the chain at the right step.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renletix.aixuebenstu.adapter.SubjectListAdapter;
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskListAdapter;
import com.renletix.aixuebenstu.adapter.task.GroupRecyclerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.pbltask.PblTask;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebenstu.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskList2Activity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, FolderHolderOnClickListener {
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
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    @Bind(R.id.undo)
    TextView undo;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * Backs the subject drop-down; filled in place by getSubject so the adapter keeps the same
     * list.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private SubjectListAdapter subjectListAdapter;
    /**
     * Current subject filter; null when the activity was started without one and the server
     * returned no subjects, in which case only counts and tasks are requested.
     */
    public Subject subject;
    public GroupRecyclerAdapter recycleAdapter;

    /**
     * Selected group id as a string, or empty for no group; getFolder sends "0" when it is empty.
     */
    private String groupIds = "";

    /**
     * Chooses the finished or unfinished task list; toggled by the undo and done tabs.
     */
    private boolean isFinish = false;

    private static final int REQUEST_LIST = 1;

    /**
     * Selected folder id; 0 means no folder, and then the folderId parameter is left out of
     * requests.
     */
    private long folderId = 0;

    private PblTaskListAdapter adapter;
    private List<PblTask> lessonList = new ArrayList<>();
    private List<Folder> folderList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();
    private AndroidTreeView tView;
    /**
     * Next page number to request; getData advances it only after a non-empty page arrives.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Increments with every getData call so that only the latest request's reply is applied.
     */
    private int requestSeq = 0;

    private LessonRefreshReceiver lessonRefreshReceiver;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PblTaskList2Activity.class));
    }

    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, PblTaskList2Activity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is absent when started through actionStart(Context), leaving subject null
        // until getSubject picks one.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        initSubjectListView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 设置RecyclerView 水平滑动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        initRefreshLayout();
        recycleAdapter = new GroupRecyclerAdapter(PblTaskList2Activity.this, groupList);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new GroupRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int selectPos) {
                // The size check ignores a click position that no longer exists after groupList
                // was replaced by getGroup.
                if(groupList.size() > selectPos) {
                    Group group = groupList.get(selectPos);
                    // Tapping the already-selected group deselects it: position -1 and an empty
                    // groupIds; any other group becomes the single selection.
                    if (("" + group.getGroupId()).equals(groupIds)) {
                        recycleAdapter.setSelectPosition(-1);
                        setGroupIds();
                    } else {
                        recycleAdapter.setSelectPosition(selectPos);
                        groupIds = "" + group.getGroupId();
                    }
                    recycleAdapter.notifyDataSetChanged();
                    // A group change restarts from page 1 with no folder and reloads the folder
                    // tree, which then reloads counts and tasks.
                    page = 1;
                    folderId = 0;
                    getFolder();
                }
            }
        });
        // The unfinished tab is selected to match the initial isFinish of false.
        undo.setSelected(true);
        done.setSelected(false);
        // Another screen can signal a lesson change; the list reloads from page 1 with the current
        // filters but keeps its counts.
        lessonRefreshReceiver = LessonRefreshReceiver.register(this, new LessonRefreshReceiver.IOnLessonRefreshListener() {
            @Override
            public void onLessonRefresh() {
                page = 1;
                getData();
            }
        });
        new UploadStudyTimeUtil(this).saveStudyTime();
    }

    private void initSubjectListView() {
        subjectListAdapter = new SubjectListAdapter(this, subjectList);
        lvSubject.setAdapter(subjectListAdapter);
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a subject closes the drop-down, clears the open marker on llCenter,
                // resets paging and folder, and restarts the chain from the group list.
                subject = (Subject) parent.getAdapter().getItem(position);
                tvTitle.setText(getText(R.string.pbl_task) + " - " + subject.getSubjectName());
                imgArrow.setRotation(0);
                llSubject.setVisibility(View.GONE);
                llCenter.setTag(null);
                page = 1;
                folderId = 0;
                getGroup();
            }
        });
    }

    private void initRefreshLayout() {
        adapter = new PblTaskListAdapter(this, lessonList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        // Load-more requests the page held in page, which getData has already advanced; refresh
        // starts over from page 1.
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
        // Content is blocked while a refresh or load-more is running, so a scroll cannot start a
        // second one at the same time.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; the true flag makes getSubject choose a subject and continue into
        // groups or counts.
        getSubject(true);
    }

    @OnClick({R.id.undo, R.id.done, R.id.llLeft, R.id.llRight, R.id.llCenter, R.id.search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.undo:
                undo.setSelected(true);
                done.setSelected(false);
                // The list is emptied before the request so stale tasks of the other tab are not
                // shown while it loads.
                lessonList.clear();
                adapter.notifyDataSetChanged();
                isFinish = false;
                page = 1;
                folderId = 0;
                // Without a subject there is no folder tree to reload, so only the task list is
                // requested; with one, getFolder also refreshes counts.
                if (subject == null) {
                    getData();
                } else {
                    getFolder();
                }
                break;
            case R.id.done:
                undo.setSelected(false);
                done.setSelected(true);
                lessonList.clear();
                adapter.notifyDataSetChanged();
                isFinish = true;
                page = 1;
                folderId = 0;
                if (subject == null) {
                    getData();
                } else {
                    getFolder();
                }
                break;
            case R.id.llCenter:
                // The tag marks whether the subject drop-down is open: null means closed, so a
                // click fetches subjects fresh and opens it; any tag means open, so the click
                // closes it.
                if (llCenter.getTag() == null) {
                    getSubject(false);
                } else {
                    imgArrow.setRotation(0);
                    llSubject.setVisibility(View.GONE);
                    llCenter.setTag(null);
                }
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                onToHomeClicked();
                break;
            // Search clears the group and folder filters; with a subject it re-enters at getGroup
            // so groups, folders, counts and tasks all reload with the keyword.
            case R.id.search:
                page = 1;
                folderId = 0;
                groupIds = "";
                if (subject == null) {
                    getCount();
                } else {
                    getGroup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isFirst selects between driving the initial load and only refreshing and opening the
     * drop-down for a later llCenter click.
     */
    private void getSubject(final boolean isFirst) {
        httpClient.post("/pbltask/getSubject", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> result, Header[] headers) {
                super.onSuccess(result, headers);
                subjectList.clear();
                subjectList.addAll(result);
                subjectListAdapter.notifyDataSetChanged();
                if (isFirst) {
                    // A subject passed in the intent wins; otherwise the first returned subject is
                    // used, and an empty result leaves subject null.
                    if (subjectList.size() > 0 && subject == null) {
                        subject = subjectList.get(0);
                    }
                    if (subject == null) {
                        tvTitle.setText(getText(R.string.pbl_task));
                        getCount();
                    } else {
                        tvTitle.setText(getText(R.string.pbl_task) + " - " + subject.getSubjectName());
                        getGroup();
                    }
                } else {
                    // Arrow turned 180 degrees and tag set to 0 mark the drop-down as open for the
                    // next llCenter click.
                    imgArrow.setRotation(180);
                    llSubject.setVisibility(View.VISIBLE);
                    llCenter.setTag(0);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemListActivity.actionStart(this, (Lesson) parent.getAdapter().getItem(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_LIST triggers a reload, from page 1 starting with
        // the counts.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LIST) {
                page = 1;
                getCount();
            }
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
        LessonRefreshReceiver.unregister(this, lessonRefreshReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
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
        // Converts the last visible row into a 1-based page of 10 rows, rounding up: first 12 plus
        // 5 visible gives 17, 17 % 10 is 7, so 17 / 10 + 1 = 2; rows 1 to 20 give exactly 2.
        int currentPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // Capped so a partly filled last page or extra rows never show a page beyond the server's
        // page count.
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        // "SUB_NONE" is sent when no subject or subject code is available.
        params.put("subjectCode", subject != null && subject.getSubjectCode() != null ? subject.getSubjectCode() : "SUB_NONE");
        httpClient.post("/pbltask/getGroupList", params, new BaseHandler<List<Group>>() {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                groupList.clear();
                groupList.addAll(result);
                recycleAdapter.notifyDataSetChanged();
                // With no groups, the chip row is hidden and llEmpty shown; getData later sets
                // llEmpty again from the task list.
                if (groupList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                // A reloaded group list clears the group filter, so the adapter's highlight and
                // groupIds can disagree only until the next tap.
                setGroupIds();
                getFolder();
            }
        });
    }

    private void setGroupIds() {
        groupIds = "";
    }

    private void getFolder() {
        RequestParams params = new RequestParams();
        // Sends the single selected group id, or "0" when no group is selected or groupIds holds a
        // comma: "" gives "0", "7" gives "7", "3,5" gives "0".
        String groupIds_search = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",") ? groupIds : "0";
        // Called only from paths where subject is non-null.
        params.put("subjectCode", subject.getSubjectCode());
        params.put("IsFinish", isFinish);
        params.put("groupId", groupIds_search);
        // The keyword is added only when non-empty, here and in getCount and getData, so a blank
        // search box sends no Name filter.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        httpClient.post("/pbltask/getFolderList", params, new BaseHandler<List<Folder>>() {
            @Override
            public BaseResult<List<Folder>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Folder>>>() {
                });
            }

            @Override
            public void onSuccess(List<Folder> result, Header[] headers) {
                super.onSuccess(result, headers);
                folderList.clear();
                folderList.addAll(result);
                // The tree container is hidden when there are no folders, but setTree still
                // rebuilds it.
                if (folderList.size() == 0) {
                    flFolder.setVisibility(View.GONE);
                } else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                // The tree is rebuilt before counts load, so folder clicks work while the counts
                // and tasks are still in flight.
                setTree();
                getCount();
            }
        });
    }

    /**
     * 任务数量
     */
    private void getCount() {
        // Uses the same filters as getData except IsFinish and paging, because the reply carries
        // both the finished and unfinished totals.
        RequestParams params = new RequestParams();
        if (subject != null) {
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        httpClient.post("/pbltask/GetPblTaskCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount result, Header[] headers) {
                // The tab labels show the unfinished and finished totals in brackets.
                undo.setText("未完成（" + result.getUnFinishCount() + "）");
                done.setText("已完成（" + result.getFinishCount() + "）");
                if (subject != null) {
                    // The unfinished total is stored on the current subject and the drop-down
                    // redrawn to show it.
                    subject.setCount(result.getUnFinishCount());
                    subjectListAdapter.notifyDataSetChanged();
                }
                // Counts always lead to a task-list load; page is whatever the caller set, usually
                // 1.
                getData();
            }
        });
    }

    private void getData() {
        pageTv.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        if (subject != null) {
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        params.put("IsFinish", isFinish);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        // page and the sequence number are captured now because either field can change before the
        // reply arrives.
        final int requestPage = page;
        final int seq = ++requestSeq;
        params.put("pageIndex", requestPage);
        // Page size 10 matches the 10 rows per page that onScroll assumes.
        params.put("pageSize", 10);
        httpClient.post("/pbltask/GetPblTaskList", params, new BaseHandler<PageList<PblTask>>() {
            @Override
            public BaseResult<PageList<PblTask>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<PblTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTask> result, Header[] headers) {
                // A reply to a request that a newer one has replaced is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list, later pages append, so a refresh does not duplicate
                // rows.
                if (requestPage == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(result.getList());
                totalPage = result.getPageCount();
                // page moves past requestPage only when rows came back; an empty page keeps it, so
                // a further load-more asks for the same page again.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    // An empty page shows a no-data toast when nothing is listed and an all-loaded
                    // toast when earlier pages are present.
                    if (lessonList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (lessonList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh and load-more indicators are both stopped whichever one started the
                // request, and also for replies skipped as outdated; the null check skips this
                // once the binder's unbind has cleared the field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setTree() {
        // Old tree views are removed first so reloads do not stack trees in the container.
        flFolder.removeAllViews();
        if (folderList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
    }

    /**
     * Recurses depth-first, adding each folder as a child of the node built for its parent.
     */
    private void setChildTree(TreeNode parent, List<Folder> folderList) {
        if (folderList == null) return;
        for (Folder folder : folderList) {
            TreeNode child = getTreeNode(folder);
            parent.addChild(child);
            setChildTree(child, folder.getChildList());
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // Folders with children get the expandable holder and the rest the leaf holder; both
        // report clicks to this activity as the FolderHolderOnClickListener.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
    }

    @Override
    public void onClick(Folder folder) {
        // A folder click filters by that folder from page 1 and reloads counts and tasks but
        // leaves the tree and group selection as they are.
        folderId = folder.getId();
        page = 1;
        getCount();
    }
}
