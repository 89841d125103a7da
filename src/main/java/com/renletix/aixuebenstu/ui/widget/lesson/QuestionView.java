/*
 * Renders one discussion-style question that takes a text answer plus a list of attached file
 * paths. initView binds the layout and restores any earlier feedback. initListener then wires
 * three attachment buttons, and each one asks the listener to start a capture while fewer than
 * five files are attached. The captured file comes back through addResultFile. The list is shared
 * with the tag-flow adapter, so every change is followed by notifyDataChanged.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileTagFlowAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionView extends QuestionnaireItemView implements View.OnClickListener {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etContent)
    protected MultiLineEditText etContent;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.btnPicture)
    Button btnPicture;
    @Bind(R.id.btnVoice)
    Button btnVoice;
    @Bind(R.id.btnVideo)
    Button btnVideo;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;

    private FileTagFlowAdapter adapter;
    private boolean isFinish = false;
    /**
     * Paths relative to the resource root. The same list instance goes to every adapter built
     * here, and getResultFile hands it out directly.
     */
    private List<String> data = new ArrayList<>();
    protected LessonQuestion question;
    protected LessonQuestionFeedback feedback;
    private String questionNumber;
    private ILessonQuestionListener listener;

    public QuestionView(Context context, String questionNumber, LessonQuestion question, LessonQuestionFeedback feedback, boolean isFinish, ILessonQuestionListener listener) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        this.isFinish = isFinish;
        this.listener = listener;
        initView();
        initListener();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());

        // Saved files are restored only together with non-empty saved text, so feedback that has
        // files but empty content leaves the list empty.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setContentText(feedback.getContent());
            data.addAll(feedback.getFileList());
        }

        // The true argument is the editable mode. setEnabledContent rebuilds the adapter with
        // false.
        adapter = new FileTagFlowAdapter(getContext(), data, true);
        tagFlow.setAdapter(adapter);
    }

    private void initListener() {
        btnPicture.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPicture:
                // With five files, 5 > 4 stops here with a toast about the five-file cap. With
                // four files the listener is called, so a fifth file can be added. The same check
                // guards all three buttons.
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onPictureClicked();
                }
                break;
            case R.id.btnVoice:
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onSpeakClicked();
                }
                break;
            case R.id.btnVideo:
                if (data.size() > 4) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                if (listener != null) {
                    listener.onVideoClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getResult() {
        return etContent.getContentText();
    }

    @Override
    public LessonQuestion getQuestion() {
        return question;
    }

    @Override
    public void setEnabledContent(boolean enabled) {
        etContent.getEditText().setEnabled(enabled);
        // Whatever the value of enabled, the button row is hidden and the tags switch to the false
        // mode; only the edit field follows the argument.
        llBtn.setVisibility(GONE);
        adapter = new FileTagFlowAdapter(getContext(), data, false);
        tagFlow.setAdapter(adapter);
    }

    @Override
    public List<String> getResultFile() {
        return data;
    }

    @Override
    public void addResultFile(String file){
        data.add(file);
        adapter.notifyDataChanged();
    }

    @Override
    public void removeResultFile(int index) {
        // List.remove(int) removes by position. An index outside 0..size-1 throws
        // IndexOutOfBoundsException before the adapter is notified.
        data.remove(index);
        adapter.notifyDataChanged();
    }

    @Override
    public void downloadResultFile(int index){
        String file = data.get(index);
        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
    }

    protected int provideLayoutResId() {
        return R.layout.widget_discuss_view;
    }
}
