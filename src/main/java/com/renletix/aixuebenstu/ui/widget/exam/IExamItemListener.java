/*
 * Receives an ExamItemView's answer saves and its browser, picture and pen taps.
 */
package com.renletix.aixuebenstu.ui.widget.exam;

/**
 * 题目回调接口
 */

public interface IExamItemListener {
    void onSaveItem(ExamItemView item);
    void onBrowserClick(ExamItemView item);
    void onPictureClick(ExamItemView item);
    void onPenClick(ExamItemView item);
}
