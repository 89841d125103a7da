/*
 * Lets the user search for groups by subject, grade, teacher name and group name, show the results
 * in a paged pull-to-refresh list, and join a listed group. At start it loads the subject and
 * grade choices, puts a placeholder entry at the top of each, and then runs the first search.
 * Spinner selections and the search button set the filter fields that getData sends. Each
 * successful page is added to groupList and advances page, and pulling from the end fetches the
 * next page. While the list scrolls, a label shows the current page against totalPage.
 */
package com.renletix.aixuebenstu.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.group.GroupListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.GradeAndSubject;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FindGroupActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener {
  @Bind(R.id.spinner)
  Spinner spinner;
  @Bind(R.id.spinnerGrade)
  Spinner spinnerGrade;
  @Bind(R.id.etTeacher)
  EditText etTeacher;
  @Bind(R.id.etGroup)
  EditText etGroup;
  @Bind(R.id.listView)
  PullToRefreshListView ptrlistView;
  @Bind(R.id.page_tv)
  TextView pageTv;
  @Bind(R.id.llEmpty)
  LinearLayout llEmpty;

  private List<Subject> subjectList;
  private SubjectSpinnerAdapter subjectAdapter;
  private List<Grade> gradeList;
  private GradeSpinnerAdapter gradeAdapter;

  private ListView listView;
  private List<Group> groupList;
  private GroupListAdapter adapter;
  /**
   * Next page index to request, starting at 1; a search resets it to 1, and it moves forward only
   * when a response brings rows.
   */
  private int page = 1;
  /**
   * Page count reported by the server for the current query; it is 0 until the first response, and
   * it caps the scroll label.
   */
  private int totalPage = 0;

  /**
   * Filter values sent by getData; the codes come from spinner selections, and the names are read
   * from the text fields only when search is pressed.
   */
  private String gradeCode;
  private String subjectCode;
  private String teacherName;
  private String groupName;

  public static void actionStart(Context context) {
    context.startActivity(new Intent(context, FindGroupActivity.class));
  }

  @Override
  protected int provideLayoutResId() {
    return R.layout.activity_find_group;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    listView = ptrlistView.getRefreshableView();
    ptrlistView.setShowIndicator(false);
    // Only pulling up at the bottom triggers a refresh, and here that loads the next page instead
    // of reloading the list.
    ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    listView.setOnScrollListener(this);
    ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
      }
    });
    spinner.setOnItemSelectedListener(this);
    spinnerGrade.setOnItemSelectedListener(this);

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    groupList = new ArrayList<>();
    adapter = new GroupListAdapter(this, groupList);
    listView.setAdapter(adapter);
    subjectList = new ArrayList<>();
    subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
    spinner.setAdapter(subjectAdapter);
    gradeList = new ArrayList<>();
    gradeAdapter = new GradeSpinnerAdapter(this,  gradeList);
    spinnerGrade.setAdapter(gradeAdapter);
    // The first search starts from inside this request's success callback, so the list stays empty
    // until that request succeeds.
    getSubjectAndGrade();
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
  }

  @OnClick({R.id.btnSearch})
  public void onClick(View view){
    switch (view.getId()){
      case R.id.btnSearch:
        // With page back at 1, onSuccess clears the old results before adding the new ones.
        page = 1;
        teacherName = etTeacher.getText().toString();
        groupName = etGroup.getText().toString();
        getData();
        break;
    }
  }

  /**
   * spinner选择回调
   * @param parent Spinner根View
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    switch (parent.getId()) {
      case R.id.spinner:
        // The placeholder at position 0 has an empty code, so choosing it sends an empty subject
        // code; a selection alone starts no request.
        subjectCode = ((Subject) parent.getAdapter().getItem(position)).getSubjectCode();
        break;
      case R.id.spinnerGrade:
        gradeCode = ((Grade) parent.getAdapter().getItem(position)).getCode();
        break;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (scrollState) {
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        pageTv.setVisibility(View.VISIBLE);
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        pageTv.setVisibility(View.VISIBLE);
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        pageTv.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Turns the count of rows up to the last visible one into a page number, in groups of five
    // rounded up. Example: first row 7, 6 rows visible gives 13; 13 % 5 is 3, so the result is 13
    // / 5 + 1 = 3, then it is capped at totalPage.
    int current = firstVisibleItem + visibleItemCount;
    current = current % 5 == 0 ? current / 5 : current / 5 + 1;
    if(current > totalPage)
      current = totalPage;
    pageTv.setText(current + "/" + totalPage);
  }

  private void getData(){
    RequestParams params = new RequestParams();
    // Sends the current page and every filter on each call; the callbacks below decide whether
    // page moves forward.
    params.put("pageIndex", page);
    params.put("pageSize", 8);
    params.put("gradeCode", gradeCode);
    params.put("subjectCode", subjectCode);
    params.put("teacherName", teacherName);
    params.put("groupName", groupName);
    httpClient.post("/group/GetGroupList", params ,  new BaseActivity.BaseHandler<PageList<Group>>(){

      @Override
      public BaseResult<PageList<Group>> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Group>>>() {
        });
      }

      @Override
      public void onSuccess(PageList<Group> pageList, Header[] headers) {
        // On page 1 the previous results are dropped, so a new search replaces the list; later
        // pages are added to the end.
        if(page == 1){
          groupList.clear();
        }
        groupList.addAll(pageList.getList());
        totalPage = pageList.getPageCount();
        // page moves forward only when rows come back, so after an empty page the next pull asks
        // for the same index again. The toast tells apart no results at all from reaching the end.
        if(!pageList.getList().isEmpty()){
          page++;
        }else{
          if(groupList.isEmpty()){
            CommonUtils.showToast("暂无数据");
          }else{
            CommonUtils.showToast("数据加载完毕");
          }
        }
        adapter.notifyDataSetChanged();
        // Shows the empty-state layout in place of the list when nothing has been loaded.
        if (groupList.size() == 0) {
          llEmpty.setVisibility(View.VISIBLE);
          ptrlistView.setVisibility(View.GONE);
        }else{
          ptrlistView.setVisibility(View.VISIBLE );
          llEmpty.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Ends the pull-to-refresh animation once the request finishes.
        ptrlistView.onRefreshComplete();
      }
    });
  }

  /**
   * 获取科目年级
   */
  private void getSubjectAndGrade(){
    httpClient.post("/school/GetSubjectAndGrade", null, new BaseHandler<GradeAndSubject>() {
      @Override
      public BaseResult<GradeAndSubject> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<GradeAndSubject>>(){});
      }

      @Override
      public void onSuccess(GradeAndSubject gradeAndSubject, Header[] headers) {
        // The placeholder at index 0 has an empty code, so the user can leave the subject
        // unfiltered; it is selected after the list is filled.
        subjectList.clear();
        Subject subject = new Subject();
        subject.setSubjectCode("");
        subject.setSubjectName("请选择学科");
        subjectList.add(subject);
        subjectList.addAll(gradeAndSubject.getSubjectList());
        subjectAdapter.notifyDataSetChanged();
        spinner.setSelection(0);

        gradeList.clear();
        Grade grade = new Grade();
        grade.setCode("");
        grade.setName("请选择年级");
        gradeList.add(grade);
        gradeList.addAll(gradeAndSubject.getGradeList());
        gradeAdapter.notifyDataSetChanged();
        spinnerGrade.setSelection(0);

        // The first group search runs only after both choice lists are filled.
        getData();
      }
    });
  }

  /**
   * 加入班级
   * @param groupCode 班级code
   * @param position 班级item位置
   */
  public void join(String groupCode, final int position){
    // position is the row index in groupList at the time of the tap; when the server accepts, that
    // row's status is set to 1 and the list is redrawn.
    RequestParams params = new RequestParams();
    params.put("groupCode", groupCode);
    httpClient.post("/group/join", params, new BaseHandler<String>() {
      @Override
      public BaseResult<String> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
      }

      @Override
      public void onSuccess(String s, Header[] headers) {
        Group group = groupList.get(position);
        group.setStatus(1);
        adapter.notifyDataSetChanged();
        CommonUtils.showToast("添加成功");
      }
    });
  }
}
