/*
 * Shows a paged list of lesson tasks, filtered by subject, class, folder, finished state and a
 * search key. Loading runs as a chain of HTTP requests: badge counts, then subjects, then classes
 * for the subject, then the folder tree, then the unfinished and finished counts, then the first
 * page of lessons. Later taps re-enter the chain at one of these steps. The filters are kept in
 * fields (subject, groupIds, folderId, isFinish, page) that each step reads when it builds its
 * request, so callers reset them before restarting. Pages of 10 are appended to lessonList, which
 * the adapter displays.
 */
package com.renletix.aixuebenstu.ui.lesson;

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
import com.renletix.aixuebenstu.adapter.lesson.LessonListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.lesson.collect.LessonItemCollectListActivity;
import com.renletix.aixuebenstu.ui.lesson.error.LessonExamErrorListActivity;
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
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程任务列表
 */
public class LessonListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, FolderHolderOnClickListener {
    /**
     * Request code checked in onActivityResult; an OK result with this code reloads the counts and
     * the first page.
     */
    private static final int REQUEST_LIST = 1;
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.tvLessonError)
    TextView tvLessonError;
    @Bind(R.id.tvLessonCollect)
    TextView tvLessonCollect;
    @Bind(R.id.llOption)
    LinearLayout llOption;
    @Bind(R.id.llShowOption)
    LinearLayout llShowOption;
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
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
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    /**
     * Current subject filter. It is null when none was passed in; getSubject then sets it to the
     * first subject returned, if any. getFolder is reached only with a subject set.
     */
    public Subject subject;
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Class filter sent as "groupIds". An empty string means no class is selected; choosing a
     * class stores its single id here.
     */
    private String groupIds = "";
    /**
     * Selected tab: false for the unfinished tab ("0"), true for the finished tab ("1").
     */
    private boolean isFinish = false;
    /**
     * Folder filter; 0 means no folder, and the folderId parameter is then left out of the
     * requests.
     */
    private long folderId = 0;
    /**
     * Backing list of the adapter. Page-1 replies replace it, later pages append to it, and a tab
     * switch clears it.
     */
    private List<Lesson> lessonList = new ArrayList<>();

    private LessonRefreshReceiver lessonRefreshReceiver;

    private LessonListAdapter adapter;

    private List<Folder> folderList = new ArrayList<>();

    private List<Group> groupList = new ArrayList<>();

    /**
     * Next page index to request. It starts at 1, goes up after each non-empty page so load-more
     * asks for the following one, and callers reset it to 1 to start over.
     */
    private int page = 1;
    /**
     * Page count from the last list reply, shown in the scroll page indicator.
     */
    private int totalPage = 0;
    GroupView groupView = null;
    TabView tabView = null;
    /**
     * Counts from GetLessonCount; initTabControlView reads it, so the tabs are built only after
     * getCount succeeds.
     */
    BadgesCount badgesCount;
    SubjectView subjectView;

    /**
     * Starts the screen with no subject; getSubject then picks the first subject returned.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LessonListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, LessonListActivity.class);
        // Stored under "bundle" and read back with getSerializableExtra in initView.
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is null when the screen was started through the overload that takes no subject.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        // The adapter and the list and refresh listeners are set up here, before initData starts
        // any request that could deliver rows.
        initRefreshLayout();
        // Registered here and unregistered in onDestroy. A broadcast reloads page 1 with whatever
        // filters are current.
        lessonRefreshReceiver = LessonRefreshReceiver.register(this, new LessonRefreshReceiver.IOnLessonRefreshListener() {
            @Override
            public void onLessonRefresh() {
                page = 1;
                getData();
            }
        });
        UploadStudyTimeUtil uploadStudyTimeUtil = new UploadStudyTimeUtil(this);
        uploadStudyTimeUtil.saveStudyTime();
    }

    //初始化tab控件
    private void initTabControlView() {
        // The tabs are rebuilt after every count reply, so the old TabView is removed first to
        // avoid stacking them.
        llTab.removeAllViews();
        List<SelectListItem> items = new ArrayList<>();
        // The unfinished count is passed as a separate badge value, while the finished count is
        // written into the label itself.
        items.add(new SelectListItem("未完成", "0", badgesCount.getUnFinishCount() + ""));
        items.add(new SelectListItem("已完成（" + badgesCount.getFinishCount() + "）", "1"));
        String value;
        // Preselects the tab that matches the current isFinish.
        if (isFinish) {
            value = "1";
        } else {
            value = "0";
        }
        tabView = new TabView(this, items, value, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Clears the list at once so the previous tab's rows disappear before the new
                // reply arrives.
                lessonList.clear();
                adapter.notifyDataSetChanged();
                // The value "0" means unfinished; any other value means finished.
                isFinish = !item.getValue().equals("0");
                page = 1;
                folderId = 0;
                // Without a subject only the lesson page is reloaded. With a subject, the folder
                // tree and counts are fetched again, and the count reply rebuilds these tabs.
                if (subject == null) {
                    getData();
                } else {
                    getFolder();
                }
            }
        });
        llTab.addView(tabView);
        // The search bar is shown only once the counts have arrived.
        llSearch.setVisibility(View.VISIBLE);
    }


    @Override
    public void onActionClicked() {
        FindGroupActivity.actionStart(this);
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        adapter = new LessonListAdapter(this, lessonList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves page unchanged, so it asks for the page after the last
                // non-empty one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, and the reply then replaces the whole list instead
                // of appending to it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is locked during refresh and load-more so it cannot be touched while a request
        // is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the request chain; each step starts the next one from its success callback.
        getLessonCount();
    }


    @OnClick({R.id.search, R.id.llShowOption, R.id.llLessonError, R.id.llLessonCollect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search restarts with no folder and no class filter. The key itself is read from
                // etKey by each later request.
                page = 1;
                folderId = 0;
                groupIds = "";
                if (subject == null) {
                    getCount();
                } else {
                    getGroup();
                }
                break;
            case R.id.llShowOption:
                // Toggles the options panel, and the arrow image shows which way it will move.
                if (llOption.getVisibility() == View.VISIBLE) {
                    llOption.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                } else {
                    llOption.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                }
                break;
            case R.id.llLessonError:
                LessonExamErrorListActivity.actionStart(this);
                break;
            case R.id.llLessonCollect:
                LessonItemCollectListActivity.actionStart(this);
                break;
        }
    }

    private void getLessonCount() {
        RequestParams params = new RequestParams();
        // Fetches the badge counts for the error list and the collection list.
        httpClient.post("/lesson/getCount", params, new BaseHandler<UserCount>() {

            @Override
            public BaseResult<UserCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UserCount>>() {});
            }

            @Override
            public void onSuccess(UserCount userCount, Header[] headers) {
                if (userCount != null) {
                    if (userCount.getLessonExamError() > 0) {
                        // Counts above 99 show as "99+", and a count of 0 hides the badge; for
                        // example, 150 shows "99+" and 5 shows "5".
                        tvLessonError.setText(userCount.getLessonExamError() > 99 ? "99+" : userCount.getLessonExamError() + "");
                        tvLessonError.setVisibility(View.VISIBLE);
                    } else {
                        tvLessonError.setVisibility(View.GONE);
                    }
                    if (userCount.getLessonItemCollectCount() > 0) {
                        tvLessonCollect.setText(userCount.getLessonItemCollectCount() > 99 ? "99+" : userCount.getLessonItemCollectCount() + "");
                        tvLessonCollect.setVisibility(View.VISIBLE);
                    } else {
                        tvLessonCollect.setVisibility(View.GONE);
                    }
                }
                // Subjects are loaded after the badges, even when userCount is null.
                getSubject();
            }
        });
    }

    //获取科目信息
    private void getSubject() {
        httpClient.post("/lesson/getSubject", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<Subject>>>() {});
            }

            @Override
            public void onSuccess(List<Subject> model, Header[] headers) {
                super.onSuccess(model, headers);
                subjectList.clear();
                subjectList.addAll(model);
                // A subject passed in through the intent is kept; otherwise the first subject
                // becomes the default.
                if (subject == null && !subjectList.isEmpty()) {
                    subject = subjectList.get(0);
                }

                subjectView = new SubjectView(LessonListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject item) {
                        // Picking a subject highlights it, drops the folder filter, and reloads
                        // classes; that reload also clears groupIds.
                        subjectView.initSubject(item);
                        subject = item;
                        page = 1;
                        folderId = 0;
                        getGroup();
                    }
                });
                // A new SubjectView is added to llSubject on each successful reply.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lesson is taken from the adapter at the tapped position, and its item list is
        // opened.
        Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
        ItemListActivity.actionStart(this, lesson);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for REQUEST_LIST reload. getCount rebuilds the tabs and then loads page
        // 1.
        if (resultCode == RESULT_OK && requestCode == REQUEST_LIST) {
            page = 1;
            getCount();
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
        // Matches the register call made in initView.
        LessonRefreshReceiver.unregister(this, lessonRefreshReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is visible only while the list is moving.
        switch (scrollState) {
            //滚动停止
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            //滑动状态
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            //惯性状态，继续滑动
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Computes the page of the last visible row, rounded up, with 10 rows per page to match
        // getData's pageSize. For example, first 12 and visible 8 give 20 and page 2, while first
        // 12 and visible 9 give 21 and page 3.
        int currentPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        // Clamped to totalPage, so the indicator never shows a page beyond the count; before any
        // data it reads 0/0.
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    //获取班级列表
    private void getGroup() {
        RequestParams params = new RequestParams();
        // "SUB_NONE" is sent when there is no subject or the subject has no code.
        params.put("subjectCode", subject != null && subject.getSubjectCode() != null ? subject.getSubjectCode() : "SUB_NONE");
        httpClient.post("/lesson/getGroupList", params, new BaseHandler<List<Group>>() {

            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> models, Header[] headers) {
                groupList.clear();
                groupList.addAll(models);
                // The class row is hidden when the subject has no classes.
                if (groupList.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    llGroup.setVisibility(View.VISIBLE);
                    // The GroupView is created once and reused; later replies only reset it to
                    // show no class selected.
                    if (groupView == null) {
                        groupView = new GroupView(LessonListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group item) {
                                // Tapping the class that is already selected clears the selection
                                // through setGroupIds; tapping another class selects it as the
                                // only filter.
                                if (("" + item.getGroupId()).equals(groupIds)) {
                                    groupView.initGroup(groupList, null);
                                    setGroupIds();
                                } else {
                                    groupView.initGroup(groupList, item);
                                    groupIds = "" + item.getGroupId();
                                }
                                page = 1;
                                // The folders are reloaded for the new class, so the old folder
                                // filter is dropped.
                                folderId = 0;
                                getFolder();
                            }
                        });
                        groupView.initGroup(groupList, null);
                        llGroup.addView(groupView);
                    } else {
                        groupView.initGroup(groupList, null);
                    }
                }
                // Each class reload ends with no class filter, which matches the unselected
                // GroupView.
                setGroupIds();
                getFolder();
            }
        });
    }

    /**
     * Sets groupIds to an empty string, which means no class filter.
     */
    private void setGroupIds() {
        StringBuilder groupIdsSb = new StringBuilder();
        groupIds = groupIdsSb.toString();
    }


    //获取文件夹列表
    private void getFolder() {
        RequestParams params = new RequestParams();
        // A single class id is sent as is; an empty or comma-separated value becomes "0". For
        // example, "42" is sent as "42", while "" and "3,5" are both sent as "0".
        String groupId = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",") ? groupIds : "0";
        // Reads subject without a null check, so every caller checks subject before calling
        // getFolder.
        params.put("subjectCode", subject.getSubjectCode());
        params.put("IsFinish", isFinish);
        params.put("groupId", groupId);
        // The search key is sent only when it is not empty; getCount and getData do the same.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        httpClient.post("/lesson/getFolderList", params, new BaseHandler<List<Folder>>() {
            @Override
            public BaseResult<List<Folder>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Folder>>>() {});
            }

            @Override
            public void onSuccess(List<Folder> folders, Header[] headers) {
                super.onSuccess(folders, headers);
                folderList.clear();
                folderList.addAll(folders);
                // The folder panel is hidden when the list is empty.
                if (folderList.size() == 0) {
                    flFolder.setVisibility(View.GONE);
                } else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                // The tree is rebuilt before the counts are requested, and the count reply then
                // loads page 1.
                setTree();
                getCount();
            }
        });
    }


    //获取任务总数
    private void getCount() {
        RequestParams params = new RequestParams();
        // Unlike getFolder, this step also works with no subject and simply leaves the code out.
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
        httpClient.post("/lesson/GetLessonCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<BadgesCount>>() {});
            }

            @Override
            public void onSuccess(BadgesCount model, Header[] headers) {
                // This must be set before initTabControlView, which reads it.
                badgesCount = model;
                initTabControlView();
                if (subject != null) {
                    // Copies the new unfinished count into the current subject object.
                    subject.setCount(model.getUnFinishCount());
                }
                // Loads the lesson page using whatever page the caller set; every caller of
                // getCount sets it to 1 first.
                getData();
            }
        });
    }

    //获取任务列表
    private void getData() {
        // Hides the page indicator at the start of each load.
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
        params.put("pageIndex", page);
        // The page size must match the divisor of 10 used in onScroll.
        params.put("pageSize", 10);
        httpClient.post("/lesson/GetLessonList", params, new BaseHandler<PageList<Lesson>>() {
            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Lesson>>>() {});
            }

            @Override
            public void onSuccess(PageList<Lesson> model, Header[] headers) {
                // A page-1 reply replaces the list; later pages append to it.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(model.getList());
                totalPage = model.getPageCount();
                // The page index advances only on a non-empty page, so a load-more past the end
                // asks for the same index again. An empty page shows "暂无数据" when the list is empty
                // overall and "数据加载完毕" when it already holds rows.
                if (!model.getList().isEmpty()) {
                    page++;
                } else if (lessonList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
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
                // Both indicators are stopped whichever one started the load. refreshLayout is
                // null once the binder's unbind has run, so the null check covers a late reply.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Tree view built from the current folder list; setTree replaces it each time.
     */
    private AndroidTreeView tView;

    //初始化文件夹树
    private void setTree() {
        // The previous tree is removed before the new one is built.
        flFolder.removeAllViews();
        if (folderList == null) {
            return;
        }
        // The root holds no folder; the top-level folders are added as its children.
        TreeNode node = TreeNode.root();
        setChildTree(node, folderList);
        tView = new AndroidTreeView(this, node);
        tView.setDefaultAnimation(true);
        // Auto-toggle is off, so tapping a node does not expand or collapse it by itself; clicks
        // go through the holders' listener.
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
    }

    /**
     * Adds the folders depth-first, recursing into each folder's child list; a null list ends that
     * branch.
     */
    private void setChildTree(TreeNode node, List<Folder> childFolderList) {
        if (childFolderList == null) {
            return;
        }
        for (Folder folder : childFolderList) {
            TreeNode childNode = getTreeNode(folder);
            node.addChild(childNode);
            setChildTree(childNode, folder.getChildList());
        }
    }

    //获取树形节点
    private TreeNode getTreeNode(Folder folder) {
        // Folders with children get the branch holder and the others get the leaf holder; both
        // report clicks back to this activity.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this, this));
        }
        return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this, this));
    }

    @Override
    public void onClick(Folder folder) {
        // Selecting a folder keeps the class and tab filters, then reloads the counts and page 1
        // for that folder.
        folderId = folder.getId();
        page = 1;
        getCount();
    }
}
