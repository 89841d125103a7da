/*
 * Shows one association activity's details and comments, and lets the user post a comment. The
 * launching screen passes an AssociationActivi as a serializable extra. initView reads it for the
 * title and adapters, and getData fetches the full record by its id and replaces the field.
 * setData copies that record into the views and into the lists behind the two adapters. The llFile
 * and llComment panels are swapped by clicks so one shows at a time, and a posted comment is
 * appended from the server's reply.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileTagFlowAdapter;
import com.renletix.aixuebenstu.adapter.association.AssociationActivityCommentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.association.AssociationActivi;
import com.renletix.aixuebenstu.model.association.AssociationActivityComment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationActiviActivity extends BaseActivity {
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvPlace)
    TextView tvPlace;
    @Bind(R.id.tvTarget)
    TextView tvTarget;
    @Bind(R.id.etPlan)
    EditText etPlan;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvComment)
    TextView tvComment;

    /**
     * Renders data, the file path list; setData appends to data and then calls notifyDataChanged
     * so the tags redraw.
     */
    private FileTagFlowAdapter adapter;
    private List<String> data = new ArrayList<>();
    AssociationActivi associationActivi;
    AssociationActivityCommentAdapter commentAdapter;
    List<AssociationActivityComment> commentList = new ArrayList<>();

    /**
     * The extra key "bundle" must match the one initView reads back, and the object is read back
     * with getSerializableExtra, so it must be Serializable.
     */
    public static void actionStart(Context context, AssociationActivi associationActivi) {
        Intent intent = new Intent(context, AssociationActiviActivity.class);
        intent.putExtra("bundle", associationActivi);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_activi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads the id from this object, so the extra must be present and read before the
        // detail request is built.
        associationActivi = (AssociationActivi) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(associationActivi.getTitle() + " - 详细");
        adapter = new FileTagFlowAdapter(this, data, false);
        tagFlow.setAdapter(adapter);
        commentAdapter = new AssociationActivityCommentAdapter(this, commentList);
        listView.setAdapter(commentAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Each list is filled first, and only then is its adapter notified; file paths go to data,
     * comments to commentList.
     */
    private void setData() {
        if (associationActivi != null) {
            tvUserName.setText(associationActivi.getUserName());
            tvTime.setText(associationActivi.getActivityTimeStr());
            tvPlace.setText(associationActivi.getPlace());
            tvTarget.setText(associationActivi.getTargetUser());
            etPlan.setText(associationActivi.getActivityPlan());
            etDescribe.setText(associationActivi.getDescribe());
            for (int i = 0; i < associationActivi.getFileList().size(); i++) {
                data.add(associationActivi.getFileList().get(i).getPath());
            }
            adapter.notifyDataChanged();
            commentList.addAll(associationActivi.getCommentList());
            commentAdapter.notifyDataSetChanged();
            // The label reflects the comment count at load time. For example, 3 comments give the
            // view text ending in "(3)"; with none it shows the prompt to post one.
            if (associationActivi.getCommentList().size() > 0) {
                tvComment.setText("查看评论(" + associationActivi.getCommentList().size() + ")");
            } else {
                tvComment.setText("发表评论");
            }

        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", associationActivi.getId());
        // The request carries only the id taken from the object passed in the intent.
        httpClient.post("/association/GetActivityDetail", params, new BaseActivity.BaseHandler<AssociationActivi>() {
            @Override
            public BaseResult<AssociationActivi> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<AssociationActivi>>() {
                });
            }

            @Override
            public void onSuccess(AssociationActivi data, Header[] headers) {
                // Replacing the intent copy with the server record means later comments post
                // against this record's id.
                associationActivi = data;
                setData();
            }
        });
    }

    @OnClick({R.id.tvComment, R.id.btnComment, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                // tvComment and tvBack swap which of the two panels is visible.
                llFile.setVisibility(View.GONE);
                llComment.setVisibility(View.VISIBLE);
                break;
            case R.id.btnComment:
                saveComment();
                break;
            case R.id.tvBack:
                llFile.setVisibility(View.VISIBLE);
                llComment.setVisibility(View.GONE);
                break;
        }
    }

    private void saveComment() {
        // Only an exactly empty string is rejected, so text made only of spaces is still posted.
        if (etContent.getText().toString().equals("")) {
            CommonUtils.showToast("请输入评论内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("activityid", associationActivi.getId());
        params.put("content", etContent.getText().toString());
        httpClient.post("/association/SaveComment", params, new BaseActivity.BaseHandler<AssociationActivityComment>() {
            @Override
            public BaseResult<AssociationActivityComment> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<AssociationActivityComment>>() {
                });
            }

            @Override
            public void onSuccess(AssociationActivityComment data, Header[] headers) {
                CommonUtils.showToast("发表成功");
                // The returned comment is appended locally, without refetching the detail.
                commentList.add(data);
                commentAdapter.notifyDataSetChanged();
                etContent.setText("");
                // Scrolls to the new last row; size() - 1 is at least 0 here because an item was
                // just added.
                listView.setSelection(commentList.size() - 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so addActivity runs again each time this instance returns to the
        // foreground; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
