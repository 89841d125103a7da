/*
 * Shows one student's feedback on a lesson item: the written content, the submitted files, the
 * score, the marking files, and the "best" label once the work is marked. actionStart puts the
 * LessonItem and the User in the intent, and initView reads them, sets the title, attaches the
 * submission-file adapter and sends the request. When the request succeeds, onSuccess stores the
 * result and setData fills every view from it. The two FileInfo lists belong to this activity and
 * are shared with their flow adapters, which read them when notified or when built.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkFeedbackDetailActivity extends BaseActivity {
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tvBest)
    TextView tvBest;
    /**
     * The same list the attachFlowAdapter in initView reads. setData adds to it, and setResultFile
     * then notifies the adapter.
     */
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Cleared and refilled in setData before a new adapter is built over it in setMarkFile.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private AttachFlowAdapter replyFileAdapter;

    public static final String USER_EXTRA = "user";
    private LessonItem lessonItem;
    private User user;
    private LessonHomeworkFeedback lessonHomeworkFeedback;

    public static void actionStart(Context context, LessonItem lessonItem, User user) {
        Intent intent = new Intent(context, LessonHomeworkFeedbackDetailActivity.class);
        // The literal key "bundle" must match the one read in initView.
        intent.putExtra("bundle", lessonItem);
        intent.putExtra(USER_EXTRA, user);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        user = (User) getIntent().getSerializableExtra(USER_EXTRA);
        mTitleBar.setTitle(lessonItem.getName() + " - " + user.getName() + " - 作业详细");
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        // The request is sent from initView, after tfFile has its adapter, because initData does
        // nothing here. setData can then notify that adapter when the reply arrives.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_homework_feedback_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The detail is looked up by the student's id and the lesson item's id only.
        params.put("userId", user.getId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkFeedbackDetail", params, new HttpBaseHandler<LessonHomeworkFeedback>(this) {
            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String content) {
                BaseResult<LessonHomeworkFeedback> result = JSON.parseObject(content, new TypeReference<BaseResult<LessonHomeworkFeedback>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(LessonHomeworkFeedback result, Header[] headers) {
                lessonHomeworkFeedback = result;
                setData();
            }
        });
    }

    private void setData() {
        tvContent.setText(lessonHomeworkFeedback.getContent());
        // Appends the non-empty submission paths, at most five, in field order, then refreshes the
        // file section.
        attachFileList.addAll(getFileList());
        setResultFile();
        tvScore.setText(lessonHomeworkFeedback.getScore() + "分");
        // The score is shown twice: as text with the "分" suffix and as the seek bar's position.
        seekBar.setProgress(lessonHomeworkFeedback.getScore());
        markFileList.clear();
        markFileList.addAll(getMarkFileList());
        setMarkFile();
        // Once the work is marked, the seek bar stops taking input, so the score can only be read,
        // and the mark section appears. The best label is shown only if isBest is set. When the
        // work is not marked, llMark is hidden and tvBest keeps the visibility it already had.
        if (lessonHomeworkFeedback.isMark()){
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            llMark.setVisibility(View.VISIBLE);
            if (lessonHomeworkFeedback.isBest()){
                tvBest.setVisibility(View.VISIBLE);
            }
        }else {
            llMark.setVisibility(View.GONE);
        }
    }

    private void setResultFile() {
        // Refreshes the TagFlowLayout from attachFileList, then hides the whole file section when
        // the list is empty.
        attachFlowAdapter.notifyDataChanged();
        if (attachFileList.size() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void setMarkFile() {
        // A new adapter is built on each call. Its third argument is true only while the work is
        // not marked, and its maximum of 5 matches the five marking-file path fields.
        replyFileAdapter = new AttachFlowAdapter(LessonHomeworkFeedbackDetailActivity.this, markFileList, !lessonHomeworkFeedback.isMark());
        replyFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // Visibility depends on the adapter's count, which it takes from markFileList.
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the five submission path fields into FileInfo entries, in order, skipping any that
     * StringUtil reports empty. For example, if only paths 1 and 3 are set, the list holds two
     * entries in that order. If none are set, it is empty.
     */
    public List<FileInfo> getFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath1())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getFilePath1()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath2())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getFilePath2()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath3())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getFilePath3()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath4())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getFilePath4()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getFilePath5())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getFilePath5()));
        }
        return fileList;
    }

    /**
     * Does the same as getFileList for the five marking-file paths; gaps are dropped and the order
     * 1 to 5 is kept.
     */
    public List<FileInfo> getMarkFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath1())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath1()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath2())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath2()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath3())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath3()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath4())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath4()));
        }
        if (StringUtil.isNotEmpty(lessonHomeworkFeedback.getMarkFilePath5())) {
            fileList.add(new FileInfo(lessonHomeworkFeedback.getMarkFilePath5()));
        }
        return fileList;
    }
}
