/*
 * Plays the course video attached to a lesson item and lets the student download it. initView
 * registers a receiver for download progress, then requests the item's courses. The first course
 * returned is stored, and setData loads it into the player. It loads straight from the resource
 * root, or, for non-zero course types, after a second request returns a playback URL. Whichever
 * path runs fills downloadUrl and downloadName, which onClick reads to open a local copy or start
 * the download service.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.service.DownloadCourseService;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class VideoFragment extends BaseItemFragment {
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;
    @Bind(R.id.tvPlayCourseName)
    TextView tvCourseName;
    @Bind(R.id.tvProgress)
    TextView tvProgress;

    /**
     * Stays empty until a playback address is known; onClick refuses to download while it is
     * empty.
     */
    private String downloadUrl = "";
    private String downloadName = "";

    DownloadCourseReceiver downloadCourseReceiver;

    LessonCourse course;
    List<CourseTimeQuestion> courseTimeQuestionList;

    @Override
    public void initView() {
        super.initView();
        // Progress updates show the percentage, and completion hides it and resets it to 0%.
        // onClick reads that visibility to block a second download.
        this.downloadCourseReceiver = DownloadCourseReceiver.register(getContext(), new DownloadCourseReceiver.IOnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int progress) {
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onPostExecute() {
                tvProgress.setVisibility(View.GONE);
                tvProgress.setText("0%");
                // Unless the course disables download-finish, completion broadcasts an intent
                // carrying the lesson item id.
                if (!course.isDisableDownloadFinish()) {
                    Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO");
                    intent.putExtra(ConstantsUtil.BUNDLE, lessonItem.getId());
                    getContext().sendBroadcast(intent);
                }
            }
        });
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.id);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemCourse", params, new HttpBaseHandler<List<LessonCourse>>(getActivity()) {
            @Override
            public BaseResult<List<LessonCourse>> getBaseResult(String json) {
                BaseResult<List<LessonCourse>> result = JSON.parseObject(json, new TypeReference<BaseResult<List<LessonCourse>>>() {

                });
                return result;
            }

            @Override
            public void onSuccess(List<LessonCourse> listCourse, Header[] headers) {
                super.onSuccess(listCourse, headers);
                // An empty list leaves course unset, and setData then returns early without
                // touching the views.
                if (listCourse.size() > 0) {
                    course = listCourse.get(0);
                }
                setData();
            }
        });
    }

    public void setData() {
        // Stops when there is no course, or when the response arrives after unbind has set
        // tvCourseName to null.
        if (course == null || tvCourseName == null) {
            return;
        }
        tvCourseName.setText(course.getCourseName());

        // The FileInfo carries the course, lesson item and teacher ids to the player along with
        // the file address.
        FileInfo fi = new FileInfo(AppHttpClient.getResourceRootUrl() + course.getFilePath());
        fi.setId(course.getCourseId());
        fi.setFileName(course.getCourseName());
        fi.setLessonItemId(lessonItem.getId());
        fi.setCourseType(course.getCourseType());
        fi.setTeacherId(course.getUserId());
        Log.e("filepath",AppHttpClient.getApiUrl()+course.getFilePath());
        // Fast-forward is allowed only when the course does not disable download-finish, the same
        // flag that gates the completion broadcast.
        mVideoView.setEnableFastForward(!course.isDisableDownloadFinish());

        // 非普通类型的课程需先向服务器获取播放地址
        if (course.getCourseType() != 0) {
            // Cleared so no download can start from an earlier address before the new one arrives.
            downloadUrl = "";
            getYfyFilePath(fi, false, course.getCourseType());
        } else {
            downloadUrl = AppHttpClient.getResourceRootUrl() + course.getFilePath();
            downloadName = course.getCourseName();
            mVideoView.setVideoFile(fi);
            // The player is loaded but left paused at position 0.
            mVideoView.isPlay = false;
            mVideoView.setCurrentPosition(0);
            courseTimeQuestionList = course.getCourseTimeQuestionList();
            if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                mVideoView.setCourseTimeQuestion(courseTimeQuestionList, lessonItem.getId(), 2);
            }
        }

        // Unfinished items start the finish step whether or not the playback address is known yet.
        if (!lessonItem.isFinish) {
            start();
        }
    }

    public void setWatchPercent(int[] percent) {
        mVideoView.setWatchPercent(percent);
    }

    public void setWatchTime(int time) {
        mVideoView.setWatchTime(time);
    }

    /**
     * Marks the player as playing and seeks first, so playback starts at the given position rather
     * than at 0.
     */
    public void setPlayPosition(int position) {
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
        mVideoView.setCurrentPosition(position);
        mVideoView.play(position);
    }

    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        mVideoView.setCourseTimeQuestion(courseTimeQuestionList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before unbinding, because unbind sets mVideoView to null.
        if (mVideoView != null) {
            mVideoView.dispose();
        }
        ButterKnife.unbind(this);
        // Removes the receiver registered in initView, so progress callbacks stop reaching
        // destroyed views.
        DownloadCourseReceiver.unregister(getContext(), downloadCourseReceiver);
    }


    /**
     * 获取YFY格式化地址
     *
     * @param fileInfo 文件信息
     * @param isPlay   是否播放
     * @param type     课程类型
     */
    public void getYfyFilePath(final FileInfo fileInfo, final boolean isPlay, final int type) {
        RequestParams params = new RequestParams();
        // The course id from fileInfo and the course type select the address on the server.
        params.put("id", fileInfo.getId());
        params.put("type", type);
        AppHttpClient.getHttpClient(getActivity()).post("/task/GetYfyFilePath", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                BaseResult<String> result = JSON.parseObject(json, new TypeReference<BaseResult<String>>() {

                });
                return result;
            }

            @Override
            public void onSuccess(String url, Header[] headers) {
                super.onSuccess(url, headers);
                // mVideoView is null once the view is unbound, so a late response is ignored.
                if (mVideoView == null) {
                    return;
                }
                downloadUrl = url;
                downloadName = fileInfo.getFileName();
                // The returned URL replaces the file path, so the player and onClick both use it.
                fileInfo.setFilePath(url);
                mVideoView.setVideoFile(fileInfo);
                courseTimeQuestionList = course.getCourseTimeQuestionList();
                if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                    mVideoView.setCourseTimeQuestion(courseTimeQuestionList, lessonItem.getId(), 2);
                }
                // setData always passes false, so on that path the video is loaded paused at 0.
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

    /**
     * 下载
     *
     * @param view
     */
    @OnClick(R.id.ivDownload)
    public void onClick(View view) {
        if (view.getId() == R.id.ivDownload) {
            if (StringUtil.isEmpty(downloadUrl)) {
                CommonUtils.showToast("获取下载地址失败，请稍后重试");
                return;
            }
            String fileName = downloadName;
            // When CommonUtils.isVedio rejects the name, the URL's last extension is appended:
            // name Lesson1 with URL .../a.mp4 is checked as Lesson1.mp4.
            if (!CommonUtils.isVedio(fileName)) {
                fileName += downloadUrl.substring(downloadUrl.lastIndexOf("."));
            }
            // The extended name serves only this existence check and the open; the service is
            // given downloadName unchanged.
            if (DownloadUtil.isFileExist(fileName)) {
                DownloadUtil.openFile(getContext(), fileName);
            } else {
                // A visible progress text means a download is under way, so this fragment starts
                // only one at a time.
                if (tvProgress.getVisibility() == View.VISIBLE) {
                    CommonUtils.showToast("已有微课正在下载，请耐心等待");
                    return;
                }
                // Shown at once, before the first progress broadcast, so a quick second tap is
                // refused.
                tvProgress.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("fileurl", downloadUrl);
                bundle.putString("filename", downloadName);
                // Without an attached activity the service cannot be started, so the user is asked
                // to reopen the screen.
                if (getActivity() != null) {
                    Intent service = new Intent().setClass(getActivity(), DownloadCourseService.class).putExtras(bundle);
                    getActivity().startService(service);
                    CommonUtils.showToast("已加入下载列表");
                } else {
                    CommonUtils.showToast("请重新进入下载");
                }
            }
        }
    }
}
