/*
 * Shows a lesson's discussion questions one at a time, lets the student answer each one with text
 * and uploaded pictures, recordings or videos, and saves or finishes the discussion on the server.
 * initView sets up the question spinner and registers a receiver, then calls getData. getData
 * loads the discussions and builds one hidden DiscussView per question, keyed by its position.
 * Selecting a spinner item shows the view whose key matches currentCount. The previous and next
 * buttons and a successful save only move the spinner selection, and the spinner callback is what
 * actually switches the visible view. Uploads and receiver broadcasts act on whichever view is
 * current when they run.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.broadcast.LessonQuestionChangeReceiver;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.widget.lesson.DiscussView;
import com.renletix.aixuebenstu.ui.widget.lesson.ILessonQuestionListener;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 讨论
 */
public class DiscussFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.btnFinish)
    TextView btnFinish;

    /**
     * Keys of the question views in server order. Index i here matches index i in qNumberList,
     * which is how spinner positions map back to keys.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Question view for each key. A key is the question's zero-based position followed by an
     * underscore, so the third question is "2_".
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<String, QuestionnaireItemView>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    protected SweetAlertDialog sweetAlertDialog;
    QuestionSpinnerAdapter adapter;
    /**
     * Zero-based position of the shown question; getCurrentView builds its lookup key as
     * currentCount + "_".
     */
    protected int currentCount;
    /**
     * Total count reported by the server, copied into every QuestionNumber given to the spinner
     * adapter.
     */
    private int questionCount;
    private MyReceiver receiver = new MyReceiver();
    private LessonDiscussDetail lessonDiscussDetail;

    @Override
    public void initView() {
        super.initView();
        // getData fills qNumberList later and then calls notifyDataSetChanged on this adapter.
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        // MyReceiver handles these two actions, which delete or open an attachment of the current
        // question by position.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the two-argument
        // call. The receiver is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }
        // getData runs last so the adapter and the spinner listener already exist when its
        // response fills them.
        getData();
    }

    /**
     * Moves the spinner one step back or forward and leaves the view switch to onItemSelected. The
     * position is clamped at both ends: with keys "0_" to "2_" and currentCount 2, next stays at 2
     * and pre goes to 1. If the current key is not in the list, currentP stays -1 and is passed to
     * setSelection as it is.
     */
    private void setCurrentView(boolean isNext) {
        int currentP = qKeyList.indexOf(currentCount + "_");
        if (isNext) {
            if (currentP != -1 && currentP < qKeyList.size() - 1) {
                currentP++;
            }
        } else {
            if (currentP != -1 && currentP > 0) {
                currentP--;
            }
        }
        spinnerCurrent.setSelection(currentP);
    }


    // spinner选择
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber num = (QuestionNumber) parent.getAdapter().getItem(position);
        // The old view is hidden before currentCount changes, because getCurrentView finds it
        // through currentCount. Then the newly selected view is shown and its discussion content
        // is broadcast through LessonQuestionChangeReceiver.
        getCurrentView().setVisibility(View.GONE);
        currentCount = num.getQuestionNumber();
        QuestionnaireItemView currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);
        LessonQuestionChangeReceiver.sendBroadcast(getActivity(), currentView.getDiscuss().getContent());
    }

    /**
     * Returns null when no view has the key for currentCount, for example before getData has built
     * the views.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        String key = currentCount + "_";
        return questionHashMap.get(key);
    }

    @OnClick({R.id.btnSave, R.id.btnFinish, R.id.btnPre, R.id.btnNext})
    public void onClick(View view) {
        // The view id picks the action: pre and next only move the spinner, while save and finish
        // post to the server.
        switch (view.getId()) {
            case R.id.btnSave:
                saveDiscuss();
                break;
            case R.id.btnFinish:
                finishDiscuss();
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    /**
     * Posts the lesson item id to /lesson/GetDiscuss. On success it builds the question views and
     * spinner entries from the returned discussion list.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                // The response can arrive after the activity is finishing or destroyed, and then
                // nothing is built.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                lessonDiscussDetail = result;
                List<LessonDiscuss> discussList = lessonDiscussDetail.getDiscussList();
                List<LessonDiscussFeedback> questionAnswerList = lessonDiscussDetail.getDiscussFeedbackList();
                // Only a zero currentCount takes the server's current position, so a nonzero
                // position already held is kept.
                if (currentCount == 0) {
                    currentCount = lessonDiscussDetail.getCurrentCount();
                }
                questionCount = lessonDiscussDetail.getDiscussCount();
                for (int i = 0; i < discussList.size(); i++) {
                    LessonDiscuss discuss = discussList.get(i);
                    String showName = (i + 1) + "";
                    boolean isAnswered = false;
                    LessonDiscussFeedback discussFeedback = new LessonDiscussFeedback();
                    // A discussion counts as answered when some feedback carries its id. Otherwise
                    // its view gets an empty LessonDiscussFeedback.
                    for (LessonDiscussFeedback feedback : questionAnswerList) {
                        if (feedback.getLessonDiscussId() == discuss.getId()) {
                            isAnswered = true;
                            discussFeedback = feedback;
                            break;
                        }
                    }
                    // Each view starts hidden, and the selection below shows the one for
                    // currentCount. Show names are 1-based while keys and question numbers are
                    // 0-based: i = 0 gives name "1" and key "0_".
                    QuestionnaireItemView discussView = new DiscussView(getActivity(), showName, discuss, discussFeedback, lessonItem.isFinish, DiscussFragment.this);
                    discussView.setVisibility(View.GONE);
                    question.addView(discussView);
                    questionHashMap.put(i + "_", discussView);
                    qKeyList.add(i + "_");
                    QuestionNumber num = new QuestionNumber();
                    num.setQuestionCount(questionCount);
                    num.setQuestionNumber(i);
                    num.setShowNumber(showName);
                    num.setAnswered(isAnswered);
                    qNumberList.add(num);
                }
                adapter.notifyDataSetChanged();
                // Selects the entry whose key matches currentCount, and onItemSelected then shows
                // that view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                if (lessonDiscussDetail.isFinish) {
                    btnFinish.setVisibility(View.GONE);
                }
                if (!lessonItem.isFinish) {
                    start();
                }
            }
        });
    }

    /**
     * Saves the current answer through /lesson/SaveDiscuss when the user taps save. Unlike
     * saveWhenNext, it warns when there is neither text nor an attachment. On success it marks the
     * question answered and moves on.
     */
    private void saveDiscuss() {
        QuestionnaireItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        List<String> fileUrls = currentView.getResultFile();
        if (StringUtil.isEmpty(currentView.getResult()) && fileUrls.size() == 0) {
            CommonUtils.showToast("请填写内容或者上传附件!");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", currentView.getDiscuss().getId());
        // When only attachments are given, the fixed text 见附件 is sent as the content. Attachments
        // are sent as filepath1, filepath2 and so on, in list order.
        requestParams.put("content", StringUtil.isEmpty(currentView.getResult()) ? "见附件" : currentView.getResult());
        for (int i = 0; i < fileUrls.size(); i++) {
            requestParams.add("filepath" + (i + 1), fileUrls.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                // The answered mark is set locally on the spinner entry at the current position;
                // the server response is not read for it.
                int currentP = qKeyList.indexOf(currentCount + "_");
                if (currentP != -1) {
                    QuestionNumber questionNumber = qNumberList.get(currentP);
                    questionNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + currentP + " isAnswer:" + questionNumber.isAnswered());
                    adapter.notifyDataSetChanged();
                }
                // On the last question, while the finish button is still visible, the user is
                // asked whether to submit the discussion. Otherwise setCurrentView(true) advances
                // the spinner, and on the last question it stays where it is.
                if (currentP != -1 && currentP == qKeyList.size() - 1 && btnFinish.getVisibility() == View.VISIBLE) {
                    if (btnFinish.getVisibility() == View.VISIBLE) {
                        showConfirmDialog("是否提交讨论?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finishDiscuss();
                                sweetAlertDialog.cancel();
                            }
                        });
                    } else {
                        CommonUtils.showToast("保存成功");
                    }
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    /**
     * Posts the lesson and item ids to /lesson/FinishDiscuss. On success the finish button is
     * hidden, so it cannot be tapped again on this screen, and checkUserFinish from
     * BaseItemFragment receives the success message.
     */
    private void finishDiscuss() {
        QuestionnaireItemView currentView = getCurrentView();
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                btnFinish.setVisibility(View.GONE);
                checkUserFinish("讨论提交成功");
            }
        });
    }

    /**
     * 弹出选择对话框
     */
    public void showConfirmDialog(String title, SweetAlertDialog.OnSweetClickListener listener) {
        // Any exception while building or showing the dialog is caught and ignored, and in that
        // case the confirm listener never runs.
        try {
            new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(title)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(listener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 matches the picker started in onPictureClicked, and 4 matches the
        // video activity started in onVideoClicked. Other codes and non-OK results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    uploadFile(resultList);
                    break;
                case 4://视频
                    // The video activity returns the recorded file's local path in the path extra.
                    String videoPath = data.getStringExtra("path");
                    uploadFile(videoPath);
                    break;

            }
        }
    }

    @Override
    public void onPictureClicked() {
        //添加图片
        List<LocalMedia> selectList = new ArrayList<>();
        // The picker starts with nothing preselected and allows only as many new items as keep the
        // question at five attachments: with 2 already attached, up to 3 more can be picked.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList).previewImage(true)
                .isCamera(true)
                .maxSelectNum(5 - getCurrentView().getResultFile().size())
                .forResult(1001);
    }

    @Override
    public void onSpeakClicked() {
        SoundDialog dialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {

            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        // The recording dialog cannot be cancelled by the back key. When recording stops, its file
        // path is uploaded.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onVideoClicked() {
        Intent intent = new Intent(getContext(), VideoFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Uploads the picked files one after another. The first item is sent, and only after it
     * succeeds is it removed and the method called again with the rest. Three pictures give three
     * uploads in a row, each returned path added to the current question. The caller's list is
     * emptied along the way, and the items after one that does not succeed are not sent.
     */
    public void uploadFile(final List<LocalMedia> resultList) {
        String filePath = resultList.get(0).getPath();
        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 70, new HttpBaseHandler<UploadResult>(getActivity()) {

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }

            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath());
                resultList.remove(0);
                if (resultList.size() > 0) {
                    uploadFile(resultList);
                }
            }
        });
    }

    /**
     * Uploads a single recording or video and attaches the returned path, skipping a null result.
     */
    public void uploadFile(String localPath) {
        AppHttpClient.getHttpClient(getActivity()).upload(localPath, 70, new HttpBaseHandler<UploadResult>(getActivity()) {

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }

            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                if (result != null) {
                    setFile(result.getPath());
                }
            }

        });
    }

    /**
     * Attaches the uploaded path to whichever question is current when the upload finishes, not
     * when it started.
     */
    public void setFile(String uploadPath) {
        getCurrentView().addResultFile(uploadPath);
    }

    /**
     * Handles the two actions registered in initView. The position extra indexes the current
     * question's attachment list and defaults to -1, which isValidFilePosition rejects.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (!isValidFilePosition(position)) {
                    return;
                }
                getCurrentView().removeResultFile(position);
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int type = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (!isValidFilePosition(position)) {
                    return;
                }
                getCurrentView().downloadResultFile(position);
            }
        }
    }

    /**
     * True only for an index inside the current view's attachment list: with two files, 0 and 1
     * pass while 2 and the default -1 fail. Also false when there is no current view or no list.
     */
    private boolean isValidFilePosition(int position) {
        QuestionnaireItemView currentView = getCurrentView();
        if (currentView == null || currentView.getResultFile() == null) {
            return false;
        }
        return position >= 0 && position < currentView.getResultFile().size();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no more broadcasts reach this fragment after
        // it is destroyed.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Saves the current answer without any prompt. Nothing is sent for a finished lesson item, a
     * missing view or an empty answer, and no toast, answered mark or navigation follows.
     */
    @Override
    public void saveWhenNext() {
        if (lessonItem.isFinish) {
            return;
        }
        QuestionnaireItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        List<String> fileUrls = currentView.getResultFile();
        if (StringUtil.isEmpty(currentView.getResult()) && fileUrls.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", currentView.getDiscuss().getId());
        requestParams.put("content", StringUtil.isEmpty(currentView.getResult()) ? "见附件" : currentView.getResult());
        for (int i = 0; i < fileUrls.size(); i++) {
            requestParams.add("filepath" + (i + 1), fileUrls.get(i));
        }
        // Sends the same request as saveDiscuss, but the response only goes through JsonHandler's
        // default handling.
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveDiscuss", requestParams, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
            }
        });
    }
}
