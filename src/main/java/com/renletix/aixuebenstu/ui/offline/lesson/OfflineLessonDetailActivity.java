/*
 * Shows one item of a lesson that is stored for offline use. The intent carries the lesson, which
 * is used only for its id to reload the stored copy, and the item to show. initData either hands
 * item types 4 and 10 to their own activities and closes, or builds a title from the item's notes
 * and picks a content fragment by item type. The item's description is shown in a separate
 * TaskContentFragment and can be rebuilt by a LessonQuestionChangeReceiver broadcast. The
 * previous, next and list buttons navigate by starting a fresh activity and finishing this one,
 * following a flattened order of the stored lesson's items.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonQuestionChangeReceiver;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineBaseItemFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineDiscussFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineEbookFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineGameFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineHomeworkFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineMindMapFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflinePictureFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineQuestionFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineQuestionnaireFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineResourceFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineTextFragment;
import com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineVideoFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineLessonDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the item; the lesson travels under ConstantsUtil.BUNDLE.
     */
    private static String bundleItem = "bundle_lesson_item";

    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.dslDescribe)
    DragScaleLinearLayout dslDescribe;

    OfflineLesson offlineLesson;
    Lesson lesson;
    LessonItem lessonItem;
    /**
     * Initialised when the object is constructed. setContent uses its own local manager, while
     * setFragment uses this field.
     */
    protected FragmentManager fm = getSupportFragmentManager();


    /**
     * Content fragment that setFragment creates from the item type.
     */
    OfflineBaseItemFragment fragment = null;
    /**
     * HTML text handed to TaskContentFragment. It is set from the item's description or rebuilt by
     * the broadcast listener.
     */
    String describe = "";
    private LessonQuestionChangeReceiver lessonQuestionChangeReceiver;

    /**
     * The item travels in the intent. The lesson is only used to find the stored copy again, so
     * any instance with the right id works.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent starter = new Intent(context, OfflineLessonDetailActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, lesson);
        starter.putExtra(bundleItem, lessonItem);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) getIntent().getSerializableExtra(bundleItem);
        // 3 is the offline storage type of a lesson
        offlineLesson = JSON.parseObject(OfflineDao.getOffline(lesson.getId(), 3).getData(), new TypeReference<OfflineLesson>() {
        });
        // Only lesson is replaced by the stored copy. lessonItem stays the instance from the
        // intent, so getPreOrNextItem matches it by id.
        lesson = offlineLesson.getLesson();
        // Registered here and unregistered in onDestroy. Each broadcast rebuilds the text as two
        // line breaks plus the item's own description, which is skipped when it is empty or the
        // literal 无, followed by the received text. For example, item description "A" and received
        // text "B" give "<br/><br/>AB". The listener then redraws the panel and makes it visible
        // even if it was hidden.
        lessonQuestionChangeReceiver = LessonQuestionChangeReceiver.register(this, new LessonQuestionChangeReceiver.ILessonQuestionChangeListener() {
            @Override
            public void onLessonQuestionChange(String describe) {
                OfflineLessonDetailActivity.this.describe = "";
                if (StringUtil.isNotEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
                    OfflineLessonDetailActivity.this.describe = "<br/><br/>" + lessonItem.getDescribe();
                }
                OfflineLessonDetailActivity.this.describe = OfflineLessonDetailActivity.this.describe + describe;
                setContent();
                dslDescribe.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The panel is shown only for a real description; empty text or the literal 无 hides it.
        if (!StringUtil.isEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
            describe = lessonItem.getDescribe();
            setContent();
            dslDescribe.setVisibility(View.VISIBLE);
        } else {
            dslDescribe.setVisibility(View.GONE);
        }
        // Types 4 and 10 are shown by their own activities
        if (lessonItem.getItemType() == 4) {
            // finish() runs right after starting the other screen, so this one does not stay on
            // the back stack for these types.
            OfflineLessonExamActivity.actionStart(this, lesson, lessonItem);
            finish();
        } else if (lessonItem.getItemType() == 10) {
            OfflineLessonTestActivity.actionStart(this, lesson, lessonItem);
            finish();
        } else {
            // setFragment repeats the description handling above before it adds the content
            // fragment.
            setFragment();
        }
    }

    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Empty text leaves the current panel fragment in place, because the started transaction
        // is never committed.
        if (!StringUtil.isEmpty(describe)) {
            // For item type 9, CRLF pairs become <br/> tags. describe is rewritten in place, so a
            // repeat call changes nothing further.
            if (lessonItem.getItemType() == 9) {
                describe = describe.replaceAll("\r\n", "<br/>");
            }
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", describe);
            fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flDescribeNew, fragment);
            // commitAllowingStateLoss lets the broadcast path replace the fragment even after the
            // activity state has been saved, at the cost of losing that change if the state is
            // later restored.
            ft.commitAllowingStateLoss();
        }
    }

    private void setFragment() {
        // The title is the item name plus up to two bracketed notes, each with its value in red.
        // The first is the study requirement for types 0 to 3, added when it is set and not 无. The
        // second is the recommended time in minutes, added when it is above zero, except for type
        // 11. Example: name "Intro" with time 15 gives Intro（建议学习时间:15分钟）, with 15分钟 in red.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(lessonItem.getName());
        if ((lessonItem.getItemType() == 0 || lessonItem.getItemType() == 1 || lessonItem.getItemType() == 3 || lessonItem.getItemType() == 2) && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName()) && !lessonItem.getStudyRequirementName().equals("无")) {
            builder.append("（");
            builder.append("学习要求:");
            SpannableString requirementString = new SpannableString(lessonItem.getStudyRequirementName());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red from spreading to text appended after it,
            // such as the closing bracket.
            requirementString.setSpan(new ForegroundColorSpan(Color.RED), 0, requirementString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(requirementString);
            builder.append("）");
        }
        if (lessonItem.getRecommendStudyTime() > 0 && lessonItem.getItemType() != 11) {
            builder.append("（");
            builder.append("建议学习时间:");
            SpannableString timeString = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            timeString.setSpan(new ForegroundColorSpan(Color.RED), 0, timeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(timeString);
            builder.append("）");
        }
        mTitleBar.setTitle(builder);
        if (!StringUtil.isEmpty(lessonItem.getDescribe()) && !lessonItem.getDescribe().equals("无")) {
            describe = lessonItem.getDescribe();
            setContent();
            dslDescribe.setVisibility(View.VISIBLE);
        } else {
            dslDescribe.setVisibility(View.GONE);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Maps each handled item type to its offline fragment. Types 4 and 10 do not reach here,
        // because initData routes them elsewhere.
        switch (lessonItem.getItemType()) {
            case 0:
                fragment = new OfflineTextFragment();
                break;
            case 1:
                fragment = new OfflineVideoFragment();
                break;
            case 2:
                fragment = new OfflineResourceFragment();
                break;
            case 3:
                fragment = new OfflineMindMapFragment();
                break;
            case 5:
                fragment = new OfflineQuestionnaireFragment();
                break;
            case 6:
                fragment = new OfflineDiscussFragment();
                break;
            case 7:
                fragment = new OfflinePictureFragment();
                break;
            case 8:
                fragment = new OfflineQuestionFragment();
                break;
            case 9:
                fragment = new OfflineHomeworkFragment();
                break;
            case 11:
                fragment = new OfflineGameFragment();
                break;
            case 12:
                fragment = new OfflineEbookFragment();
                break;
        }
        // The item goes under "bundle" and the stored lesson under ConstantsUtil.BUNDLE_LESSON.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", lessonItem);
        bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON, lesson);
        fragment.setArguments(bundle);
        // Replacing fl_content keeps a single content fragment in the frame at a time.
        ft.replace(R.id.fl_content, fragment);
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.llList, R.id.llPre, R.id.llNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llList:
                // Returns to the outline by starting it anew with the stored lesson and closing
                // this screen.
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
    protected int provideLayoutResId() {
        return R.layout.activity_offline_lesson_detail;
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
        // Pairs with the registration in initView, so the listener no longer fires into a
        // destroyed activity.
        LessonQuestionChangeReceiver.unregister(this, lessonQuestionChangeReceiver);
    }

    /**
     * Moves to the previous item by launching a new detail screen and finishing this one. A null
     * neighbour means a toast was already shown, and the screen stays.
     */
    public void preItem() {
        LessonItem lessonItem = getPreOrNextItem(false);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, this.lesson, lessonItem);
            finish();
        }
    }

    /**
     * Same as preItem, but toward the next item.
     */
    public void nextItem() {
        LessonItem lessonItem = getPreOrNextItem(true);
        if (lessonItem != null) {
            OfflineLessonDetailActivity.actionStart(this, this.lesson, lessonItem);
            finish();
        }
    }

    // Flattens chapters into one ordered list of items and returns the neighbour of the current item
    private LessonItem getPreOrNextItem(boolean isNext) {
        // Each chapter's items are inserted where the chapter stands in the top-level order.
        // Entries with a missing item, chapter or chapter list are skipped. Example: [A,
        // chapter(C, D), E] flattens to [A, C, D, E].
        List<LessonItem> lessonItemList = new ArrayList<LessonItem>();
        for (LessonDetailItem item : offlineLesson.getLessonDetailItemList()) {
            if (item.isItem() && item.getLessonItem() != null) {
                lessonItemList.add(item.getLessonItem());
            } else if (!item.isItem() && item.getLessonChapter() != null && item.getLessonChapter().getLessonItemList() != null) {
                for (LessonItem subItem : item.getLessonChapter().getLessonItemList()) {
                    lessonItemList.add(subItem);
                }
            }
        }
        // Matching is by id, because lessonItem came through the intent and is a different
        // instance from the stored ones.
        int itemIndex = -1;
        for (int i = 0; i < lessonItemList.size(); i++) {
            if (lessonItem.getId() == lessonItemList.get(i).getId()) {
                itemIndex = i;
                break;
            }
        }
        // When the current item is not found in a non-empty list, the first item is returned for
        // both directions.
        if (itemIndex == -1) {
            if (lessonItemList.size() > 0) {
                return lessonItemList.get(0);
            }
        }
        // With the example list and current item C at index 1, next gives D and previous gives A.
        // At E, the last item, next shows a toast and returns null, and at A previous does the
        // same. An empty list also ends here with index -1, which hits the no-next or no-previous
        // toast.
        if (isNext) {
            if (itemIndex == lessonItemList.size() - 1) {
                CommonUtils.showToast("没有下一节了");
                return null;
            } else {
                return lessonItemList.get(itemIndex + 1);
            }
        } else if (!isNext) {
            if (itemIndex <= 0) {
                CommonUtils.showToast("没有上一节了");
                return null;
            } else {
                return lessonItemList.get(itemIndex - 1);
            }
        }
        return null;
    }
}
