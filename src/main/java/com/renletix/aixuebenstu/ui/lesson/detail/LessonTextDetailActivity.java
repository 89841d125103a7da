/*
 * Shows a single lesson item handed over in the launching intent: its name and type in text views,
 * its content in a TaskContentFragment, and finished and not-studied counts fetched from the
 * server. initView must read the item first, because setContent, getData and onClick all use that
 * field. Tapping either count row opens LessonUserFeedbackActivity filtered by the matching status
 * code.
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
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class LessonTextDetailActivity extends BaseActivity {
    private LessonItem lessonItem;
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
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private int status = 2;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The item travels as a Serializable extra under ConstantsUtil.BUNDLE, the same key initView
     * reads it back from.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonTextDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_text_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Precondition: the intent carries a LessonItem extra, as actionStart ensures; the next
        // lines dereference it without a null check.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // Content is placed locally first; the counts arrive later through the asynchronous
        // request in getData.
        setContent();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setContent() {
        // With no content the fragment is skipped and the content area stays empty.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            // replace, not add, keeps at most one content fragment in flContent even if this runs
            // again.
            ft.replace(R.id.flContent, fragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, accepting that it may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Same endpoint as the feedback screen's count request, but without a status parameter.
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                // Appending an empty string turns each count into text so the CharSequence form of
                // setText is used.
                tvFinishCount.setText(data.getFinishCount() + "");
                tvNotFinishCount.setText(data.getNotStudyCount() + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed only once, in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Status "2" lists users who finished and "0" those who have not studied; these are the same
     * codes the feedback screen's tabs use.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }
}
