/*
 * Student-side screen for one lesson homework item. `initView` sets up three tag lists and a
 * broadcast receiver, shows the task description, then loads the homework with `getData`, whose
 * response fills the lists and picks the visible controls in `setData`. The student attaches
 * files, which are uploaded one at a time and appended to `data`. The text and `data` paths are
 * then sent through `saveHomework` or `finishHomework`. Both of those reuse `feedbackId` from the
 * last response, so later saves target the same feedback. Delete and play broadcasts from list
 * items arrive through `MyReceiver` and act on whichever of the three lists the tag type selects.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.flexbox.FlexboxLayout;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.PreviewImage;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonHomework;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkDetail;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFile;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.lesson.homework.LessonHomeworkAnswerListActivity;
import com.renletix.aixuebenstu.ui.lesson.homework.LessonHomeworkGroupMarkActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkFragment extends BaseItemFragment{
    @Bind(R.id.flContent)
    FrameLayout flContent;
    @Bind(R.id.llShow)
    LinearLayout llShow;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;
    @Bind(R.id.tagFlowShow)
    TagFlowLayout tagFlowShow;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tagFlowMarkFile)
    TagFlowLayout tagFlowMarkFile;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.btnPicture)
    Button btnPicture;
    @Bind(R.id.btnVoice)
    Button btnVoice;
    @Bind(R.id.btnBrowser)
    Button btnBrowser;
    @Bind(R.id.btnVideo)
    Button btnVideo;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.llBest)
    LinearLayout llBest;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.llBtn)
    FlexboxLayout llBtn;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvGroupMark)
    TextView tvGroupMark;
    @Bind(R.id.tvShow)
    TextView tvShow;
    /**
     * Server paths of the student's own attachments, shown by `adapter`. These are the paths
     * posted as filepath1, filepath2 and so on.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Paths of the files the teacher attached to the homework, shown by `adapterShow`. Kept
     * index-aligned with `imageList`.
     */
    private List<String> dataShow = new ArrayList<>();
    /**
     * Paths of files from the feedback's mark file list, shown by `adapterMark`.
     */
    private List<String> markFileList = new ArrayList<>();
    private UploadTagFlowAdapter adapter, adapterShow, adapterMark;
    private LessonHomeworkDetail homeworkDetail;
    private LessonHomework lessonHomework;
    private LessonHomeworkFeedback lessonHomeworkFeedback;
    /**
     * Stays 0 until a loaded feedback or a save/finish response supplies an ID. The value is sent
     * as "id" on every save and finish.
     */
    private long feedbackId = 0;
    /**
     * Shared by both upload paths. Each upload's `onStart` replaces it, and `onFinish` dismisses
     * whatever dialog it currently holds.
     */
    protected SweetAlertDialog sweetAlertDialog;
    /**
     * Full URLs built from `dataShow` in the same loop, so index i here is the same file as
     * `dataShow` index i.
     */
    List<PreviewImage> imageList = new ArrayList<>();
    /**
     * The adapters are created before `getData`, because its response calls `setData`, which
     * notifies all three.
     */
    @Override
    public void initView() {
        super.initView();
        // A finished item never shows the finish button. `setData` also skips `start()` in this
        // case.
        if(lessonItem.isFinish){
            btnFinish.setVisibility(View.GONE);
        }
        // The fourth argument (1, 2, 3) is the same number the receiver reads as the tag type to
        // choose `data`, `dataShow`/`imageList` or `markFileList`. Only this adapter gets the
        // AI-marking callback.
        adapter = new UploadTagFlowAdapter(getContext(), data, true, 1, true, new UploadTagFlowAdapter.IOnAIMarkListener() {
            @Override
            public void onAIMark(String path) {
                // The uploaded path is appended unencoded to the resource root's chatgpt page as
                // the "path" query parameter.
                WebViewActivity.actionStart(getContext(), AppHttpClient.getResourceRootUrl() + "/chatgpt?path=" + path, "AI批改", false, true);
            }
        });
        tagFlow.setAdapter(adapter);

        adapterShow = new UploadTagFlowAdapter(getContext(), dataShow, false, 2);
        tagFlowShow.setAdapter(adapterShow);

        adapterMark = new UploadTagFlowAdapter(getContext(), markFileList, false, 3);
        tagFlowMarkFile.setAdapter(adapterMark);

        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Registered on the host activity, not the fragment, so it must be paired with the
        // `unregisterReceiver` in `onDestroy`.
        getActivity().registerReceiver(receiver, intentFilter);

        // `setContent` uses only the already-present `lessonItem`, while `getData` is
        // asynchronous, so the description shows before the homework response arrives.
        setContent();
        getData();
    }

    /**
     * Places a `TaskContentFragment` with the item's description inside `flContent`, or hides
     * `flContent` when there is no description.
     */
    private void setContent() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if(!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flContent, taskContentFragment);
            // `commitAllowingStateLoss` avoids the exception a plain commit throws if the host
            // state was already saved. The transaction may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }else{
            flContent.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for all clickable views bound by the view binder. It dispatches on the view
     * ID.
     */
    @OnClick({R.id.btnVoice, R.id.btnBrowser, R.id.btnFinish, R.id.btnSave, R.id.btnPicture, R.id.tvGroupMark, R.id.tvShow, R.id.btnVideo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVoice: {
                SoundDialog soundDialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        // The recorded file's local path is uploaded as soon as recording stops.
                        // The non-cancelable dialog forces the user through its own stop/close
                        // controls.
                        uploadFile(path);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            }
            case R.id.btnBrowser:
                Intent intent = new Intent(getContext(), DocumentFileActivity.class);
                // The document picker and the video screen share request code 4.
                // `onActivityResult` handles both by reading a "path" extra.
                startActivityForResult(intent, 4);
                break;
            case R.id.btnFinish:
                finishHomework();
                break;
            case R.id.btnSave:
                saveHomework();
                break;
            case R.id.btnPicture: {
                List<LocalMedia> selectList = new ArrayList<>();
                // Opens the picker with camera and preview enabled, an empty preselection and at
                // most five items. The result arrives under request code 1001.
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(true).isCamera(true).maxSelectNum(5).forResult(1001);
                break;
            }
            case R.id.tvGroupMark:
                LessonHomeworkGroupMarkActivity.actionStart(getActivity(), lessonItem);
                break;
            case R.id.tvShow:
                LessonHomeworkAnswerListActivity.actionStart(getActivity(), lessonItem);
                break;
            case R.id.btnVideo:
                Intent videoIntent = new Intent(getContext(), VideoFileActivity.class);
                // The extra asks `VideoFileActivity` to offer recording. The picked or recorded
                // file comes back through request code 4 like a document.
                videoIntent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
                startActivityForResult(videoIntent, 4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) {
                        return;
                    }
                    // The selected media list is uploaded item by item by `uploadFile(List)`. That
                    // method consumes the list from its head.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadFile(selectList);
                    break;
                case 4:
                    // This branch reads `lessonHomework`, so it relies on `getData` having
                    // completed. It also reads the intent's "path" extra without a null check on
                    // `data`.
                    String path = data.getStringExtra("path");
                    // For type 3, only PPT, Excel, Word or PDF paths are uploaded, and anything
                    // else gets a toast. Every other type uploads whatever path came back,
                    // including videos.
                    if(lessonHomework.getHomeworkType() == 3){
                        if (FileUtil.isPPT(path) || FileUtil.isExcel(path) || FileUtil.isWord(path) || FileUtil.isPdf(path)){
                            uploadFile(path);
                        }else{
                            CommonUtils.showToast("只能上传文档类型附件");
                        }
                    }else {
                        uploadFile(path);
                    }
                    break;
            }

        }
    }

    /**
     * 获取作业内容
     */
    private void getData(){
        // The lesson item ID is the only request key. The server answers with the homework, any
        // existing feedback and display flags.
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetHomework", requestParams, new HttpBaseHandler<LessonHomeworkDetail>(getActivity()) {
            @Override
            public BaseResult<LessonHomeworkDetail> getBaseResult(String jsonData) {
                // fastjson needs the anonymous `TypeReference` to keep the generic
                // `BaseResult<LessonHomeworkDetail>` type when parsing.
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<LessonHomeworkDetail>>() {});
            }

            @Override
            public void onSuccess(LessonHomeworkDetail data, Header[] headers) {
                super.onSuccess(data, headers);
                // These fields are set before `setData`, which reads `lessonHomework` without a
                // null check. Later save and finish calls return early until they are set.
                homeworkDetail = data;
                lessonHomework = homeworkDetail.getLessonHomework();
                lessonHomeworkFeedback = homeworkDetail.getLessonHomeworkFeedback();
                // The server's `showGroupAnswer` flag alone decides whether the link to other
                // answers is visible.
                if(homeworkDetail.showGroupAnswer()){
                    tvShow.setVisibility(View.VISIBLE);
                }else{
                    tvShow.setVisibility(View.GONE);
                }
                setData();
                // Group marking is offered only when all three hold: item type 9, group marking
                // enabled, and the homework reported finished. The button is never hidden here
                // once shown.
                if(lessonItem.getItemType() == 9 && lessonItem.isGroupMark() && homeworkDetail.isFinish()){
                    tvGroupMark.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置作业内容
     */
    private void setData(){
        // With no feedback yet, the text, score and best marker stay untouched and `feedbackId`
        // stays 0.
        if(lessonHomeworkFeedback != null){
            feedbackId = lessonHomeworkFeedback.getId();
            etContent.setText(lessonHomeworkFeedback.getContent());
            if(lessonHomeworkFeedback.isMark()) {
                llScore.setVisibility(View.VISIBLE);
                tvScore.setText("得分：" + lessonHomeworkFeedback.getScore() + "分");
                // A marked feedback hides the whole upload/save button bar. The adapter is then
                // switched out of its image-showing mode, so the student can no longer change the
                // answer here.
                llBtn.setVisibility(View.GONE);
                adapter.setShowImage(false);
            }
            if(lessonHomeworkFeedback.isBest()){
                llBest.setVisibility(View.VISIBLE);
            }
        }
        // The homework type picks which upload buttons appear. For example, type 1 shows picture
        // and voice, type 3 only the document browser, and any other value shows all four without
        // a tip.
        if (lessonHomework.getHomeworkType() == 0) {
            btnVideo.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为视频作业-请拍摄或上传视频");
            tvTip.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 1) {
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为语音作业-请使用\"图片+语音\"");
            tvTip.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 2) {
            btnPicture.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为图文作业-请使用\"图片+文字\"");
            tvTip.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 3) {
            btnBrowser.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为文档作业-请上传文档\n");
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            btnVideo.setVisibility(View.VISIBLE);
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            btnBrowser.setVisibility(View.VISIBLE);
        }

        // The teacher-files section is only ever hidden here, never re-shown, so a refresh with
        // files after an empty one keeps it hidden.
        if(lessonHomework.getLessonHomeworkFileList().size() == 0){
            llShow.setVisibility(View.GONE);
        }
        // The student-files section is visible only when a feedback exists with at least one file.
        // `setFile` and the delete receiver keep it in step afterwards.
        if(lessonHomeworkFeedback == null || lessonHomeworkFeedback.getFileList().size() == 0){
            llPicture.setVisibility(View.GONE);
        }else{
            llPicture.setVisibility(View.VISIBLE);
        }
        if(lessonHomeworkFeedback == null || lessonHomeworkFeedback.getMarkFileList().size() == 0){
            llMark.setVisibility(View.GONE);
        }else{
            llMark.setVisibility(View.VISIBLE);
        }
        // data, dataShow, imageList and markFileList are rebuilt from the response before the
        // adapters are notified.
        data.clear();
        dataShow.clear();
        imageList.clear();
        markFileList.clear();
        for (LessonHomeworkFile f: lessonHomework.getLessonHomeworkFileList()) {
            dataShow.add(f.getPath());
            // Preview URLs need the resource root prepended. The plain paths in `dataShow` are
            // what the adapter displays.
            PreviewImage previewImage = new PreviewImage(AppHttpClient.getResourceRootUrl() + f.getPath());
            imageList.add(previewImage);
        }
        if(lessonHomeworkFeedback != null) {
            data.addAll(lessonHomeworkFeedback.getFileList());
            markFileList.addAll(lessonHomeworkFeedback.getMarkFileList());
        }
        // All three adapters are notified after the lists are refilled in place. The adapters hold
        // these same list objects, so replacing a list would go unseen.
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
        adapterMark.notifyDataChanged();
        // `start()` from the base fragment runs only for unfinished items, and each call to
        // `setData` triggers it again.
        if(!lessonItem.isFinish){
            start();
        }
    }

    /**
     * 保存作业
     */
    private void saveHomework(){
        // Nothing is sent before `getData` has succeeded, because the request needs the homework
        // ID and type.
        if(homeworkDetail == null || lessonHomework == null){
            return;
        }
        // Hiding `btnSave` blocks a second save while one is pending. Every exit path restores it:
        // the empty-text return below, or `onFinish` of the request.
        btnSave.setVisibility(View.GONE);
        String content = etContent.getText().toString();
        // Attachments stand in for text. With two files and blank text, content becomes the
        // placeholder text. With no files and blank text, the check below refuses to send.
        if(data.size() != 0 && content.trim().length() == 0){
            content = "见附件";
        }
        if(content.trim().length() == 0){
            CommonUtils.showToast("请输入反馈内容");
            btnSave.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams requestParams = new RequestParams();
        // 0 on a first save. Once a response returns an ID, later saves and the finish send that
        // ID.
        requestParams.put("id", feedbackId);
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonHomeworkId", lessonHomework.getId());
        requestParams.put("homeworkType", lessonHomework.getHomeworkType());
        requestParams.put("content", content);
        // Files are numbered from 1, so data ["a.jpg", "b.amr"] is posted as filepath1=a.jpg and
        // filepath2=b.amr.
        for(int i = 0; i < data.size(); i++){
            requestParams.add("filepath" + (i+1), data.get(i));
        }
        // A copy of `content` is needed so the anonymous handler can use it. It may hold the
        // placeholder rather than what the student typed.
        String finalContent = content;
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveHomework", requestParams, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int code, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> response) {
                super.onSuccess(code, headers, rawJsonResponse, response);
                // The handler's typed response is ignored. The raw JSON is parsed again as
                // `BaseResult<String>`, whose data carries the feedback ID.
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {});
                if(result.isSucced()){
                    CommonUtils.showToast("保存成功");
                    etContent.setText(finalContent);
                    // `getData` is parsed as a long. A response such as "42" makes the next save
                    // or finish send id=42.
                    feedbackId = Long.parseLong(result.getData());
                }else{
                    CommonUtils.showToastLast(result.getMessage());
                }
            }

            // `onFinish` runs whether the request succeeded or not, so the save button always
            // comes back.
            @Override
            public void onFinish() {
                super.onFinish();
                btnSave.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 完成作业
     */
    private void finishHomework(){
        // Same guard, text rule and parameters as `saveHomework`, posted to the finish endpoint.
        // `btnFinish` is not hidden while the request is pending.
        if(homeworkDetail == null || lessonHomework == null){
            return;
        }
        String content = etContent.getText().toString();
        if(data.size() != 0 && content.trim().length() == 0){
            content = "见附件";
        }
        if(content.trim().length() == 0){
            CommonUtils.showToast("请输入反馈内容");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", feedbackId);
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonHomeworkId", lessonHomework.getId());
        requestParams.put("homeworkType", lessonHomework.getHomeworkType());
        requestParams.put("content", content);
        for(int i = 0; i < data.size(); i++){
            requestParams.add("filepath" + (i+1), data.get(i));
        }
        String finalContent = content;
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishHomework", requestParams, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int code, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> response) {
                super.onSuccess(code, headers, rawJsonResponse, response);
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {});
                if(result.isSucced()){
                    btnFinish.setVisibility(View.GONE);
                    etContent.setText(finalContent);
                    // Storing the returned ID keeps later saves on the same feedback after
                    // finishing.
                    feedbackId = Long.parseLong(result.getData());
                    // The message goes to `checkUserFinish` from the base fragment rather than to
                    // a direct toast.
                    checkUserFinish("提交成功");
                    // Unlike `getData`, this shows group marking without checking a finished flag,
                    // because a successful finish just happened.
                    if(lessonItem.getItemType() == 9 && lessonItem.isGroupMark()){
                        tvGroupMark.setVisibility(View.VISIBLE);
                    }
                }else{
                    CommonUtils.showToastLast(result.getMessage());
                }
            }
        });
    }

    /**
     * Uploads the selected media one at a time. Each `onSuccess` removes the head of the list and
     * recurses while items remain, so three picks become three uploads in a row. The list is
     * consumed, and the chain continues only from `onSuccess`.
     */
    public void uploadFile(List<LocalMedia> selectList) {
        // Only the head is read, so the list must hold at least one item when this is called.
        final String path = selectList.get(0).getPath();
        int compressSize = 70;
        // The second argument to `upload` is 70 on both upload paths. The handler's false flag is
        // passed through to `HttpBaseHandler`.
        AppHttpClient.getHttpClient(getActivity()).upload(path, compressSize, new HttpBaseHandler<UploadResult>(getActivity(), false) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<UploadResult>>() {});
            }

            @Override
            public void onSuccess(UploadResult data, Header[] headers) {
                super.onSuccess(data, headers);
                // A success with no result payload adds nothing but still moves on to the next
                // item.
                if(data != null){
                    setFile(data.getPath());
                }
                selectList.remove(0);
                if(selectList.size() > 0){
                    uploadFile(selectList);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shows the file name after the last slash. Any failure to
                // show it is swallowed so the upload still runs.
                try {
                    // type 5: progress dialog
                    sweetAlertDialog = new SweetAlertDialog(HomeworkFragment.this.getActivity(), 5)
                            .setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                }catch (Exception ex){

                }
            }

            // Each upload in the chain dismisses its own dialog here, and the next upload's
            // `onStart` shows a new one.
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                }catch (Exception ex){

                }
            }
        });
    }

    /**
     * Uploads a single local file, such as a recording, document or video, and appends its
     * returned server path through `setFile`. Unlike the list version, a failed result shows the
     * server message as a toast.
     */
    public void uploadFile(String path) {
        AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int code, Header[] headers, String rawJsonResponse, BaseResult<UploadResult> response) {
                super.onSuccess(code, headers, rawJsonResponse, response);
                // As in save and finish, the raw JSON is parsed again rather than using the
                // handler's typed response.
                BaseResult<UploadResult> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UploadResult>>() {});
                if(result.isSucced()){
                    if(result.getData() != null){
                        setFile(result.getData().getPath());
                    }
                }else{
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // type 5: progress dialog
                    sweetAlertDialog = new SweetAlertDialog(HomeworkFragment.this.getActivity(), 5)
                            .setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                }catch (Exception ex){

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                }catch (Exception ex){

                }
            }
        });
    }

    /**
     * The adapter is notified and the student-files section revealed on every add, since it may
     * have been hidden when the list was empty.
     */
    public void setFile(String file){
        data.add(file);
        adapter.notifyDataChanged();
        llPicture.setVisibility(View.VISIBLE);
    }


    /**
     * Created with the fragment, so the same instance is registered in `initView` and unregistered
     * in `onDestroy`.
     */
    private MyReceiver receiver = new MyReceiver();

    /**
     * Handles delete and play requests broadcast with a position and a tag type. Tag type 1 means
     * `data`, 2 means `dataShow`/`imageList`, and 3 means `markFileList`.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            if(intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                // A missing extra defaults to -1 and ends handling. Only tag type 1 (the student's
                // own files) can be deleted, and other types fall through with no effect.
                if (position < 0 || tagType == -1) {
                    return;
                }
                if (tagType == 1) {
                    if (position >= data.size()) {
                        return;
                    }
                    data.remove(position);
                    adapter.notifyDataChanged();
                    // The section is hidden again once the last attachment is removed, mirroring
                    // `setFile`.
                    if(data.size() == 0){
                        llPicture.setVisibility(View.GONE);
                    }
                }
            }else if(intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                // Unlike delete, a missing tag type is not rejected here. It simply matches none
                // of the branches below.
                if (position < 0) {
                    return;
                }
                // Own files and mark files are stored as paths, so the resource root is prepended
                // before opening. Teacher files in `imageList` already hold full URLs.
                if (tagType == 1) {
                    if (position >= data.size()) {
                        return;
                    }
                    String file = data.get(position);
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
                }else if (tagType == 2) {
                    // This bound check is the same as position >= `imageList.size()`.
                    if(position > imageList.size() - 1){
                        return;
                    }
                    String fileUrl = imageList.get(position).getUrl();
                    String fileName = DownloadUtil.getFileName(fileUrl);
                    // Images open in the previewer over the whole `imageList`, starting at this
                    // position, and show a number indicator. Any other file type is downloaded or
                    // opened directly.
                    if(CommonUtils.isImg(fileName)){
                        PreviewBuilder.from(getActivity())
                                .setImgs(imageList)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    }else{
                        DownloadUtil.downloadOrOpen(context, fileUrl);
                    }
                }else if (tagType == 3) {
                    if (position >= markFileList.size()) {
                        return;
                    }
                    String file = markFileList.get(position);
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on `getActivity()`, so it is unregistered on that same
        // activity.
        getActivity().unregisterReceiver(receiver);
    }
}
