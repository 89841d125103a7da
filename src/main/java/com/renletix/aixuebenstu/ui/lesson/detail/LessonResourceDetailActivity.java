/*
 * Shows one resource lesson item taken from the launching intent. Its name, type and description
 * fill the header and a content fragment, and its single file path appears as one attachment in a
 * tag flow. A POST then fetches how many have finished the item and how many have not studied it.
 * Unlike the questionnaire screen, it builds no per-question views and has no studying count or
 * area. The two count areas open the per-user feedback list, filtered by a status code.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonResourceDetailActivity extends BaseActivity {
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;

    private LessonItem lessonItem;
    private AttachFlowAdapter attachFlowAdapter;
    private int status = 2;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Backing list for the attachment adapter; initView puts exactly one entry in it, built from
     * the item's file path.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonResourceDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // The item carries a single path, so it is wrapped in a FileInfo to fit the list-based
        // adapter.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(lessonItem.getFilePath());
        fileInfoList.add(fileInfo);
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_resource_detail;
    }

    private void setContent() {
        // A missing item is replaced with an empty one, and an empty description with a fixed
        // placeholder, so the content fragment is always added. The placeholder is written into
        // lessonItem itself, so it also travels with the item to the feedback screen.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
        TaskContentFragment taskContentFragment = new TaskContentFragment();
        taskContentFragment.setArguments(bundle);
        ft.replace(R.id.flContent, taskContentFragment);
        ft.commitAllowingStateLoss();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        // This endpoint returns only the feedback counts, which getBaseResult parses as
        // LessonUserFeedbackCount.
        httpClient.post("/lesson/GetSubGroupFeedbackCount", requestParams, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                // Only the finished and not-studied counts are shown; each is appended to an empty
                // string so that setText receives text.
                tvFinishCount.setText(data.getFinishCount() + "");
                tvNotFinishCount.setText(data.getNotStudyCount() + "");
            }
        });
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

    @OnClick({R.id.llFinish, R.id.llNotStudy})
    public void onClick(View v) {
        // llFinish passes status "2" and llNotStudy "0", the same codes the questionnaire screen
        // uses for those areas.
        switch (v.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }
}
