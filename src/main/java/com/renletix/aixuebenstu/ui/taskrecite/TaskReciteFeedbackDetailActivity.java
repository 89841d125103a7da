/*
 * Shows one recitation feedback at a time from a list passed in the intent: it plays the
 * feedback's video, shows its mark text, and shows up to five mark files with tabs and a preview.
 * actionStart packs the task, the list and a start index. initView unpacks them and calls setData,
 * which preItem and nextItem call again after moving position. setData rebuilds markFileList
 * before initMark draws from it, so that order must hold. Tapping a preview goes through showFile,
 * which prefixes relative paths with the resource root and hands the URL to DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 背诵批注详细信息
 */
public class TaskReciteFeedbackDetailActivity extends BaseActivity {
    /**
     * Intent key for the feedback list; the task and position use the ConstantsUtil keys.
     */
    private static String bundleList = "bundle_taskrecite_feedback_list";
    @Bind(R.id.play)
    XtPlayer playView;
    @Bind(R.id.llMark)
    protected LinearLayout llMark;
    @Bind(R.id.tvMark)
    protected TextView tvMark;
    @Bind(R.id.llMarkFile)
    protected LinearLayout llMarkFile;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    private TaskRecite taskRecite;
    private List<TaskReciteFeedback> feedbackList;
    /**
     * Index of taskReciteFeedback within feedbackList. preItem and nextItem keep it between 0 and
     * size-1, but the value read from the intent is not checked.
     */
    private int position = 0;
    private TaskReciteFeedback taskReciteFeedback;
    /**
     * Non-empty mark file paths of the current feedback, in order from file 1 to file 5; refilled
     * on every setData.
     */
    private List<String> markFileList = new ArrayList<>();


    public static void actionStart(Context context, TaskRecite taskRecite, List<TaskReciteFeedback> itemList, int position) {
        Intent intent = new Intent(context, TaskReciteFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskRecite);
        // The list must be a Serializable implementation such as ArrayList, or this cast throws.
        intent.putExtra(bundleList, (Serializable) itemList);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_recite_feedback_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskRecite = (TaskRecite) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        feedbackList = (List<TaskReciteFeedback>) getIntent().getSerializableExtra(bundleList);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        // An empty list, or a position outside it, throws here, so the caller must pass a valid
        // index.
        taskReciteFeedback = feedbackList.get(position);
        mTitleBar.setTitle(taskRecite.getName() + " - 背诵详细");
        setData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.llList, R.id.llPre, R.id.llNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llList:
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

    private void preItem() {
        // At the first item, a toast is shown and position stays at 0.
        if (position == 0) {
            CommonUtils.showToast("没有上一个了");
        } else {
            position = position - 1;
            taskReciteFeedback = feedbackList.get(position);
            setData();
        }
    }


    private void nextItem() {
        // With three items and position 2, this shows a toast and nothing reloads.
        if (position == feedbackList.size() - 1) {
            CommonUtils.showToast("没有下一个了");
        } else {
            position = position + 1;
            taskReciteFeedback = feedbackList.get(position);
            setData();
        }
    }

    private void setData() {
        // feedbackFile1 is treated as a path relative to the resource root URL.
        FileInfo fileInfo = new FileInfo(AppHttpClient.getResourceRootUrl() + taskReciteFeedback.getfeedbackFile1());
        playView.setVideoFile(fileInfo);
        playView.isPlay = true;
        playView.playStatus = 0;
        playView.play(0);
        // The mark file list must be rebuilt for the new feedback before initMark reads it.
        initMarkFileList();
        initMark();
    }

    public void initMark() {
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMark())) {
            tvMark.setText(taskReciteFeedback.getMark());
            tvMark.setVisibility(View.VISIBLE);
            llMark.setVisibility(View.VISIBLE);
        } else {
            llMark.setVisibility(View.GONE);
        }

        final int markFileSize = markFileList.size();
        llMarkAttachFileHeader.removeAllViews();
        // Tabs appear only when there are two or more files. With exactly one file the header is
        // hidden, and the file still shows through the branch below. For example, three files give
        // the tabs 批注附件1 to 批注附件3, with the first one selected.
        if (markFileSize > 1) {
            int v = CommonUtils.dip2px(this, 8);
            int h = CommonUtils.dip2px(this, 16);
            for (int i = 0; i < markFileSize; i++) {
                TextView textView = new TextView(this);
                textView.setText("批注附件" + (i + 1));
                textView.setPadding(h, v, h, v);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                // A final copy of the loop index, so each tab's listener opens its own file.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All tabs are deselected before the tapped one is selected, so exactly
                        // one tab stays highlighted.
                        for (int i = 0; i < llMarkAttachFileHeader.getChildCount(); i++) {
                            llMarkAttachFileHeader.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(textView);
            }
            llMarkAttachFileHeader.setVisibility(View.VISIBLE);
        } else {
            llMarkAttachFileHeader.setVisibility(View.GONE);
        }

        // The first file is previewed by default, matching tab 0 being selected.
        if (markFileSize > 0) {
            addMarkFile(markFileList.get(0));
            llMarkAttachFileContent.setVisibility(View.VISIBLE);
            llMarkAttachFile.setVisibility(View.VISIBLE);
            llMarkFile.setVisibility(View.VISIBLE);
        } else {
            llMarkFile.setVisibility(View.GONE);
        }
    }

    public void addMarkFile(String resultFile) {
        // An empty path returns before clearing, so the previous preview stays; entries from
        // initMarkFileList are never empty.
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        llMarkAttachFileContent.removeAllViews();
        // Image files get an inline image; any other file gets a tappable text row.
        if (CommonUtils.isImg(resultFile)) {
            ImageView imageView = getImageView(resultFile);
            llMarkAttachFileContent.addView(imageView);
        } else {
            TextView textView = getTextView(resultFile);
            llMarkAttachFileContent.addView(textView);
        }
    }

    private void initMarkFileList() {
        markFileList.clear();
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile1())) {
            markFileList.add(taskReciteFeedback.getMarkFile1());
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile2())) {
            markFileList.add(taskReciteFeedback.getMarkFile2());
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile3())) {
            markFileList.add(taskReciteFeedback.getMarkFile3());
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile4())) {
            markFileList.add(taskReciteFeedback.getMarkFile4());
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile5())) {
            markFileList.add(taskReciteFeedback.getMarkFile5());
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(this);
        // FIT_XY with adjustViewBounds and a wrap_content height lets the image span the full
        // width while its height follows the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        // The preview always prefixes the resource root, while a tap passes the raw path to
        // showFile, which checks for an http prefix first.
        ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + resultFile, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return imageView;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int v = CommonUtils.dip2px(this, 8);
        int h = CommonUtils.dip2px(this, 16);
        textView.setPadding(h, v, h, v);
        TextViewUtil.setCompoundDrawable(this, textView, resultFile);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    private void showFile(String fileUrl) {
        if (StringUtil.isEmpty(fileUrl)) {
            return;
        }
        if (!fileUrl.toLowerCase().startsWith("http")) {
            fileUrl = AppHttpClient.getResourceRootUrl() + fileUrl;
        }

        DownloadUtil.downloadOrOpen(this, fileUrl);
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
        // The null check covers a destroy where the player field was never set or has been
        // cleared.
        if (playView != null) {
            playView.dispose();
        }
    }
}
