/*
 * Shows one learning-material item as a video in an XtPlayer. initView builds a FileInfo from the
 * resource root URL plus the item's file path. For item types 3 and 4, the path is read as an id
 * instead, and getYfyFilePath posts it to the server; when the server replies, the returned URL is
 * filled in and the file is handed to the player. Other item types go to the player at once,
 * loaded at position 0 but not playing. setPlayPosition later seeks and plays, and onDestroyView
 * disposes the player.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.util.Log;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 视频播放
 */
public class VideoViewFragment extends BaseItemFragment {

    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    @Override
    public void initView() {
        super.initView();

        // The combined URL is only used as is for item types other than 3 and 4; for those types
        // the path is replaced by the server's URL.
        FileInfo fileInfo = new FileInfo(AppHttpClient.getResourceRootUrl() + learnMeterialItem.getFilePath());
        if (learnMeterialItem.getItemType() == 3 || learnMeterialItem.getItemType() == 4) {
            // The file path holds an id; the real video URL is fetched from the server
            fileInfo.setId(Long.parseLong(learnMeterialItem.getFilePath()));
            // Item type 3 sends type 1 and item type 4 sends type 2. isPlay is false, so the video
            // is loaded but not started.
            getYfyFilePath(fileInfo, false, learnMeterialItem.getItemType() - 2);
        } else {
            mVideoView.setVideoFile(fileInfo);
            mVideoView.isPlay = false;
            mVideoView.setCurrentPosition(0);
        }

    }

    /**
     * Sets isPlay and resets playStatus before play(second), so both are in place when playback
     * starts at the given second.
     */
    public void setPlayPosition(int second) {
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
        mVideoView.setCurrentPosition(second);
        mVideoView.play(second);
    }

    public void getYfyFilePath(final FileInfo fileInfo, final boolean isPlay, int type) {
        RequestParams params = new RequestParams();
        params.put("id", fileInfo.getId());
        params.put("type", type);
        AppHttpClient.getHttpClient(getActivity()).post("/task/GetYfyFilePath", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                Log.e("yfyFileUrl", responseString);
                // Parses the raw response into a BaseResult<String> whose data is the video URL.
                BaseResult<String> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    String yfyFileUrl = baseResult.getData();
                    fileInfo.setFilePath(yfyFileUrl);
                    mVideoView.setVideoFile(fileInfo);
                    // With isPlay true, playback starts at 0 right away; with false, the video is
                    // left paused at position 0, as initView requests.
                    if (isPlay) {
                        mVideoView.playStatus = 0;
                        mVideoView.play(0);
                    } else {
                        mVideoView.isPlay = false;
                        mVideoView.setCurrentPosition(0);
                    }
                } else {
                    // On failure, the server's message is shown as a toast, and the player gets no
                    // file.
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the field was never bound or has been cleared.
        if (mVideoView != null) {
            mVideoView.dispose();
        }
    }
}
