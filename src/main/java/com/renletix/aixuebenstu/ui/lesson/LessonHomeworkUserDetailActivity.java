/*
 * Shows one user's homework submission for a lesson item: the item's name and type, the submitted
 * text, the attached files, and, once marked, the score and a best-work badge. Both the LessonItem
 * and the LessonUserFeedback come from the intent. initView fills what those objects already hold
 * and then requests the submission detail, whose callback fills the rest. initData does nothing
 * because the only fetch starts from initView.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkUserDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.tvBest)
    TextView tvBest;
    private LessonUserFeedback lessonUserFeedback;
    private LessonItem lessonItem;
    /**
     * Shared with attachFlowAdapter. The callback appends to it and then notifies the adapter.
     */
    private List<FileInfo> attachFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Both extras are required. initView reads them with these same keys and dereferences both
     * without a null check.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback feedback){
        Intent intent = new Intent(context, LessonHomeworkUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, feedback);
        context.startActivity(intent);
    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_homework_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lessonItem.getName());
        getData();
    }
    /**
     * The detail is identified by the user from the feedback row and the lesson item id.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkFeedbackDetail", params, new HttpBaseHandler<LessonHomeworkFeedback>(this) {
            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonHomeworkFeedback>>(){});
            }

            @Override
            public void onSuccess(LessonHomeworkFeedback lessonHomeworkFeedback, Header[] headers) {
                tvContent.setText(lessonHomeworkFeedback.getContent());
                // Appends the returned attachments rather than replacing them. llFile is shown
                // only when at least one file is present.
                attachFileList.addAll(lessonHomeworkFeedback.getFileIntoList());
                attachFlowAdapter.notifyDataChanged();
                if(attachFileList.size() > 0){
                    llFile.setVisibility(View.VISIBLE);
                }else{
                    llFile.setVisibility(View.GONE);
                }
                // The score, with the 分 suffix, appears only for marked work. The best badge
                // appears only when the work is both marked and best. Otherwise those views keep
                // their layout visibility.
                if(lessonHomeworkFeedback.isMark()){
                    tvScore.setText(lessonHomeworkFeedback.getScore() + "分");
                    llScore.setVisibility(View.VISIBLE);
                    if(lessonHomeworkFeedback.isBest()){
                        tvBest.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp while it is shown, and onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
