/*
 * Shows which sub-group the user is in within one group. The group arrives as a Serializable
 * intent extra, its name goes into the title, and its id is used to fetch the sub-group's name,
 * members and leader. setData then writes these to the three text views.
 */
package com.renletix.aixuebenstu.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.group.SubGroup;

import cz.msebera.android.httpclient.Header;

public class SubGroupActivity extends BaseActivity {
  @Bind(R.id.subGroupName)
  TextView subGroupName;
  @Bind(R.id.subGroupUsers)
  TextView subGroupUsers;
  @Bind(R.id.tvLeader)
  TextView tvLeader;
  private Group group;
  /**
   * Starts as an empty SubGroup and is replaced by whatever the server returns, which may be null.
   */
  private SubGroup subGroup = new SubGroup();

  public static void actionStart(Context context, Group group){
    Intent intent = new Intent(context, SubGroupActivity.class);
    // The key "bundle" must match the one read in initView.
    intent.putExtra("bundle", group);
    context.startActivity(intent);
  }

  @Override
  protected int provideLayoutResId() {
    return R.layout.activity_sub_group;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // getData reads this field, so this assignment must happen before initData runs.
    group = (Group) getIntent().getSerializableExtra("bundle");
    mTitleBar.setTitle(group.getGroupName() + " - " + getString(R.string.my_sub_group));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    getData();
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

  private void getData(){
    RequestParams params = new RequestParams();
    params.put("groupId", group.getGroupId());
    httpClient.get("/group/getSubGroup", params, new BaseHandler<SubGroup>() {
      @Override
      public BaseResult<SubGroup> getBaseResult(String result) {
        return JSON.parseObject(result, new TypeReference<BaseResult<SubGroup>>(){});
      }

      @Override
      public void onSuccess(SubGroup group, Header[] headers) {
        // This parameter hides the group field; it is the SubGroup response, and setData handles a
        // null value.
        subGroup = group;
        setData();
      }
    });
  }

  private void setData(){
    if (subGroup != null) {
      // A null sub-group, or one without a name, shows the no-sub-group text; in the null case the
      // member and leader views are left as they were.
      subGroupName.setText(subGroup.getSubGroupName() == null ? "暂无分组" : subGroup.getSubGroupName());
      subGroupUsers.setText(subGroup.getSubGroupUsers());
      tvLeader.setText(subGroup.getLeaderName());
    }else{
      subGroupName.setText("暂无分组");
    }
  }
}
