/*
 * Shows one AI lesson task from the LessonItem passed in the launching intent, which supplies the
 * title, the name, the type label and, when it has content, a TaskContentFragment placed in
 * flContent. initView then posts the lesson id and item id to /lesson/GetSubGroupFeedbackCount and
 * writes the returned finished and not-studied counts into two text views. Tapping either count
 * tile opens LessonUserFeedbackActivity for the same item.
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
public class LessonAiDetailActivity extends BaseActivity {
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
     * Stores the item under ConstantsUtil.BUNDLE, the key initView reads it back from, so
     * LessonItem must stay Serializable for this screen to receive it.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAiDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_ai_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before setContent and getData run, because both take their content and ids from
        // this field.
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
        // An item without content adds no fragment, leaving flContent as the layout defines it.
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getContent())) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
        TaskContentFragment allFragment = new TaskContentFragment();
        allFragment.setArguments(bundle);
        ft.replace(R.id.flContent, allFragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved;
        // in that case the fragment can be missing after the activity is restored.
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
                // The anonymous TypeReference subclass keeps the generic argument at runtime, so
                // fastjson builds a LessonUserFeedbackCount inside BaseResult instead of a plain
                // map.
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                        });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount returnValue, Header[] headers) {
                // Concatenating turns each count into a String, so setText shows the number
                // itself; a bare int would be read as a string resource id. Example: a finish
                // count of 12 shows as 12.
                tvFinishCount.setText(returnValue.getFinishCount() + "");
                tvNotFinishCount.setText(returnValue.getNotStudyCount() + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, while the matching removal happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Both tiles open the feedback screen for this item and differ only in the third argument; an
     * id outside the two cases does nothing.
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
