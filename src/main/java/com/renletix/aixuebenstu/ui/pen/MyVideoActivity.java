/*
 * Shows the video files saved in the app's local "video" folder, and lets the user play a video,
 * delete it, or share a course from it to chat conversations. Control starts in initView, which
 * asks the server for the chat setting. Only when that request succeeds are the adapter, the list
 * wiring in PageItem and a background scan created. The scan fills mVideoObjects and then hands
 * the list to the adapter. Deletion records the position in selectVideoIndex, then a background
 * task removes the file and the list entry. Sharing fetches course details, opens a chat picker
 * for a result, and sends the course message to each chosen conversation.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.robotpen.model.db.DaoSession;
import cn.robotpen.model.entity.VideoEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.pen.VideoListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.model.timchat.ChatSetting;
import com.renletix.aixuebenstu.timchat.chat.ChatShareActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyVideoActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
    /**
     * Position of the entry chosen for deletion, or -1 before any choice. delItems sets it, and
     * DelFilesTask reads it both off the UI thread and in onPostExecute, so it must still point at
     * the same entry when the task runs.
     */
    public static int selectVideoIndex = -1;

    public static final String TAG = "MyVideoActivity";
    /**
     * Holds the value published by GetLocalVideosTask: the last entry's describeContents() result,
     * or Integer.MAX_VALUE when the scan finds no files.
     */
    private int mPageIndex = Integer.MAX_VALUE;
    /**
     * Backing list shared with the adapter through setItems, so a list index is also an adapter
     * position. getLocalVideos fills it on a worker thread, and DelFilesTask removes entries on
     * the UI thread.
     */
    private List<VideoEntity> mVideoObjects = new ArrayList<>();
    /**
     * Null until getChatSetting succeeds; the confirm branch of delItems uses it to delete the
     * database row.
     */
    DaoSession mDaoSession;

    private PageItem mPageItem;
    private VideoListAdapter mVideoListAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_videos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.title_my_push_video));
        mTitleBar.hiddenToHomeView();
        // List setup waits for this request; if it never succeeds, the adapter, the database
        // session and the list are never created.
        getChatSetting();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Finds the list and its empty-text view and attaches the adapter and click listeners once, in
     * the constructor. For that reason it must be built after mVideoListAdapter is assigned.
     */
    class PageItem {
        ListView listView;
        TextView emptyText;

        public PageItem() {
            listView = (ListView) findViewById(R.id.videoList);
            emptyText = (TextView) findViewById(R.id.emptyText);
            // The empty text shows whenever the adapter has no items, for example before the scan
            // finishes or when the folder holds no files.
            listView.setEmptyView(emptyText);

            listView.setAdapter(mVideoListAdapter);
            listView.setOnItemClickListener(MyVideoActivity.this);
            listView.setOnItemLongClickListener(MyVideoActivity.this);
        }
    }

    /**
     * Course last fetched by getCourse; onActivityResult reads it to build the message sent to
     * each chosen conversation.
     */
    private Course sendCourse;
    /**
     * Request code 1, matched in onActivityResult to recognise the result of ChatShareActivity.
     */
    public static final int REQ_SEND = 0x01;
    private boolean canChat = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mVideoListAdapter.getItem(position).getPath();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    /**
     * Posts the course id to /course/Detail. On success it stores the course and opens
     * ChatShareActivity for a result; the actual sending happens in onActivityResult.
     */
    private void getCourse(String courseId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", courseId);
        httpClient.post("/course/Detail", requestParams, new HttpBaseHandler<Course>(this) {
            @Override
            public BaseResult<Course> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course t, Header[] headers) {
                sendCourse = t;
                Intent intent = new Intent(MyVideoActivity.this, ChatShareActivity.class);
                startActivityForResult(intent, REQ_SEND);
            }
        });
    }

    public void getChatSetting() {
        httpClient.post("/user/GetChatSetting", null, new HttpBaseHandler<ChatSetting>(this) {
            @Override
            public BaseResult<ChatSetting> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<ChatSetting>>() {
                });
            }

            @Override
            public void onSuccess(ChatSetting chatSetting, Header[] headers) {
                super.onSuccess(chatSetting, headers);
                // Chat counts as enabled only if both flags are true; a setting that allows chat
                // but not C2C gives false. The adapter receives this value when it is built.
                canChat = chatSetting.canChat() && chatSetting.canChatC2C();
                mVideoListAdapter = new VideoListAdapter(mContext, canChat);
                mVideoListAdapter.setOnSendClickListener(new VideoListAdapter.IOnSendClickListener() {
                    @Override
                    public void onSend(String courseId) {
                        getCourse(courseId);
                    }
                });
                // Order matters here: the adapter exists before PageItem attaches it, and PageItem
                // exists before initList starts filling the list.
                mDaoSession = ProjectApp.getInstance().getDaoSession();
                mPageItem = new PageItem();
                initList();
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity delVideo = mVideoListAdapter.getItem(position);
        if (delVideo != null) {
            delItems(position, delVideo);
            // The data has not changed yet at this point; the entry is removed later, in
            // DelFilesTask.onPostExecute, which calls refreshList.
            mVideoListAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    private class GetLocalVideosTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            // Runs off the UI thread and appends to mVideoObjects, which initList cleared first.
            getLocalVideos();
            if (mVideoObjects != null && mVideoObjects.size() > 0) {
                // After the newest-first sort, the last entry is the oldest file.
                publishProgress(mVideoObjects.get(mVideoObjects.size() - 1).describeContents());
            } else {
                publishProgress(Integer.MAX_VALUE);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mPageIndex = values[0];
            Log.e("test", "" + mPageIndex);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread, so the adapter is updated safely once the scan is complete.
            refreshList();
        }
    }


    /**
     * Stores the position, then shows a confirm dialog. Confirm starts the file deletion task and
     * deletes the database row right away; cancel only dismisses the dialog.
     */
    protected void delItems(int pos, final VideoEntity delVideo) {
        selectVideoIndex = pos;
        DialogLoader.getInstance().showConfirmDialog(
                mContext,
                mContext.getString(R.string.delete_tip_info),
                mContext.getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //删除
                        new DelFilesTask().execute();
                        //删除数据库
                        mDaoSession.getVideoEntityDao().delete(delVideo);
                    }
                },
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    /**
     * Deletes the file at selectVideoIndex in the background. It returns 1 whatever delete()
     * reports, and onPostExecute does not use that value.
     */
    private class DelFilesTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            File file = new File(mVideoObjects.get(selectVideoIndex).getPath());
            file.delete();
            return 1;
        }

        @Override
        protected void onPostExecute(Integer i) {
            // The size check stops remove from running on an empty list. The entry is removed only
            // after the file deletion step, and the adapter is then redrawn.
            if (mVideoObjects != null && mVideoObjects.size() > 0) {
                mVideoObjects.remove(selectVideoIndex);
            }
            refreshList();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Gives the adapter the shared list and redraws it. Both callers reach this from
     * onPostExecute, on the UI thread.
     */
    public void refreshList() {
        mVideoListAdapter.setItems(mVideoObjects);
        mVideoListAdapter.notifyDataSetChanged();
    }

    private void initList() {
        if (mVideoObjects != null) {
            mVideoObjects.clear();
        }
        // The argument 0 is not read by doInBackground.
        new GetLocalVideosTask().execute(0);
    }

    @Override
    public void onClick(View view) {
        // No view ids are matched, so clicks sent here do nothing.
        switch (view.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SEND) {
                // The picker returns the chosen conversations as a serialized list of ChatInfo
                // under ConstantsUtil.BUNDLE. The method stops if that list is missing or no
                // course was fetched.
                List<ChatInfo> sendList  = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (sendList == null || sendCourse == null) {
                    return;
                }
                for (final ChatInfo info : sendList) {
                    // Called inside the loop, once for each conversation.
                    final TIMMessage mMessage = sendCourse.getCourseMessage().getTIMMessage();
                    // Each conversation is looked up by the type and id from its ChatInfo, and the
                    // send is asynchronous. A failure is logged, and each success shows its own
                    // toast.
                    TIMManager.getInstance().getConversation(
                            info.getType(),
                            info.getId()).sendMessage(mMessage, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                        @Override
                        public void onError(int code, String desc) {//发送消息失败
                            //错误码 code 和错误描述 desc
                            Log.d("error", "send message failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {//发送消息成功
                            ToastUtil.toastShortMessage("发送成功");
                        }
                    });

                }

            }
        }
    }

    /**
     * Lists the save folder for "video", skips subdirectories, converts each file to an entry, and
     * sorts the entries newest first by lastModified.
     */
    private void getLocalVideos() {
        String dirPath = ResUtils.getSavePath("video");
        File file = new File(dirPath);
        File[] videos = file.listFiles();
        for (int i = 0; i < videos.length; i++) {
            if (!videos[i].isDirectory()) {
                mVideoObjects.add(convert2VideoEntity(videos[i]));
            }
        }

        //按日期降序
        Collections.sort(mVideoObjects, new Comparator<VideoEntity>() {
            @Override
            public int compare(VideoEntity o1, VideoEntity o2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

                Date date1 = new Date(o1.getCreatedTime());
                Date date2 = new Date(o2.getCreatedTime());

                // Returns 1 when o1 is older, which puts newer files first. With times 1000 and
                // 2000, compare(entry at 1000, entry at 2000) returns 1, so the 2000 entry comes
                // first.
                if (date1.before(date2)) {
                    return 1;
                }
                return -1;
            }
        });
    }


    /**
     * Builds an entry from the file's attributes and its duration, width and height metadata. Any
     * value that cannot be parsed is left unset, and its stack trace is printed.
     */
    private VideoEntity convert2VideoEntity(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A failure here is caught, and the metadata reads below still run.
            retriever.setDataSource(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        VideoEntity videoEntity = new VideoEntity();
        // The id comes from File.hashCode, which is based on the path, so the same path always
        // gives the same id.
        videoEntity.setVideoID(Long.valueOf(file.hashCode()));
        videoEntity.setName(file.getName());
        videoEntity.setIsComment(1);
        videoEntity.setPath(file.getAbsolutePath());
        videoEntity.setSize(file.length());

        try {
            // A missing duration comes back as null, and parseLong then throws
            // NumberFormatException, which leaves the length unset.
            videoEntity.setLength(Long.parseLong(duration));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            videoEntity.setWidth(Integer.parseInt(videoWidth));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            videoEntity.setHeight(Integer.parseInt(videoHeight));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The modification time in milliseconds becomes createdTime, which is the key that
        // getLocalVideos sorts on.
        videoEntity.setCreatedTime(file.lastModified());
        return videoEntity;
    }

}
