/*
 * Screen showing one user's answers to a lesson test. The lesson item and user feedback come from
 * the intent set in actionStart. initView fills the header, attaches the adapter to an empty
 * answer list and calls getData. The success handler refills that list, notifies the adapter and
 * writes the accuracy line.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonTestAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.model.task.TaskExam;
import com.renletix.aixuebenstu.model.task.TaskExamDetail;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 测验用户明细
 */
public class LessonTestUserDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    private LessonUserFeedback lessonUserFeedback;
    private LessonItem lessonItem;
    private LessonTestAdapter lessonTestAdapter;
    /**
     * Shared with the adapter from initView onward; it is refilled in place and never replaced, so
     * the adapter keeps seeing the current answers.
     */
    private List<TaskExam> taskExamList = new ArrayList<>();

    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonTestUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_test_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be present, since the labels, the title and the request all read from
        // them.
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The adapter is attached before the request goes out, so the list is empty until the
        // reply arrives.
        lessonTestAdapter = new LessonTestAdapter(this, taskExamList);
        listView.setAdapter(lessonTestAdapter);
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lessonItem.getName());
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Loads this user's answers for the item, by user id and item id.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonTestAnswer", params, new HttpBaseHandler<TaskExamDetail>(this) {
            @Override
            public BaseResult<TaskExamDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskExamDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskExamDetail data, Header[] headers) {
                // Clearing first keeps a repeated load from adding the answers twice.
                taskExamList.clear();
                taskExamList.addAll(data.getExamAnswerList());
                lessonTestAdapter.notifyDataSetChanged();
                // Shows the rate followed by right over total in brackets; for example, 8 right of
                // 10 ends with "(8/10)" after the rate the server returned.
                tvRightInfo.setText("正确率：" + data.getRightRate() + "(" + data.getRightCount() + "/" + data.getTotalCount() + ")");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app's activity list on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
