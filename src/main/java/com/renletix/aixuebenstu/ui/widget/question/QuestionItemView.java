/*
 * Base for one question's answering or marking view. Every method returns "", 0, false or null, or
 * does nothing, unless a subclass overrides it. Callers can therefore ask any subclass for
 * results, attachments, pen views, scores or marks without checking its type, and they get an
 * empty answer where a feature is absent. The answer-side and marking-side members mirror each
 * other: result files and the pen view on one side, mark files and the mark pen view on the other.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;

/**
 * 答题视图基类：一道小题的作答或批改视图。各方法默认无内容、不做事，子类只重写适用于自己的部分。
 */
public abstract class QuestionItemView extends LinearLayout {
    /**
     * 每题最多上传的答案附件数
     */
    public static final int MAX_RESULT_FILE_COUNT = 5;

    public QuestionItemView(Context context) {
        this(context, null);
    }

    public QuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 题号
     */
    public String getNumber() {
        return "";
    }

    public abstract QuestionItem getQuestionItem();

    /**
     * 作答结果
     */
    public String getResult() {
        return "";
    }

    /**
     * 答案附件，多个用逗号分隔
     */
    public String getResultFile() {
        return "";
    }

    public void addResultFile(String filePath) {
    }

    /**
     * Stays 0 because the default addResultFile stores nothing. A subclass that overrides one of
     * the pair needs to override the other to keep the count consistent.
     */
    public int getResultFileCount() {
        return 0;
    }

    public IQuestionItemListener getListener() {
        // Null means no listener; the default setListener discards whatever it is given.
        return null;
    }

    public void setListener(IQuestionItemListener listener) {
    }

    public PenView getPenView() {
        // Null when there is no pen view; setPenView and removePenView do nothing by default.
        return null;
    }

    public void setPenView(PenView.IPenListener listener) {
    }

    public void removePenView() {
    }

    /**
     * 释放笔迹等资源
     */
    public void dispose() {
    }

    /**
     * 分屏答题时显示题目内容
     */
    public void showContent() {
    }

    /**
     * 分屏答题时隐藏题目内容
     */
    public void hideContent() {
    }

    /**
     * 是否有题目内容（图片或文件）
     */
    public boolean hasContent() {
        return false;
    }

    /**
     * 批改：学生答案附件
     */
    public String getAnswerFile() {
        return "";
    }

    /**
     * 批改：批注附件，多个用逗号分隔
     */
    public String getMarkFile() {
        return "";
    }

    public void addMarkFile(String filePath) {
    }

    public int getMarkFileCount() {
        // Stays 0 because the default addMarkFile stores nothing, matching the result-file pair.
        return 0;
    }

    public PenView getMarkPenView() {
        return null;
    }

    public void setMarkPenView(PenView.IPenListener listener) {
    }

    public void removeMarkPenView() {
    }

    /**
     * 批改：得分
     */
    public String getScore() {
        return "";
    }

    /**
     * 批改：批语
     */
    public String getMark() {
        return "";
    }

    public void showScore() {
    }

    /**
     * 停止本题播放的语音；基类不播放语音，播放语音的子类重写
     */
    protected void stopVoice() {
    }
}
