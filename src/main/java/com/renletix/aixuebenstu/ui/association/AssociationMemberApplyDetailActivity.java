/*
 * Shows one membership application to an association and lets the reviewer accept or reject it.
 * Both the association and the application arrive as intent extras from actionStart, so nothing is
 * fetched on open and initData stays empty. setData shows the pass/reject panel for a pending
 * application (state 0) or the result panel for a reviewed one. A decision goes to the server
 * through checkApply, which on success broadcasts a refresh and closes this screen.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationApply;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

public class AssociationMemberApplyDetailActivity extends BaseActivity {
    @Bind(R.id.tvApplyName)
    TextView tvApplyName;
    @Bind(R.id.tvApplyTime)
    TextView tvApplyTime;
    @Bind(R.id.etSelf)
    EditText etSelf;
    @Bind(R.id.etReason)
    EditText etReason;
    @Bind(R.id.tvPass)
    TextView tvPass;
    @Bind(R.id.tvNotPass)
    TextView tvNotPass;
    @Bind(R.id.llApplyState)
    LinearLayout llApplyState;
    @Bind(R.id.tvApplyState)
    TextView tvApplyState;
    @Bind(R.id.llAudit)
    LinearLayout llAudit;
    private Association association;
    private AssociationApply associationApply;

    /**
     * Both objects travel as extras under BUNDLE and BUNDLE_AUDIT; initView reads them back with
     * getSerializableExtra under the same keys, so the two sides must stay in step.
     */
    public static void actionStart(Context context, Association association, AssociationApply associationApply) {
        Intent intent = new Intent(context, AssociationMemberApplyDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_AUDIT, associationApply);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_member_apply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are required: the title and setData use them straight away.
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationApply = (AssociationApply) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_AUDIT);
        mTitleBar.setTitle(association.getName() + " - " + "申请");
        setData();
    }

    private void setData() {
        tvApplyName.setText(associationApply.getUserName() + "(" + associationApply.getClassName() + ")");
        tvApplyTime.setText(associationApply.getCreateTimeStr());
        etSelf.setText(associationApply.getUserProfile());
        etReason.setText(associationApply.getDescribe());
        // State codes: 0 is pending, 1 accepted, 2 rejected, the same values checkApply sends. A
        // pending application shows the audit buttons and hides the result panel.
        if (associationApply.getState() == 0) {
            llAudit.setVisibility(View.VISIBLE);
            llApplyState.setVisibility(View.GONE);
        } else {
            if (associationApply.getState() == 1) {
                // For example, an accepted application reads as the agree string followed by the
                // reviewer's name and review time in brackets, in blue.
                tvApplyState.setText(mContext.getString(R.string.association_agree) + "(" + associationApply.getReviewUserName() + " " + associationApply.getReviewTimeStr() + ")");
                tvApplyState.setTextColor(getResources().getColor(R.color.blue_light));
            } else if (associationApply.getState() == 2) {
                tvApplyState.setText(mContext.getString(R.string.association_disagree) + "(" + associationApply.getReviewUserName() + " " + associationApply.getReviewTimeStr() + ")");
                tvApplyState.setTextColor(getResources().getColor(R.color.holo_red_light));
            }
            llApplyState.setVisibility(View.VISIBLE);
            llAudit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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

    @OnClick({R.id.tvPass, R.id.tvNotPass})
    public void onClick(View view) {
        switch (view.getId()) {
            // Accepting posts at once, while rejecting first asks for confirmation; only the
            // dialog's yes button calls checkApply(false), and its no button just dismisses.
            case R.id.tvPass:
                checkApply(true);
                break;
            case R.id.tvNotPass:
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_not_pass_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                checkApply(false);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
                break;
        }
    }

    public void checkApply(boolean isCheck) {
        RequestParams params = new RequestParams();
        params.put("id", associationApply.getId());
        // true maps to state 1 and false to 2, matching the codes setData reads.
        params.put("state", isCheck ? 1 : 2);
        httpClient.post("/Association/checkApply", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String object, Header[] headers) {
                // The refresh broadcast is what the application list listens for to reload, so the
                // reviewed entry shows its new state once this screen closes.
                AssociationRefreshReceiver.sendBroadcast(AssociationMemberApplyDetailActivity.this);
                finish();
            }
        });
    }
}
