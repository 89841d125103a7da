/*
 * Shows one lesson item of a stored offline lesson as its content followed by a list of test
 * entries. initView reads the item and lesson from the intent, parses the stored OfflineLesson
 * JSON, builds the title, adds the content fragment and fills llExam; initData does nothing. The
 * bottom panels go back to the lesson list or on to the previous or next lesson item, whose detail
 * screen replaces this one.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonTestItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.task.widget.OfflineExamItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineLessonTestActivity extends BaseActivity {

    public static final String BUNDLE_LESSON = "bundle_lesson";

    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.root)
    ViewGroup mViewGroup;

    private Lesson lesson;
    private List<OfflineExamItemView> examItemViewList = new ArrayList<>();
    private LessonItem lessonItem;
    private OfflineLesson offlineLesson;
    protected FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, OfflineLessonTestActivity.class);
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_lesson_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        lesson = (Lesson) getIntent().getSerializableExtra(BUNDLE_LESSON);
        // Only the intent lesson's id is used: the stored record is parsed and its lesson replaces
        // the intent's one.
        String strData = OfflineDao.getOffline(lesson.getId(), 3).getData();
        offlineLesson = JSON.parseObject(strData, new TypeReference<OfflineLesson>() {
        });
        lesson = offlineLesson.getLesson();
        SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(lessonItem.getName());
        // A positive recommended time is appended in parentheses with the minutes in opaque red;
        // e.g. name "A" and 20 give "A(建议学习时间:20分钟)" with "20分钟" coloured. Zero or less leaves the
        // plain name.
        if (lessonItem.getRecommendStudyTime() > 0) {
            title.append("(");
            title.append("建议学习时间:");
            SpannableString num = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            num.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.append(num);
            title.append(")");
        }
        mTitleBar.setTitle(title);

        initContent();

        initExam();
    }

    private void initContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added only when the item has content; commitAllowingStateLoss avoids the
        // exception commit would throw after the state is saved.
        if (!StringUtil.isEmpty(lessonItem.getContent())) {
            Bundle b = new Bundle();
            b.putSerializable("bundle", lessonItem.getContent());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(b);
            transaction.replace(R.id.flContent, taskContentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initExam() {
        // Clearing first keeps a repeated call from doubling the views.
        llExam.removeAllViews();
        examItemViewList.clear();
        for (int i = 0; i < offlineLesson.getLessonTestItemList().size(); i++) {
            LessonTestItem lessonTestItem = offlineLesson.getLessonTestItemList().get(i);
            // Test items of other lesson items are skipped, yet the number passed is the position
            // in the full list plus one: a match at index 4 is shown as 5 even if it is the first
            // match.
            if (lessonTestItem.getLessonItemId() == lessonItem.getId()) {
                // Each match is copied into a TaskExamItem with its count, type, result and result
                // file before its view is built.
                TaskExamItem taskExamItem = new TaskExamItem();
                taskExamItem.setItemCount(lessonTestItem.getItemCount());
                taskExamItem.setType(lessonTestItem.getType());
                taskExamItem.setResult(lessonTestItem.getResult());
                taskExamItem.setResultFile(lessonTestItem.getResultFile());
                OfflineExamItemView examItem = new OfflineExamItemView(this, taskExamItem, null, i + 1);
                llExam.addView(examItem);
                examItemViewList.add(examItem);
            }
        }
    }

    @OnClick({R.id.llPre, R.id.llNext, R.id.llList})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.llList:
                // Returns to the item list of the stored lesson and closes this screen.
                OfflineLessonActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
        }
    }

    @Override
    public void onToHomeClicked() {
        // Home opens MainActivity and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on every resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Moves to the detail screen of the previous item and finishes this one; when getPreOrNextItem
     * returns null nothing happens.
     */
    public void preItem() {
        LessonItem lessonItem = getPreOrNextItem(false);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, lesson, lessonItem);
            finish();
        }
    }

    public void nextItem() {
        LessonItem lessonItem = getPreOrNextItem(true);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, lesson, lessonItem);
            finish();
        }
    }

    /**
     * Flattens the outline: item entries add their LessonItem, chapter entries add their items in
     * order, and null parts are skipped. The current item is matched by id; if it is missing from
     * a non-empty list, the first item is returned in either direction.
     */
    private LessonItem getPreOrNextItem(boolean isNext) {
        List<LessonItem> lessonItemList = new ArrayList<>();
        for (LessonDetailItem lessonDetailItem : offlineLesson.getLessonDetailItemList()) {
            if (lessonDetailItem.isItem() && lessonDetailItem.getLessonItem() != null) {
                lessonItemList.add(lessonDetailItem.getLessonItem());
            } else if (!lessonDetailItem.isItem() && lessonDetailItem.getLessonChapter() != null && lessonDetailItem.getLessonChapter().getLessonItemList() != null) {
                for (LessonItem lessonItem : lessonDetailItem.getLessonChapter().getLessonItemList()) {
                    lessonItemList.add(lessonItem);
                }
            }
        }
        int curIndex = -1;
        for (int i = 0; i < lessonItemList.size(); i++) {
            LessonItem li = lessonItemList.get(i);
            if (lessonItem.getId() == li.getId()) {
                curIndex = i;
                break;
            }
        }
        if (curIndex == -1 && lessonItemList.size() > 0) {
            return lessonItemList.get(0);
        }

        // At either end a toast is shown and null returned: with 3 items, next from index 2 and
        // previous from index 0 both give null, as does an empty list, where curIndex stays -1.
        if (isNext) {
            if (curIndex == lessonItemList.size() - 1) {
                CommonUtils.showToast("没有下一节了");
                return null;
            }
            return lessonItemList.get(curIndex + 1);
        } else if (!isNext) {
            if (curIndex <= 0) {
                CommonUtils.showToast("没有上一节了");
                return null;
            }
            return lessonItemList.get(curIndex - 1);
        }
        return null;
    }
}
