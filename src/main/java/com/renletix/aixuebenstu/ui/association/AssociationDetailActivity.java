/*
 * Shows the details of one association. initView reads the Association from the intent, attaches
 * the two file lists to their tag flows, registers a refresh receiver, makes the edit button
 * draggable and fetches the full record. Each fetch replaces the association field, and setData
 * copies it into the text views and refills both file lists. The edit button is shown only when
 * jobCode is 1, and it opens the edit screen with the latest association. A refresh broadcast
 * triggers another fetch, and a closed association is removed from the list and the screen
 * finishes.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.RetCode;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationFile;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRemoveReceiver;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团详情
 */
public class AssociationDetailActivity extends BaseActivity implements View.OnTouchListener {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTeacher)
    TextView tvTeacher;
    @Bind(R.id.tvPlace)
    TextView tvPlace;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    //社团附件
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    private AttachFlowAdapter adapter;
    /**
     * setData clears and refills this list, then calls notifyDataChanged on the adapter it was
     * given to in initView.
     */
    private List<FileInfo> data = new ArrayList<>();
    //活动规划
    @Bind(R.id.tfPlan)
    TagFlowLayout tfPlan;
    private AttachFlowAdapter planAdapter;
    private List<FileInfo> planFileList = new ArrayList<>();
    @Bind(R.id.etDevice)
    EditText etDevice;
    @Bind(R.id.etConvention)
    EditText etConvention;
    @Bind(R.id.llEdit)
    RelativeLayout llEdit;
    /**
     * lastX and lastY hold the pointer position of the previous event, used for step-by-step drag
     * offsets. originX and originY hold where the press began, used to tell a tap from a drag.
     */
    private float lastX;
    private float lastY;
    private float originX;
    private float originY;

    Association association;
    /**
     * Kept so onDestroy can unregister the same receiver that initView registered.
     */
    AssociationRefreshReceiver associationRefreshReceiver;

    public static void actionStart(Context context, Association data){
        Intent intent = new Intent(context, AssociationDetailActivity.class);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(association.getName() + " - 详细");
        adapter = new AttachFlowAdapter(AssociationDetailActivity.this, data, false);
        tagFlow.setAdapter(adapter);
        planAdapter = new AttachFlowAdapter(AssociationDetailActivity.this, planFileList, false);
        tfPlan.setAdapter(planAdapter);
        // Each refresh broadcast re-fetches the association, so changes saved on the edit screen
        // show up here.
        associationRefreshReceiver = AssociationRefreshReceiver.register(this, new AssociationRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The touch listener both drags the edit button and decides when a touch counts as a
        // click.
        llEdit.setOnTouchListener(this);
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 获取数据
     */
    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", association.getId());
        // The server's copy replaces the intent's, so every field shown comes from a fresh fetch.
        httpClient.post("/Association/GetAssociation", requestParams, new HttpBaseHandler<Association>(this) {
            @Override
            public BaseResult<Association> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Association>>() {});
            }

            @Override
            public void onSuccess(Association data, Header[] headers) {
                association = data;
                setData();
            }

            @Override
            public void onFailure(String error, int code) {
                super.onFailure(error, code);
                // ASSOCIATION_CLOSED tells the list to remove this association and closes the
                // screen. Other codes only get the base handling.
                if(code == RetCode.ASSOCIATION_CLOSED){
                    AssociationRemoveReceiver.sendBroadcast(AssociationDetailActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * Skips everything when the association is null. Each file entry is turned into a FileInfo
     * built from its path, in list order. For example, three attachments give three tags in the
     * same order, and any tags from an earlier fetch are cleared first.
     */
    private void setData(){
        if(association != null){
            tvName.setText(association.getName());
            etDescribe.setText(association.getDescribe());
            etDevice.setText(association.getDevice());
            etConvention.setText(association.getConvention());
            tvTeacher.setText(association.getTeacherName());
            tvPlace.setText(association.getPlace());
            data.clear();
            for (int i=0;i<association.getFileList().size();i++){
                AssociationFile file = association.getFileList().get(i);
                data.add(new FileInfo(file.getPath()));
            }
            adapter.notifyDataChanged();

            planFileList.clear();
            for (int i=0; i < association.getPlanList().size(); i++){
                AssociationFile file = association.getPlanList().get(i);
                planFileList.add(new FileInfo(file.getPath()));
            }
            planAdapter.notifyDataChanged();

            // Only jobCode 1 shows the edit button, and every other value hides it.
            if(association.getJobCode() == 1){
                llEdit.setVisibility(View.VISIBLE);
            }else{
                llEdit.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.llEdit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llEdit:
                // Passes the most recently fetched association, not the one from the intent, to
                // the edit screen.
                AssociationEditActivity.actionStart(AssociationDetailActivity.this, association);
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
        // Unregisters the receiver from initView so refresh broadcasts stop reaching this finished
        // screen.
        AssociationRefreshReceiver.unregister(this, associationRefreshReceiver);
    }

    /**
     * Dragging moves the button by the change since the previous event. A release within 10 raw
     * pixels of the press point on both axes counts as a click. For example, pressing at (100,200)
     * and moving to (130,205) shifts the button by (30,5). Releasing at (105,203) gives gaps of 5
     * and 3, so performClick opens the edit screen. Releasing at (130,205) gives a gap of 30, so
     * the button just stays where it was dropped.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == R.id.llEdit){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN://按下
                    lastX = event.getRawX();
                    originX = event.getRawX();
                    lastY = event.getRawY();
                    originY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE://移
                    // Adding only the change since the last event keeps the button under the
                    // finger, without adding the whole offset from the press again on each move.
                    v.setX(v.getX() + event.getRawX()-lastX);
                    v.setY(v.getY() + event.getRawY()-lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP://抬
                    //位移很小时视为点击
                    if(Math.abs(event.getRawX()-originX) < 10 && Math.abs(event.getRawY()-originY) < 10){
                        v.performClick();
                    }
                    break;
            }
        }

        // Returning true keeps the whole gesture here, so the view's normal click detection never
        // runs and performClick is the only click source.
        return true;
    }
}
