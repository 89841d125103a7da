/*
 * A dialog for entering or editing a check-in on a task clock, holding a count value with its
 * unit, free text and up to five attachments. initView attaches an adapter over fileInfoList, then
 * fills the inputs from the feedback if one was given; setFeedback refills them later. The audio,
 * image and video buttons only notify the listener, and files enter the list only through addFile
 * or a feedback. Save checks the inputs against the task's rules and hands them to onSaveClick
 * without dismissing the dialog.
 */
package com.renletix.aixuebenstu.ui.taskclock.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskClockDialog extends BaseDialog {
    @Bind(R.id.etContent)
    MultiLineEditText etContent;
    @Bind(R.id.etCountData)
    EditText etCountData;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.llUnit)
    LinearLayout llUnit;
    TaskClock taskClock;
    TaskClockFeedback taskClockFeedback;
    /**
     * The adapter, setData, addFile and onSaveClick all share this list. It is cleared and
     * refilled in place rather than replaced, so the adapter keeps seeing it.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    ITaskClockDialogListener listener;
    private AttachFlowAdapter attachFlowAdapter;

    public TaskClockDialog(Context context, TaskClock taskClock, TaskClockFeedback taskClockFeedback, ITaskClockDialogListener listener) {
        super(context, R.layout.dailog_task_clock, true);
        this.taskClock = taskClock;
        this.taskClockFeedback = taskClockFeedback;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // The adapter must exist before setData runs, because setData notifies it when a feedback
        // is present.
        attachFlowAdapter = new AttachFlowAdapter(getContext(), fileInfoList, true);
        tagFlow.setAdapter(attachFlowAdapter);
        setData();
    }

    @OnClick({R.id.imgClose, R.id.tvAudio, R.id.tvImage, R.id.tvVideo, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.tvAudio:
                listener.onAudioClick();
                break;
            case R.id.tvImage:
                listener.onImageClick();
                break;
            case R.id.tvVideo:
                listener.onVideoClick();
                break;
            case R.id.tvSave:
                // The checks run in order, and the first failure shows its toast and returns
                // without saving: count data if the task needs it, then each required attachment
                // kind, then at least some content.
                if (taskClock.isNeedSubmitData() && StringUtil.isEmpty(etCountData.getText().toString())) {
                    CommonUtils.showToast("请输入统计数据");
                    return;
                }
                // submit type "1" requires an image, "2" a video, "3" an audio attachment
                if (taskClock.getSubmitType().contains("1")) {
                    // contains matches substrings, so a submit type such as "13" demands both an
                    // image and an audio file. Each loop stops at the first matching file.
                    boolean active = false;
                    for (FileInfo fileInfo : fileInfoList) {
                        if (CommonUtils.isImg(fileInfo.getFilePath())) {
                            active = true;
                            break;
                        }
                    }
                    if (!active) {
                        CommonUtils.showToast("提交时必须包含图片");
                        return;
                    }
                }

                if (taskClock.getSubmitType().contains("2")) {
                    boolean active = false;
                    for (FileInfo fileInfo : fileInfoList) {
                        if (CommonUtils.isVedio(fileInfo.getFilePath())) {
                            active = true;
                            break;
                        }
                    }
                    if (!active) {
                        CommonUtils.showToast("提交时必须包含视频");
                        return;
                    }
                }

                if (taskClock.getSubmitType().contains("3")) {
                    boolean active = false;
                    for (FileInfo fileInfo : fileInfoList) {
                        if (CommonUtils.isAudio(fileInfo.getFilePath())) {
                            active = true;
                            break;
                        }
                    }
                    if (!active) {
                        CommonUtils.showToast("提交时必须包含语音");
                        return;
                    }
                }

                // This check runs only after the type checks pass. For example, a task whose
                // submit type holds none of 1, 2 or 3 still needs a count, some text or a file.
                if (StringUtil.isEmpty(etCountData.getText().toString()) && StringUtil.isEmpty(etContent.getContentText().toString()) && fileInfoList.size() == 0) {
                    CommonUtils.showToast("请输入内容或上传附件");
                    return;
                }
                // The id comes from the feedback last given to the constructor or to setFeedback;
                // without one it is a new check-in, sent with id 0 as a fresh feedback has.
                listener.onSaveClick(taskClockFeedback != null ? taskClockFeedback.getId() : 0, etCountData.getText().toString(), etContent.getContentText().toString(), fileInfoList);
                break;
        }
    }

    private void setData() {
        // llUnit's visibility follows isNeedSubmitData, while the unit label text is set either
        // way.
        if (taskClock.isNeedSubmitData()) {
            llUnit.setVisibility(View.VISIBLE);
        } else {
            llUnit.setVisibility(View.GONE);
        }
        tvUnit.setText(taskClock.getUnitName());
        // A null feedback resets nothing, so the text and files already in the dialog stay as they
        // were.
        if (taskClockFeedback != null) {
            etCountData.setText(StringUtil.isEmpty(taskClockFeedback.getCountData()) ? "" : taskClockFeedback.getCountData());
            etContent.setContentText(taskClockFeedback.getContent());
            // The feedback's attachments replace the current list rather than being added to it,
            // and addFile's limit of five is not applied here.
            fileInfoList.clear();
            fileInfoList.addAll(taskClockFeedback.getFeedbackFileInfoList());
            attachFlowAdapter.notifyDataChanged();
        }
    }

    /**
     * Call this only after initView, since setData touches the bound views and the adapter.
     */
    public void setFeedback(TaskClockFeedback feedback) {
        this.taskClockFeedback = feedback;
        setData();
    }

    /**
     * Callbacks to the host. The three media callbacks carry no data, and onSaveClick receives the
     * feedback id, both text values and the dialog's own file list object.
     */
    public interface ITaskClockDialogListener {
        void onAudioClick();

        void onImageClick();

        void onVideoClick();

        void onSaveClick(long feedbackId, String countData, String content, List<FileInfo> fileInfoList);
    }

    public void addFile(FileInfo fileInfo) {
        // Files beyond the fifth are dropped without notice; with five already attached, a sixth
        // call returns and the adapter is not refreshed.
        if (fileInfoList.size() >= 5) {
            return;
        }
        fileInfoList.add(fileInfo);
        attachFlowAdapter.notifyDataChanged();
    }

    /**
     * Returns the current attachment count, which addFile caps at five.
     */
    public int getFileSize() {
        return fileInfoList.size();
    }
}
