/*
 * Hosts one cooperative lesson item: the title bar shows the item name with an optional red
 * study-time hint, a description pane shows text, and the content frame holds a fragment chosen by
 * the item's type. actionStart puts the lesson and item as intent extras, and initView reads them
 * back. The describe field is shared state: setFragment and a registered description-change
 * listener both rewrite it and then call setContent, which puts a new TaskContentFragment in the
 * description frame. The receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonDescribeChangeReceiver;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

public class LessonSubGroupCooperateActivity extends BaseActivity {
    protected FragmentManager fm = getSupportFragmentManager();

    private Lesson lesson;
    private LessonItem lessonItem;
    String describe = "";
    private LessonDescribeChangeReceiver lessonDescribeChangeReceiver;
    @Bind(R.id.flContent)
    FrameLayout flContent;
    @Bind(R.id.dslDescribe)
    DragScaleLinearLayout dslDescribe;


    /**
     * Both objects travel as intent extras under ConstantsUtil keys, and initView reads them back
     * with getSerializableExtra under the same keys.
     */
    public static void actionStart(Context context, Lesson lesson,LessonItem LessonItem) {
        Intent intent = new Intent(context, LessonSubGroupCooperateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, LessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_sub_group_cooperate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson=(Lesson)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        // Rebuilds describe from the item's own description plus the broadcast text; e.g. item
        // description "Read p.3" and content "Group A" give "<br/><br/>Read p.3Group A". An empty
        // or "无" description leaves only the broadcast text.
        LessonDescribeChangeReceiver.ILessonDescribeChangeListener lessonDescribeChangeListener = new LessonDescribeChangeReceiver.ILessonDescribeChangeListener() {
            @Override
            public void onLessonDescribeChange(String describeContent) {
                describe = "";
                if (StringUtil.isNotEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
                    describe = "<br/><br/>" + lessonItem.getDescribe();
                }
                describe = describe + describeContent;

                setContent();

                // The pane is shown here because setFragment hides it when the item has no
                // description of its own.
                dslDescribe.setVisibility(View.VISIBLE);
            }
        };
        lessonDescribeChangeReceiver = LessonDescribeChangeReceiver.register(this, lessonDescribeChangeListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If describe is still empty this call commits nothing; setFragment below fills describe
        // from the item and calls setContent again.
        setContent();
        setFragment();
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
        LessonDescribeChangeReceiver.unregister(this, lessonDescribeChangeReceiver);
    }

    private void setContent() {
        //添加content
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An empty describe leaves whatever is already in the description frame. For item type 9,
        // "\r\n" pairs become HTML breaks, so "a\r\nb" becomes "a<br/>b". commitAllowingStateLoss
        // lets the swap go through even after the activity state has been saved.
        if (!StringUtil.isEmpty(describe)) {
            if(lessonItem.getItemType()==9) {
                describe=describe.replaceAll("\r\n","<br/>");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", describe);
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);

            transaction.replace(R.id.flDescribe, taskContentFragment);
            //调度工作
            transaction.commitAllowingStateLoss();
        }
    }

    private void setFragment() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(lessonItem.getName() + " - 小组协同");
        // The study-time suffix is added only for a positive recommended time and a type other
        // than 11; a time of 15 appends "（建议学习时间:15分钟）" with "15分钟" in red.
        if (lessonItem.getRecommendStudyTime()>0 && lessonItem.getItemType()!=11) {
            style.append("（");
            style.append("建议学习时间:");
            SpannableString ss = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(ss);
            style.append("）");
        }
        mTitleBar.setTitle(style);

        // Same emptiness and "无" test as the broadcast listener, but here describe is replaced
        // rather than prefixed, so the item text shows without leading breaks.
        if (!StringUtil.isEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
            describe = lessonItem.getDescribe();
            setContent();
            dslDescribe.setVisibility(View.VISIBLE);
        } else {
            dslDescribe.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = null;
        // Types 6 to 9 each map to their own cooperation fragment, which receives the item under
        // the "bundle" key.
        switch (lessonItem.getItemType()) {
            case 6:
                fragment = new DiscussCooperateFragment();
                break;
            case 7:
                fragment = new PictureCooperateFragment();
                break;
            case 8:
                fragment = new QuestionCooperateFragment();
                break;
            case 9:
                fragment = new HomeworkCooperateFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", lessonItem);
        fragment.setArguments(bundle);
        transaction.replace(R.id.flContent, fragment);
        transaction.commitAllowingStateLoss();
    }

}
