/*
 * Plays the offline video for the current lesson item. initView picks the first course in
 * offlineLesson whose lesson item id matches lessonItem. setData then resolves that course's local
 * file, labels the course, and loads the file into the XtPlayer with its position reset to zero.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class OfflineVideoFragment extends OfflineBaseItemFragment {
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;
    @Bind(R.id.tvCourseName)
    TextView tvCourseName;
    LessonCourse course;

    @Override
    public void initView() {
        super.initView();
        List<LessonCourse> courseList = offlineLesson.getLessonCourseList();
        for (LessonCourse lessonCourese : courseList) {
            // Stops at the first match; with no match, course stays null and setData returns
            // without touching the views.
            if (lessonCourese.getLessonItemId() == lessonItem.getId()) {
                course = lessonCourese;
                break;
            }
        }
        setData();
    }

    public void setData() {
        if (course == null) {
            return;
        }
        String path;
        // Course type 0 uses getFilePath and any other type uses getRealPath; both are mapped to
        // the offline copy.
        if (course.getCourseType() == 0) {
            path = DownloadUtil.getOfflineFile(course.getFilePath());
        } else {
            path = DownloadUtil.getOfflineFile(course.getRealPath());
        }
        if (StringUtil.isEmpty(path)) {
            return;
        }
        tvCourseName.setText(course.getCourseName());
        FileInfo fileInfo = new FileInfo(path);
        fileInfo.setId(course.getCourseId());
        fileInfo.setFileName(course.getCourseName());
        Log.e("filepath", AppHttpClient.getApiUrl() + course.getFilePath());
        mVideoView.setVideoFile(fileInfo);
        // Clears isPlay and rewinds to position 0 after the file is set.
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dispose runs before unbind, because unbind sets mVideoView to null.
        if (mVideoView != null) {
            mVideoView.dispose();
        }
        ButterKnife.unbind(this);
    }

}
