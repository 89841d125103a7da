/*
 * Shows a paged, filterable list of the student's papers and opens the screens that branch from
 * it. Loading is a chain of server calls: initData fetches badge counts, whose success fetches
 * subjects, then groups for the chosen subject, then the folder tree, then the first page of
 * papers. Picking a subject, group or folder restarts the chain from that step with page reset to
 * 1. The fields subject, groupIds, folderId and page hold the filter and paging state that getData
 * reads. Results from the answer and marking screens come back through onActivityResult or a
 * broadcast receiver and update one Paper in data in place.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import com.renletix.aixuebenstu.adapter.paper.PaperListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Folder;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerReceiver;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerStatus;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorQuestionListActivity;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorQuestionListActivity;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineListActivity;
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
 * The listview receives this activity as its scroll listener, and the folder tree holders receive
 * it as their click listener. That is how onScroll, onScrollStateChanged and onClick(Folder) get
 * called.
 */
public class PaperListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener, FolderHolderOnClickListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    /**
     * Created in getSubject once subjects arrive, and null before that.
     */
    SubjectView subjectView;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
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
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.cbStatus1)
    CheckBox cbStatus1;
    @Bind(R.id.cbStatus2)
    CheckBox cbStatus2;
    @Bind(R.id.cbStatus3)
    CheckBox cbStatus3;
    @Bind(R.id.cbStatus4)
    CheckBox cbStatus4;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.flFolder)
    FrameLayout flFolder;
    @Bind(R.id.tvSchoolError)
    TextView tvSchoolError;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvOffline)
    TextView tvOffline;

    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Id of the selected group as a string, or empty when no group is selected. The group click
     * handler compares it as a string.
     */
    private String groupIds = "";
    /**
     * Backing list shared with the adapter. It is changed in place and then
     * adapter.notifyDataSetChanged is called, so the list must not be replaced by a new instance.
     */
    private List<Paper> data = new ArrayList<>();
    private PaperListAdapter adapter;
    private Group group;
    /**
     * Id of the date field (etStartDate or etEndDate) that the next onDateSet writes into. onClick
     * sets it when the matching picker is opened.
     */
    private int selectId;
    public Subject subject;
    private List<Folder> folderList = new ArrayList<>();

    private List<Group> groupList = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 1, is reset to 1 on every filter change, and
     * is incremented only after a page comes back with items.
     */
    private int page = 1;
    /**
     * Page count from the last server response, used as the denominator of the scroll page label.
     */
    private int totalPage = 0;
    /**
     * 0 means no folder is selected, in which case getData leaves out the folderId parameter.
     */
    private long folderId = 0L;

    private AndroidTreeView tView;
    /**
     * Starting without a subject leaves the "bundle" extra absent, so initView reads null and
     * getSubject falls back to the first subject.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,PaperListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Subject subject){
        Intent intent = new Intent(context,PaperListActivity.class);
        // The key "bundle" must match the one initView reads.
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. It applies answer statuses sent by answer
        // screens to the row they name.
        paperAnswerReceiver = PaperAnswerReceiver.register(this, new PaperAnswerReceiver.OnPaperAnswerListener() {
            @Override
            public void onPaperAnswer(PaperAnswerStatus paperAnswerStatus) {
                if(paperAnswerStatus!=null){
                    // A cancelled paper triggers a full reload from page 1. Clearing first empties
                    // the list on screen while the request runs.
                    if(paperAnswerStatus.isCanceled()){
                        page = 1;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }else {
                        // A position of -1 or one past the end of the current list is ignored, so
                        // a status for a row that is no longer loaded changes nothing.
                        if(paperAnswerStatus!=null&&paperAnswerStatus.getPosition()>-1&& paperAnswerStatus.getPosition()<data.size()){
                            Paper paper = data.get(paperAnswerStatus.getPosition());
                            paper.setStatus(paperAnswerStatus.getAnswerStatus());
                            // Only a positive status marks the paper finished. The row is then
                            // closed for answering, opened for self-marking if the paper allows
                            // it, and its finished-item count is set to the total.
                            if(paper.getStatus()>0){
                                paper.setIsFinish(true);
                            }
                            paper.setCanDo(false);
                            if(paper.getSelfMark()){
                                paper.setCanSelfMark(true);
                            }
                            paper.setItemFinishCount(paper.getItemTotalCount());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // May be null when the screen was started without a subject.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        initRefreshLayout();
    }

    @Override
    public void onActionClicked() {
        FindGroupActivity.actionStart(PaperListActivity.this);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout(){
        // The adapter wraps the same data list, so the in-place edits made elsewhere show up after
        // notifyDataSetChanged.
        adapter = new PaperListAdapter(this,data, group);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset page, so it requests the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes getData's success clear data before appending, so a refresh
                // replaces the list instead of extending it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Rows cannot be interacted with while a refresh or load is running, and a refresh may
        // clear the list underneath them.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; everything else is loaded from the success callbacks that follow.
        getPaperCount();
    }

    /**
     * 获取各项计数
     */
    private void getPaperCount() {
        RequestParams requestParams= new RequestParams();

        httpClient.post("/paper/getCount", requestParams, new BaseHandler<UserCount>() {
            @Override
            public BaseResult<UserCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<UserCount>>() {});
            }
            @Override
            public void onSuccess(UserCount userCount, Header[] headers) {
                if (userCount!=null){
                    if (userCount.getSchoolErrorCount()>0){
                        // The badge is capped for display: a count of 150 shows "99+", 42 shows
                        // "42", and 0 hides the badge.
                        tvSchoolError.setText(userCount.getSchoolErrorCount()>99?"99+":userCount.getSchoolErrorCount()+"");
                        tvSchoolError.setVisibility(View.VISIBLE);
                    }else tvSchoolError.setVisibility(View.GONE);
                    if (userCount.getErrorCount()>0){
                        tvError.setText(userCount.getErrorCount()>99?"99+":userCount.getErrorCount()+"");
                        tvError.setVisibility(View.VISIBLE);
                    }else tvError.setVisibility(View.GONE);
                    if (userCount.getErrorQuestionCount()>0){
                        tvOffline.setText(userCount.getErrorQuestionCount()>99?"99+":userCount.getErrorQuestionCount()+"");
                        tvOffline.setVisibility(View.VISIBLE);
                    }else tvOffline.setVisibility(View.GONE);
                }
                // The subject load is started from this success callback, after the badges are
                // updated.
                getSubject();
            }
        });
    }


    /**
     * 获取学科列表信息
     */
    private void getSubject(){
        httpClient.post("/paper/getSubject", null, new HttpBaseHandler<List<Subject>>(this){
            @Override
            public BaseResult<List<Subject>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Subject>>>() {});
            }
            @Override
            public void onSuccess(List<Subject> list, final Header[] headers) {
                super.onSuccess(list, headers);
                // Clear-then-add replaces the old subjects in the same list instance.
                subjectList.clear();
                subjectList.addAll(list);
                // When the screen starts without a subject, the first subject from the server, if
                // any, becomes the default.
                if(subject ==null && !subjectList.isEmpty()){
                    subject = subjectList.get(0);
                }
                // Choosing a subject highlights it, makes it the current filter, resets paging and
                // reloads groups. The group load then reloads folders and papers.
                subjectView = new SubjectView(PaperListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        subjectView.initSubject(subject);
                        PaperListActivity.this.subject = subject;
                        page = 1;
                        getGroup();
                    }
                });
                llSubject.addView(subjectView);
                // Without a subject there are no groups or folders to load, so go straight to the
                // papers.
                if (subject == null) {
                    getData();
                } else {
                    getGroup();
                }
            }
        });
    }

    @OnClick({R.id.search, R.id.imgEndDate, R.id.imgStartDate, R.id.llError, R.id.llFavorite,
            R.id.llSchoolError, R.id.llShowOption, R.id.llOffline})
    public void onClick(View v) {
        // One handler serves every clickable view and branches on the view id.
        switch (v.getId()){
            case R.id.imgStartDate:
                DatePickerFragment startDatePickerFragment = new DatePickerFragment();
                startDatePickerFragment.show(getSupportFragmentManager(), "startDate");
                // selectId is what onDateSet uses to know which field to fill.
                selectId = R.id.etStartDate;
                break;
            case R.id.imgEndDate:
                DatePickerFragment endDatePickerFragment = new DatePickerFragment();
                endDatePickerFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.search:
                // Search resets paging and empties the list, then queries with the current dates,
                // keyword and status boxes.
                page = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case  R.id.llError://打开错题集
                PaperErrorQuestionListActivity.actionStart(PaperListActivity.this);
                break;
            case R.id.llFavorite:
                FavoriteActivity.actionStart(PaperListActivity.this);
                break;
            case R.id.llSchoolError:
                SchoolErrorQuestionListActivity.actionStart(PaperListActivity.this,null,null);
                break;
            case R.id.llShowOption:
                // Toggles the filter panel and flips the arrow to match its new state.
                if(llOption.getVisibility()==View.VISIBLE){
                    llOption.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }else {
                    llOption.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                }
                break;
            case R.id.llOffline:
                PaperOfflineListActivity.actionStart(PaperListActivity.this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onDestroy.
        ProjectApp.addActivity(PaperListActivity.this);
    }

    /**
     * Request codes checked in onActivityResult.
     */
    public static final int ANSWER_QUESTION = 1;
    public static final int SELF_MARK = 2;
    public static final int ANSWER_QUESTION_SPLIT = 3;
    /**
     * Intent extra keys shared with the answer and marking screens.
     */
    public static String ANSWER_POSITION="paper_list_answer_position";
    public static String START_ANSWER_QUESTION_Mode="paper_list_start_answer_question_mode";
    public static String MARK_POSITION="paper_list_mark_position";
    public static String PAPER_CANCELED="paper_list_paper_canceled";
    public static String ANSWER_STATUS = "paper_list_answer_status";
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    PaperAnswerReceiver paperAnswerReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(PaperListActivity.this);
        PaperAnswerReceiver.unregister(this,paperAnswerReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely.
        if(resultCode == RESULT_OK){
            int position;
            switch (requestCode){
                case ANSWER_QUESTION:
                    position = data.getIntExtra(ANSWER_POSITION, -1);
                    int startAnswerQuestionMode = data.getIntExtra(START_ANSWER_QUESTION_Mode,0);
                    int current = data.getIntExtra("paper_answer_current_count", 0);
                    int currentItemCount = data.getIntExtra("paper_answer_current_item_count", 0);
                    // The returned position must index a row that is still loaded. Otherwise the
                    // result is dropped.
                    if(position!=-1&&position<=this.data.size()-1){
                        //按返回的作答模式重新打开对应的作答页面
                        switch (startAnswerQuestionMode){
                            // Mode 0 means answering ended and this row should be updated rather
                            // than reopened.
                            case 0:
                                if(data.getBooleanExtra(PAPER_CANCELED,false)){
                                    page=1;
                                    this.data.clear();
                                    adapter.notifyDataSetChanged();
                                    // This break leaves only the inner switch; the outer break
                                    // then ends the ANSWER_QUESTION case.
                                    getData();
                                    break;
                                }
                                // A missing status defaults to 1.
                                int answerStatus = data.getIntExtra(ANSWER_STATUS, 1);
                                Paper paper = this.data.get(position);
                                paper.setStatus(answerStatus);
                                paper.setCanDo(false);
                                if(paper.getSelfMark()){
                                    paper.setCanSelfMark(true);
                                }
                                paper.setItemFinishCount(paper.getItemTotalCount());
                                adapter.notifyDataSetChanged();
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                // Modes 1 to 4 reopen an answer screen with the progress counts,
                                // under the same request code, so its result returns here again.
                                Intent intent = getAnswerIntent(startAnswerQuestionMode);
                                if(intent==null){
                                    // getAnswerIntent returns null only for modes outside 1 to 6,
                                    // and these cases never pass such a mode.
                                    return;
                                }
                                intent.putExtra("bundle", this.data.get(position));
                                intent.putExtra("paper_answer_group", group);
                                intent.putExtra(ANSWER_POSITION, position);
                                intent.putExtra("paper_answer_current_count", current);
                                intent.putExtra("paper_answer_current_item_count", currentItemCount);
                                startActivityForResult(intent, ANSWER_QUESTION);
                                break;
                            case 5:
                            case 6:
                                // Card modes 5 and 6 reopen the screen without the progress
                                // counts.
                                Intent intentCard = getAnswerIntent(startAnswerQuestionMode);
                                if(intentCard==null){
                                    return;
                                }
                                intentCard.putExtra("bundle", this.data.get(position));
                                intentCard.putExtra("paper_answer_group", group);
                                intentCard.putExtra(ANSWER_POSITION, position);
                                startActivityForResult(intentCard, ANSWER_QUESTION);
                                break;
                        }
                    }
                    break;
                case SELF_MARK:
                    // After self-marking, the row gets status 2 and can no longer be self-marked.
                    // The adapter refresh runs even when the position is out of range.
                    position = data.getIntExtra(MARK_POSITION,-1);
                    if(position>=0&&position<this.data.size()){
                        Paper paper = this.data.get(position);
                        paper.setStatus(2);
                        paper.setCanSelfMark(false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Maps an answer mode to its answer screen: 1 and 2 are plain and split, 3 and 4 are exam and
     * exam-split, 5 and 6 are card and exam-card. Any other mode returns null.
     */
    private Intent getAnswerIntent(int startAnswerQuestionMode) {
        switch (startAnswerQuestionMode){
            case 1:
                return new Intent(PaperListActivity.this,PaperAnswerActivity.class);
            case 2:
                return new Intent(PaperListActivity.this,PaperAnswerSplitActivity.class);
            case 3:
                return new Intent(PaperListActivity.this,PaperAnswerExamActivity.class);
            case 4:
                return new Intent(PaperListActivity.this,PaperAnswerExamSplitActivity.class);
            case 5:
                return new Intent(PaperListActivity.this,PaperAnswerCardActivity.class);
            case 6:
                return new Intent(PaperListActivity.this,PaperAnswerExamCardActivity.class);
            default:return null;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // If selectId matches neither date field, for example 0 before any picker has been opened,
        // nothing is written.
        switch (selectId){
            case R.id.etStartDate:
                // DatePicker months count from 0, hence month+1. Month and day are not
                // zero-padded, so a single-digit month is written as one digit.
                etStartDate.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                break;
        }
    }

    /**
     * 滚动状态监听
     *scrollState 就是状态，有3种状态
     *SCROLL_STATE_FLING： 手指用力滑动屏幕，并松开
     *SCROLL_STATE_IDLE: 无触控
     *SCROLL_STATE_TOUCH_SCROLL: 手指触控屏幕
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label is visible only while the list is moving and is hidden once it stops.
        switch (scrollState){
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止滚动
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://开始时惯性滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指触摸滚动
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 在ListView滚动时回调，按每页6条显示当前页码
     * firstVisibleItem 表示当前屏幕第一个可见项在整个ListView中的位置（下标从0开始)
     * visibleItemCount 表示当前屏幕可见项的个数
     * totalItemCount 表示ListView的项总数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Takes the index of the last visible row and divides by the page size 6, rounding up
        // unless the index is a multiple of 6. With 0 first and 5 visible, the index is 4, so
        // 4/6+1 = 1. With 10 first and 5 visible, the index is 14, so 14/6+1 = 3. With an empty
        // list the index is -1, which gives 1.
        int nowPage = (firstVisibleItem+visibleItemCount-1)%6==0?(firstVisibleItem+visibleItemCount-1)/6:(firstVisibleItem+visibleItemCount-1)/6+1;
        // The clamp keeps the label within the server's count. For an empty list with totalPage 0
        // it shows "0/0".
        if(nowPage>totalPage){
            nowPage = totalPage;
        }
        pageTv.setText(nowPage+"/"+totalPage);
    }



    /**
     * 获取班级/团体组列表
     */
    GroupView groupView= null;
    private void getGroup(){
        RequestParams requestParams = new RequestParams();
        // Falls back to "SUB_NONE" when there is no subject or it has no code.
        requestParams.put("subjectCode",subject!=null&&subject.getSubjectCode()!=null?subject.getSubjectCode(): "SUB_NONE");
        httpClient.post("/paper/getGroupList", requestParams, new BaseHandler<List<Group>>() {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> groups, final Header[] headers) {
                groupList.clear();
                groupList.addAll(groups);
                // An empty group list hides the group row but still goes on to load folders.
                if(groupList.size()==0){
                    llGroup.setVisibility(View.GONE);
                }else {
                    llGroup.setVisibility(View.VISIBLE);
                    if(groupView==null){
                        groupView = new GroupView(PaperListActivity.this, new GroupView.IGroupClickListener() {
                            @Override
                            public void onClick(Group group) {
                                // Tapping the group that is already selected clears the selection;
                                // tapping another group selects it.
                                if((group.getGroupId()+"").equals(groupIds)){//已选中
                                    groupView.initGroup(groupList,null);
                                    setGroupIds();
                                }else {
                                    groupView.initGroup(groupList,group);
                                    groupIds = group.getGroupId()+"";
                                }
                                page = 1;
                                // Folders are reloaded for the new group, and their success
                                // reloads the papers.
                                getFolder();
                            }
                        });
                        groupView.initGroup(groupList,null);
                        llGroup.addView(groupView);
                    }else {
                        groupView.initGroup(groupList,null);
                    }
                }
                // Every group load ends with no group selected, matching the view just reset with
                // null.
                setGroupIds();
                getFolder();
            }
        });
    }

    /**
     * Clears the group selection; an empty groupIds means no group filter.
     */
    private void setGroupIds() {
        groupIds = "";
    }

    /**
     * 获取文件夹列表信息
     */
    private void getFolder(){
        RequestParams requestParams = new RequestParams();
        // This local variable shadows the field. An empty value or a comma-separated one is sent
        // as "0": "12" goes out as "12", while "" and "3,4" both become "0".
        String groupIds =  StringUtil.isNotEmpty(this.groupIds)&&!this.groupIds.contains(",")?this.groupIds:"0";
        // There is no null check here: getSubject runs this step only with a subject set.
        requestParams.put("subjectCode",subject.getSubjectCode());
        requestParams.put("groupId", groupIds);
        httpClient.post("/paper/getFolderList", requestParams, new BaseHandler<List<Folder>>() {
            @Override
            public BaseResult<List<Folder>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Folder>>>() {});
            }

            @Override
            public void onSuccess(List<Folder> folders, final Header[] headers) {
                super.onSuccess(folders, headers);
                folderList.clear();
                folderList.addAll(folders);
                // An empty folder list hides the tree frame, but setTree and getData still run.
                if(folderList.size()==0){
                    flFolder.setVisibility(View.GONE);
                }else {
                    flFolder.setVisibility(View.VISIBLE);
                }
                // setTree runs before getData so folderId is already reset to 0 when the papers
                // are requested.
                setTree();
                getData();
            }
        });
    }

    /**
     * 从服务器获取数据
     */
    private void getData(){
        // The page label is hidden at the start of each load until the user scrolls.
        pageTv.setVisibility(View.GONE);
        RequestParams requestParams = new RequestParams();
        // Unlike getFolder, groupIds is sent as it is, so it may be an empty string.
        requestParams.put("groupIds",groupIds);
        if(subject!=null){
            requestParams.put("subjectCode",subject.getSubjectCode());
        }
        requestParams.put("StartTime",etStartDate.getText().toString());
        requestParams.put("endTime",etEndDate.getText().toString());
        requestParams.put("name",etKey.getText().toString());
        requestParams.put("pageIndex",page);
        // The page size of 6 must match the 6 used in onScroll, or the page label counts wrongly.
        requestParams.put("PageSize",6);
        if(folderId!=0){//如果有选中文件夹，就发送文件夹id
            requestParams.put("folderId", folderId);
        }
        // Each checked status box adds its own flag. Unchecked boxes send nothing.
        if(cbStatus1.isChecked()){
            requestParams.put("Status1",1);
        }
        if(cbStatus2.isChecked()){
            requestParams.put("Status2",1);
        }
        if(cbStatus3.isChecked()){
            requestParams.put("Status3",1);
        }
        if(cbStatus4.isChecked()){
            requestParams.put("Status4",1);
        }
        httpClient.post("/paper/", requestParams, new BaseHandler<PageList<Paper>>() {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Paper>>>() {});
            }
            @Override
            public void onSuccess(PageList<Paper> info, final Header[] headers) {
                // Page 1 means a fresh query, so earlier rows are dropped before appending.
                if(page==1){
                    data.clear();
                }
                data.addAll(info.getList());
                totalPage = info.getPageCount();
                // page advances only when rows came back. An empty page shows one toast if nothing
                // is loaded and another if earlier pages exist, and the same page is requested
                // again next time.
                if (!info.getList().isEmpty()) {
                    page++;
                }else {
                    if(data.isEmpty()){
                        CommonUtils.showToast("暂无数据");
                    }else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if(data.size()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else {
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setTree() {
        // Rebuilding drops the old tree view and any selected folder, so a folder id from another
        // subject or group is never sent.
        flFolder.removeAllViews();
        folderId = 0L;
        if(folderList==null){
            return;
        }
        // The root node itself is not shown; the top-level folders become its children.
        TreeNode root = TreeNode.root();
        setChildTree(root,folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        flFolder.addView(tView.getView());
    }

    /**
     * Adds the folders depth-first: each folder's node is attached before its own children are
     * added beneath it. A null child list ends that branch.
     */
    private void setChildTree(TreeNode root, List<Folder> folderList) {
        if(folderList==null){
            return;
        }
        for (Folder f:folderList) {
            TreeNode node = getTreeNode(f);
            root.addChild(node);
            setChildTree(node,f.getChildList());
        }
    }

    private TreeNode getTreeNode(Folder folder) {
        // A folder with a null or empty child list gets the leaf holder, and any other folder gets
        // the branch holder. Both receive this activity as the folder click listener.
        if(folder.getChildList()==null||folder.getChildList().size()<=0){
            return new TreeNode(folder).setViewHolder(new NewFolderNodeLeafHolder(this,this));
        }
        return new TreeNode(folder).setViewHolder(new NewFolderNodeHolder(this,this));
    }

    @Override
    public void onClick(Folder folder) {
        // Choosing a folder restarts paging with that folder as a filter. The list is cleared only
        // when the page-1 response arrives.
        page = 1;
        folderId = folder.getId();
        getData();
    }
}
