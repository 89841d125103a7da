/*
 * Shows the groups the current user belongs to in a grid, and reloads them from the server on
 * every resume so changes made elsewhere appear on return. Tapping a group opens SubGroupActivity
 * for it. The first action opens the group search screen, and the second asks for a group code and
 * joins that group. A successful join reloads the whole list, while quit removes the group locally
 * without reloading.
 */
package com.renletix.aixuebenstu.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.group.GroupGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.InputDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  @Bind(R.id.gridView)
  GridView gridView;
  @Bind(R.id.llEmpty)
  LinearLayout llEmpty;
  /**
   * Created with the activity, so the adapter built in initView and every callback share one list,
   * which getData refills in place.
   */
  private List<Group> groupList = new ArrayList<>();
  private GroupGridAdapter adapter;

  public static void actionStart(Context context){
    context.startActivity(new Intent(context, GroupActivity.class));
  }

  @Override
  protected int provideLayoutResId() {
    return R.layout.activity_group;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    adapter = new GroupGridAdapter(this, groupList);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here instead of in initData also refreshes the grid on return from
    // FindGroupActivity, where groups may have been joined.
    getData();
    ProjectApp.addActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ProjectApp.removeActivity(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The Group travels in the intent, and SubGroupActivity reads it back as a Serializable extra.
    SubGroupActivity.actionStart(GroupActivity.this, (Group) parent.getAdapter().getItem(position));
  }

  @Override
  public void onActionClicked() {
    FindGroupActivity.actionStart(this);
  }

  @Override
  public void onAction2Clicked() {
    new InputDialog(this, "班级码", new InputDialog.onInputCompletedListener() {
      @Override
      public void onSubmit(String text) {
        // Blank input is ignored. Other input must be exactly 12 characters; for example, "12345"
        // shows the hint and sends nothing. Only the length is checked.
        if(StringUtil.isEmpty(text))
          return;
        if(text.length() != 12){
          CommonUtils.showToast("请输入12位数字班级码");
          return;
        }
        join(text);
      }
    }).show();
  }

  private void getData(){
    RequestParams params = new RequestParams();
    httpClient.post("/group/GetStudentGroupList", params ,  new BaseHandler<List<Group>>(){

      @Override
      public BaseResult<List<Group>> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<List<Group>>>() {
        });
      }

      @Override
      public void onSuccess(List<Group> groups, Header[] headers) {
        groupList.clear();
        groupList.addAll(groups);
        adapter.notifyDataSetChanged();
        // Shows the empty-state layout in place of the grid when the user has no groups.
        if (groups.size() == 0) {
          gridView.setVisibility(View.GONE);
          llEmpty.setVisibility(View.VISIBLE);
        }else{
          llEmpty.setVisibility(View.GONE);
          gridView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void join(String code){
    RequestParams params = new RequestParams();
    params.put("groupCode", code);
    httpClient.post("/group/join", params , new BaseHandler<String>() {
      @Override
      public BaseResult<String> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
      }

      @Override
      public void onSuccess(String s, Header[] headers) {
        // Only a string comes back, so the full list is fetched again to show the joined group.
        getData();
        CommonUtils.showToast("添加成功");
      }
    });
  }

  public void quit(final Group info){
    RequestParams params = new RequestParams();
    params.put("groupId", info.getGroupId());
    httpClient.post("/group/quit", params, new BaseHandler<String>() {
      @Override
      public BaseResult<String> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
      }

      @Override
      public void onSuccess(String s, Header[] headers) {
        CommonUtils.showToast("删除成功");
        // Removes info from the local list and redraws without fetching from the server.
        groupList.remove(info);
        adapter.notifyDataSetChanged();
      }
    });
  }
}
