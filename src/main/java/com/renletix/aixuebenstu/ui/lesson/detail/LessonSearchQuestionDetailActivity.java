/*
 * Shows one lesson item. The item arrives as a serializable extra from actionStart, and initView
 * fills in its name and type and embeds its content in a TaskContentFragment. It then asks the
 * server for the finished and not-studied counts, which go straight into two TextViews when the
 * request succeeds. Tapping either count row opens LessonUserFeedbackActivity for the same item
 * with a code string. The activity is added to ProjectApp while resumed and removed on destroy.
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

public class LessonSearchQuestionDetailActivity extends BaseActivity {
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
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Use this to open the screen, since initView reads the item back from the
     * ConstantsUtil.BUNDLE extra and casts it as a Serializable.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonSearchQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_ai_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the item passed by actionStart; the following lines use it directly, so the extra
        // must be present.
        lessonItem = (LessonItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // getData runs last and depends on lessonItem having been read above, because it takes the
        // lesson id and item id from it.
        getData();
    }

    /**
     * Skipped when the item's content is empty, which leaves flContent blank; otherwise replace
     * swaps out any fragment already in flContent, and commitAllowingStateLoss lets the commit go
     * through even after the activity state was saved.
     */
    private void setContent(){
        if(lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())){
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        // getBaseResult gives fastjson a TypeReference so the generic
        // BaseResult<LessonUserFeedbackCount> keeps its type argument when parsing; onSuccess then
        // receives the LessonUserFeedbackCount.
        httpClient.post("/lesson/GetSubGroupFeedbackCount", requestParams, new HttpBaseHandler<LessonUserFeedbackCount>(LessonSearchQuestionDetailActivity.this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {});
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount result, Header[] headers) {
                // Appending an empty string turns each count into a String, so setText shows the
                // number itself; for example, a finish count of 12 shows as "12".
                tvFinishCount.setText(result.getFinishCount() + "");
                tvNotFinishCount.setText(result.getNotStudyCount() + "");

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed in onDestroy, not in onPause.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Both rows open LessonUserFeedbackActivity for this item and differ only in the code string
     * passed on: "2" for llFinish and "0" for llNotStudy.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem,"0");
                break;
        }
    }



}
