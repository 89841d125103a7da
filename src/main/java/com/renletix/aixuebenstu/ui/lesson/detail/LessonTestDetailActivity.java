/*
 * Shows one lesson test item with its feedback counts and a list of summary items. The item comes
 * in through actionStart, and initView fills in its name, type and content, attaches a list
 * adapter and then requests the test feedback. On success, the four counts from the nested
 * LessonUserFeedbackCount go into TextViews. The summary items replace the contents of the list
 * the adapter already holds. Each of the four count rows opens LessonUserFeedbackActivity for this
 * item with its own code string.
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
import com.renletix.aixuebenstu.adapter.lesson.LessonTestSummaryItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonTestDetail;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.model.task.TaskExamSummaryItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestDetailActivity  extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvUnMarkCount)
    TextView tvUnMarkCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotStudyCount)
    TextView tvNotStudyCount;

    private LessonItem lessonItem;
    private LessonTestDetail lessonTestDetail;
    /**
     * This list instance is shared with the adapter, so it is filled in place rather than
     * reassigned; a new list assigned here would not reach the adapter.
     */
    private List<TaskExamSummaryItem> taskExamSummaryItemList = new ArrayList<>();
    private LessonTestSummaryItemListAdapter adapter;
    private FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonTestDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_test_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Item passed in by actionStart; it must be present, since the next lines read from it.
        lessonItem = (LessonItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // The adapter is created and attached before getData because the response callback calls
        // notifyDataSetChanged on it; the list stays empty until the response arrives.
        adapter = new LessonTestSummaryItemListAdapter(LessonTestDetailActivity.this, taskExamSummaryItemList);
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * As on the search detail screen, this does nothing for empty content; otherwise it puts a
     * TaskContentFragment holding the content into flContent, replacing any earlier one.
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
        // fastjson parses with a TypeReference so the nested BaseResult<LessonTestDetail> keeps
        // its generic type; onSuccess then gets the LessonTestDetail.
        httpClient.post("/lesson/GetSubGroupTestFeedback", requestParams, new HttpBaseHandler<LessonTestDetail>(LessonTestDetailActivity.this) {
            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonTestDetail>>() {});
            }

            @Override
            public void onSuccess(LessonTestDetail result, Header[] headers) {
                // The counts sit in a nested object of the response rather than at its top level;
                // each is turned into a String before setText so the number is shown as text.
                LessonUserFeedbackCount lessonUserFeedbackCount = result.getLessonUserFeedbackCount();
                tvUnMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount() + "");
                tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount() + "");
                tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount() + "");
                tvNotStudyCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");
                lessonTestDetail = result;

                // Clearing before addAll makes a repeated response replace the rows instead of
                // adding to them, so 3 old items and 5 new ones leave 5; notifyDataSetChanged then
                // redraws the list from the shared instance.
                taskExamSummaryItemList.clear();
                taskExamSummaryItemList.addAll(result.getTaskExamSummaryItemList());
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Maps each row to the code passed to LessonUserFeedbackActivity: llUnMark "2", llMark "3",
     * llStudy "1", llNotStudy "0". llUnMark sends the same "2" as the finished row on the search
     * detail screen.
     */
    @OnClick({R.id.llUnMark, R.id.llMark, R.id.llStudy, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUnMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem,"3");
                break;
           case R.id.llStudy:
               LessonUserFeedbackActivity.actionStart(this, lessonItem,"1");
               break;
           case R.id.llNotStudy:
               LessonUserFeedbackActivity.actionStart(this, lessonItem,"0");
               break;
        }
    }

}
