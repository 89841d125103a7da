/*
 * Declares the e-book item fragment, whose initView adds nothing beyond the base class hook.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import com.renletix.aixuebenstu.model.lesson.LessonEbook;

public class OfflineEbookFragment extends OfflineBaseItemFragment {
    LessonEbook lessonEbook;

    @Override
    public void initView() {
        super.initView();
    }

}
