/*
 * Shows one cooperative homework item to a student and lets them attach files, write a reply, save
 * a draft and submit it. initView reads the LessonItem argument, connects three tag-flow adapters
 * to the lists data, dataShow and markFileList, and registers a receiver for delete and play
 * broadcasts. It then shows the item's description and fetches the homework detail, which setData
 * applies to the views and lists. Files arrive through an image picker, a voice dialog or started
 * activities; each ends in an upload whose returned server path setFile appends to data. Save and
 * finish send data as numbered filepath parameters, and the receiver edits or opens list entries
 * by position.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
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

/**
 * The companion ViewBinder injects the views. The lists are owned here and shared by reference
 * with their adapters, so any change to a list needs notifyDataChanged on its adapter before it
 * shows.
 */
public class HomeworkCooperateFragment extends BaseFragment {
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
    private LessonItem lessonItem;
    private LessonHomework lessonHomework;
    /**
     * Null until GetCooperateHomework succeeds; saveHomework and finishHomework return early while
     * it or lessonHomework is null.
     */
    private LessonHomeworkDetail homeworkDetail;
    private LessonHomeworkFeedback lessonHomeworkFeedback;
    private UploadTagFlowAdapter adapter;
    private UploadTagFlowAdapter adapterShow;
    private UploadTagFlowAdapter adapterMark;
    /**
     * Server-relative paths of the student's own attachments, shown in tagFlow. They are sent as
     * filepath1, filepath2 and so on by save and finish.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Paths of the homework's own files. imageList holds the same files as full URLs at the same
     * indexes.
     */
    private List<String> dataShow = new ArrayList<>();
    private List<String> markFileList = new ArrayList<>();
    /**
     * Stays 0 until a feedback exists. It is set from the loaded feedback or from the id that
     * finish returns, and finish sends it as id.
     */
    private long feedbackId = 0;
    /**
     * Both upload methods share this field: each onStart assigns a new dialog here, and each
     * onFinish dismisses whatever the field holds at that moment.
     */
    protected SweetAlertDialog sweetAlertDialog;
    List<PreviewImage> imageList = new ArrayList<>();
    /**
     * Registered on the activity in initView and unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_cooperate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The arguments must carry a LessonItem under ConstantsUtil.BUNDLE; setContent, getData
        // and every request read it.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        // MyReceiver maps tag type 8 to data, 9 to the homework files and 10 to markFileList,
        // matching the numbers given to these three adapters.
        adapter = new UploadTagFlowAdapter(getContext(), data, true, 8);
        tagFlow.setAdapter(adapter);
        adapterShow = new UploadTagFlowAdapter(getContext(), dataShow, false, 9);
        tagFlowShow.setAdapter(adapterShow);
        adapterMark = new UploadTagFlowAdapter(getContext(), markFileList, false, 10);
        tagFlowMarkFile.setAdapter(adapterMark);
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        getActivity().registerReceiver(receiver, intentFilter);
        // setContent needs only lessonItem, so it runs before the reply arrives; getData fills
        // everything else asynchronously.
        setContent();
        getData();
    }

    /**
     * Puts a TaskContentFragment showing the item's description into flContent, or hides flContent
     * when the description is empty. commitAllowingStateLoss lets the commit go through even if
     * the fragment's state has already been saved.
     */
    private void setContent() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty( lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle",  lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskContentFragment);
            transaction.commitAllowingStateLoss();
        } else {
            flContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnPicture, R.id.btnVoice, R.id.btnBrowser, R.id.btnVideo, R.id.btnFinish, R.id.btnSave, R.id.tvGroupMark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPicture:
                List<LocalMedia> selectList = new ArrayList<>();
                // Starts from an empty selection and allows up to five images, with the camera
                // offered. The result comes back in onActivityResult under request code 1001.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5)
                        .forResult(1001);
                break;
            case R.id.btnVoice:
                // When recording stops, the dialog hands over the recorded file's path, and that
                // path is uploaded directly. setCancelable(false) keeps the back key from
                // dismissing the dialog.
                SoundDialog soundDialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        uploadFile(path);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
            case R.id.btnBrowser:
                // The document and video activities share request code 4. Both return a "path"
                // extra, and onActivityResult handles them together.
                startActivityForResult(new Intent(getContext(), DocumentFileActivity.class), 4);
                break;
            case R.id.btnVideo:
                Intent intent = new Intent(getContext(), VideoFileActivity.class);
                intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
                startActivityForResult(intent, 4);
                break;
            case R.id.btnFinish:
                finishHomework();
                break;
            case R.id.btnSave:
                saveHomework();
                break;
            case R.id.tvGroupMark:
                LessonHomeworkGroupMarkActivity.actionStart(getActivity(), lessonItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) {
                        return;
                    }
                    //得到选择的图片集合
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The list overload uploads the selection one entry at a time and consumes the
                    // list as it goes.
                    uploadFile(selectList);
                    break;
                case 4:
                    String path = data.getStringExtra("path");
                    // For homework type 3, only PowerPoint, Excel, Word or PDF paths are uploaded;
                    // anything else shows a toast and is dropped. Every other type accepts any
                    // path.
                    if (lessonHomework.getHomeworkType() == 3) {
                        if (FileUtil.isPPT(path) || FileUtil.isExcel(path) || FileUtil.isWord(path) || FileUtil.isPdf(path)) {
                            uploadFile(path);
                        } else {
                            CommonUtils.showToast("只能上传文档类型附件");
                        }
                    } else {
                        uploadFile(path);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the item id to GetCooperateHomework. The handler parses the body as
     * BaseResult<LessonHomeworkDetail> and passes its data to onSuccess.
     */
    private void getData() {

        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetCooperateHomework", params, new HttpBaseHandler<LessonHomeworkDetail>(getActivity()) {

            @Override
            public BaseResult<LessonHomeworkDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonHomeworkDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonHomeworkDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                // setData, saveHomework and finishHomework all read these three fields.
                homeworkDetail = result;
                lessonHomework = homeworkDetail.getLessonHomework();
                lessonHomeworkFeedback = homeworkDetail.getLessonHomeworkFeedback();
                // The finish button is shown only while the homework is not finished, so reloading
                // after a submit keeps it hidden.
                if (result.isFinish()) {
                    btnFinish.setVisibility(View.GONE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                }
                setData();
                // The group-mark link appears only for item type 9 with group marking on and a
                // finished homework. finishHomework shows it under the same item conditions after
                // a successful submit.
                if (lessonItem.getItemType() == 9 && lessonItem.isGroupMark() && homeworkDetail.isFinish()) {
                    tvGroupMark.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A failed load closes the hosting activity instead of leaving the screen without
                // a detail.
                getActivity().finish();
            }
        });
    }

    /**
     * Applies the loaded detail in three steps: feedback state first, then buttons by homework
     * type, then section visibility and list contents.
     */
    private void setData() {
        if (lessonHomeworkFeedback != null) {
            feedbackId = lessonHomeworkFeedback.getId();
            etContent.setText(lessonHomeworkFeedback.getContent());
            // A marked feedback shows its score, hides the whole button bar and calls
            // setShowImage(false) on the student's adapter.
            if (lessonHomeworkFeedback.isMark()) {
                llScore.setVisibility(View.VISIBLE);
                tvScore.setText("得分：" + lessonHomeworkFeedback.getScore() + "分");
                llBtn.setVisibility(View.GONE);
                adapter.setShowImage(false);
            }
            if (lessonHomeworkFeedback.isBest()) {
                llBest.setVisibility(View.VISIBLE);
            }
        }
        // Type 0 shows video, type 1 picture and voice, type 2 picture, and type 3 document
        // browsing. Any other value hides the tip and shows all four. This method only ever makes
        // these buttons visible.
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
        if (lessonHomework.getLessonHomeworkFileList().size() == 0) {
            llShow.setVisibility(View.GONE);
        }
        // With no feedback, or a feedback with no files, the student's attachment section is
        // hidden; setFile shows it again when an upload lands.
        if (lessonHomeworkFeedback == null || lessonHomeworkFeedback.getFileList().size() == 0) {
            llPicture.setVisibility(View.GONE);
        } else {
            llPicture.setVisibility(View.VISIBLE);
        }
        if (lessonHomeworkFeedback == null || lessonHomeworkFeedback.getMarkFileList().size() == 0) {
            llMark.setVisibility(View.GONE);
        } else {
            llMark.setVisibility(View.VISIBLE);
        }
        // Clearing before the refill keeps a second load from duplicating these lists.
        data.clear();
        dataShow.clear();
        imageList.clear();
        markFileList.clear();
        // dataShow keeps the raw paths for the tags, while imageList prefixes the resource root
        // URL. Index i therefore means the same file in both lists, which the receiver relies on
        // for previews.
        for (LessonHomeworkFile lessonHomeworkFile : lessonHomework.getLessonHomeworkFileList()) {
            dataShow.add(lessonHomeworkFile.getPath());
            PreviewImage previewImage = new PreviewImage(AppHttpClient.getResourceRootUrl() + lessonHomeworkFile.getPath());
            imageList.add(previewImage);
        }
        if (lessonHomeworkFeedback != null) {
            data.addAll(lessonHomeworkFeedback.getFileList());
            markFileList.addAll(lessonHomeworkFeedback.getMarkFileList());
        }
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
        adapterMark.notifyDataChanged();
    }

    /**
     * Sends the current text and attachments to SaveCooperateHomework without a feedback id. The
     * save button stays hidden while the request runs and comes back in onFinish, or right away
     * when validation fails. This blocks a second save in the meantime.
     */
    private void saveHomework() {
        if (homeworkDetail == null || lessonHomework == null) {
            return;
        }
        btnSave.setVisibility(View.GONE);
        String content = etContent.getText().toString();
        // With attachments but blank text, a fixed placeholder replaces the content, so only a
        // reply with neither text nor files is rejected. For example, two files and "  " send the
        // placeholder, while no files and "  " show the toast.
        if (data.size() != 0 && content.trim().length() == 0) {
            content = "见附件";
        }
        if (content.trim().length() == 0) {
            CommonUtils.showToast("请输入反馈内容");
            btnSave.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonHomeworkId", lessonHomework.getId());
        params.put("homeworkType", lessonHomework.getHomeworkType());
        params.put("content", content);
        // Attachments go in list order as filepath1 to filepathN; three files give filepath1,
        // filepath2 and filepath3.
        for (int i = 0; i < data.size(); i++) {
            params.add("filepath" + (i + 1), data.get(i));
        }
        // content may be reassigned above, so the anonymous handler needs this effectively final
        // copy.
        String txt = content;
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperateHomework", params, new JsonHandler<List<LessonMindMap>>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<List<LessonMindMap>> data) {
                super.onSuccess(statusCode, headers, result, data);
                // The raw reply is parsed again as BaseResult<String>; the typed data argument is
                // not used.
                BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    CommonUtils.showToast("保存成功");
                    // Writes back what was sent, so a placeholder substitution becomes visible in
                    // the field.
                    etContent.setText(txt);
                } else {
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                btnSave.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the same validation and parameters as saveHomework, adds the current feedbackId as id,
     * and posts to FinishCooperateHomework.
     */
    private void finishHomework() {
        if (homeworkDetail == null || lessonHomework == null) {
            return;
        }
        String content = etContent.getText().toString();
        if (data.size() != 0 && content.trim().length() == 0) {
            content = "见附件";
        }
        if (content.trim().length() == 0) {
            CommonUtils.showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", feedbackId);
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonHomeworkId", lessonHomework.getId());
        params.put("homeworkType", lessonHomework.getHomeworkType());
        params.put("content", content);
        for (int i = 0; i < data.size(); i++) {
            params.add("filepath" + (i + 1), data.get(i));
        }
        String txt = content;
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishCooperateHomework", params, new JsonHandler<List<LessonMindMap>>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<List<LessonMindMap>> data) {
                super.onSuccess(statusCode, headers, result, data);
                BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    btnFinish.setVisibility(View.GONE);
                    etContent.setText(txt);
                    // On success the reply's data holds the feedback id as a decimal string, and
                    // it is stored for the next finish. A value that is not a number would make
                    // parseLong throw.
                    feedbackId = Long.parseLong(baseResult.getData());
                    CommonUtils.showToast("提交成功");
                    if (lessonItem.getItemType() == 9 && lessonItem.isGroupMark()) {
                        tvGroupMark.setVisibility(View.VISIBLE);
                    }
                } else {
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * Uploads the selection one after another: it sends entry 0, and on success records its path,
     * removes it and calls itself on the rest. With three images the list shrinks 3, 2, 1, and
     * each call reads index 0. The list must not be empty, and a failed upload leaves the
     * remaining entries unsent.
     */
    public void uploadFile(final List<LocalMedia> selectList) {
        final String path = selectList.get(0).getPath();
        AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new HttpBaseHandler<UploadResult>(getActivity(), false) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                if (result != null) {
                    setFile(result.getPath());
                }
                selectList.remove(0);
                if (selectList.size() > 0) {
                    uploadFile(selectList);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Any exception while building or showing the dialog is swallowed, and the upload
                // goes on without it.
                try {
                    sweetAlertDialog = new SweetAlertDialog(getActivity(), 5);
                    sweetAlertDialog.setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Dismisses only a dialog that is still showing; errors are swallowed as in
                    // onStart.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Single-file upload used by the voice dialog and the document and video activities. A
     * successful reply with data appends the returned path through setFile, and a failure shows
     * the server's message.
     */
    public void  uploadFile(final String path) {
        AppHttpClient.getHttpClient(getActivity()).upload(path,70 ,new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<UploadResult> data) {
                super.onSuccess(statusCode, headers, result, data);
                BaseResult<UploadResult> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        setFile(baseResult.getData().getPath());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    sweetAlertDialog = new SweetAlertDialog(getActivity(), 5);
                    sweetAlertDialog.setTitleText("文件上传中……")
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Appends a server-relative path, refreshes the student's tags and shows the attachment
     * section. The path is prefixed with the resource root only when it is opened.
     */
    public void setFile(String path) {
        data.add(path);
        adapter.notifyDataChanged();
        llPicture.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView, on the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Handles broadcasts carrying a position and a tag type. If either extra is missing it reads
     * as -1, and handling stops.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            // Only tag type 8, the student's own attachments, can be deleted this way. When data
            // becomes empty, its section is hidden.
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (position == -1 || tagType == -1) {
                    return;
                }
                if (tagType == 8) {
                    // position is an int, so remove(int) deletes by index rather than by value.
                    data.remove(position);
                    adapter.notifyDataChanged();
                    if (data.size() == 0) {
                        llPicture.setVisibility(View.GONE);
                    }
                }
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (position == -1 || tagType == -1) {
                    return;
                }
                if (tagType == 8) {
                    // Student attachments and mark files are stored as relative paths, so the
                    // resource root URL is added before they are downloaded or opened.
                    String path = data.get(position);
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                } else if (tagType == 9) {
                    // The homework files come from imageList, which already holds full URLs.
                    // Images open the previewer over the whole list at this index with a numbered
                    // indicator; any other file is downloaded or opened.
                    String path = imageList.get(position).getUrl();
                    if (CommonUtils.isImg(DownloadUtil.getFileName(path))) {
                        PreviewBuilder.from(getActivity())
                                .setImgs(imageList)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    } else {
                        DownloadUtil.downloadOrOpen(context, path);
                    }
                } else if (tagType == 10) {
                    String path = markFileList.get(position);
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                }
            }
        }
    }
}
