/*
 * Shows one open-ended lesson question with a multi-line answer box and a flow of attached files,
 * and hands back the text and the file paths as the answer. The constructor stores the question,
 * earlier feedback and a listener. initView fills the text and files from the feedback, and
 * initListener wires the picture, voice and video buttons. The buttons only ask the listener to
 * start picking or recording; the host passes each resulting path back through addResultFile.
 * removeResultFile and downloadResultFile work on the same list by position.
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
import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答视图
 */
public class DiscussView extends QuestionnaireItemView implements View.OnClickListener {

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
     * Attachment paths; the same list object goes to FileTagFlowAdapter and is returned as-is by
     * getResultFile, so every change to it must be followed by notifyDataChanged.
     */
    private List<String> data = new ArrayList<>();
    protected LessonDiscuss question;
    protected LessonDiscussFeedback feedback;
    private String questionNumber;
    private ILessonQuestionListener listener;

    public DiscussView(Context context, String questionNumber, LessonDiscuss question, LessonDiscussFeedback feedback, boolean isFinish, ILessonQuestionListener listener) {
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

        // Files come back only together with non-empty saved text, so feedback with files but no
        // text shows neither.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setContentText(feedback.getContent());
            data.addAll(feedback.getFileList());
        }
        // This adapter is built with true; setEnabledContent replaces it with one built with false
        // over the same list.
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
                // More than 4 means at least 5 files are already attached, so the click is refused
                // before the listener is called; with 4 files the click goes through.
                if(data.size()>4){
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                // Without a listener the click shows nothing and does nothing.
                if (listener != null) {
                    listener.onPictureClicked();
                }
                break;
            case R.id.btnVoice:
                if(data.size()>4){
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }if (listener != null) {
                    listener.onSpeakClicked();
                }
                break;
            case R.id.btnVideo:
                if(data.size()>4){
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }if (listener != null) {
                    listener.onVideoClicked();
                }
                break;
        }
    }

    @Override
    public String getResult() {
        return etContent.getContentText();
    }

    @Override
    public LessonDiscuss getDiscuss() {
        return this.question;
    }

    @Override
    public void setEnabledContent(boolean enabled) {
        // Only the edit text follows the argument; the button row is hidden and the adapter is
        // rebuilt with false whether enabled is true or false.
        etContent.getEditText().setEnabled(enabled);
        llBtn.setVisibility(View.GONE);
        adapter = new FileTagFlowAdapter(getContext(), data, false);
        tagFlow.setAdapter(adapter);
    }

    @Override
    public List<String> getResultFile() {
        return data;
    }

    @Override
    public void addResultFile(String filePath) {
        data.add(filePath);
        adapter.notifyDataChanged();
    }

    @Override
    public void removeResultFile(int index) {
        // The index must be inside the list, or ArrayList throws IndexOutOfBoundsException.
        data.remove(index);
        adapter.notifyDataChanged();
    }

    @Override
    public void downloadResultFile(int position) {

        String filePath = data.get(position);
        // Downloads or opens the file at the resource root URL plus its stored path.
        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
    }

    protected int provideLayoutResId() {
        return R.layout.widget_discuss_view;
    }
}
