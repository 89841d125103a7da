/*
 * Shows a lesson item's questions one at a time, lets the student answer each with text and
 * attached picture, audio or video files, and saves or submits the answers to the server. initView
 * wires the spinner and a broadcast receiver and then calls getData, which builds one hidden
 * QuestionView per question, keyed "i_" in questionHashMap and qKeyList, plus a QuestionNumber
 * entry for the spinner. The navigation buttons only change the spinner selection, and
 * onItemSelected does the actual hiding and showing through currentCount. Uploads, saves and file
 * broadcasts all act on whichever view getCurrentView returns at that moment.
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
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionDetail;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.widget.lesson.ILessonQuestionListener;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionView;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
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
     * Response of /lesson/GetQuestion, set in getData.
     */
    private LessonQuestionDetail lessonQuestionDetail;
    /**
     * Keys in question order, "0_", "1_" and so on; a key's index here equals its position in
     * qNumberList and in the spinner.
     */
    private List<String> qKeyList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;

    /**
     * Question views under the same keys as qKeyList, looked up through currentCount.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    private int questionCount;
    /**
     * 0-based index of the shown question, which also forms the lookup key: currentCount 2 gives
     * "2_".
     */
    protected int currentCount;
    /**
     * Backing list of the spinner adapter; getData fills it in place, so notifyDataSetChanged is
     * enough to show the entries.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    /**
     * Progress dialog shared by the upload handlers; each upload start replaces it, and onFinish
     * dismisses whichever one is stored at that moment.
     */
    protected SweetAlertDialog sweetAlertDialog;
    private MyReceiver receiver = new MyReceiver();

    @Override
    public void initView() {
        super.initView();
        // The adapter is given qNumberList itself, which is still empty here and is filled later
        // by getData.
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);

        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // From Android 13 the receiver can be registered with an export flag;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }
        // Loading comes after the adapter and listener are set, because the success callback fills
        // the adapter and selects a position.
        getData();
    }

    /**
     * Moves the spinner one step forward or back, clamped at both ends: with keys "0_" to "2_" and
     * currentCount 2, next stays at index 2, and with currentCount 0, previous stays at 0. The
     * switch of views itself happens in onItemSelected.
     */
    private void setCurrentView(boolean isNext) {
        int index = qKeyList.indexOf(currentCount + "_");
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index = index + 1;
            }
        } else {
            if (index != -1 && index > 0) {
                index = index - 1;
            }
        }
        spinnerCurrent.setSelection(index);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber questionNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        //隐藏当前题目
        getCurrentView().setVisibility(View.GONE);
        currentCount = questionNumber.getQuestionNumber();
        //显示新的题目
        QuestionnaireItemView itemView = getCurrentView();
        itemView.setVisibility(View.VISIBLE);
        // Sends the content of the newly shown question through LessonQuestionChangeReceiver.
        LessonQuestionChangeReceiver.sendBroadcast(getActivity(), itemView.getQuestion().getContent());
    }

    /**
     * Returns null when no view has the current key, for example before getData has filled the
     * map.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnFinish, R.id.btnSave})
    public void onClick(View view) {
        // btnPre and btnNext only move the spinner; btnSave stores the current answer and
        // btnFinish submits the whole item.
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnSave:
                saveQuestion();
                break;
            case R.id.btnFinish:
                finishQuestion();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                // The response can arrive after the activity has gone; then nothing is built.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                lessonQuestionDetail = result;
                List<LessonQuestion> questionList = lessonQuestionDetail.getQuestionList();
                List<LessonQuestionFeedback> questionFeedbackList = lessonQuestionDetail.getQuestionFeedbackList();
                // Only a currentCount of 0 is replaced by the server's current position; any other
                // value already held is kept.
                if (currentCount == 0) {
                    currentCount = lessonQuestionDetail.getCurrentCount();
                }
                questionCount = lessonQuestionDetail.getQuestionCount();
                for (int i = 0; i < questionList.size(); i++) {
                    LessonQuestion question = questionList.get(i);
                    // The shown number is 1-based while keys and QuestionNumber indexes are
                    // 0-based: the third question gets titleNum "3" and key "2_".
                    String titleNum = (i + 1) + "";
                    //判断是否有反馈
                    LessonQuestionFeedback question_feedback = new LessonQuestionFeedback();
                    boolean isAnswered = false;
                    // Takes the first feedback whose lessonQuestionId matches this question's id;
                    // with no match the view gets an empty feedback object and the question counts
                    // as unanswered.
                    for (LessonQuestionFeedback questionFeedback : questionFeedbackList) {
                        if (questionFeedback.getLessonQuestionId() == question.getId()) {
                            question_feedback = questionFeedback;
                            isAnswered = true;
                            break;
                        }
                    }
                    QuestionnaireItemView questionView = new QuestionView(getActivity(), titleNum, question, question_feedback, lessonItem.isFinish, QuestionFragment.this);
                    // Every view starts hidden; the spinner selection below makes one of them
                    // visible.
                    questionView.setVisibility(View.GONE);
                    QuestionFragment.this.question.addView(questionView);
                    questionHashMap.put(i + "_", questionView);
                    qKeyList.add(i + "_");
                    QuestionNumber questionNumber = new QuestionNumber();
                    questionNumber.setQuestionCount(questionCount);
                    questionNumber.setQuestionNumber(i);
                    questionNumber.setShowNumber(titleNum);
                    questionNumber.setAnswered(isAnswered);
                    qNumberList.add(questionNumber);
                }
                adapter.notifyDataSetChanged();
                // Selecting the restored position lets onItemSelected show that question.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                // A finished detail hides the submit button, and saveQuestion later reads that
                // visibility to decide whether to offer submission.
                if (lessonQuestionDetail.isFinish) {
                    btnFinish.setVisibility(View.GONE);
                }
                // The base class start() runs only for an item that is not yet finished.
                if (!lessonItem.isFinish) {
                    start();
                }
            }
        });
    }

    private void saveQuestion() {
        QuestionnaireItemView itemView = getCurrentView();
        if (itemView == null) {
            return;
        }
        // Either text or at least one attached file is required before anything is sent.
        List<String> filepathList = itemView.getResultFile();
        //判断问答题是否填写答案
        if (StringUtil.isEmpty(itemView.getResult()) && filepathList.size() == 0) {
            CommonUtils.showToast("请填写内容或者上传附件!");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", itemView.getQuestion().getId());
        // When only files are given, a fixed placeholder text meaning "see attachment" is sent as
        // the content.
        params.put("content", StringUtil.isEmpty(itemView.getResult()) ? "见附件" : itemView.getResult());
        // Files go out as filepath1, filepath2 and so on, in attachment order.
        for (int i = 0; i < filepathList.size(); i++) {
            params.add("filepath" + (i + 1), filepathList.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                // The spinner entry at the same index as the current key is marked answered and
                // redrawn.
                int position = qKeyList.indexOf(currentCount + "_");
                //隐藏圆点
                if (position != -1) {
                    QuestionNumber questionNumber = qNumberList.get(position);
                    questionNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + questionNumber.isAnswered());
                    adapter.notifyDataSetChanged();
                }
                //当前为最后一题，提示提交
                if (position != -1 && position == qKeyList.size() - 1) {
                    if (btnFinish.getVisibility() == View.VISIBLE) {
                        showConfirmDialog("是否提交提问?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finishQuestion();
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
     * Submits the whole item; on success it hides the submit button and hands a success message to
     * checkUserFinish.
     */
    private void finishQuestion() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                btnFinish.setVisibility(View.GONE);
                checkUserFinish("提问提交成功");
            }
        });
    }


    /**
     * 弹出提示框
     */
    public void showConfirmDialog(String message, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        // Any exception while building or showing the dialog is swallowed, so in that case no
        // dialog appears and the caller's listener never runs.
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(getContext(), 0);
            // Confirm runs the caller's listener; cancel only closes the dialog.
            dialog.setTitleText(message).setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消").showCancelButton(true).setConfirmClickListener(onSweetClickListener).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                }
            }).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Request 1001 comes from onPictureClicked and request 4
        // from onVideoClicked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                //图片选择
                if (data == null) {
                    return;
                }
                // The chosen media are uploaded one after another by uploadFile(List).
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadFile(selectList);
                break;
            case 4:
                //视频选择
                String videoFilepath = data.getStringExtra("path");
                uploadFile(videoFilepath);
                break;
        }
    }

    @Override
    public void onPictureClicked() {
        List<LocalMedia> selectList = new ArrayList<>();
        // Allows at most five files per answer: with 3 already attached, up to 2 more can be
        // picked. Starts with an empty preselection and reports back as request 1001.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(5 - getCurrentView().getResultFile().size())// 最大图片选择数量
                .forResult(1001);
    }

    @Override
    public void onSpeakClicked() {
        SoundDialog soundDialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        // The recording dialog cannot be cancelled with back or an outside touch; the recorded
        // path arrives in onStop and is uploaded.
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onVideoClicked() {
        Intent intent = new Intent(getContext(), VideoFileActivity.class);
        // The extra asks VideoFileActivity to offer recording; its result comes back as request 4.
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
        startActivityForResult(intent, 4);
    }

    /**
     * Uploads the list's files one at a time: the first file goes up, and on success its server
     * path is attached, it is removed from the list and the rest are uploaded by recursion. A
     * failed response or empty data ends the chain, leaving the remaining files unsent. The
     * caller's list shrinks in place.
     */
    public void uploadFile(List<LocalMedia> selectList) {
        final String filePath = selectList.get(0).getPath();
        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 70, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, res, result);
                // The body is parsed again from the raw string to read the server status and the
                // stored path.
                BaseResult<UploadResult> baseResult = JSON.parseObject(res, new com.alibaba.fastjson.TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        // The path is attached to whichever question is current when the response
                        // arrives.
                        setFile(baseResult.getData().getPath());
                        selectList.remove(0);
                        if (selectList.size() > 0) {
                            uploadFile(selectList);
                        }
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
                    // The dialog shows only the file name, the part after the last '/':
                    // "/a/b/c.jpg" shows "c.jpg".
                    sweetAlertDialog.setTitleText("文件上传中……").setContentText(filePath.substring(filePath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Dismisses the dialog held in the shared field, if it is still showing.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Single-file upload used for audio and video paths, with the same dialogs and attachment rule
     * but no chaining.
     */
    public void uploadFile(String filePath) {
        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 70, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, res, result);
                BaseResult<UploadResult> baseResult = JSON.parseObject(res, new com.alibaba.fastjson.TypeReference<BaseResult<UploadResult>>() {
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
                    sweetAlertDialog.setTitleText("文件上传中……").setContentText(filePath.substring(filePath.lastIndexOf("/") + 1));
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
     * Adds an uploaded server path to the current question's attachments.
     */
    public void setFile(String filepath) {
        QuestionnaireItemView itemView = getCurrentView();
        itemView.addResultFile(filepath);
    }

    /**
     * 接收器
     */
    class MyReceiver extends BroadcastReceiver {
        /**
         * Handles broadcasts that carry an attachment position: delete removes the file at that
         * index from the current question, and player passes the index to downloadResultFile. A
         * missing position extra reads as -1 and is ignored, as is an index outside the attachment
         * list.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (position == -1) {
                    return;
                }
                QuestionnaireItemView itemView = getCurrentView();
                if (!isValidFilePosition(itemView, position)) {
                    return;
                }
                itemView.removeResultFile(position);
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int type = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (position == -1) {
                    return;
                }
                QuestionnaireItemView itemView = getCurrentView();
                if (!isValidFilePosition(itemView, position)) {
                    return;
                }
                itemView.downloadResultFile(position);
            }

        }

        /**
         * True only for a non-null view with a non-null file list and 0 <= position < size; with 2
         * files, positions 0 and 1 pass and 2 fails.
         */
        private boolean isValidFilePosition(QuestionnaireItemView itemView, int position) {
            if (itemView == null || itemView.getResultFile() == null) {
                return false;
            }
            return position >= 0 && position < itemView.getResultFile().size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 切换内容时保存
     */
    @Override
    public void saveWhenNext() {
        // Silent save when leaving this item: it does nothing for a finished item, a missing view
        // or an empty answer, and otherwise sends the same request as saveQuestion without a
        // prompt, answered mark or navigation.
        if (lessonItem.isFinish) {
            return;
        }
        QuestionnaireItemView itemView = getCurrentView();
        if (itemView == null) {
            return;
        }
        //判断问答题是否填写答案
        List<String> filepathList = itemView.getResultFile();
        if (StringUtil.isEmpty(itemView.getResult()) && filepathList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", itemView.getQuestion().getId());
        params.put("content", StringUtil.isEmpty(itemView.getResult()) ? "见附件" : itemView.getResult());
        for (int i = 0; i < filepathList.size(); i++) {
            params.add("filepath" + (i + 1), filepathList.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                // Success only falls through to the base handler.
                super.onSuccess(result, headers);
            }
        });
    }
}
