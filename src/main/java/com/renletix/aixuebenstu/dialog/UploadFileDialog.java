/*
 * A dialog that keeps a list of uploaded files, adds to it by uploading local paths picked through
 * a file browser or recorded by voice, and on submit hands comma-joined paths, names and
 * extensions to a listener. Most actions travel as broadcasts to the inner receiver: a choose
 * event queues paths in choosed, and uploadFile uploads the head of that queue, appends the
 * server's records to results and names to data, then moves on to the next path. The tag adapter
 * shows data while results holds the full records, and delete and play events index both by
 * position. The receiver is registered in the constructor, then unregistered in onStop and
 * registered again in onStart.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.SoundMeter;
import com.renletix.aixuebenstu.utils.SoundPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件上传对话框
 */
public class UploadFileDialog extends BaseDialog {

    /**
     * Actions handled by ChooseFileReceiver; even this dialog's own submit and recording flows go
     * through them rather than calling the handlers directly.
     */
    public static final String ACTION_CHOOSE_FILES = "com.muke.app.ACTION_CHOOSE_FILES";
    public static final String ACTION_DELETE_FILE = "com.muke.app.ACTION_DELETE_FILE";
    public static final String ACTION_UPLOAD_SUCCESS = "com.muke.app.ACTION_UPLOAD_SUCCESS";
    public static final String ACTION_PLAYER_FILE = "com.muke.app.ACTION_PLAYER_FILE";

