/*
 * Shows a strip of tabs, one per course video, above an XtPlayer, and loads the chosen video into
 * the player. onCreateView reads the file list, watch records, start index and source id and type
 * from the arguments, builds the tabs, and then initView loads the starting file; a tab click
 * loads its own file and plays it from zero. Files with a non-zero course type first have their
 * playable path fetched by getYfyFilePath, while type 0 uses the stored path. downloadUrl and
 * downloadName describe the file loaded last and feed the download icon, and a visible tvProgress
 * marks a download as running.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.DownloadCourseReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;
import com.renletix.aixuebenstu.model.task.TaskWatchRecord;
import com.renletix.aixuebenstu.service.DownloadCourseService;
import com.renletix.aixuebenstu.ui.course.CourseTimeQuestionActivity;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    @Bind({R.id.hsv_container})
    LinearLayout hsvContainer;
    @Bind({R.id.hsv})
    HorizontalScrollView hsv;
    @Bind({R.id.xtplay})
    XtPlayer mVideoView;
    @Bind({R.id.tvProgress})
    TextView tvProgress;

    /**
     * Wrapper around the file list; tab indices, position and resetHsv all index into its
     * getFileList().
     */
    private VideoFileList videoFileList;
    /**
     * Ids of videos already watched; when null, every tab is treated as watched.
     */
    private List<TaskWatchRecord> watchRecordList = new ArrayList<>();


    /**
     * Stays empty until a file with a usable path is loaded; while it is empty, the download icon
     * only shows a failure toast.
     */
    private String downloadUrl = "";
    private String downloadName = "";
    long sourceId = 0;//教师资源远程答疑
    int sourceType = 0;//教师资源远程答疑
    private FileInfo videoFile;
    /**
     * Index of the file to load first; it is read at creation to pick videoFile and updated by tab
     * clicks from the tab's tag.
     */
    private int position = 0;//上次播放到第几个
    private int currentPosition = 0;//记录上次播放到第几秒了  （最后一次播放时间）

    DownloadCourseReceiver downloadCourseReceiver;
    List<CourseTimeQuestion> courseTimeQuestionList;//知识点弹窗

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vedio_play, container, false);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here; every value below comes from it, and a missing key
        // falls back to null or 0.
        videoFileList = (VideoFileList) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        watchRecordList = (List<TaskWatchRecord>) getArguments().getSerializable(ConstantsUtil.BUNDLE_WATCH_RECORD);
        position = getArguments().getInt(ConstantsUtil.BUNDLE_POSITION, 0);
        currentPosition = getArguments().getInt(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);

        sourceId = getArguments().getLong(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, 0);
        sourceType = getArguments().getInt(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 0);

        Log.e("ReceiveActionType", "VideoFragment currentPosition:" + currentPosition);

        // Progress broadcasts drive tvProgress; the receiver is unregistered in onDestroyView,
        // after the views are unbound.
        downloadCourseReceiver = DownloadCourseReceiver.register(getContext(), new DownloadCourseReceiver.IOnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int progress) {
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onPostExecute() {
                // Hiding the label also clears the running-download flag that onClick checks.
                tvProgress.setVisibility(View.GONE);//不显示
                tvProgress.setText("0%");
            }
        });

        if (videoFileList != null) {
            if (videoFileList.getFileList() != null) {
                // This local shadows the field, so the wrapper is reached through
                // this.videoFileList below.
                List<FileInfo> videoFileList = this.videoFileList.getFileList();
                hsvContainer.removeAllViews();
                for (int i = 0; i < videoFileList.size(); i++) {
                    final FileInfo file = videoFileList.get(i);
                    // The stored path is relative; the resource root is prepended once to the
                    // FileInfo object itself, so later reads see the full URL.
                    String filePath = file.getFilePath();
                    // Example: with root R and stored path videos/a.mp4, the path becomes R +
                    // videos/a.mp4. A path already starting with R is left as is, so it is never
                    // prefixed twice.
                    if (filePath == null || !filePath.startsWith(AppHttpClient.getResourceRootUrl())) {
                        file.setFilePath(AppHttpClient.getResourceRootUrl() + filePath);
                    }
                    View view2 = inflater.inflate(R.layout.video_tab_tv_new, null);
                    // The tag holds the tab's index, which a click copies into position.
                    view2.setTag(i);
                    TextView tv = (TextView) view2.findViewById(R.id.name);
                    View lineView = view2.findViewById(R.id.view_line);
                    // The divider is hidden on the first tab only, so it appears between
                    // neighbours.
                    if (i == 0) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    // Unwatched videos get a red title; watched ones keep the layout's default
                    // colour.
                    if (checkRecord(file.getId())) {
                        tv.setText(file.getFileName());
                    } else {
                        tv.setTextColor(getContext().getResources().getColor(R.color.red));
                        tv.setText(file.getFileName());
                    }
                    tv.setSingleLine(true);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    view2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Clicks are ignored until the player reports it is prepared.
                            if (mVideoView.isPrepared) {
                                resetHsv(v, file.getId());
                                VideoFragment.this.videoFile = file;
                                mVideoView.initWatchTime();
                                position = (int) v.getTag();
                                // A non-zero course type has no playable path yet. downloadUrl is
                                // cleared so a download tap fails fast, and the fetch with isPlay
                                // true loads and plays the file when the reply arrives.
                                if (file.getCourseType() != 0) {
                                    downloadUrl = "";
                                    getYfyFilePath(file, true, file.getCourseType());
                                } else {
                                    courseTimeQuestionList = file.getCourseTimeQuestionList();
                                    if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                                        mVideoView.setCourseTimeQuestion(courseTimeQuestionList, sourceId, sourceType);
                                    }
                                    downloadUrl = file.getFilePath();
                                    downloadName = file.getFileName();
                                    mVideoView.setVideoFile(file);
                                    mVideoView.playStatus = 0;
                                    mVideoView.play(0);
                                }
                            }
                        }
                    });
                    hsvContainer.addView(view2);
                }
                // The first tab starts selected; with no files, the whole strip is hidden.
                if (hsvContainer.getChildCount() > 0) {
                    hsvContainer.getChildAt(0).setSelected(true);
                } else {
                    hsv.setVisibility(View.GONE);
                }
                // An out-of-range index leaves videoFile null, for example position 3 with three
                // files, and initView then loads nothing.
                if (videoFileList.size() > position) {
                    videoFile = this.videoFileList.getFileList().get(position);
                }
                initView();
            }
        }
        return view;
    }

    protected String fileName;

    @OnClick({R.id.ivDownload, R.id.ivCourseTimeQuestion})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDownload:
                if (StringUtil.isEmpty(downloadUrl)) {
                    CommonUtils.showToast("获取下载地址失败，请稍后重试");
                    return;
                }

                fileName = downloadName;
                // When CommonUtils.isVedio rejects the name, the URL's text from its last dot is
                // appended. For example, name Lesson 1 with URL .../x.mp4 gives Lesson 1.mp4,
                // which is the name checked for an existing file.
                if (!CommonUtils.isVedio(fileName)) {
                    fileName += downloadUrl.substring(downloadUrl.lastIndexOf("."));
                }

                //查询文件是否已存在
                if (DownloadUtil.isFileExist(fileName)) {
                    DownloadUtil.openFile(getContext(), fileName);
                    return;
                }

                //是否已有微课正在下载
                if (tvProgress.getVisibility() == View.VISIBLE) {
                    CommonUtils.showToast("已有微课正在下载，请耐心等待");
                    return;
                }

                // Shown before the service starts, so a second tap is rejected even before the
                // first progress broadcast arrives.
                tvProgress.setVisibility(View.VISIBLE);

                Bundle bundle = new Bundle();
                // The service receives the URL and downloadName under the keys fileurl and
                // filename.
                bundle.putString("fileurl", downloadUrl);
                bundle.putString("filename", downloadName);
                // Without an activity the service cannot be started, and the user is asked to
                // re-enter.
                if (getActivity() != null) {
                    Intent intent = new Intent().setClass(getActivity(), DownloadCourseService.class).putExtras(bundle);
                    getActivity().startService(intent);
                    CommonUtils.showToast("已加入下载列表");
                    return;
                } else {
                    CommonUtils.showToast("请重新进入下载");
                    return;
                }
            case R.id.ivCourseTimeQuestion:
                getCourseTimeQuestionAnswer();
                break;
        }
    }

    /**
     * 判断是否已学习
     *
     * @param courseId 视频id
     * @return 是否已学习
     */
    private boolean checkRecord(long courseId) {
        // A null record list counts every video as watched, so no tab turns red.
        if (watchRecordList == null) {
            return true;
        }
        for (TaskWatchRecord taskWatchRecord : watchRecordList) {
            if (taskWatchRecord.getCourseId() == courseId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recolours every tab by its own watch record, color_222 when watched and red otherwise, then
     * marks the clicked tab orange. A tab with no matching file entry falls back to the clicked
     * courseId.
     */
    private void resetHsv(View view, long courseId) {
        List<FileInfo> fileList = videoFileList != null ? videoFileList.getFileList() : null;
        for (int i = 0; i < this.hsvContainer.getChildCount(); i++) {
            View v = this.hsvContainer.getChildAt(i);
            TextView tv = (TextView) v.findViewById(R.id.name);
            // 每个标签按其自身视频的学习记录着色
            long itemId = (fileList != null && i < fileList.size()) ? fileList.get(i).getId() : courseId;
            if (checkRecord(itemId)) {
                tv.setTextColor(getResources().getColor(R.color.color_222));
            } else {
                tv.setTextColor(getResources().getColor(R.color.red));
            }
        }
        TextView tvName = (TextView) view.findViewById(R.id.name);
        tvName.setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * Loads videoFile into the player without starting it, with isPlay false and position 0. Files
     * with a non-zero course type go through getYfyFilePath with isPlay false, and the player is
     * set up when the path arrives.
     */
    private void initView() {
        Log.e("ReceiveActionType", "VideoFragment initView:");
        if (videoFile == null) {
            return;
        }
        if (videoFile.getCourseType() != 0) {
            getYfyFilePath(videoFile, false, videoFile.getCourseType());
        } else {
            downloadUrl = videoFile.getFilePath();
            downloadName = videoFile.getFileName();
            mVideoView.setVideoFile(videoFile);
            mVideoView.isPlay = false;
            mVideoView.setCurrentPosition(0);
            courseTimeQuestionList = videoFile.getCourseTimeQuestionList();
            if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                mVideoView.setCourseTimeQuestion(courseTimeQuestionList, sourceId, sourceType);
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before unbind, since unbinding sets mVideoView to null.
        if (mVideoView != null) {
            mVideoView.dispose();
        }
        ButterKnife.unbind(this);
        DownloadCourseReceiver.unregister(getContext(), downloadCourseReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen awake through the player view whenever the fragment resumes.
        mVideoView.setKeepScreenOn(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("onStop", "执行onStop");
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Seeks the current file to the given position and starts playback, marking the player as
     * playing.
     */
    public void setPlayPosition(int position) {
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
        mVideoView.setCurrentPosition(position);
        mVideoView.play(position);
    }

    /**
     * Passes the list without sourceId and sourceType, unlike the other call sites.
     */
    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        mVideoView.setCourseTimeQuestion(courseTimeQuestionList);
    }

    public void setWatchPercent(int[] watchPercent) {
        mVideoView.setWatchPercent(watchPercent);
    }

    public void setWatchTime(int watchTime) {
        mVideoView.setWatchTime(watchTime);
    }


    /**
     * 获取资源路径
     *
     * @param isPlay 是否播放
     */
    public void getYfyFilePath(final FileInfo fileInfo, final boolean isPlay, int courseType) {
        // Posts the file id and course type; the reply carries the playable path as its data
        // string.
        RequestParams params = new RequestParams();
        params.put("id", fileInfo.getId());
        params.put("type", courseType);

        AppHttpClient.getHttpClient(getActivity()).post("/task/GetYfyFilePath", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String filePath, Header[] headers) {
                super.onSuccess(filePath, headers);
                fileInfo.setFilePath(filePath);
                // The path is stored on the FileInfo regardless, but the player is updated only if
                // the view still exists and this file is still the selected one. For example,
                // tapping A and then B before A's reply leaves B loaded.
                if (mVideoView == null || fileInfo != videoFile) {
                    return;
                }

                downloadUrl = filePath;
                downloadName = fileInfo.getFileName();

                mVideoView.setVideoFile(fileInfo);
                courseTimeQuestionList = videoFile.getCourseTimeQuestionList();
                if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                    mVideoView.setCourseTimeQuestion(courseTimeQuestionList, sourceId, sourceType);
                }
                // isPlay is true from a tab click, which plays from 0, and false from initView,
                // which only loads the file at position 0.
                if (isPlay) {
                    mVideoView.playStatus = 0;
                    mVideoView.play(0);
                } else {
                    mVideoView.isPlay = false;
                    mVideoView.setCurrentPosition(0);
                }
            }
        });
    }

    // 获取问题答案列表
    public void getCourseTimeQuestionAnswer() {
        // Needs a loaded file and non-zero sourceId and sourceType; otherwise nothing is requested
        // and nothing is shown.
        if (videoFile == null || sourceId == 0 || sourceType == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("sourceId", sourceId);
        params.put("sourceType", sourceType);
        params.put("courseId", videoFile.getId());
        params.put("courseType", videoFile.getCourseType());

        AppHttpClient.getHttpClient(getActivity()).post("/course/GetCourseTimeQuestionAnswer", params, new JsonHandler<List<CourseTimeQuestionAnswer>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<List<CourseTimeQuestionAnswer>> obj) {
                super.onSuccess(statusCode, headers, response, obj);
                // The raw response is parsed again into a typed answer list. A success with an
                // empty list shows a notice instead of opening the answers screen.
                BaseResult<List<CourseTimeQuestionAnswer>> ret = JSON.parseObject(response, new TypeReference<BaseResult<List<CourseTimeQuestionAnswer>>>() {
                });
                if (ret.isSucced()) {
                    List<CourseTimeQuestionAnswer> data = ret.getData();
                    if (data != null && data.size() > 0) {
                        // The answers screen receives the list and the current downloadName.
                        CourseTimeQuestionActivity.actionStart(getActivity(), data, downloadName);
                    } else {
                        CommonUtils.showToast("暂无回答的问题");
                    }
                } else {
                    CommonUtils.showToastLast(ret.getMessage());
                }


            }
        });
    }

}
