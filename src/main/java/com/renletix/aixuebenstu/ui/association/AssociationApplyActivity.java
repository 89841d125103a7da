/*
 * Shows and submits a user's application to join one association. The screen is started with an
 * Association in the intent, and it first asks the server whether an application already exists.
 * If one does, the form is locked to a read-only view of it, and the only action left is
 * cancelling it. Otherwise the user fills in a profile and a description and submits them. Either
 * action posts to the server, broadcasts a refresh to the association list and closes the screen.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.RetCode;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationApply;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationListRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 社团申请
 */
public class AssociationApplyActivity extends BaseActivity {
    @Bind(R.id.etProfile)
    EditText etProfile;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Read from the intent in initView and used for the id in every request, so getData relies on
     * initView having stored it first.
     */
    Association association;
    /**
     * Stays null until the fetch returns an application, and while it is null the form stays
     * editable with the save button.
     */
    AssociationApply associationApply;

    /**
     * The Association travels as a serializable extra under the key "bundle", which initView reads
     * back with the same key.
     */
    public static void actionStart(Context context, Association data) {
        Intent intent = new Intent(context, AssociationApplyActivity.class);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(association.getName() + " - 填报申请");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * When an application exists, both fields are disabled, save is hidden, and the tip and delete
     * button are shown. The submitted text is then filled in for display.
     */
    private void setData() {
        if(associationApply != null){
            etDescribe.setEnabled(false);
            etProfile.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            // State 2 swaps the tip for a rejection message asking the user to cancel and apply
            // again. Any other state keeps the tip text the layout already holds.
            if(associationApply.getState() == 2){
                tvTip.setText("申请审核未通过，请取消后重新申请");
                btnDelete.setVisibility(View.VISIBLE);
            }
            etProfile.setText(associationApply.getUserProfile());
            etDescribe.setText(associationApply.getDescribe());
        }
    }

    /**
     * Both buttons share this handler, which picks the action by view id.
     */
    @OnClick({R.id.btnSave, R.id.btnDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                apply();
                break;
            case R.id.btnDelete:
                cancelApply();
                break;
        }
    }

    /**
     * Posts the association id and stores whatever application comes back. setData then switches
     * the form to read-only, or leaves it editable when the result is null.
     */
    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("AssociationId", association.getId());
        httpClient.post("/association/GetAssociationApply", requestParams, new BaseHandler<AssociationApply>() {
            @Override
            public BaseResult<AssociationApply> getBaseResult(String response) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds an
                // AssociationApply inside the result rather than a plain map.
                return JSON.parseObject(response, new TypeReference<BaseResult<AssociationApply>>() {
                });
            }

            @Override
            public void onSuccess(AssociationApply data, Header[] headers) {
                associationApply = data;
                setData();
            }
        });
    }

    /**
     * Sends the two fields' text exactly as typed, empty strings included, together with the
     * association id.
     */
    private void apply(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("AssociationId", association.getId());
        requestParams.put("userProfile", etProfile.getText().toString());
        requestParams.put("describe", etDescribe.getText().toString());
        AppHttpClient.getHttpClient(mContext).post("/association/Apply", requestParams, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("申请成功");
                // Passes the association's audit flag along to the list receivers, then closes the
                // screen.
                AssociationListRefreshReceiver.sendBroadcast(AssociationApplyActivity.this, association.isAudit());
                finish();
            }

            @Override
            public void onFailure(String error, int code) {
                super.onFailure(error, code);
                // ASSOCIATION_CLOSED is handled like success, refreshing the list and closing;
                // any other failure keeps the form open after the base handler has run.
                if(code == RetCode.ASSOCIATION_CLOSED){
                    AssociationListRefreshReceiver.sendBroadcast(AssociationApplyActivity.this, association.isAudit());
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server to delete this user's application for the association. Only success is
     * handled here, so on any failure the screen stays open after the base handler's default
     * handling.
     */
    private void cancelApply(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("AssociationId", association.getId());
        AppHttpClient.getHttpClient(mContext).post("/association/DeleteApply", requestParams, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("取消成功");
                // Cancelling always broadcasts false, unlike apply, which forwards the
                // association's audit flag.
                AssociationListRefreshReceiver.sendBroadcast(mContext, false);
                finish();
            }
        });
    }

    /**
     * Adds this screen to the app's activity registry on every resume, and onDestroy removes it
     * again.
     */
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
}
