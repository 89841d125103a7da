/*
 * Shows a lesson item's cooperate questions one at a time, lets the student answer each with text
 * and uploaded files, saves answers and submits the set. initView registers a broadcast receiver
 * and calls getData, which builds one hidden QuestionView per question; it keys them "i_" in
 * questionHashMap and records qKeyList and qNumberList in the same order. currentCount holds the
 * visible question's index. A spinner selection, driven by the prev/next buttons or by a save,
 * hides the old view and shows the new one. Uploads, deletions and playback requests all act on
 * getCurrentView, so they target whichever question is visible when they arrive.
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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionDetail;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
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

/**
 * Each QuestionView gets this fragment as its ILessonQuestionListener, so its picture, speak and
 * video buttons call back into the on...Clicked methods below.
 */
public class QuestionCooperateFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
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

  QuestionSpinnerAdapter adapter;
  /**
   * Keys "0_", "1_", … in question order; a key's index here equals its spinner position and its
   * index in qNumberList, which is how currentCount is mapped to a position.
   */
  private List<String> qKeyList = new ArrayList<>();
  /**
   * Question views under the same keys as qKeyList; getCurrentView looks up currentCount + "_".
   */
  private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
  /**
   * Backing list shared with the spinner adapter; appending to it and calling notifyDataSetChanged
   * is enough to refresh the spinner.
   */
  private List<QuestionNumber> qNumberList = new ArrayList<>();
  private LessonItem lessonItem;
  protected SweetAlertDialog sweetAlertDialog;
  private int questionCount;
  /**
   * Zero-based index of the visible question. It is zero until the first response arrives, and
   * getData then replaces it with the server's current count.
   */
  protected int currentCount;
  private LessonQuestionDetail lessonQuestionDetail;
  /**
   * Created with the fragment, registered in initView and unregistered in onDestroy, both on the
   * host activity.
   */
  private MyReceiver receiver = new MyReceiver();

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lesson_question_cooperate;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The arguments must carry a LessonItem under ConstantsUtil.BUNDLE; every request below reads
    // its ids.
    lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
    adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
    spinnerCurrent.setAdapter(adapter);
    spinnerCurrent.setOnItemSelectedListener(this);
    // Question views report delete and play requests as these broadcasts, each carrying a file
    // position extra.
    IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
    filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
    getActivity().registerReceiver(receiver, filter);
    // Called last so the spinner adapter exists before the response fills qNumberList.
    getData();
  }
  /**
   * Moves one step by changing the spinner selection and leaves the view swap to onItemSelected.
   * At either end the position stays put: with 3 questions and currentCount 2, "next" keeps
   * position 2, the selection does not change and nothing happens.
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
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Log.e("PaperAnswerActivity", position + "");
    QuestionNumber item = (QuestionNumber) parent.getAdapter().getItem(position);
    // This must run before currentCount changes, so that it hides the view of the old question.
    getCurrentView().setVisibility(View.GONE);
    // questionNumber is the zero-based index i assigned in getData, so it matches the map key;
    // moving from position 1 to 2 hides "1_" and shows "2_".
    currentCount = item.getQuestionNumber();
    QuestionnaireItemView currentView = getCurrentView();
    currentView.setVisibility(View.VISIBLE);
    // The new question's content is broadcast so the lesson description shown elsewhere follows
    // the visible question.
    LessonDescribeChangeReceiver.sendBroadcast(getActivity(), currentView.getQuestion().getContent());
  }
  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  protected QuestionnaireItemView getCurrentView() {
    // Returns null when no view is stored under currentCount, for example before getData has
    // filled the map.
    if (questionHashMap == null) {
      return null;
    }
    return questionHashMap.get(currentCount + "_");
  }

  @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnSave, R.id.btnFinish})
  public void onClick(View view) {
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
    // The handler parses the raw response through getBaseResult into a BaseResult and hands its
    // data to onSuccess.
    AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetCooperateQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
      @Override
      public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
        });
      }

      @Override
      public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
        QuestionCooperateFragment.this.lessonQuestionDetail = lessonQuestionDetail;
        List<LessonQuestion> lessonQuestionList = QuestionCooperateFragment.this.lessonQuestionDetail.getQuestionList();
        List<LessonQuestionFeedback> lessonQuestionFeedbackList = QuestionCooperateFragment.this.lessonQuestionDetail.getQuestionFeedbackList();
        // A local index other than zero is kept; when it is zero, the server's current count
        // decides which question opens first.
        if (currentCount == 0) {
          currentCount = QuestionCooperateFragment.this.lessonQuestionDetail.getCurrentCount();
        }
        questionCount = QuestionCooperateFragment.this.lessonQuestionDetail.getQuestionCount();
        for (int i = 0; i < lessonQuestionList.size(); i++) {
          LessonQuestion lessonQuestion = lessonQuestionList.get(i);
          String showNumber = i + 1 + "";
          boolean isAnswered = false;
          LessonQuestionFeedback lessonQuestionFeedback = new LessonQuestionFeedback();
          // Looks for this question's saved feedback. Without a match, an empty
          // LessonQuestionFeedback is passed and the question counts as unanswered.
          for (LessonQuestionFeedback feed : lessonQuestionFeedbackList) {
            if (feed.getLessonQuestionId() == lessonQuestion.getId()) {
              isAnswered = true;
              lessonQuestionFeedback = feed;
              break;
            }
          }

          QuestionnaireItemView questionView = new QuestionView(getActivity(),
                  showNumber,
                  lessonQuestion,
                  lessonQuestionFeedback,
                  lessonItem.isFinish,QuestionCooperateFragment.this);

          // Every view starts hidden; only the one chosen by the spinner selection below is made
          // visible.
          questionView.setVisibility(View.GONE);
          question.addView(questionView);
          // The third question (i = 2) gets key "2_", questionNumber 2 and show number "3".
          questionHashMap.put(i + "_", questionView);
          qKeyList.add(i + "_");
          QuestionNumber questionNumber = new QuestionNumber();
          questionNumber.setQuestionCount(questionCount);
          questionNumber.setQuestionNumber(i);
          questionNumber.setShowNumber((i + 1) + "");
          questionNumber.setAnswered(isAnswered);
          qNumberList.add(questionNumber);
        }
        adapter.notifyDataSetChanged();
        // Selecting the position of currentCount's key fires onItemSelected, which shows that
        // question; for example, a server current count of 2 selects position 2.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
        // The submit button stays hidden once the server reports the question set as finished.
        if (QuestionCooperateFragment.this.lessonQuestionDetail.isFinish) {
          btnFinish.setVisibility(View.GONE);
        } else {
          btnFinish.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onFailure(String msg) {
        super.onFailure(msg);
        // A failed load closes the host activity, since the fragment has nothing to show.
        getActivity().finish();
      }
    });
  }

  private void saveQuestion() {
    QuestionnaireItemView currentView = getCurrentView();
    // Nothing is saved when no question view is visible.
    if (currentView == null) {
      return;
    }
    List<String> fileList = currentView.getResultFile();
    // A save needs either text or at least one attached file; otherwise a toast asks for input.
    if (StringUtil.isEmpty(currentView.getResult()) && fileList.size() == 0) {
      CommonUtils.showToast("请填写内容或者上传附件!");
      return;
    }
    RequestParams params = new RequestParams();
    params.put("lessonId", lessonItem.getLessonId());
    params.put("lessonItemId", lessonItem.getId());
    params.put("lessonQuestionId", currentView.getQuestion().getId());
    // With no text, a placeholder content is sent. Files go as filepath1, filepath2, …; two files
    // with no text send the placeholder plus filepath1 and filepath2.
    params.put("content", StringUtil.isEmpty(currentView.getResult()) ? "见附件" : currentView.getResult());
    for (int i = 0; i < fileList.size(); i++) {
      params.add("filepath" + (i + 1), fileList.get(i));
    }
    AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperateQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
      @Override
      public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
        });
      }

      @Override
      public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
        // Uses currentCount as it stands when the response arrives and marks that question
        // answered in the spinner list.
        int position = qKeyList.indexOf(currentCount + "_");
        if (position != -1) {
          QuestionNumber questionNumber = qNumberList.get(position);
          questionNumber.setAnswered(true);
          Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + questionNumber.isAnswered());
          adapter.notifyDataSetChanged();
        }
        // After saving the last question the view does not advance. If submission is still
        // possible a confirm dialog offers finishQuestion; otherwise a toast reports the save.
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
          return;
        }
        // Any earlier question advances to the next one.
        setCurrentView(true);
      }
    });
  }

  private void finishQuestion() {
    // Submits the whole item; on success the submit button is hidden so it cannot be sent again
    // from this screen.
    RequestParams params = new RequestParams();
    params.put("lessonId", lessonItem.getLessonId());
    params.put("itemId", lessonItem.getId());
    AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishCooperateQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
      @Override
      public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
        });
      }

      @Override
      public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
        btnFinish.setVisibility(View.GONE);
        CommonUtils.showToast("提问提交成功");
      }
    });
  }

  
  public void showConfirmDialog(String message, SweetAlertDialog.OnSweetClickListener listener) {
    // Type 0 builds a plain two-button alert. Confirm runs the caller's listener, which must close
    // the dialog itself, and cancel just closes it. Any exception while building or showing is
    // swallowed, so no dialog appears.
    try {
      new SweetAlertDialog(getContext(), 0)
              .setTitleText(message)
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
    } catch (Exception e) {

    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results are handled. Request 1001 comes from onPictureClicked and 4 from
    // onVideoClicked.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1001:
          // 图片选择结果回调
          if (data == null)return;
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          uploadFile(selectList);
          break;
        case 4:
          // The video screen returns the chosen or recorded file's path in the "path" extra.
          String path = data.getStringExtra("path");
          uploadFile(path);
          break;
      }
    }
  }

  @Override
  public void onPictureClicked() {
    List<LocalMedia> selectList = new ArrayList<>();
    // Caps the picker so a question holds at most five files; with two already attached, up to
    // three more can be picked. It needs a visible question view.
    ImageSelectorUtil.getPictureSelector(this)
            .selectionMedia(selectList)
            .previewImage(true)
            .isCamera(true)
            .maxSelectNum(5 - getCurrentView().getResultFile().size())
            .forResult(1001);
  }

  @Override
  public void onSpeakClicked() {
    // The recording dialog cannot be dismissed by back or outside taps, and the recorded file's
    // path is uploaded when recording stops.
    SoundDialog soundDialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
      @Override
      public void onStop(String path) {
        uploadFile(path);
      }
    });
    soundDialog.setCancelable(false);
    soundDialog.show();
  }

  @Override
  public void onVideoClicked() {
    Intent intent = new Intent(getContext(), VideoFileActivity.class);
    intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
    startActivityForResult(intent, 4);
  }

  /**
   * Uploads the list one file at a time. Each success attaches the server path to the visible
   * question, removes the first entry and recurses on the rest. A failure shows a toast and stops
   * the chain, as does a success with no data. The list must not be empty.
   */
  public void uploadFile(final List<LocalMedia> selectList) {
    final String path = selectList.get(0).getPath();
    AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new JsonHandler<UploadResult>() {

      @Override
      public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<UploadResult> baseResult) {
        super.onSuccess(statusCode, headers, result, baseResult);
        BaseResult<UploadResult> uploadResult = JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
        });
        if (uploadResult.isSucced()) {
          if (uploadResult.getData() == null)return;
          setFile(uploadResult.getData().getPath());
        }else{
          CommonUtils.showToast(uploadResult.getMessage());
          return;
        }
        selectList.remove(0);
        if (selectList.size() > 0) {
          uploadFile(selectList);
        }
      }

      @Override
      public void onStart() {
        super.onStart();
        try {
          // Shows a progress dialog named after the text after the last '/', so "/sdcard/a/b.jpg"
          // shows "b.jpg". The shared sweetAlertDialog field lets onFinish dismiss it.
          sweetAlertDialog = new SweetAlertDialog(getActivity(), 5)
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
          if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
          }
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Single-file upload with the same dialog handling as the list version but no chaining.
   */
  public void uploadFile(final String path) {
    AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new JsonHandler<UploadResult>() {

      @Override
      public void onSuccess(int statusCode, Header[] headers, String result, BaseResult<UploadResult> baseResult) {
        super.onSuccess(statusCode, headers, result, baseResult);
        BaseResult<UploadResult> uploadResult = JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
        });
        if (uploadResult.isSucced()) {
          if (uploadResult.getData() == null)return;
          setFile(uploadResult.getData().getPath());
        }else{
          CommonUtils.showToast(uploadResult.getMessage());
        }
      }

      @Override
      public void onStart() {
        super.onStart();
        try {
          sweetAlertDialog = new SweetAlertDialog(getActivity(), 5)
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
          if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
          }
        } catch (Exception e) {
        }
      }
    });
  }


  /**
   * Attaches the path to whichever question is visible when the upload finishes.
   */
  public void setFile(String filepath) {
    getCurrentView().addResultFile(filepath);
  }

  /**
   * Applies delete and play broadcasts to the visible question's file list at the given position;
   * an intent without a position extra (-1) is ignored.
   */
  class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.e("receive", intent.getAction());
      if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
        int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        if (position == -1)return;
        getCurrentView().removeResultFile(position);
      }else if(intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")){
        int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
        if (position == -1)return;
        getCurrentView().downloadResultFile(position);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in initView on the same activity.
    getActivity().unregisterReceiver(receiver);
  }


  /**
   * A quiet variant of saveQuestion: when there is nothing to save it returns without a toast, and
   * on success it always advances without updating the answered marks.
   */
  public void saveWhenNext() {
    QuestionnaireItemView currentView = getCurrentView();
    if (currentView == null)return;
    List<String> fileList = currentView.getResultFile();
    if (StringUtil.isEmpty(currentView.getResult()) && fileList.size() == 0) {
      return;
    }
    RequestParams params = new RequestParams();
    params.put("lessonId", lessonItem.getLessonId());
    params.put("lessonItemId", lessonItem.getId());
    params.put("lessonQuestionId", currentView.getQuestion().getId());
    params.put("content", StringUtil.isEmpty(currentView.getResult()) ? "见附件" : currentView.getResult());
    for (int j = 0; j < fileList.size(); j++) {
      params.add("filepath" + (j + 1), fileList.get(j));
    }
    AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperateQuestion", params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {
      @Override
      public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {
        });
      }

      @Override
      public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
        super.onSuccess(lessonQuestionDetail, headers);
        setCurrentView(true);
      }
    });
  }
}
