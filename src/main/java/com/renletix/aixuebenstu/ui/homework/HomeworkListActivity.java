/*
 * Shows a paged list of homework that can be filtered by subject, group, folder, status tab and
 * search text. Loading runs as a chain of requests. getSubject starts it; when a subject is set,
 * getGroup and then getFolder follow; getCount then rebuilds the status tabs and calls getData,
 * which fills the list. Every request reads the shared fields subject, status, groupIds, folderId,
 * page and the etKey text. Each user action resets the relevant fields and re-enters the chain at
 * a step, so the filters must be set before that call. Pull-to-refresh re-enters the chain, while
 * load-more calls getData alone with the advanced page.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.renletix.aixuebenstu.adapter.homework.HomeworkListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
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
 * Acts as its own listener in three roles: a list item click opens that homework, list scrolling
 * drives the page indicator, and a folder tree click filters the list by that folder.
 */
public class HomeworkListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, FolderHolderOnClickListener {

    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.etKey)
    EditText etKey;

    private HomeworkListAdapter adapter;
    private AndroidTreeView tView;
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * A null subject means no subject filter. getSubject replaces null with the first subject
     * returned, so it stays null only when that list is empty.
     */
    public Subject subject;
    /**
     * Holds the selected tab's value, one of "0" to "3", which is sent as Status. Its initial
     * value "0" selects the first tab.
     */
    private String status = "0";
    /**
     * An empty string means no group filter. Otherwise it holds the selected group's id as text.
     */
    private String groupIds = "";
    /**
     * Zero means no folder filter. getCount and getData send folderId only when it is non-zero.
     */
    private long folderId = 0;
    private List<Homework> homeworkList = new ArrayList<>();
    private List<Folder> folderList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();
    /**
     * The 1-based index of the next page to request. Every filter change resets it to 1, and
     * getData advances it only after a non-empty reply.
     */
    private int page = 1;
    /**
     * Taken from the last reply's page count and read by onScroll to cap the indicator.
     */
    private int totalPage = 0;
    BadgesCount badgesCount;
    SubjectView subjectView;
    /**
     * Built on the first non-empty group list and then reused, so it is added to llGroup only
     * once.
     */
    GroupView groupView = null;
    TabView tabView = null;

    /**
     * The request code for opening a homework. onActivityResult reloads only for this code.
     */
    private static final int REQUEST_LIST = 1;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The subject travels as a Serializable extra under "bundle", and initView reads it back. The
     * one-argument overload leaves it null.
     */
    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null result here is later replaced in getSubject by the first subject from the server.
        subject = (Subject) getIntent().getSerializableExtra("bundle");

        initRefreshLayout();
    }

    @Override
    public void onActionClicked() {
        FindGroupActivity.actionStart(this);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        adapter = new HomeworkListAdapter(this, homeworkList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);

        // Refresh restarts from page 1 and updates counts. Load-more fetches the next page with
        // the current filters unchanged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset here, but the list is not cleared until getData's page-1 reply
                // arrives, so the old rows stay visible while the refresh runs.
                page = 1;
                if (subject == null) {
                    getCount();
                } else {
                    // With a subject set, refresh first updates the group badge counts and then
                    // continues through getCount. The group and folder views are not rebuilt.
                    getGroupCount();
                }
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // These block touches on the list while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Rebuilds the tab bar from badgesCount, so it must run only after getCount has stored a
     * reply.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> selectList = new ArrayList<>();
        // The first two tabs pass their counts as a separate value. The last two put the count in
        // the label itself, for example a finished count of 3 gives the finish label followed by
        // "（3）".
        selectList.add(new SelectListItem(getString(R.string.study_not_start), "0", badgesCount.getNotStartCount() + ""));
        selectList.add(new SelectListItem(getString(R.string.study_start), "1", badgesCount.getStartCount() + ""));
        selectList.add(new SelectListItem(getString(R.string.study_finish) + "（" + badgesCount.getFinishCount() + "）", "2"));
        selectList.add(new SelectListItem(getString(R.string.study_timeout) + "（" + badgesCount.getTimeoutCount() + "）", "3"));
        tabView = new TabView(this, selectList, status, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // The list is cleared right away so rows from the old tab vanish. The folder and
                // group filters are also dropped.
                page = 1;
                status = selectListItem.getValue();
                homeworkList.clear();
                adapter.notifyDataSetChanged();

                folderId = 0;
                groupIds = "";

                if (subject == null) {
                    getCount();
                } else {
                    // getGroup leads on to getFolder, which sends the new status, so the folder
                    // tree is fetched again for the chosen tab.
                    getGroup();
                }
            }
        });
        llTab.addView(tabView);

        llSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    private void getSubject() {
        // Called once, from initData, so the subject view is added to llSubject only once.
        httpClient.post("/homework/getSubject", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Subject>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Subject> list, Header[] headers) {
                super.onSuccess(list, headers);
                subjectList.clear();
                subjectList.addAll(list);
                if (subject == null && !subjectList.isEmpty()) {
                    subject = subjectList.get(0);
                }
                // A subject tap marks the chosen subject, clears the folder filter and reloads
                // groups. groupIds is cleared inside getGroup's reply.
                subjectView = new SubjectView(HomeworkListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject sub) {
                        subjectView.initSubject(sub);
                        subject = sub;
                        page = 1;
                        folderId = 0;
                        getGroup();
                    }
                });
                llSubject.addView(subjectView);
                // With no subject, the group and folder steps are skipped and loading goes
                // straight to counts and data.
                if (subject == null) {
                    getCount();
                } else {
                    getGroup();
                }
            }


        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter rather than homeworkList by position, so it follows
        // whatever the adapter exposes.
        Homework homework = ((Homework) parent.getAdapter().getItem(position));
        doHomework(homework);
    }

    public void doHomework(Homework homework){
        HomeworkActivity.actionStartForResult(this, homework, REQUEST_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled homework screen causes no reload. Only RESULT_OK with REQUEST_LIST reloads
        // from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LIST:
                    page = 1;
                    if (subject != null) {
                        getGroup();
                    } else {
                        getCount();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app-wide activity list on every resume. onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list is being dragged or flung, and hides once
        // scrolling stops.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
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
        // Computes the ceiling of lastItem/5, capped at totalPage. For example, first 7 plus 6
        // visible gives 13, and 13/5 rounded up is 3; with totalPage 2 the text reads "2/2".
        int lastItem = firstVisibleItem + visibleItemCount;
        int count = lastItem % 5 == 0 ? lastItem / 5 : lastItem / 5 + 1;
        count = count > totalPage ? totalPage : count;
        pageTv.setText(count + "/" + totalPage);
    }

    @OnClick({R.id.search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Search resets the folder and group filters. The etKey text itself is read by
                // each request, not stored here.
                page = 1;
                folderId = 0;
                groupIds = "";

                if (subject == null) {
                    getCount();
                } else {
                    getGroup();
                }
                break;
        }
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        // When there is no subject or no subject code, the literal "SUB_NONE" is sent in its
        // place.
        params.put("subjectCode", subject == null || subject.getSubjectCode() == null ? "SUB_NONE" : subject.getSubjectCode());
        httpClient.post("/homework/getGroupList", params, new BaseHandler<List<Group>>() {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Group>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                groupList.clear();
                groupList.addAll(list);
                // An empty group list hides the group bar, but the chain still goes on to
                // getFolder.
                if (groupList.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    llGroup.setVisibility(View.VISIBLE);
                    if (groupView == null) {
                        groupView = new GroupView(HomeworkListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {
                                // Tapping the group that is already selected deselects it and
                                // clears the filter. Any other group becomes the single selection.
                                if(("" + group.getGroupId()).equals(groupIds)){
                                    groupView.initGroup(groupList, null);
                                    setGroupIds();
                                }else {
                                    groupView.initGroup(groupList, group);
                                    groupIds = "" + group.getGroupId();
                                }
                                page = 1;
                                getFolder();
                            }
                        });
                        // Draws the groups with nothing selected, which matches groupIds being
                        // cleared below.
                        groupView.initGroup(groupList, null);
                        llGroup.addView(groupView);
                    } else {
                        groupView.initGroup(groupList, null);
                    }
                }
                // Every group reload drops the group filter before fetching folders.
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
        // The group filter is sent only when it holds a single id. For example, "" gives "0", "12"
        // gives "12" and "3,4" gives "0".
        String gId = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",") ? groupIds : "0";
        params.put("subjectCode", subject.getSubjectCode());
        params.put("Status", status);
        params.put("groupId", gId);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent", etKey.getText().toString());
        }
        httpClient.post("/homework/getFolderList", params, new BaseHandler<List<Folder>>() {
            @Override
            public BaseResult<List<Folder>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Folder>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Folder> list, Header[] headers) {
                super.onSuccess(list, headers);
                folderList.clear();
                folderList.addAll(list);
                // The folder tree is hidden when there are no folders. setTree still runs and
                // empties the frame.
                if (folderList.size() == 0) {
                    flFolder.setVisibility(View.GONE);
                } else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                setTree();
                // Counts are fetched after the folder list, so the tabs reflect the current
                // subject, group and key.
                getCount();
            }
        });
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        // subjectCode is omitted when there is no subject, unlike getGroup, which sends "SUB_NONE"
        // instead.
        if (subject != null) {
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent", etKey.getText().toString());
        }
        httpClient.post("/homework/GetHomeworkCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<BadgesCount>>() {
                        });
            }

            @Override
            public void onSuccess(BadgesCount o, Header[] headers) {
                badgesCount = o;
                // The subject's count is set to the unfinished total from this reply.
                if (HomeworkListActivity.this.subject != null) {
                    HomeworkListActivity.this.subject.setCount(o.getUnFinishCount());
                }
                // The tabs are rebuilt before the data loads, so their counts match the filters
                // getData will use.
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        // The indicator is hidden while a page loads. onScroll sets its text again on the next
        // scroll.
        pageTv.setVisibility(View.GONE);
        // A tab tapped while this load runs reloads from page 1, so each answer is placed by the
        // page and tab it was asked for.
        final int requestPage = page;
        final String requestStatus = status;
        RequestParams params = new RequestParams();
        if (subject != null) {
            params.put("subjectCode", subject.getSubjectCode());
        }
        params.put("groupIds", groupIds);
        params.put("Status", status);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        params.put("pageIndex", page);
        // Each page asks for 10 rows.
        params.put("pageSize", 10);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrContent", etKey.getText().toString());
        }
        httpClient.post("/homework/GetHomeworkList", params, new BaseHandler<PageList<Homework>>() {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<PageList<Homework>>>() {
                        });
            }

            @Override
            public void onSuccess(PageList<Homework> pageList, Header[] headers) {
                // Page 1 replaces the list rather than appending, so a refresh or new filter never
                // mixes with stale rows. An answer for another tab is dropped.
                if (!requestStatus.equals(status)) {
                    return;
                }
                if (requestPage == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // A non-empty page moves page past the one requested: a reply for page 2 sets it
                // to 3. An empty reply leaves page unchanged and shows one toast when the list is
                // empty and another when rows already exist.
                if (!pageList.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (homeworkList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view tracks the whole list, not just this page.
                if (homeworkList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, because this handler serves both refresh and
                // load-more. The check skips this once unbind has nulled the field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setTree() {
        // The old tree view is removed before a new tree is built from folderList.
        flFolder.removeAllViews();
        if (folderList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, folderList);

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        // With auto-toggle off, a tap goes only to the holders' listener, this activity's
        // onClick(Folder), and does not expand or collapse the node.
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
    }

    /**
     * Walks the folders depth-first, adding each folder under its parent node and then recursing
     * into its child list. A null child list ends that branch.
     */
    private void setChildTree(TreeNode node, List<Folder> folderList) {
        if (folderList == null) {
            return;
        }
        for (Folder folder : folderList) {
            TreeNode treeNode = getTreeNode(folder);
            node.addChild(treeNode);
            List<Folder> list = folder.getChildList();
            setChildTree(treeNode, list);
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // Folders with at least one child get the branch holder; all others get the leaf holder.
        // Both report clicks back to this activity.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this, this));
        }
    }

    @Override
    public void onClick(Folder folder) {
        // Selecting a folder keeps the group and status filters. getCount refreshes the tab counts
        // and then loads page 1 for that folder.
        folderId = folder.getId();
        page = 1;
        getCount();
    }

    private void getGroupCount(){
        RequestParams params = new RequestParams();
        params.put("subjectCode", subject == null || subject.getSubjectCode() == null ? "SUB_NONE" : subject.getSubjectCode());
        // Uses the same endpoint as getGroup but only copies the new unfinished counts onto the
        // groups already held. The group view and the filters are left as they are.
        httpClient.post("/homework/getGroupList", params, new BaseHandler<List<Group>>() {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Group>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                // Matches the groups by id. A held group absent from the new reply keeps its old
                // count, and new groups in the reply are ignored.
                for (Group group : groupList) {
                    for (Group newGroup : list) {
                        if(group.getGroupId() == newGroup.getGroupId()){
                            group.setUnFinishCount(newGroup.getUnFinishCount());
                            break;
                        }
                    }
                }
                // Continues the refresh with counts and the first page of data.
                getCount();
            }
        });
    }
}
