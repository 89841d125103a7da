/*
 * Shows the current student's association: name, the student's role, the member grid, the activity
 * list, the apply-record button and the notice. initView sets up the adapters and both broadcast
 * receivers, then calls getData. getData fetches the association from the server, and its
 * onSuccess replaces the association field and calls setData to redraw. A refresh broadcast and a
 * successful checkApply both run getData again. A remove broadcast sends the user to the
 * association list and closes this screen. onDestroy unregisters the receivers registered in
 * initView.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.association.AssociationActivityAdapter;
import com.renletix.aixuebenstu.adapter.association.AssociationUserAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.association.CheckApplyDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationActivi;
import com.renletix.aixuebenstu.model.association.AssociationApply;
import com.renletix.aixuebenstu.model.association.AssociationUser;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRemoveReceiver;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生社团
 */
public class AssociationActivity extends BaseActivity {

    /**
     * These fields are filled by AssociationActivity$$ViewBinder, so their names and ids must
     * match what it writes.
     */
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvJobName)
    TextView tvJobName;
    @Bind(R.id.tvApply)
    TextView tvApply;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvNoActivity)
    TextView tvNoActivity;
    @Bind(R.id.tvNotice)
    TextView tvNotice;

    AssociationUserAdapter userAdapter;
    AssociationActivityAdapter activityAdapter;
    /**
     * The adapters hold these same list objects, so setData changes them in place and then
     * notifies the adapters. Assigning new lists would leave the adapters showing stale data.
     */
    List<AssociationUser> userList = new ArrayList<>();
    List<AssociationActivi> activiList = new ArrayList<>();
    /**
     * Starts as the intent extra, then each successful getData replaces it with the server result.
     */
    Association association;

    /**
     * The refresh listener dismisses this dialog when it is showing, before it reloads the data.
     */
    CheckApplyDialog checkApplyDialog = null;

    AssociationRefreshReceiver associationRefreshReceiver;
    AssociationRemoveReceiver associationRemoveReceiver;

    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationActivity.class);
        // The extra is stored under the key "bundle" and read back with getSerializableExtra, so
        // Association must be Serializable.
        intent.putExtra("bundle", association);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The passed association is not drawn here. setData runs only after getData returns, so
        // the views stay empty until then.
        association = (Association) getIntent().getSerializableExtra("bundle");
        userAdapter = new AssociationUserAdapter(AssociationActivity.this, userList);
        gridView.setAdapter(userAdapter);
        activityAdapter = new AssociationActivityAdapter(AssociationActivity.this, activiList);
        listView.setAdapter(activityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent's adapter, which is activityAdapter backed by
                // activiList.
                AssociationActivi associationActivi =  (AssociationActivi) parent.getAdapter().getItem(position);
                AssociationActiviActivity.actionStart(AssociationActivity.this, associationActivi);
            }
        });
        // A refresh broadcast closes an open apply-check dialog, then reloads so the counts and
        // lists are current.
        associationRefreshReceiver = AssociationRefreshReceiver.register(AssociationActivity.this, new AssociationRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkApplyDialog != null &&  checkApplyDialog.isShowing()) {
                    checkApplyDialog.dismiss();
                }
                getData();
            }
        });
        associationRemoveReceiver = AssociationRemoveReceiver.register(AssociationActivity.this, new AssociationRemoveReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A remove broadcast means this association no longer applies to the user, so the
                // list screen opens and this one closes.
                AssociationListActivity.actionStart(AssociationActivity.this);
                AssociationActivity.this.finish();
            }
        });
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tvDetail, R.id.tvApply, R.id.tvShowNotice})
    public void onClick(View v) {
        // Only the three ids in @OnClick reach here. Each opens another screen and passes the
        // current association.
        switch (v.getId()) {
            case R.id.tvDetail:
                AssociationDetailActivity.actionStart(AssociationActivity.this, association);
                break;
            case R.id.tvApply:
                AssociationMemberApplyListActivity.actionStart(AssociationActivity.this, association);
                break;
            case R.id.tvShowNotice:
                AssociationNoticeListActivity.actionStart(AssociationActivity.this, association);
                break;
        }
    }

    private void setData() {
        // Does nothing if no association is set. When one is set, getUserList and getActivityList
        // must return non-null lists.
        if (association != null) {
            tvName.setText(association.getName());
            tvJobName.setText(association.getJobName());
            userList.clear();
            userList.addAll(association.getUserList());
            userAdapter.notifyDataSetChanged();
            // The list is cleared before the size check, so an empty result also removes old
            // activities from the adapter.
            activiList.clear();
            if (association.getActivityList().size() > 0) {
                tvNoActivity.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                activiList.addAll(association.getActivityList());
            } else {
                tvNoActivity.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            activityAdapter.notifyDataSetChanged();
            // Job code 1 shows the apply-record button. For example, an applyCount of 3 gives
            // "申请记录(3)", while 0 gives the plain label.
            if (association.getJobCode() == 1) {
                tvApply.setVisibility(View.VISIBLE);
                if (association.getApplyCount() > 0) {
                    tvApply.setText("申请记录(" + association.getApplyCount() + ")");
                } else {
                    tvApply.setText("申请记录");
                }
            } else {
                tvApply.setVisibility(View.GONE);
            }
            // An empty notice shows a fixed placeholder instead of a blank line.
            tvNotice.setText(StringUtil.isEmpty(association.getNotice()) ? "暂无公告" : association.getNotice());
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // No parameters are sent. Parsing uses the TypeReference so that fastjson builds
        // BaseResult with an Association payload.
        httpClient.post("/association/GetStudentAssociation", params, new BaseHandler<Association>() {
            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {});
            }

            @Override
            public void onSuccess(Association result, Header[] headers) {
                association = result;
                setData();
            }
        });
    }

    /**
     * Sends the chosen state for the apply record with this id, then reloads so the apply count
     * and member list change.
     */
    public void checkApply(long id, int state) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("state", state);
        httpClient.post("/association/CheckApply", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                getData();
            }
        });
    }

    public void toApply(AssociationApply apply) {
        AssociationMemberApplyDetailActivity.actionStart(AssociationActivity.this, association, apply);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with ProjectApp while it is shown. onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Both receivers are unregistered here because initView registered them. Without this they
        // would keep calling back into a destroyed activity.
        AssociationRefreshReceiver.unregister(AssociationActivity.this, associationRefreshReceiver);
        AssociationRemoveReceiver.unregister(AssociationActivity.this, associationRemoveReceiver);
    }
}
