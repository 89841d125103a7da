/*
 * Shows a paged list of offline papers filtered by subject, group, folder, exam date and name
 * keyword. Loading runs as a chain of requests: initData asks for subjects, whose success asks for
 * groups of the selected subject, whose success asks for the folder tree, whose success asks for
 * the first page of papers. page, groupIds, folderId and selectSubject are the filter state every
 * step reads, and each click handler resets part of it before restarting the chain at its own
 * step. Pull-up on the list and the search button call getData alone, and a broadcast receiver
 * updates one paper's question count while the activity lives.
 */
package com.renletix.aixuebenstu.ui.paperoffline;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.aixuebenstu.adapter.paperoffline.PaperOfflineListAdapter;
import com.renletix.aixuebenstu.adapter.task.GroupRecyclerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paperoffline.PaperOffline;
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

public class PaperOfflineListActivity  extends BaseActivity implements
        DatePickerDialog.OnDateSetListener,AbsListView.OnScrollListener, FolderHolderOnClickListener, AdapterView.OnItemClickListener
{

    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.llGroup) LinearLayout llGroup;

    /**
     * Starts this screen with no extras, so every filter begins at its default.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperOfflineListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener sets the question count of the paper at position and redraws the list;
        // positions at or beyond paperList.size() are ignored. onDestroy undoes this registration.
        paperOfflineQuestionRefreshReceiver = PaperOfflineQuestionRefreshReceiver.register(this,
                new PaperOfflineQuestionRefreshReceiver.OnPaperOfflineQuestionListener() {
                    @Override
                    public void onRefresh(int position, int questionCount) {
                        if(position<paperList.size()) {
                            paperList.get(position).setQuestionCount(questionCount);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );

        initPaperListView();

    }

    private void initPaperListView() {

        ptrlistView.setShowIndicator(false);
        listView = ptrlistView.getRefreshableView();
        // PULL_FROM_END means only pulling up at the bottom triggers onRefresh, which fetches the
        // next page using the current page number.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Scroll callbacks drive the page counter: its text in onScroll and its visibility in
        // onScrollStateChanged.
        listView.setOnScrollListener(this);

        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        // The adapter shares paperList, so each reload reaches the screen by changing that list
        // and calling notifyDataSetChanged.
        adapter = new PaperOfflineListAdapter(PaperOfflineListActivity.this, paperList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // Only the subject request starts here; groups, folders and papers follow from its success
        // callback.
        getSubject();
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // selectId records which field the picker was opened for, and only the start date is
        // handled. The text is not zero-padded: month index 2 and day 5 give the suffix -3-5.
        if (selectId == R.id.etStartDate) {
            etStartDate.setText(year + "-" + (month + 1) + "-" + day);// month计数从0开始
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The counter is visible while the user drags or flings and hidden once the list comes to
        // rest.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);

                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int currentPageNum;
        int lastPosition = firstVisibleItem + visibleItemCount - 1;
        // lastPosition is the index of the last visible row, and pages hold 6 rows, matching
        // PageSize in getData. Index 5 gives 5/6+1 = 1, index 6 gives 6/6 = 1, index 7 gives 7/6+1
        // = 2, and index 0 gives 0.
        if (lastPosition % 6 == 0) {
            currentPageNum = lastPosition / 6;
        } else {
            currentPageNum = lastPosition / 6 + 1;
        }
        // Clamped to totalPage from the latest response, so while totalPage is 0 the text reads
        // 0/0.
        currentPageNum = currentPageNum > totalPage ? totalPage : currentPageNum;
        pageTv.setText(currentPageNum + "/" + totalPage);
    }


    @OnClick({R.id.search, R.id.imgStartDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgStartDate:
                DatePickerFragment startFrament = new DatePickerFragment();
                startFrament.show(getSupportFragmentManager(), "startDate");
                // Tells onDateSet which field the chosen date belongs to.
                selectId = R.id.etStartDate;
                break;
            case R.id.search:
                // Search restarts paging from page 1 and empties the list at once, so old rows
                // vanish before the new request returns. The group and folder filters are kept.
                page=1;
                paperList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
        // The int parameter id carries the clicked row's position in parent's adapter. The
        // question screen receives id - 1, and the receiver registered in initView checks the
        // position it gets back against paperList.
        PaperOffline paperOffline = (PaperOffline) parent.getAdapter().getItem(id);
        PaperOfflineQuestionListActivity.actionStart(this, paperOffline, id - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters the receiver from initView so it stops updating paperList and the adapter
        // once the activity ends.
        PaperOfflineQuestionRefreshReceiver.unregister(this, paperOfflineQuestionRefreshReceiver);
    }

    private void getSubject(){
        // No parameters are sent, since the subject list depends on no filter.
        httpClient.post("/paperoffline/GetSubjectWithErrorCount", null, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Subject>>>(){});
            }

            @Override
            public void onSuccess(List<Subject> subjects, Header[] headers) {
                super.onSuccess(subjects, headers);

                subjectList.clear();
                subjectList.addAll(subjects);
                // The first subject becomes the default only when none is chosen yet. An empty
                // response leaves selectSubject null: getGroup and getFolder then send SUB_NONE,
                // and getData leaves subjectCode out.
                if(selectSubject==null && !subjectList.isEmpty()){
                    selectSubject = subjectList.get(0);
                }

                // Each successful response builds a new SubjectView and adds it to llSubject
                // without removing any earlier one.
                subjectView = new SubjectView(PaperOfflineListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        // A subject tap resets page and folder and reruns the group, folder and
                        // data chain; getGroup's success then clears groupIds.
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        page=1;
                        folderId = 0;
                        getGroup();
                    }
                });
                llSubject.addView(subjectView);
                // The first group request starts with no group and no folder selected.
                groupIds="";
                folderId = 0;
                getGroup();
            }

        });
    }



    private void getData() {
        RequestParams params = new RequestParams();
        // groupIds is either empty or a single group id as text, and it is sent even when empty.
        params.put("groupIds", groupIds);
        // With no subject chosen, subjectCode is left out here rather than sent as SUB_NONE.
        if(selectSubject!=null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // Empty date and keyword fields are sent as empty strings.
        params.put("ExamTime", etStartDate.getText().toString());
        params.put("name", etKey.getText().toString());
        // page is the next page to fetch. It is 1 after any filter change, and onSuccess advances
        // it only when the page that comes back is non-empty.
        params.put("pageIndex", page);
        params.put("PageSize", 6);
        // folderId 0 means no folder filter, so the parameter is left out.
        if(folderId!=0){
            params.put("folderId", folderId);
        }
        httpClient.post("/paperoffline/GetPaperOfflineList", params, new BaseHandler<PageList<PaperOffline>>() {
            @Override
            public BaseResult<PageList<PaperOffline>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<PaperOffline>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PaperOffline> paperOfflinePageList, Header[] headers) {
                // Page 1 replaces the list and later pages append. This clear also covers subject,
                // group and folder changes, which reset page without emptying paperList.
                if (page == 1) {
                    paperList.clear();
                }

                paperList.addAll(paperOfflinePageList.getList());
                // totalPage is refreshed by every response and caps the counter in onScroll.
                totalPage = paperOfflinePageList.getPageCount();
                // An empty page leaves page unchanged, so the next pull-up asks for the same page
                // again. The toast tells apart an empty result from the end of the data.
                if (!paperOfflinePageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (paperList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                adapter.notifyDataSetChanged();
                // The empty view replaces the list only when nothing at all is loaded.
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
                // Hides the progress dialog and ends the pull-up spinner once the request is done.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    private void getGroup(){
        String subject ;
        RequestParams params = new RequestParams();
        // Without a selected subject, the code SUB_NONE is sent.
        subject = selectSubject==null ?"SUB_NONE" : selectSubject.getSubjectCode();
        params.put("subjectCode", subject);
        httpClient.post("/paperoffline/GetGroupListWithErrorCount", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                super.onSuccess(groups, headers);
                groupList.clear();
                groupList.addAll(groups);
                // With no groups the group row is hidden, but folder and paper loading still
                // continue below.
                if(groupList.size()==0){
                    llGroup.setVisibility(View.GONE);
                }else {
                    llGroup.setVisibility(View.VISIBLE);
                    // GroupView is built once and reused; later responses only reset it to
                    // groupList with nothing selected.
                    if(groupView==null) {
                        groupView = new GroupView(PaperOfflineListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {
                                // clicking the selected group again clears the selection
                                if (("" + group.getGroupId()).equals(groupIds)) {
                                    groupView.initGroup(groupList, null);
                                    setGroupIds();
                                } else {
                                    groupView.initGroup(groupList, group);
                                    // Kept as text so it can be compared with a tapped group's id
                                    // and sent as the groupIds parameter.
                                    groupIds = "" + group.getGroupId();
                                }
                                // A group tap resets page and folder and reloads folders and then
                                // papers; groups are not fetched again.
                                page = 1;
                                folderId = 0;
                                getFolder();
                            }
                        });
                        groupView.initGroup(groupList, null);
                        llGroup.addView(groupView);
                    }else{
                        groupView.initGroup(groupList, null);;
                    }
                }
                // Each group response clears the group filter before folders load, matching the
                // view reset to no selection above.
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
        // Folder lookup takes a single group: a non-empty groupIds without commas is sent as it
        // is, anything else as 0. So groupIds "12" sends 12, and "" sends 0.
        String groupId = StringUtil.isNotEmpty(groupIds) && !groupIds.contains(",") ? groupIds : "0";
        params.put("subjectCode", selectSubject==null ? "SUB_NONE" : selectSubject.getSubjectCode());
        params.put("groupId",groupId);
        httpClient.post("/paperoffline/getFolderList", params, new BaseHandler<List<Folder>>() {
            @Override
            public BaseResult<List<Folder>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Folder>>>(){});
            }

            @Override
            public void onSuccess(List<Folder> folders, Header[] headers) {
                super.onSuccess(folders, headers);
                folderList.clear();
                folderList.addAll(folders);
                if(folderList.size()==0){
                    flFolder.setVisibility(View.GONE);
                }else{
                    flFolder.setVisibility(View.VISIBLE);
                }
                // Rebuilds the tree, then fetches papers with the current filters, which ends the
                // chain.
                setTree();
                getData();
            }
        });
    }
    private void setTree(){
        // The old tree is removed first, so each folder response shows a single tree.
        flFolder.removeAllViews();
        if(folderList==null){
            return;
        }
        // The root node gets no folder; each top-level folder hangs under it, filled in
        // recursively by setChildTree.
        TreeNode root = TreeNode.root();
        setChildTree(root,folderList);
        tView = new AndroidTreeView(PaperOfflineListActivity.this, root);
        tView.setDefaultAnimation(true);
        // Auto toggle is turned off for node clicks.
        tView.setUseAutoToggle(false);
        flFolder.addView(tView.getView());
    }

    /**
     * Depth-first: each folder's node is attached before its own children are added beneath it,
     * and a null child list ends that branch.
     */
    private void setChildTree(TreeNode root,List<Folder> folderList){
        if(folderList==null){
            return;
        }
        for(Folder folder:folderList){
            TreeNode treeNode = getTreeNode(folder);
            root.addChild(treeNode);
            setChildTree(treeNode,folder.getChildList());
        }

    }

    private TreeNode getTreeNode(Folder folder){
        // A folder with at least one child gets the branch holder; a folder whose child list is
        // null or empty gets the leaf holder.
        if(folder.getChildList()!=null && folder.getChildList().size()>0){
            return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this,this));
        }else{
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this,this));
        }
    }

    @Override
    public void onClick(Folder folder) {
        // A folder choice filters papers by that folder without changing the group or reloading
        // folders, and page 1 makes onSuccess replace the list.
        page = 1;
        folderId = folder.getId();
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paperoffline_list;
    }

    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    private ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    public GroupRecyclerAdapter recycleAdapter;
    PaperOfflineQuestionRefreshReceiver paperOfflineQuestionRefreshReceiver;
    SubjectView subjectView;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    private AndroidTreeView tView;

    private List<Subject> subjectList = new ArrayList<>();
    private Group group;
    GroupView groupView = null;
    /**
     * Empty means no group filter; otherwise it holds one group id as text.
     */
    private String groupIds = "";
    private List<PaperOffline> paperList = new ArrayList<>();
    private PaperOfflineListAdapter adapter;
    private List<Folder> folderList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * Page count from the latest list response, and 0 until one arrives.
     */
    private int totalPage=0;
    /**
     * Id of the field the open date picker fills, and 0 until the date image is tapped.
     */
    private int selectId;
    private Subject selectSubject;
    /**
     * 0 means no folder filter.
     */
    private long folderId = 0;

}
