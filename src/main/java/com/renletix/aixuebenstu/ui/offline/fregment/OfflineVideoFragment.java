/*
 * Plays a list of offline videos, with a horizontal row of name tabs above a single XtPlayer.
 * onCreateView reads the VideoFileList, a starting index and a playback position from the
 * arguments. It builds one tab per file, marks the first tab selected, or hides the scroller when
 * there are none, and loads the video at the starting index into the player without playing it.
 * Tapping a tab, once the player reports it is prepared, moves the selection, records the index
 * and plays that file from the start. The host can resume playback with setPlayPosition or pass
 * watch progress through setWatchPercent, and onDestroyView disposes the player.
 */
package com.renletix.aixuebenstu.ui.offline.fregment;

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

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.util.List;

public class OfflineVideoFragment extends Fragment {
    protected String fileName;
    private VideoFileList videoFileList;
    private FileInfo videoFile;
    /**
     * Index of the selected video in the file list. It starts at the argument value and is updated
     * by tab taps and setPosition.
     */
    private int position = 0;
    private int currentPosition = 0;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_vedio_play,container,false);
        ButterKnife.bind(this,view);

        videoFileList = (VideoFileList) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        position = getArguments().getInt(ConstantsUtil.BUNDLE_POSITION, 0);
        currentPosition = getArguments().getInt(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
        // Without a list, no tabs are built and the player is left unconfigured.
        if (videoFileList != null&&videoFileList.getFileList()!=null) {
            final List<FileInfo> list = videoFileList.getFileList();
            hsvContainer.removeAllViews();
            //视频文件列表
            for (int i = 0; i < list.size(); i++) {
                final FileInfo file = list.get(i);
                file.setFilePath(file.getFilePath());
                View view1 = inflater.inflate(R.layout.video_tab_tv_new, null);
                // The tag stores the tab's index, which the click handler reads back into
                // position.
                view1.setTag(i);
                View v = view1.findViewById(R.id.view_line);
                // The divider is hidden on the first tab so lines sit only between tabs; with
                // three files, tabs 1 and 2 show it.
                if (i == 0) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                TextView nameTextView = (TextView) view1.findViewById(R.id.name);
                nameTextView.setText(file.getFileName());
                nameTextView.setSingleLine(true);
                nameTextView.setEllipsize(TextUtils.TruncateAt.END);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored until the player is prepared, leaving the selection and
                        // position unchanged.
                        if (!mVideoView.isPrepared) {
                            return;
                        }
                        resetHsv(view);
                        position = (Integer) view.getTag();
                        mVideoView.setVideoFile(file);
                        // playStatus is reset to 0 before play(0) starts the new file from the
                        // beginning.
                        mVideoView.playStatus = 0;
                        mVideoView.play(0);
                    }
                });
                hsvContainer.addView(view1);
            }
            if (hsvContainer.getChildCount() > 0) {
                // The first tab is marked selected even when the starting index points at a later
                // video.
                hsvContainer.getChildAt(0).setSelected(true);
            } else {
                hsv.setVisibility(View.GONE);
            }

            //视频列表获取到视频数之后重新获取视频文件
            if(list.size()>position) {
                videoFile = videoFileList.getFileList().get(position);
            }

            initView();
        }
        return view;
    }
    private void resetHsv(View v) {
        for (int i = 0; i < hsvContainer.getChildCount(); i++) {
            hsvContainer.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
    }

    /**
     * Loads the chosen file at position 0 with isPlay false, so the player is set up but not
     * started.
     */
    private void initView() {
        Log.e("ReceiveActionType","VideoFragment initView:");
        if (null == videoFile) {
            return;
        }
        mVideoView.setVideoFile(videoFile);
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mVideoView != null){
            // The player is released before ButterKnife.unbind clears the field.
            mVideoView.dispose();
        }
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("onStop","执行onStop");
    }
    /**
     * Only the stored index changes; no tab or player is updated.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Needs the view to be bound. It uses the same playStatus reset as a tab tap, but seeks to and
     * plays from the given position with isPlay set to true.
     */
    public void setPlayPosition(int currentPostion){
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
        mVideoView.setCurrentPosition(currentPostion);
        mVideoView.play(currentPostion);
    }
    /**
     * The array is handed straight to the player.
     */
    public void setWatchPercent(int[] watchPercent){
        mVideoView.setWatchPercent(watchPercent);
    }
}
