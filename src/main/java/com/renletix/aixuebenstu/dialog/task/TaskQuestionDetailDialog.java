/*
 * Shows a task question and its answer, each with its own attachment tags, in a fixed layout.
 * initView fills both texts and gives each tag layout an AttachAdapter over its own file list.
 * Each tag layout gets a tap handler that opens or downloads non-audio files from the resource
 * root plus the file path. Sections are then hidden when there is no answer text or no files on a
 * side. The close button dismisses.
 */
package com.renletix.aixuebenstu.dialog.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskQuestionDetailDialog extends BaseDialog {
    private TaskQuestion info;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow1)
    TagFlowLayout tagFlow1;
    @Bind(R.id.reply)
    TextView reply;
    @Bind(R.id.tagFlow2)
    TagFlowLayout tagFlow2;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.llReply)
    LinearLayout llReply;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    private LayoutInflater inflater;

    public TaskQuestionDetailDialog(Context context, boolean cancelable, TaskQuestion info) {
        super(context, R.layout.dialog_task_question_detail, cancelable);
        this.info = info;
        inflater = LayoutInflater.from(context);
    }

    private AttachAdapter adapter1;
    private AttachAdapter adapter2;

    @Override
    public void initView() {
        // Question text goes to content and the answer text to reply; the reply section's
        // visibility is decided further down from the same answer text.
        content.setText(info.getAskContent());
        reply.setText(info.getAnswerContent());
        // The answer list is kept final so the tagFlow2 click handler can index the same list its
        // adapter shows.
        final List<FileInfo> answerFileList = info.getAnswerFile();
        adapter2 = new AttachAdapter(context, answerFileList);
        tagFlow2.setAdapter(adapter2);
        final List<FileInfo> questionFileList = info.getAskFile();
        adapter1 = new AttachAdapter(context, questionFileList);
        tagFlow1.setAdapter(adapter1);
        // Each handler indexes the list behind its own tag layout, so positions from tagFlow1
        // never read answer files.
        tagFlow1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FileInfo fileInfo = questionFileList.get(position);
                String filePath = fileInfo.getFilePath();
                // Audio attachments are skipped on tap; every other type is downloaded or opened.
                if (!CommonUtils.isAudio(filePath)) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                }
                return false;
            }
        });
        tagFlow2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FileInfo fileInfo = answerFileList.get(position);
                String filePath = fileInfo.getFilePath();
                if (!CommonUtils.isAudio(filePath)) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
                }
                return false;
            }
        });
        // TextUtils.isEmpty treats both null and "" as no answer, hiding the whole reply section.
        if (TextUtils.isEmpty(info.getAnswerContent())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
        }
        // The question-file and reply-file sections are shown only when their list has at least
        // one entry, independent of whether answer text exists.
        if (questionFileList.size() > 0) {
            llQuestionFile.setVisibility(View.VISIBLE);
        } else {
            llQuestionFile.setVisibility(View.GONE);
        }
        if (answerFileList.size() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.close})
    public void onClick() {
        dismiss();
    }
}
