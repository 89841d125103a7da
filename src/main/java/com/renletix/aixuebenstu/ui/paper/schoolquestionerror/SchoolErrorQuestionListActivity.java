/*
 * Shows a paged list of a school's wrong questions, filtered by grade, subject and knowledge node.
 * Loading runs as a chain: initData fetches grades, and selecting a grade in the spinner triggers
 * onItemSelected, which loads subjects. Subjects then load the knowledge-node tree, and the tree
 * loads the first page of questions. Every request reads the shared fields selectGrade, subject,
 * nodeId and page, so getSubject, getNode and getData need selectGrade set before they run, and
 * the last two also need subject. Pulling up at the list end and clicking a tree node both call
 * getData, and onScroll reports the visible page at six items per page.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.renletix.aixuebenstu.adapter.GradeSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.SubjectListAdapter;
import com.renletix.aixuebenstu.adapter.paper.TestQuestionAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.KnowledgeNode;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.TestQuestion;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.ui.widget.tree.holder.NodeHolder;
import com.renletix.aixuebenstu.ui.widget.tree.holder.NodeHolderOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.holder.NodeLeafHolder;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorQuestionListActivity extends BaseActivity implements AbsListView.OnScrollListener, NodeHolderOnClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.flNode)
    FrameLayout flNode;
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    /**
     * Inner ListView of ptrListView. It is set in initView, and initData attaches the adapter and
     * scroll listener to it.
     */
    private ListView listView;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    private List<Grade> gradeList = new ArrayList<>();
    private GradeSpinnerAdapter gradeAdapter;
    /**
     * Grade whose code is sent with every subject, node and question request.
     */
    private Grade selectGrade;
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Current subject, first taken from the launching Intent. It is kept when subjects reload and
     * is only filled from the list while still null.
     */
    private Subject subject;
    private SubjectListAdapter subjectListAdapter;
    /**
     * Empty means no node filter, because getData only sends nodeId when it is not empty.
     */
    private String nodeId = "";
    /**
     * Next page to request. It starts at 1, is reset to 1 on each filter change, and advances only
     * after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count from the last question response, used to cap the indicator in onScroll.
     */
    private int totalPage = 0;
    SubjectView subjectView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_error_question_list;
    }

    /**
     * Passes grade and subject as serializable extras. Only the subject is read back in initView;
     * the grade is chosen from the server list.
     */
    public static void actionStart(Context context, Grade grade, Subject subject) {
        Intent intent = new Intent(context, SchoolErrorQuestionListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE, grade);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT, subject);
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
       subject = (Subject) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_SUBJECT);

        gradeAdapter = new GradeSpinnerAdapter(this, gradeList, true);
        spinnerGrade.setAdapter(gradeAdapter);
        spinnerGrade.setOnItemSelectedListener(this);

        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only pulling from the list end is allowed, so a pull requests the next page rather than
        // refreshing from the top.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    private List<KnowledgeNode> nodeList = new ArrayList<>();
    private List<TestQuestion> testQuestionList = new ArrayList<>();
    private TestQuestionAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is given testQuestionList, which getData later clears and fills in place
        // before notifying.
        adapter = new TestQuestionAdapter(this, testQuestionList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Starts the load chain; nothing else is requested until a grade is selected.
        getGrade();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }



    /**
     * 获取年级数据
     */
    private void getGrade(){
        RequestParams params = new RequestParams();
        httpClient.post("/paper/getGrade", params, new BaseHandler<List<Grade>>(){
            @Override
            public void onSuccess(List<Grade> baseResult, Header[] headers) {
                // The list is refilled in place because gradeAdapter was created with this same
                // list object.
                gradeList.clear();
                gradeList.addAll(baseResult);
                gradeAdapter.notifyDataSetChanged();
                // Picks the first grade flagged as default, else falls back to position 0. With an
                // empty list no selection is made and the chain stops here.
                int selectPosition = 0;
                //初始化选择项
                for (int i = 0; i < gradeList.size(); i++) {
                    if (gradeList.get(i).isDefault()) {
                        selectGrade = gradeList.get(i);
                        selectPosition = i;
                        break;
                    }
                }
                if (selectGrade == null) {
                    if (gradeList.isEmpty()) {
                        return;
                    }
                    selectGrade = gradeList.get(0);
                }
                // Selecting the position fires onItemSelected, which reads the grade back from the
                // adapter at that position and loads its subjects.
                spinnerGrade.setSelection(selectPosition, true);
            }

            @Override
            public BaseResult<List<Grade>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<List<Grade>>>(){

                }.getType());
            }
        });
    }

    /**
     * 获取错题科目
     */
    private void getSubject() {
        RequestParams params = new RequestParams();
        params.add("gradeCode", selectGrade.getCode());
        httpClient.post("/paper/GetSchoolErrorSubject", params, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Subject>>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<Subject> baseResult, Header[] headers) {
                super.onSuccess(baseResult, headers);
                // Old subject views are removed before a new SubjectView is added, so only one
                // subject row is shown after each reload.
                llSubject.removeAllViews();
                subjectList.clear();
                subjectList.addAll(baseResult);
                // A subject already set, from the Intent or an earlier click, is kept as is. An
                // empty list with no subject stops the chain before nodes load.
                if (subject == null) {
                    if (subjectList.isEmpty()) {
                        return;
                    }
                    subject = subjectList.get(0);
                }
                subjectView = new SubjectView(SchoolErrorQuestionListActivity.this, subjectList, subject, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject s) {
                        // A subject click clears the node filter and page and reloads the tree,
                        // which in turn reloads page 1 of questions.
                        subjectView.initSubject(s);
                        subject = s;
                        nodeId = "";
                        page=1;
                        getNode();
                    }
                });
                llSubject.addView(subjectView);
                getNode();
            }
        });
    }


    private AndroidTreeView tView;

    /**
     * 获取树节点
     */
    private void getNode() {
        RequestParams params = new RequestParams();
        params.add("gradeCode", selectGrade.getCode());
        params.add("subjectCode", subject.getSubjectCode());
        httpClient.post("/paper/GetSchoolErrorQuestionNode", params, new BaseHandler<List<KnowledgeNode>>() {
            @Override
            public void onSuccess(List<KnowledgeNode> baseResult, Header[] headers) {
                // An empty node list hides the tree and the question list and shows the empty
                // view. getData still runs and may show the list again if questions exist.
                nodeList = baseResult;
                if (nodeList.size() == 0) {
                    ptrListView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                   flNode.setVisibility(View.GONE);
                }else {
                    flNode.setVisibility(View.VISIBLE);
                    ptrListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                // setTree always clears the old tree first, so an empty node list leaves flNode
                // empty.
                setTree();
                getData();
            }

            @Override
            public BaseResult<List<KnowledgeNode>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<KnowledgeNode>>>() {
                }.getType());
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("gradeCode", selectGrade.getCode());
        params.add("subjectCode", subject.getSubjectCode());
        // nodeId is only sent once a tree node has been clicked since the last subject or grade
        // change.
        if (StringUtil.isNotEmpty(nodeId)){
            params.add("nodeId",nodeId);
        }
        params.put("pageIndex", page);
        // Page size 6 must match the divisor used in onScroll.
        params.put("pageSize", 6);

        httpClient.post("/paper/GetSchoolErrorQuestion", params, new BaseHandler<PageList<TestQuestion>>() {
            @Override
            public void onSuccess(PageList<TestQuestion> baseResult, Header[] headers) {
                // Page 1 means a new filter, so earlier questions are dropped, while later pages
                // append. For example, a first load that returns 6 questions moves page to 2, and
                // the next pull requests pageIndex 2.
                if (page == 1) {
                    testQuestionList.clear();
                }
                testQuestionList.addAll(baseResult.getList());
                totalPage = baseResult.getPageCount();
                // An empty page leaves page unchanged, so another pull asks for the same page
                // again. The toast says whether nothing exists at all or all pages are loaded.
                if (!baseResult.getList().isEmpty()) {
                    page++;
                } else {
                    if (testQuestionList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Visibility follows the accumulated list, not just the page that arrived.
                if (testQuestionList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrListView.setVisibility(View.GONE);
                } else {
                    ptrListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public BaseResult<PageList<TestQuestion>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TestQuestion>>>() {
                }.getType());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the pull indicator stops in both
                // cases.
                ptrListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Changing grade clears the node filter and page, then reloads subjects. The current
        // subject stays selected.
        selectGrade = (Grade) parent.getAdapter().getItem(position);
        nodeId = "";
        page=1;
        getSubject();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app's activity list on resume; it is removed again in onDestroy.
        ProjectApp.addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    /**
     * Rebuilds the node tree from nodeList into flNode and expands every level.
     */
    private void setTree() {
        flNode.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            return;
        }
        TreeNode root = TreeNode.root();
        // setChildTree recurses through getChildren, so the tree depth follows the server data,
        // and a null child list ends a branch.
        setChildTree(root, nodeList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click,true);// 树行的样式
        flNode.addView(tView.getView());
        tView.expandAll();
    }

    //递归树节点  设置子集树节点
    private void setChildTree(TreeNode parent, List<KnowledgeNode> childList) {
        if (childList == null) {
            return;
        }
        for (KnowledgeNode node : childList) {
            TreeNode childNode = getTreeNode(node);
            parent.addChild(childNode);
            setChildTree(childNode, node.getChildren());
        }
    }

    /**
     * Nodes with null or empty children get a leaf holder and the others a branch holder. Both
     * receive the activity, which is the NodeHolderOnClickListener here.
     */
    private TreeNode getTreeNode(KnowledgeNode node) {
        if (node.getChildren() == null || node.getChildren().size() <= 0) {
            return new TreeNode(node).setViewHolder(new NodeLeafHolder(this, this));
        } else {
            return new TreeNode(node).setViewHolder(new NodeHolder(this, this));
        }
    }

    @Override
    public void onClick(KnowledgeNode node) {
        // The node filter stays in effect for later page loads until another node is clicked or
        // the subject or grade changes.
        nodeId = node.getId();
        // Resetting page makes getData replace the list instead of appending to it.
        page=1;
        getData();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is shown only while the list moves and is hidden when it stops.
        switch (scrollState) {

            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 当惯性滚动时
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 当手指拖动滚动时
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Index of the last visible row; the page is that index divided by 6, rounded up. For
        // example, with rows 6 to 11 visible, endIndex is 11 and 11 % 6 is 5, so the page is 11 /
        // 6 + 1 = 2. With totalPage 1 that value is capped to 1.
        int endIndex = firstVisibleItem + visibleItemCount - 1;
        int currentPage = 0;
        if (endIndex % 6 == 0) {
            currentPage = endIndex / 6;
        } else {
            currentPage = endIndex / 6 + 1;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);

    }

}
