/*
 * Lists the user's papers that have wrong answers, filtered by subject, group, folder, date range
 * and keyword, and loaded six at a time. Loading is a chain: initData calls getSubject, whose
 * success calls getGroup, then getFolder, then getData. A change of subject, group or folder
 * re-enters the chain at that level and sets page back to 1. selectSubject, groupIds, folderId and
 * page are shared state read by getData. paperList is shared with the adapter, so
 * notifyDataSetChanged is enough to redraw it. Pulling up at the list's end fetches the next page,
 * and onScroll shows which page is on screen.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.aixuebenstu.adapter.paper.PaperErrorListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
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
 * The activity is its own date-set, scroll and folder-click listener; onDateSet writes into
 * whichever date field selectId names.
 */
public class PaperErrorListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener, FolderHolderOnClickListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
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
    @Bind(R.id.flFolder)
    FrameLayout flFolder;

    /**
     * Id of the date field the next onDateSet fills; it is 0 until a date icon is tapped.
     */
    private int selectId;
    private List<Subject> subjectList = new ArrayList<Subject>();
    private Subject selectSubject;
    SubjectView subjectView;
    GroupView groupView = null;
    private ListView listView;
    private Group group;
    /**
     * Empty means no group filter; otherwise it holds one group id as text.
     */
    private String groupIds = "";
    private List<Paper> paperList = new ArrayList<Paper>();
    private PaperErrorListAdapter adapter;
    private List<Folder> folderList = new ArrayList<Folder>();
    private List<Group> groupList = new ArrayList<Group>();
    private AndroidTreeView tView;
    /**
     * One-based index of the next page to request; getData advances it only when a page comes back
     * non-empty.
     */
    private int page = 1;
    /**
     * Page count from the latest list response, used to cap the scroll indicator.
     */
    private int totalPage = 0;
    /**
     * 0 means no folder filter, and getData then leaves folderId out of the request.
     */
    private long folderId = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperErrorListActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_error_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.hiddenToHomeView();
        // The title bar's action button runs onActionClicked, which opens the per-question error
        // list and closes this screen.
        mTitleBar.setAction("按错题查看");
        initPaperListView();
    }

    @Override
    public void onActionClicked() {
        PaperErrorQuestionListActivity.actionStart(this);
        finish();
    }

    private void initPaperListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // PULL_FROM_END means only pulling up at the bottom triggers onRefresh, which loads the
        // next page rather than reloading from the start.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // paperList is handed over once and afterwards only cleared and refilled in place, never
        // reassigned, with notifyDataSetChanged signalling each change.
        adapter = new PaperErrorListAdapter(this, paperList, group);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; the list stays empty until subjects, groups and folders have all
        // arrived.
        getSubject();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (selectId) {
            case R.id.etStartDate:
                // DatePicker months are zero-based, hence month + 1; a month index of 2 and day 5
                // are written as ...-3-5, without zero padding.
                etStartDate.setText(year + "-" + (month + 1) + "-" + day);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (month + 1) + "-" + day);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is visible only while the list moves and hidden once it stops.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 当开始滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 当手指不触摸屏幕，但是屏幕还在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int pageNO;
        // The last visible item index is turned into a page of six by rounding up: first 4 and
        // count 3 give index 6, exactly divisible, so page 1; first 5 and count 3 give index 7, so
        // 7 / 6 + 1 = 2.
        if ((firstVisibleItem + visibleItemCount - 1) % 6 == 0) {
            pageNO = (firstVisibleItem + visibleItemCount - 1) / 6;
        } else {
            pageNO = ((firstVisibleItem + visibleItemCount - 1) / 6) + 1;
        }
        // The page number is capped at the server's count; before any response totalPage is 0, so
        // the label reads 0/0.
        pageNO = pageNO > totalPage ? totalPage : pageNO;
        pageTv.setText(pageNO + "/" + totalPage);
    }


    @OnClick({R.id.search, R.id.imgStartDate, R.id.imgEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgStartDate:
                new DatePickerFragment().show(getSupportFragmentManager(), "startDate");
                // selectId records which field the picked date belongs to, so onDateSet knows
                // where to write it.
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                new DatePickerFragment().show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.search:
                // A search restarts at page 1 and empties the list at once so old rows vanish
                // before the response; it sends the current subject, group, folder, dates and
                // keyword.
                page = 1;
                paperList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is added to the app-wide activity list on every resume and removed when it is
        // destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getSubject() {
        // The subject request takes no parameters.
        httpClient.post("/paper/GetSubjectWithErrorCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> resultEntity, Header[] headers) {
                super.onSuccess(resultEntity, headers);
                subjectList.clear();
                subjectList.addAll(resultEntity);
                // The first subject becomes the default only when none is chosen yet; if the list
                // is empty selectSubject stays null and later requests send SUB_NONE.
                if (selectSubject == null && !subjectList.isEmpty()) {
                    selectSubject = subjectList.get(0);
                }
                // Picking a subject resets paging and reloads groups, which go on to reload
                // folders and then the list.
                subjectView = new SubjectView(PaperErrorListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page = 1;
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
        params.put("groupIds", groupIds);
        if (selectSubject != null) {
            // subjectCode is left out entirely when no subject is selected.
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // Dates and keyword are sent exactly as typed and may be empty strings.
        params.put("StartTime", etStartDate.getText().toString());
        params.put("endTime", etEndDate.getText().toString());
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        // The page size 6 must match the divisor used in onScroll.
        params.put("PageSize", 6);
        params.put("Status", 2);
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        httpClient.post("/paper/GetErrorPaperList", params, new BaseHandler<PageList<Paper>>() {
            public BaseResult<PageList<Paper>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> resultEntity, Header[] headers) {
                // Page 1 replaces the list and later pages append. An empty page does not advance
                // page, so after page 3 comes back empty another pull asks for page 3 again and
                // shows the all-loaded toast, or the no-data toast if the list is empty.
                if (page == 1) {
                    paperList.clear();
                }
                paperList.addAll(resultEntity.getList());
                totalPage = resultEntity.getPageCount();
                if (!resultEntity.getList().isEmpty()) {
                    page++;
                } else {
                    if (paperList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // When the list is empty the llEmpty view takes the list view's place.
                if (paperList.size() == 0) {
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
        // SUB_NONE is sent when there is no subject, for example when the subject list came back
        // empty.
        params.put("subjectCode", selectSubject == null ? "SUB_NONE" : selectSubject.getSubjectCode());
        httpClient.post("/paper/GetGroupListWithErrorCount", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> resultEntity, Header[] headers) {
                super.onSuccess(resultEntity, headers);
                groupList.clear();
                groupList.addAll(resultEntity);
                // With no groups the whole group row is hidden.
                if (groupList.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    llGroup.setVisibility(View.VISIBLE);
                    // The GroupView is created and added once; later responses only refill it with
                    // nothing selected.
                    if (groupView == null) {
                        groupView = new GroupView(PaperErrorListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {

                                // Tapping the group that is already selected clears the filter,
                                // and tapping another selects only that one: with groupIds "12",
                                // tapping group 12 empties it.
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
                // Every group reload clears the group filter to match the unselected view just
                // drawn, then reloads folders.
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
        String groupId;
        // Folders are requested for a single group: one id goes through as is, while an empty
        // value or a comma-separated list becomes "0", so "12" stays "12" and "" becomes "0".
        if (StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",")) {
            groupId = groupIds;
        } else {
            groupId = "0";
        }

        params.put("subjectCode", selectSubject == null ? "SUB_NONE" : selectSubject.getSubjectCode());
        params.put("groupId", groupId);
        httpClient.post("/paper/getFolderList", params, new BaseHandler<List<Folder>>() {
            public BaseResult<List<Folder>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Folder>>>() {
                });
            }

            @Override
            public void onSuccess(List<Folder> resultEntity, Header[] headers) {
                super.onSuccess(resultEntity, headers);
                folderList.clear();
                folderList.addAll(resultEntity);
                // The folder frame is hidden when there are no folders.
                if (folderList.size() == 0) {
                    flFolder.setVisibility(View.GONE);
                } else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                // The folder filter resets whenever folders reload, so the following getData is
                // not limited to any folder.
                folderId = 0;
                setTree();
                getData();
            }
        });
    }

    private void setTree() {
        // The old tree is removed before a new one is built, so repeated folder loads do not stack
        // trees.
        flFolder.removeAllViews();
        if (folderList == null) return;
        TreeNode root = TreeNode.root();
        setChildTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        flFolder.addView(tView.getView());
    }

    /**
     * Depth-first: each folder is added under node and its children are added under it; a null
     * child list ends that branch.
     */
    private void setChildTree(TreeNode node, List<Folder> folderList) {
        if (folderList == null) {
            return;
        }
        for (Folder folder : folderList) {
            TreeNode subNode = getTreeNode(folder);
            node.addChild(subNode);
            setChildTree(subNode, folder.getChildList());
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // Folders with children get the expandable holder and the rest get the leaf holder; both
        // are given this activity as their click listener, so taps arrive in onClick(Folder).
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this, this));
        }
    }

    @Override
    public void onClick(Folder folder) {
        // A folder tap filters by that folder's id from page 1; paperList is not cleared here
        // because the page-1 response replaces it.
        page = 1;
        folderId = folder.getId();
        getData();
    }
}
