/*
 * Shows the recitation history for one task passed in the launching intent: the task's description
 * and attached files at the top, and below them a list of feedback submissions fetched from the
 * server. Recording follows a fixed chain: btnError opens the video recorder for a result,
 * onActivityResult uploads the returned file, the upload callback keeps its server path,
 * saveFeedback posts it, and a successful save reloads the list through getData. Each reload and
 * each deletion passes through updateMsg, which refreshes the count text and broadcasts the new
 * count with the task's list position. A receiver registered in initView and unregistered in
 * onDestroy opens a chosen feedback's file on playback requests.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.taskrecite.TaskReciteFeedbackListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFile;
import com.renletix.aixuebenstu.ui.paperoffline.receiver.PaperOfflineQuestionRefreshReceiver;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 背书历史
 */

public class TaskReciteFeedbackListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Puts the task in as a serializable extra under the key bundle, together with the caller's
     * list position; initView reads both back, and position falls back to 0 when absent.
     */
    public static void actionStart(Context context, TaskRecite taskRecite, int position) {
        Intent intent = new Intent(context, TaskReciteFeedbackListActivity.class);
        intent.putExtra("bundle", taskRecite);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION,position);
        context.startActivity(intent);
    }

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.txtMsg)
    TextView tvMsg;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.llFile)
    LinearLayout llFile;

    /**
     * Request code for the recording screen; onActivityResult acts only on results that carry it.
     */
    public static final int RECORD_FINISH = 1001;

    private TaskReciteFeedbackListAdapter adapter;
    private List<TaskReciteFeedback> taskReciteFeedbackList = new ArrayList<>();
    /**
     * Server paths of the files uploaded for the feedback being built; cleared before each
     * recording and sent as numbered FeedbackFile parameters by saveFeedback.
     */
    private List<String> feedbackFileList = new ArrayList<>();
    private TaskRecite taskRecite;
    private int position;
    private int feedbackPosition = -1;
    /**
     * Duration reported by the recorder, sent as the VideoTime parameter when the feedback is
     * saved.
     */
    private long videoTime = 0;
    /**
     * Created together with the activity, so the same instance that initView registers can be
     * unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_recite_feedback_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task extra must be present: the description line, setFile and getData all
        // dereference it without checking for null.
        taskRecite = (TaskRecite) getIntent().getSerializableExtra("bundle");
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION,0);
        String title = "";
        if (taskRecite != null) {
            title = taskRecite.getName() + " - 背诵列表";
        }
        mTitleBar.setTitle(title);
        tvDescribe.setText(taskRecite.getDescribe());
        setFile();
        adapter = new TaskReciteFeedbackListAdapter(this, taskReciteFeedbackList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Both actions are registered, but MyReceiver acts only on the playback action.
        IntentFilter intentFilter =new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        registerReceiver(receiver,intentFilter);
    }

    public void updateMsg(){
        if (taskReciteFeedbackList.size() > 0) {
            tvMsg.setText("共背诵了" + taskReciteFeedbackList.size() + "次");
        } else {
            tvMsg.setText("还没有背诵");
        }
        // Broadcasts the task's list position and the current feedback count through
        // PaperOfflineQuestionRefreshReceiver, and does so even when the count is zero.
        PaperOfflineQuestionRefreshReceiver.sendBroadcast(this,position,taskReciteFeedbackList.size());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getData relies on the adapter created in initView, because its success callback notifies
        // that adapter.
        getData();
    }

    @Override
    public void onActionClicked() {
        // Toggles the description panel and swaps the title-bar action label to match; when the
        // description is empty the click does nothing.
        if (!StringUtil.isEmpty(taskRecite.getDescribe())){
            if(llDescribe.getVisibility()== View.VISIBLE){
                mTitleBar.setAction("查看详细");
                llDescribe.setVisibility(View.GONE);
            }else{
                mTitleBar.setAction("隐藏详细");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btnError)
    public void onClick(View view) {
        if (view.getId() == R.id.btnError) {
            // Starting a new recording discards the paths collected for an earlier one, so a save
            // carries only files from this recording.
            feedbackPosition = -1;
            feedbackFileList.clear();
            ReciteVideoActivity.actionStartForResult(this, RECORD_FINISH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recording or a null result leaves the list unchanged and uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RECORD_FINISH:
                    if (data == null) {
                        return;
                    }
                    String filePath = data.getStringExtra("bundle");
                    // The duration arrives as an int extra, 0 when it is absent, and is widened
                    // into the long field.
                    videoTime = data.getIntExtra("time", 0);
                    uploadFile(filePath);
                    break;
            }
        }
    }

    public void uploadFile(String filePath) {
        // saveFeedback is called only from the success callback, after the returned server path
        // has been appended to feedbackFileList.
        UploadDialog.uploadFile(this, filePath, 11, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                feedbackFileList.add(uploadResult.getPath());
                saveFeedback();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the whole loaded list and the tapped index to the detail screen, not just the
        // single entry.
        TaskReciteFeedbackDetailActivity.actionStart(this, taskRecite, taskReciteFeedbackList, position);
    }

    public void getData(){
        RequestParams params = new RequestParams();
        params.put("Id",taskRecite.getId());
        // Posts the task id and parses the reply as a BaseResult that wraps a list of feedbacks.
        httpClient.post("/taskrecite/GetFeedbackList", params, new BaseActivity.BaseHandler<List<TaskReciteFeedback>>(){

            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TaskReciteFeedback>>>(){});
            }

            @Override
            public void onSuccess(List<TaskReciteFeedback> data, Header[] headers) {
                // The list is cleared and refilled in place rather than reassigned, so the
                // instance handed to the adapter in initView stays the one in use.
                taskReciteFeedbackList.clear();
                taskReciteFeedbackList.addAll(data);
                adapter.notifyDataSetChanged();
                updateMsg();
            }
        });
    }
    private void setFile(){
        // Adds one rounded chip per attached file to llFile and shows the panel; with no files the
        // panel is hidden.
        if (taskRecite.getFileList().size()>0){
            for (int i = 0; i < taskRecite.getFileList().size();i++){
                final TaskReciteFile taskReciteFile = taskRecite.getFileList().get(i);
                TextView tvFile = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins and setPadding take raw pixels, so their on-screen size depends on
                // screen density, while the text size is set in sp.
                layoutParams.setMargins(16, 16, 0, 0);
                tvFile.setLayoutParams(layoutParams);
                tvFile.setMaxLines(1);
                tvFile.setEllipsize(TextUtils.TruncateAt.END);
                tvFile.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tvFile.setText(taskReciteFile.getName());
                tvFile.setPadding(16,16,16,16);
                tvFile.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
                tvFile.setTextColor(getResources().getColor(R.color.white));
                tvFile.setText(taskReciteFile.getName());
                tvFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each chip captures its own final taskReciteFile, so a tap downloads or
                        // opens that file at the resource root URL joined with its path.
                        DownloadUtil.downloadOrOpen(TaskReciteFeedbackListActivity.this, AppHttpClient.getResourceRootUrl()+taskReciteFile.getPath());
                    }
                });
                llFile.addView(tvFile);
                llFile.setVisibility(View.VISIBLE);
            }
        }else{
            llFile.setVisibility(View.GONE);
        }
    }

    private void saveFeedback(){
        final RequestParams params = new RequestParams();
        params.put("TaskId", taskRecite.getId());
        params.put("VideoTime", videoTime);

        // Numbers the paths from 1: after one recording the list holds one path, sent as
        // FeedbackFile1; two paths would go out as FeedbackFile1 and FeedbackFile2.
        for (int i = 0; i < feedbackFileList.size(); i++) {
            params.put("FeedbackFile"+(i+1), feedbackFileList.get(i));
        }
        httpClient.post("/taskrecite/SaveFeedback", params, new BaseActivity.BaseHandler<String>(){

            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Reloads from the server instead of inserting locally, so the new entry shows its
                // server data and updateMsg refreshes the count.
                getData();
            }
        });
    }

    public void deleteQuestion(final int position){
        // Asks for confirmation before deleting the feedback at position; the no button only
        // dismisses the dialog.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定删除当前背诵吗？",
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // delete only sends the request; the entry leaves the list in delete's
                        // success callback, once the server replies.
                        delete(position);
                        adapter.notifyDataSetChanged();
                    }
                },
                getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public void delete(final int position){
        RequestParams params = new RequestParams();
        // position indexes taskReciteFeedbackList and must be in range here, because the entry's
        // id is read before the request is sent.
        params.put("id", taskReciteFeedbackList.get(position).getId());
        httpClient.post("/taskrecite/DeleteFeedback", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }
            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removes the entry locally instead of reloading, then refreshes the count text
                // and broadcast before redrawing the list.
                taskReciteFeedbackList.remove(position);
                updateMsg();
                adapter.notifyDataSetChanged();
            }
        });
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
        // Pairs with registerReceiver in initView; without this call the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(receiver);
    }
    /**
     * Inner class so that it can read the activity's feedback list when a playback request
     * arrives.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null){
                return;
            }
            Log.e("receive",intent.getAction());
            // Delete broadcasts are ignored; only playback requests are handled
            if (!intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")
                    && intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")){
                // tagType is a 1-based index into the feedback list and position is an index into
                // that feedback's file list: tagType 2 with position 0 opens the first file of the
                // second feedback; -1 marks a missing extra.
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION,-1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE,-1);
                if (position == -1 || tagType == -1){
                    return;
                }
                // With 3 feedbacks loaded, tagType must be 1 to 3; any other value is ignored
                // instead of throwing.
                if (tagType < 1 || tagType > taskReciteFeedbackList.size()){
                    return;
                }
                List<String> fileList = taskReciteFeedbackList.get(tagType-1).getFileList();
                // A feedback without a file list, or a position outside that list, is ignored.
                if (fileList == null || position < 0 || position >= fileList.size()){
                    return;
                }
                String file = fileList.get(position);
                // Joins the resource root URL with the stored path, the same way the attachment
                // chips in setFile do.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl()+file);
            }
        }
    }
}
