/*
 * Shows the questions of one cooperative discussion one at a time and lets the student answer each
 * with text and attached files, save each answer and submit the discussion. initView reads the
 * lesson item, wires the spinner and registers a broadcast receiver, and getData then builds one
 * hidden DiscussView per question, stored under the key "i_" in questionHashMap and qKeyList, with
 * a matching QuestionNumber in qNumberList for the spinner. currentCount holds the index of the
 * visible question. Pre, Next and a successful save move it by changing the spinner selection, and
 * onItemSelected then swaps which view is visible. Attachments from the picture selector, sound
 * dialog or video screen are uploaded, and their server paths are added to whichever view is
 * current when the upload returns.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.renletix.aixuebenstu.broadcast.LessonDescribeChangeReceiver;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebenstu.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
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

public class DiscussCooperateFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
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
     * Keys "0_", "1_", … in insertion order, so an index here equals the spinner position and the
     * index of the same question in qNumberList.
     */
    private List<String> qKeyList = new ArrayList<>();
    //所有题目的
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();

    private LessonItem lessonItem;
    QuestionSpinnerAdapter adapter;
    /**
     * Zero-based index of the visible question. It is also the value each QuestionNumber carries,
     * so currentCount + "_" is always the current key.
     */
    protected int currentCount;

    protected SweetAlertDialog sweetAlertDialog;

    /**
     * Spinner model filled in the same order as qKeyList. Each entry carries the 1-based label and
     * the answered flag.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    private LessonDiscussDetail lessonDiscussDetail;
    /**
     * Registered in initView and unregistered in onDestroy against the same activity.
     */
    private MyReceiver receiver = new MyReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discuss_cooperate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must carry a LessonItem under ConstantsUtil.BUNDLE. Every request below
        // reads its ids.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);

        // The adapter wraps the same list object that getData fills later, so notifyDataSetChanged
        // is enough to show the new entries.
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);

        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        getActivity().registerReceiver(receiver, filter);


        // The request is asynchronous. Until it succeeds both maps are empty and getCurrentView
        // returns null.
        getData();
    }

    /**
     * Moves one step within bounds and leaves the rest to the spinner listener. For example, with
     * keys "0_", "1_", "2_" and currentCount 1, Next selects 2. At 2, Next keeps 2, and at 0, Pre
     * keeps 0.
     */
    private void setCurrentView(boolean isNext) {
        int position = qKeyList.indexOf(currentCount + "_");
        if (isNext) {
            if (position != -1 && position < qKeyList.size() - 1) {
                position++;
            }
        } else {
            if (position != -1 && position > 0) {
                position--;
            }
        }
        spinnerCurrent.setSelection(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber qNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        // Hides the view of the old currentCount. This has to happen before currentCount is
        // replaced, or the previous question would stay visible.
        getCurrentView().setVisibility(View.GONE);

        // The question number is the list index set in getData, so it maps straight onto the "i_"
        // key.
        currentCount = qNumber.getQuestionNumber();
        QuestionnaireItemView current = getCurrentView();
        current.setVisibility(View.VISIBLE);

        // Announces the content of the newly shown discussion through
        // LessonDescribeChangeReceiver.
        LessonDescribeChangeReceiver.sendBroadcast(getActivity(), current.getDiscuss().getContent());
    }

    protected QuestionnaireItemView getCurrentView() {
        // A lookup of a key not yet stored also yields null, for example before getData has
        // finished.
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    @OnClick({R.id.btnFinish, R.id.btnNext, R.id.btnPre, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnFinish:
                finishDiscuss();
                break;
            case R.id.btnSave:
                saveDiscuss();
                break;
        }
    }


    /**
     * Posts the lesson item id to /lesson/GetCooperateDiscuss. On success it builds every question
     * view and restores the saved position.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetCooperateDiscuss", params, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                lessonDiscussDetail = result;
                List<LessonDiscuss> discussList = lessonDiscussDetail.getDiscussList();
                List<LessonDiscussFeedback> discussFeedbackList = lessonDiscussDetail.getDiscussFeedbackList();
                // A value of 0 is taken as unset, so the server's saved position is used. A
                // non-zero index already held is kept.
                if (currentCount == 0) {
                    currentCount = lessonDiscussDetail.getCurrentCount();
                }
                questionCount = lessonDiscussDetail.getDiscussCount();
                // The label is 1-based: i = 0 shows "1". When no feedback matches the question's
                // id, an empty LessonDiscussFeedback is passed and the question is marked
                // unanswered.
                for (int i = 0; i < discussList.size(); i++) {
                    LessonDiscuss discuss = discussList.get(i);
                    String showNumber = String.valueOf(i + 1);
                    boolean isAnswer = false;
                    LessonDiscussFeedback discussFeedback = new LessonDiscussFeedback();
                    for (LessonDiscussFeedback quesFeedback : discussFeedbackList) {
                        // The first feedback whose discuss id matches is used, and the loop stops
                        // there.
                        if (quesFeedback.getLessonDiscussId() == discuss.getId()) {
                            isAnswer = true;
                            discussFeedback = quesFeedback;
                            break;
                        }
                    }
                    QuestionnaireItemView itemView;
                    // Passing this fragment as the listener makes the view's picture, speak and
                    // video actions call back into onPictureClicked, onSpeakClicked and
                    // onVideoClicked. lessonItem.isFinish is handed to each view.
                    itemView = new DiscussView(getActivity(), showNumber, discuss, discussFeedback, lessonItem.isFinish, DiscussCooperateFragment.this);
                    // Every view starts hidden. Only the one chosen through the spinner is made
                    // visible.
                    itemView.setVisibility(View.GONE);
                    question.addView(itemView);
                    questionHashMap.put(i + "_", itemView);
                    qKeyList.add(i + "_");
                    QuestionNumber qNumber = new QuestionNumber();
                    qNumber.setQuestionCount(questionCount);
                    qNumber.setQuestionNumber(i);
                    qNumber.setShowNumber(showNumber);
                    qNumber.setAnswered(isAnswer);
                    qNumberList.add(qNumber);
                }
                adapter.notifyDataSetChanged();
                // Selecting the restored position goes through onItemSelected, which shows that
                // question.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                // A finished discussion hides the submit control. That visibility is what
                // saveDiscuss checks later.
                if (lessonDiscussDetail.isFinish) {
                    btnFinish.setVisibility(View.GONE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // Without the discussion data nothing can be shown, so the host activity is
                // closed.
                getActivity().finish();
            }
        });
    }

    private void saveDiscuss() {
        // Nothing is sent while no question view exists.
        QuestionnaireItemView current = getCurrentView();
        if (current == null) {
            return;
        }
        List<String> resultFileList = current.getResultFile();
        // At least the text or one attachment is required before the request is built.
        if (StringUtil.isEmpty(current.getResult()) && resultFileList.size() == 0) {
            CommonUtils.showToast("请填写内容或者上传附件!");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonDiscussId", current.getDiscuss().getId());
        // The server always gets content. With only files, the fixed placeholder text is sent.
        params.put("content", StringUtil.isEmpty(current.getResult()) ? "见附件" : current.getResult());
        // Files go out as numbered parameters. Two attachments become filepath1 and filepath2.
        for (int j = 0; j < resultFileList.size(); j++) {
            params.add("filepath" + (j + 1), resultFileList.get(j));
        }

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperateDiscuss", params, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                //保存当前题目的位置
                int position = qKeyList.indexOf(currentCount + "_");
                // The answered flag lives in qNumberList at the same index as the key, and the
                // spinner reflects it after notifyDataSetChanged.
                if (position != -1) {
                    QuestionNumber qNumber = qNumberList.get(position);
                    //当前题目为作答状态
                    qNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + qNumber.isAnswered());

                    adapter.notifyDataSetChanged();
                }
                //最后一题时提示提交讨论，否则跳到下一题
                if (position != -1 && position == qKeyList.size() - 1) {
                    // Submission is offered only while the finish control is still visible,
                    // meaning the discussion has not been submitted. Otherwise the save is only
                    // confirmed.
                    if (btnFinish.getVisibility() == View.VISIBLE) {
                        showConfirmDialog("是否提交讨论?", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finishDiscuss();
                                sDialog.cancel();
                            }
                        });
                    } else {
                        CommonUtils.showToast("保存成功");
                    }
                } else {
                    // Any other question advances by one, so saving walks the student through the
                    // list.
                    setCurrentView(true);
                }

            }
        });
    }

    /**
     * Submits the whole discussion for the lesson item. On success the finish control is hidden,
     * so a later save of the last question only shows a toast.
     */
    private void finishDiscuss() {
        getCurrentView();

        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishCooperateDiscuss", params, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                btnFinish.setVisibility(View.GONE);
                CommonUtils.showToast("讨论提交成功");
            }
        });
    }

    /**
     * Confirm runs the caller's listener, and cancel just closes the dialog. An exception while
     * building or showing it is swallowed, and then no dialog appears.
     */
    public void showConfirmDialog(String title, SweetAlertDialog.OnSweetClickListener ocl) {
        try {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 0)
                    .setTitleText(title)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(ocl)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 1001 matches onPictureClicked and 4
        // matches onVideoClicked.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) return;
                    uploadFile(PictureSelector.obtainMultipleResult(data));
                    break;
                case 4:
                    // The video screen returns the chosen file under the "path" extra.
                    uploadFile(data.getStringExtra("path"));
                    break;
            }
        }
    }

    @Override
    public void onPictureClicked() {
        List<LocalMedia> list = new ArrayList<>();
        // Caps a view at five attachments. With two already attached, up to three more can be
        // picked. A current view must exist when this runs.
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(list).previewImage(true).isCamera(true).maxSelectNum(5 - getCurrentView().getResultFile().size()).forResult(1001);
    }

    @Override
    public void onSpeakClicked() {
        // The recording is uploaded as soon as the dialog reports it stopped. The dialog cannot be
        // dismissed with back.
        SoundDialog dialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String filepaths) {
                uploadFile(filepaths);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onVideoClicked() {
        Intent intent = new Intent(getContext(), VideoFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
        startActivityForResult(intent, 4);
    }

    /**
     * Uploads the picked media one after another, not in parallel. Each success attaches the
     * returned path, drops the head of the list and recurses, so three images make three requests
     * in series. A failed upload stops the chain. The list must not be empty on entry.
     */
    public void uploadFile(List<LocalMedia> files) {
        String path = files.get(0).getPath();
        AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new HttpBaseHandler<UploadResult>(getActivity()) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                setFile(result.getPath());
                files.remove(0);
                if (files.size() > 0) {
                    uploadFile(files);
                }
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }

    /**
     * Single-file variant used for sound and video. The path is attached only when the server
     * returns a result.
     */
    public void uploadFile(String filePath) {

        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 70, new HttpBaseHandler<UploadResult>(getActivity()) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                if (result != null)
                    setFile(result.getPath());
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }

    /**
     * Attaches to whatever view is current when the upload completes. If the student switched
     * questions meanwhile, the file lands on the new one.
     */
    public void setFile(String path) {

        getCurrentView().addResultFile(path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Both actions carry the attachment's position in the current view. A missing position reads
     * as -1 and the broadcast is ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int index = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (index == -1) return;
                // Removes the attachment at that position from the visible question only.
                getCurrentView().removeResultFile(index);
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int index = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (index == -1) return;
                // Playback goes through the current view's downloadResultFile for the given
                // position.
                getCurrentView().downloadResultFile(index);
            }
        }
    }

    /**
     * Silent save that updates nothing on screen. It does nothing if the lesson item is finished,
     * no view is current, or nothing has been entered. It posts to the same cooperate endpoint as
     * saveDiscuss.
     */
    public void saveWhenNext() {
        // Answers to a finished lesson item are not sent again.
        if (lessonItem.isFinish) {
            return;
        }
        QuestionnaireItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }

        List<String> resultFileList = currentView.getResultFile();
        // With neither text nor files there is nothing to store, and it returns without any
        // message.
        if (StringUtil.isEmpty(currentView.getResult()) && resultFileList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonDiscussId", currentView.getDiscuss().getId());
        params.put("content", StringUtil.isEmpty(currentView.getResult()) ? "见附件" : currentView.getResult());
        for (int j = 0; j < resultFileList.size(); j++) {
            params.add("filepath" + (j + 1), resultFileList.get(j));
        }
        // Unlike saveDiscuss, success here neither marks the question answered in qNumberList nor
        // moves to another question.
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperateDiscuss", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, content, result);
            }
        });
    }
}