    /**
     * Names shown as tags; the adapter is built on this same list, so it is changed in place and
     * followed by notifyDataChanged.
     */
    private List<String> data = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    /**
     * Queue of local paths awaiting upload; uploadFile always takes index 0 and removes it after a
     * successful response.
     */
    private List<String> choosed = new ArrayList<>();
    private ChooseFileReceiver receiver = new ChooseFileReceiver();
    private OnUploadSuccessListener listener;
    private List<UploadResult> results = new ArrayList<UploadResult>();
    private IntentFilter intentFilter;
    /**
     * Guards against registering the receiver twice or unregistering it when it is not registered,
     * which Context.unregisterReceiver rejects with an IllegalArgumentException.
     */
    private boolean registered;

    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    List<FileInfo> fileInfos;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.speak)
    TextView speak;
    @Bind(R.id.rcChat_popup)
    RelativeLayout rcChat_popup;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.volume)
    ImageView volume;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.browse)
    TextView browse;
    private boolean multiSelect;
    private Handler mHandler = new Handler();
    private SoundMeter mSensor;
    private SoundPlayer soundPlayer;
    /**
     * True while idle, false while recording; the speak button's branch is chosen by it.
     */
    private boolean flag = true;
    private String voiceName;
    private SweetAlertDialog sweetAlertDialog;
    @Bind(R.id.btnPen)TextView btnPen;
    private boolean showBrowser;

    private final static int POLL_INTERVAL = 300;

    /**
     * Stops recording when run; stop() removes it from the handler queue together with the poll
     * task.
     */
    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };

    /**
     * Reads the current amplitude into the volume image and reschedules itself, so it repeats
     * every POLL_INTERVAL ms until stop() removes it.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            mSensor.updateDisplay(amp, volume);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }

    };

    /**
     * Same as the full constructor with multiSelect and showBrowser both true.
     */
    public UploadFileDialog(Context context, int themeResId, boolean cancelable, List<FileInfo> data,
                            OnUploadSuccessListener listener) {
        this(context, themeResId, cancelable, data, listener, true);
    }

    /**
     * Same as the full constructor with showBrowser true.
     */
    public UploadFileDialog(Context context, int themeResId, boolean cancelable, List<FileInfo> data,
                            OnUploadSuccessListener listener, boolean multiSelect) {
        this(context, themeResId, cancelable, data, listener, multiSelect, true);
    }

    public UploadFileDialog(Context context, int themeResId, boolean cancelable, List<FileInfo> data,
                            OnUploadSuccessListener listener, boolean multiSelect, boolean showBrowser) {
        // Builds results from the initial FileInfo list here so that initView can fill the tags
        // from it.
        super(context, themeResId, cancelable);
        this.listener = listener;
        this.fileInfos = data;
        this.results = fileInfo2UploadResult(fileInfos);
        this.multiSelect = multiSelect;
        this.showBrowser = showBrowser;
        intentFilter = new IntentFilter(ACTION_CHOOSE_FILES);
        intentFilter.addAction(ACTION_DELETE_FILE);
        intentFilter.addAction(ACTION_UPLOAD_SUCCESS);
        intentFilter.addAction(ACTION_PLAYER_FILE);
        // On API 33 and above the receiver is not exported, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        registered = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The constructor already registered the receiver, so this only runs after an onStop has
        // unregistered it.
        if (!registered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
            registered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * Needs initView to have run first, since adapter is created there; data is cleared before
     * refilling so names are not duplicated.
     */
    public void setUploadFileDialog(List<FileInfo> data) {
        this.fileInfos = data;
        this.results = fileInfo2UploadResult(fileInfos);
        this.data.clear();
        getPathList();
        adapter.notifyDataChanged();
    }

    @Override
    public void initView() {
        // Title wording follows the selection mode passed to the constructor.
        if (multiSelect) {
            title.setText(R.string.upload_multi_file);
        } else {
            title.setText(R.string.upload_single_file);
        }
        // Names are filled before the adapter is built, so the tags show the starting files at
        // once.
        getPathList();
        mSensor = new SoundMeter();
        soundPlayer = new SoundPlayer();
        adapter = new UploadTagFlowAdapter(context, data);
        tagFlow.setAdapter(adapter);
        btnPen.setVisibility(View.GONE);
        setBrowseVisibility(showBrowser);
    }

    /**
     * Appends rather than replaces; setUploadFileDialog clears data before calling it.
     */
    private void getPathList() {
        for (UploadResult result : results) {
            data.add(result.getName());
        }
    }

    @OnClick({R.id.close, R.id.speak,R.id.browse,R.id.submit,R.id.btnPen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                stopVoice();
                soundPlayer.stop();
                // Resets results to the files the dialog was given, dropping uploads and deletions
                // made since then.
                this.results = fileInfo2UploadResult(fileInfos);
                break;
            case R.id.submit:
                // The receiver's ACTION_UPLOAD_SUCCESS branch calls the listener and dismisses the
                // dialog.
                context.sendBroadcast(new Intent(ACTION_UPLOAD_SUCCESS));
                break;
            case R.id.speak:
                // Starting a recording disables and greys out submit; stopping re-enables it.
                if (flag) {
                    speak.setText(R.string.end_speak);
                    speak.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.shape_rectcircle_orange_full));
                    submit.setEnabled(false);
                    submit.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.shape_rectcircle_b3_full));
                    // Fixed name; the stop branch rebuilds the full local path from
                    // ResUtils.getSavePath("sound") plus this name.
                    voiceName = "Sound.mp3";
                    startVoice(voiceName);
                } else {
                    speak.setText(R.string.start_speak);
                    speak.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.shape_rectcircle_b3_full));
                    submit.setEnabled(true);
                    submit.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.shape_rectcircle_orange_full));
                    stopVoice();
                    // The recording is sent as a choose event, so it enters the same upload queue
                    // as browsed files.
                    Intent intent = new Intent(ACTION_CHOOSE_FILES);
                    intent.putExtra("path", ResUtils.getSavePath("sound") + voiceName);
                    context.sendBroadcast(intent);
                }
                break;
            case R.id.browse:
                // Empties the queue so only the new selection is uploaded.
                choosed.clear();
                FileBrowserActivity.actionStart(context, multiSelect);
                break;
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Shows the volume popup, marks recording as active and starts the meter with the given name.
     */
    private void startVoice(String ConversName) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        rcChat_popup.setVisibility(View.VISIBLE);
        flag = false;
        start(ConversName);
    }

    /*
     * 停止录音
     */
    private void stopVoice() {
        rcChat_popup.setVisibility(View.GONE);
        flag = true;
        stop();
    }

    private void start(String name) {
        mSensor.start(name);
        // The first amplitude poll runs POLL_INTERVAL ms after recording starts.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Pending tasks are removed before the meter stops so no poll reads it afterwards; the volume
     * icon returns to its lowest image.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
        volume.setImageResource(R.drawable.amp1);
    }

    /**
     * Joins each ext with commas and drops the trailing one, e.g. "pdf" and "mp3" give "pdf,mp3";
     * an empty list gives "".
     */
    public static String getExts(List<UploadResult> results) {
        StringBuffer exts = new StringBuffer();
        for (UploadResult result : results) {
            exts.append(result.getExt());
            exts.append(",");
        }
        if (exts.length() > 0) {
            exts.deleteCharAt(exts.length() - 1);
        }
        Log.e("types", "types:" + exts.toString());
        return exts.toString();
    }

    /**
     * Same joining as getExts for names, e.g. "a.pdf" and "b.mp3" give "a.pdf,b.mp3", in results
     * order.
     */
    public static String getNames(List<UploadResult> results) {
        StringBuffer names = new StringBuffer();
        for (UploadResult result : results) {
            names.append(result.getName());
            names.append(",");
        }
        if (names.length() > 0) {
            names.deleteCharAt(names.length() - 1);
        }
        Log.e("names", "names:" + names.toString());
        return names.toString();
    }

    /**
     * Same joining for paths; the three joined strings line up by index because all walk results
     * in one order.
     */
    public static String getPaths(List<UploadResult> results) {
        StringBuffer path = new StringBuffer();
        for (UploadResult result : results) {
            path.append(result.getPath());
            path.append(",");
        }
        if (path.length() > 0) {
            path.deleteCharAt(path.length() - 1);
        }
        Log.e("paths", "path:" + path.toString());
        return path.toString();
    }

    /**
     * Dispatches on the intent action; each branch changes results, data or the queue shared with
     * uploadFile.
     */
    class ChooseFileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_CHOOSE_FILES)) {
                // A comma-separated extra is split into single paths, e.g. "/x/a.pdf,/x/b.mp3"
                // queues two; only the first is uploaded here and uploadFile chains the rest.
                String[] select = intent.getStringExtra("path")
                        .split(",");
                choosed.addAll(Arrays.asList(select));
                Log.e("results size", "upload:" + results.size());
                uploadFile(choosed.get(0));
            } else if (intent.getAction().equals(ACTION_DELETE_FILE)) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                // -1 is the default when no position extra is given, and the event is then
                // ignored.
                if (position == -1){
                    return;
                }
                Log.e("results size", "delete:" + results.size());
                // Removes the same position from results and data so tags and records are kept in
                // step.
                results.remove(position);
                data.remove(position);
                adapter.notifyDataChanged();
            } else if (intent.getAction().equals(ACTION_UPLOAD_SUCCESS)) {
                // Passes the joined paths, names and extensions of every current result.
                listener.onUploadSuccess(getPaths(results), getNames(results), getExts(results));
                dismiss();
            } else if (intent.getAction().equals(ACTION_PLAYER_FILE)) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (position == -1){
                    return;
                }
                Log.e("results size", "paly:" + results.size());
                String name = results.get(position).getName();
                // Takes the extension with its dot, e.g. "talk.mp3" gives ".mp3"; a name without a
                // dot gives "". The check is case-sensitive, so ".MP3" takes the download branch.
                String type = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
                if (type.equals(".mp3")) {
                    try {
                        // Plays the file from the resource root URL joined with its stored path;
                        // any exception is swallowed.
                        soundPlayer.play(context,
                                AppHttpClient.getResourceRootUrl() + results.get(position).getPath());
                    } catch (Exception e) {
                    }

                } else {
                    // Files that are not .mp3 are passed to DownloadUtil with the same
                    // root-plus-path URL.
                    DownloadUtil.downloadOrOpen(context,
                            AppHttpClient.getResourceRootUrl() + results.get(position).getPath());
                }
            }
        }
    }

    /**
     * Receives the three comma-joined strings built by getPaths, getNames and getExts.
     */
    public interface OnUploadSuccessListener {
        public void onUploadSuccess(String path, String name, String ext);
    }

    /**
     * Uploads one local path, and on success starts the next queued one, so uploads run one after
     * another.
     */
    public void uploadFile(final String path) {
        AppHttpClient.getHttpClient(context).upload(path, 1, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, content, result);
                Log.e("上传文件", content);
                // The handler's result is typed as String, so the raw body is parsed again as a
                // list of UploadResult.
                BaseResult<List<UploadResult>> response = JSON.parseObject(content,
                        new TypeReference<BaseResult<List<UploadResult>>>() {
                });
                if (response.isSucced()) {
                    if (response.getData().isEmpty()) {
                        return;
                    }
                    // In single-select mode a successful upload replaces all earlier files instead
                    // of adding to them.
                    if (!multiSelect) {
                        results.clear();
                        data.clear();
                    }
                    results.addAll(response.getData());
                    // Only the first returned record's name becomes a tag, while every returned
                    // record is added to results.
                    data.add(response.getData().get(0).getName());
                    adapter.notifyDataChanged();
                    // Removal is by value, then the next head is uploaded; e.g. queue [a, b]: a
                    // succeeds and is removed, b is uploaded, b is removed, the queue is empty and
                    // the success toast shows.
                    choosed.remove(path);
                    if (!choosed.isEmpty()) {
                        uploadFile(choosed.get(0));
                    } else {
                        CommonUtils.showToast("上传成功");
                    }
                } else {
                    // On a server-side failure the path stays in choosed and no further upload is
                    // started.
                    CommonUtils.showToast(response.getMessage());
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // On a transport failure the queue is not advanced either; only a toast with the
                // error message is shown.
                Log.e("失败", statusCode + error.getMessage());
                CommonUtils.showToast("上传失败"+error.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shows the file name after the last '/', e.g.
                // "/sdcard/docs/a.pdf" gives "a.pdf"; with no '/' the whole path is shown.
                try {
                    // progress dialog type
                    sweetAlertDialog = new SweetAlertDialog(context, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // The dialog may be null if creating it in onStart threw, so it is checked
                    // before dismissing.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }

            }

        });
    }

    /**
     * Null or empty input gives a new empty list; otherwise each FileInfo maps fileName to name,
     * filePath to path and fileType to ext, in order.
     */
    public static List<UploadResult> fileInfo2UploadResult(List<FileInfo> fileInfos){
        List<UploadResult> results = new ArrayList<UploadResult>();
        if (fileInfos == null || fileInfos.isEmpty()){
            return results;
        }
        for (FileInfo fileInfo: fileInfos){
            UploadResult uploadResult = new UploadResult();
            uploadResult.setName(fileInfo.getFileName());
            uploadResult.setPath(fileInfo.getFilePath());
            uploadResult.setExt(fileInfo.getFileType());
            results.add(uploadResult);
        }
        return results;
    }

    public void setBrowseVisibility(boolean visibility){
        // Hidden uses GONE, so the browse button takes no layout space.
        browse.setVisibility(visibility ? View.VISIBLE:View.GONE);
    }
}
