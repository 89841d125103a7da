/*
 * Serves as the shared base for the offline lesson-item fragments. onCreateView reads the
 * LessonItem and Lesson from the fragment arguments, loads the stored offline record for that
 * lesson through OfflineDao, parses its JSON into an OfflineLesson, and picks a layout by the
 * item's type. ButterKnife then binds the subclass's annotated views to that layout, and initView
 * runs as the hook where subclasses fill their views. Subclasses can therefore rely on
 * offlineLesson, lessonItem and their bound views being set by the time initView is called.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class OfflineBaseItemFragment extends Fragment {
    /**
     * Parsed offline data for the whole lesson; subclasses filter its lists by lessonItem's id to
     * find their own content.
     */
    public OfflineLesson offlineLesson;
    public LessonItem lessonItem;
    public View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arguments must be present, under ConstantsUtil.BUNDLE and
        // ConstantsUtil.BUNDLE_LESSON, and hold a Serializable LessonItem and Lesson for these
        // casts to succeed.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        Lesson lesson = (Lesson) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON);
        // The record's data string is parsed with a TypeReference so fastjson builds an
        // OfflineLesson, and this happens before initView because subclasses read it there.
        offlineLesson = JSON.parseObject(OfflineDao.getOffline(lesson.getId(), 3).getData(), new TypeReference<OfflineLesson>() {});
        View view;
        // Each item type maps to exactly one layout, e.g. type 6 inflates fragment_offline_discuss
        // and type 9 fragment_offline_homework. The subclass chosen by the caller must match this
        // type so the layout holds every id its binder requires.
        switch (lessonItem.getItemType()) {
            case 6:
                view = inflater.inflate(R.layout.fragment_offline_discuss, container, false);
                break;
            case 12:
                view = inflater.inflate(R.layout.fragment_offline_ebook, container, false);
                break;
            case 11:
                view = inflater.inflate(R.layout.fragment_offline_game, container, false);
                break;
            case 9:
                view = inflater.inflate(R.layout.fragment_offline_homework, container, false);
                break;
            case 8:
                view = inflater.inflate(R.layout.fragment_offline_lesson_question, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_offline_mindmap, container, false);
                break;
            case 7:
                view = inflater.inflate(R.layout.fragment_offline_picture, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.fragment_offline_questionnaire, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_offline_resource, container, false);
                break;
            case 0:
                view = inflater.inflate(R.layout.fragment_offline_text, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_offline_video, container, false);
                break;
            default:
                view = null;
                break;
        }
        // Binding must come before initView so that fields annotated with @Bind are non-null when
        // subclasses use them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Called once per onCreateView, after binding; the base does nothing, and subclasses override
     * it to populate their views.
     */
    public void initView() {
    }
}
