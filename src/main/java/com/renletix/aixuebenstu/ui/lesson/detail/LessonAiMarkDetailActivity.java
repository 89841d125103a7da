/*
 * Shows one AI marking task using the LessonItem carried by the launching intent: its name fills
 * the title bar and name view, its type name fills the type view, and non-empty content is shown
 * through a TaskContentFragment in flContent. getData sends the lesson id and item id to
 * /lesson/GetSubGroupFeedbackCount and puts the finished and not-studied counts into their text
 * views. Either count tile leads to LessonUserFeedbackActivity for the same item.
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

/**
 * 课程任务详情界面
 */
public class LessonAiMarkDetailActivity extends BaseActivity {
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private int status = 2;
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
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The item goes into the intent under ConstantsUtil.BUNDLE, which initView reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAiMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_ai_mark_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be assigned first, since setContent and getData both read the item's content and
        // ids from this field.
        lessonItem = (LessonItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        getData();
    }

    /**
     * 设置内容
     */
    private void setContent() {
        // When the content is empty, no fragment is placed and flContent keeps its layout state.
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getContent())) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
        TaskContentFragment allFragment = new TaskContentFragment();
        allFragment.setArguments(bundle);
        ft.replace(R.id.flContent, allFragment);
        // Allowing state loss avoids an exception if the state was already saved, at the cost that
        // the fragment may not survive a restore.
        ft.commitAllowingStateLoss();
    }


    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String responseString) {
                // The TypeReference subclass carries the full generic type, letting fastjson
                // create LessonUserFeedbackCount as the payload rather than a generic map.
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                        });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount returnValue, Header[] headers) {
                // The string concatenation hands setText text instead of a number; an int argument
                // would be looked up as a resource id. Example: a not-studied count of 3 is shown
                // as 3.
                tvFinishCount.setText(returnValue.getFinishCount() + "");
                tvNotFinishCount.setText(returnValue.getNotStudyCount() + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on each resume; the only removal is in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * The two tiles open the same feedback screen for this item and are told apart only by the
     * third argument; any other id falls through with no action.
     */
    @OnClick({R.id.llNotStudy, R.id.llFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
        }
    }
}
