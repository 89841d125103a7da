/*
 * Runs an answer-card screen: it fetches a paper's questions and saved answers, builds one
 * AnswerCardView per question item, and sends each answer change to the server at once.
 * Handwriting comes either from an inline PenView that moves to whichever card asks for it, or
 * from a full-screen note activity whose saved image returns through onActivityResult; both routes
 * upload the image for the card held in currentView, which may then save the answer. Failed save,
 * clear and finish replies carrying codes -4, -5 or -6 close the screen through back, which
 * broadcasts the outcome with the list position. The paper PDF can be shown in one or two
 * PDFViews, each keeping its last viewed page.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerReceiver;
import com.renletix.aixuebenstu.ui.paper.boardcastreceiver.PaperAnswerStatus;
import com.renletix.aixuebenstu.ui.pen.BaseAnswerCardActivity;
import com.renletix.aixuebenstu.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.ui.widget.question.AnswerCardView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

/**
 * The activity is the listener for every card it creates and for the inline pen view's buttons.
 */
public class PaperAnswerCardActivity extends BaseAnswerCardActivity implements AnswerCardView.OnClickListener, PenView.IPenListener {
    /**
     * Intent key for the Group passed by the launching screen, read in initView.
     */
    public static final String GROUP_EXTRA = "paper_answer_group";
    /**
     * Server result codes checked after save, clear and finish calls: -4 closes with status 1, -5
     * with status 0, and -6 with status 0 and the canceled flag set.
     */
    private static final int PAPER_DO_ERROR = -4;
    private static final int PAPER_DO_TIMEOUT = -5;
    private static final int PAPER_DO_CANCELED = -6;
    /**
     * Request code for the full-screen handwriting activity, matched in onActivityResult.
     */
    public static final int PEN_PHOTO = 4;

    @Bind(R.id.llPdfContainer)
    LinearLayout llPdfContainer;

    /**
     * Set by getData from the /paper/answer reply and null until then, which is why the paper
     * toggles check it.
     */
    private PaperAnswer paperAnswer;
    private Paper paperInfo;
    private Group groupInfo;

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnFinish)
    TextView btnFinish;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.btnShowPaperTwo)
    TextView btnShowPaperTwo;
    @Bind(R.id.pdfview)
    PDFView pdfview;

    /**
     * List index from the launching intent, -1 when absent; forwarded when switching modes and in
     * every broadcast sent by back.
     */
    protected int position = -1;
    @Bind(R.id.pdfviewTwo)
    PDFView pdfviewTwo;
    /**
     * True while the matching PDF view is visible; cleared by the hide methods.
     */
    protected boolean showPdf = false;
    protected boolean showPdfTwo = false;
    /**
     * Become true the first time each view is shown and are not reset in this class.
     */
    private boolean pdfIsOpen = false;
    private boolean pdfIsOpenTwo = false;

    /**
     * Last page seen in each PDF view, updated by onPageChange and used as the default page when
     * the file is loaded again; both start at 1.
     */
    private int pdfPage = 1;
    private int pdfPageTwo = 1;
    /**
     * loadedView is the card that currently hosts the inline PenView; currentView is the card that
     * receives uploaded images and is set by both inline and full-screen pen clicks.
     */
    private AnswerCardView loadedView;
    private AnswerCardView currentView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The paper must be present under "bundle": its name is read right away and its id is sent
        // with every request.
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        groupInfo = (Group) getIntent().getSerializableExtra(GROUP_EXTRA);
        position = getIntent().getIntExtra(PaperListActivity.ANSWER_POSITION, -1);
        mTitleBar.setTitle(paperInfo.getPaperName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pen connection starts only when ProjectApp.isNewPen() is true and does not wait for
        // the data request.
        getData();
        if (ProjectApp.isNewPen()) {
            connectPen();
        }
    }

    /**
     * Appends the time limit in red after the paper name only when one is given; for a limit of
     * "45" the suffix reads "(限时45分钟)".
     */
    private void setTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(paperInfo.getPaperName());
        if (StringUtil.isNotEmpty(paperAnswer.getTimeLimit())) {
            SpannableString spannableString = new SpannableString("(限时" + paperAnswer.getTimeLimit() + "分钟)");
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        mTitleBar.setTitle(spannableStringBuilder.toString());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; removal happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        dispose();
    }

    /**
     * Detaches the inline pen view from its card and drops both card references.
     */
    private void dispose() {
        if (loadedView != null) {
            loadedView.removePenView();
            loadedView = null;
        }
        if (currentView != null) {
            currentView = null;
        }
    }

    @Override
    protected PenView getPenView() {
        // Null until a card has requested the inline pen through onLoadPenClick.
        if (loadedView == null) {
            return null;
        }
        return loadedView.getPenView();
    }


    /**
     * The two title-bar actions switch layouts: the first to mode 2, the second to mode 1.
     */
    @Override
    public void onActionClicked() {
        changeAnswerMode(2);
    }

    @Override
    public void onAction2Clicked() {
        changeAnswerMode(1);
    }

    /**
     * Starts the activity for the chosen mode with the same paper and list position, then finishes
     * this one.
     */
    protected void changeAnswerMode(int answerMode) {
        Intent intent = getAnswerIntent(answerMode);
        intent.putExtra("bundle", paperInfo);
        intent.putExtra(PaperListActivity.ANSWER_POSITION, position);
        startActivity(intent);
        finish();
    }

    /**
     * Maps modes 1 to 6 to answer activities; any other value yields null. This class requests
     * only modes 1 and 2.
     */
    private Intent getAnswerIntent(int answerMode) {
        Intent intent = null;
        switch (answerMode) {
            case 1:
                intent = new Intent(this, PaperAnswerActivity.class);
                break;
            case 2:
                intent = new Intent(this, PaperAnswerSplitActivity.class);
                break;
            case 3:
                intent = new Intent(this, PaperAnswerExamActivity.class);
                break;
            case 4:
                intent = new Intent(this, PaperAnswerExamSplitActivity.class);
                break;
            case 5:
                intent = new Intent(this, PaperAnswerCardActivity.class);
                break;
            case 6:
                intent = new Intent(this, PaperAnswerExamCardActivity.class);
                break;
        }

        return intent;
    }

    /**
     * Posts the paper id to /paper/answer; getBaseResult parses the body into a PaperAnswer before
     * onSuccess receives it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/answer", params, new BaseActivity.BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                // Any status other than 0 opens the detail screen instead and closes this one
                // without building cards.
                if (paperAnswer.getStatus() != 0) {
                    dismissDialog();
                    PaperAnswerDetailActivity.actionStart(PaperAnswerCardActivity.this, paperInfo);
                    finish();
                    return;
                }
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // One card per question item, in list order. A question numbered "3" with two
                // items is labelled "3 (1)" and "3 (2)"; a single-item question gets "3 " with a
                // trailing space.
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                        String number = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // Saved answers are matched to the item by id with a linear scan; an item
                        // with no saved answer gets a new empty Answer.
                        Answer answer = new Answer();
                        for (Answer item : answerList) {
                            if (item.getQuestionId() == questionItem.getId()) {
                                answer = item;
                                break;
                            }
                        }
                        AnswerCardView questionItemView = new AnswerCardView(PaperAnswerCardActivity.this, questionItem, answer, number, PaperAnswerCardActivity.this);
                        PaperAnswerCardActivity.this.question.addView(questionItemView);
                        PaperAnswerCardActivity.this.question.requestLayout();
                        PaperAnswerCardActivity.this.question.invalidate();
                    }
                }
                // The paper button appears only when the reply names a paper file.
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
                // Timer and title are set only once the reply is in, since both read paperAnswer.
                setTimer(paperAnswer.getMillisecond());
                setTitle();
                dismissDialog();
            }
        });
    }


    /**
     * Reached through the debounced listeners that the view binder sets on the three buttons.
     */
    @OnClick({R.id.btnFinish, R.id.btnShowPaper, R.id.btnShowPaperTwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                finishAnswer();
                break;
            case R.id.btnShowPaper:
                togglePaper();
                break;
            case R.id.btnShowPaperTwo:
                togglePaperTwo();
                break;
        }
    }


    /**
     * Keeps a single inline PenView: the previous holder removes it before the new card builds
     * one, then the card's question image is loaded as its background.
     */
    @Override
    public void onLoadPenClick(AnswerCardView questionItemView) {
        if (loadedView != null) {
            loadedView.removePenView();
        }
        questionItemView.setPenView(this);
        this.currentView = questionItemView;
        loadedView = questionItemView;
        loadPenView(loadedView.getPenView(), loadedView.getQuestionContent());
    }

    /**
     * Opens the full-screen note with the paper file plus whichever of the card's question and
     * result images CommonUtils.isImg accepts; the returned image is then uploaded for
     * currentView.
     */
    @Override
    public void onFullPenClick(AnswerCardView questionItemView) {
        currentView = questionItemView;
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if (this.paperAnswer != null) {
            intent.putExtra("pen_pdf_file", paperAnswer.getPaperFile());
        }
        String questionContentFile = questionItemView.getQuestionContentFile();
        if (CommonUtils.isImg(questionContentFile)) {
            intent.putExtra("pen_question_file", questionContentFile);
        }
        String questionContent = questionItemView.getQuestionContent();
        if (CommonUtils.isImg(questionContent)) {
            intent.putExtra("pen_question_content", questionContent);
        }
        String resultFile = questionItemView.getResultFile();
        if (CommonUtils.isImg(resultFile)) {
            intent.putExtra("pen_result_file", resultFile);
        }
        startActivityForResult(intent, PEN_PHOTO);
    }

    /**
     * Called by a card whenever its answer changes; the answer is saved or cleared at once.
     */
    @Override
    public void onResultChange(AnswerCardView questionItemView) {
        saveAnswer(questionItemView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the full-screen note with a non-empty file_path leads to
        // an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PEN_PHOTO:
                    String imgPath = data.getStringExtra("file_path");
                    if (StringUtil.isNotEmpty(imgPath)) {
                        uploadFile(imgPath);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads an image for currentView. Nothing happens without a current card, and a card that
     * already holds QuestionItemView.MAX_RESULT_FILE_COUNT files gets a toast instead.
     */
    public void uploadFile(String imgPath) {
        if (currentView == null) {
            return;
        }
        if (currentView.getResultFileCount() >= QuestionItemView.MAX_RESULT_FILE_COUNT) {
            CommonUtils.showToast(getString(R.string.max_upload_answer_file_text));
            return;
        }
        httpClient.upload(imgPath, 12, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<UploadResult> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw body is parsed again here; on success a returned path is attached to the
                // card, on failure the server message is shown.
                BaseResult<UploadResult> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UploadResult>>() {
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
                    // The dialog shows only the file name: "/a/b/HandwrittenPicture.jpg" gives
                    // "HandwrittenPicture.jpg", and a path without "/" gives lastIndexOf -1, so
                    // substring(0) shows the whole path.
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(imgPath.substring(imgPath.lastIndexOf("/") + 1));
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
                } catch (Exception ex) {

                }
            }
        });

    }

    /**
     * Adds the uploaded path to the card, then saves unless the item is type 1 or 4 with no text,
     * because saveAnswer would clear such an item even though it now holds a file.
     */
    private void setFile(String path) {
        if (currentView != null) {
            currentView.addResultFile(path);
            String result = currentView.getResult();
            int type = currentView.getQuestionItem().getType();
            if (StringUtil.isEmpty(result) && (type == 1 || type == 4)) {

            } else {
                saveAnswer(currentView);
            }

        }
    }


    @Override
    public void onConnectClick(PenView penView) {
        connectPen();
    }

    /**
     * Reloads the background of the card holding the inline pen; does nothing before any card has
     * loaded it.
     */
    @Override
    public void onReloadClick(PenView penView) {
        if (loadedView == null) {
            return;
        }
        loadPenView(penView, loadedView.getQuestionContent());
    }

    /**
     * Clears the pen view, then sizes it either to the question image or, when the card has no
     * question content, to the default height.
     */
    private void loadPenView(final PenView penView, final String questionContent) {
        if (penView == null) {
            return;
        }
        penView.clear();
        if (StringUtil.isEmpty(questionContent)) {
            loadEmptyPenView(penView);
            return;
        }
        // questionContent is a path under the resource root URL; DownloadUtil.loadImage reports
        // back a local file path.
        String path = AppHttpClient.getResourceRootUrl() + questionContent;
        DownloadUtil.loadImage(getApplicationContext(), path, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                if (new File(path).exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 1;
                    // The height becomes the bitmap's pixel height but never less than the
                    // default: a 250 px image on a screen where 180 dp comes to 360 px gets 360.
                    final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) penView.getLayoutParams();
                    params.height = bitmap.getHeight();
                    int defaultHeight = getDefaultHeight();
                    if (params.height < defaultHeight) {
                        params.height = defaultHeight;
                    }
                    penView.setLayoutParams(params);
                    // The bitmap and setMaxXY are applied through post, so they run on a later
                    // turn of the UI loop after the new layout params are set.
                    penView.post(new Runnable() {
                        @Override
                        public void run() {
                            penView.setBackgroundBitmap(bitmap);
                            setMaxXY();
                        }
                    });
                }
            }
        });
    }

    private void loadEmptyPenView(final PenView penView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) penView.getLayoutParams();
        params.height = getDefaultHeight();
        penView.setLayoutParams(params);
        penView.post(new Runnable() {
            @Override
            public void run() {
                setMaxXY();
            }
        });
    }

    /**
     * Default pen area height: 180 dp passed through CommonUtils.dip2px.
     */
    private int getDefaultHeight() {
        return CommonUtils.dip2px(this, 180);
    }

    /**
     * Saves the inline drawing to one fixed file under the store path, overwriting any earlier
     * one, and uploads it for currentView on success.
     */
    @Override
    public void onSaveClick(PenView penView) {
        final String path = CommonUtils.getStorePath() + "/HandwrittenPicture.jpg";
        if (penView != null) {
            penView.saveBitmap(path,
                    new LcqDesignView.ISaveBitmapListener() {
                        @Override
                        public void onSuccess() {
                            if (!StringUtil.isEmpty(path)) {
                                uploadFile(path);
                            }
                        }

                        @Override
                        public void onError() {
                            CommonUtils.showToast("保存图片失败");
                        }
                    });
        }
    }

    /**
     * Sends one item's answer to /paper/saveAnswer, or calls clearAnswer when there is nothing to
     * save: types 1 and 4 need text, types 2 and 3 need text or a file, and any other type is
     * always sent.
     */
    private void saveAnswer(final AnswerCardView view) {
        if (view == null) {
            return;
        }
        QuestionItem questionItem = view.getQuestionItem();
        int questionType = questionItem.getType();
        String result = view.getResult();
        String resultFile = view.getResultFile();
        if (questionType == 4 || questionType == 1) {
            if (StringUtil.isEmpty(result)) {
                clearAnswer(view);
                return;
            }
        }
        if (questionType == 2 || questionType == 3) {
            if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
                clearAnswer(view);
                return;
            }
        }

        // Result is sent even when empty. Files go as numbered fields, so "a.jpg,b.jpg" becomes
        // ResultFile1=a.jpg and ResultFile2=b.jpg.
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", questionItem.getId());
        params.put("Type", questionType);
        params.put("Result", result);
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] resultFiles = resultFile.split(",");
            for (int i = 0; i < resultFiles.length; i++) {
                params.put("ResultFile" + (i + 1), resultFiles[i]);
            }
        }
        httpClient.post("/paper/saveAnswer", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                BaseResult<String> resultAnswer = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                // A saved item's number turns black, while clearAnswer turns it red.
                if (resultAnswer.isSucced()) {
                    view.setTvNumberColor(R.color.black);
                } else {
                    CommonUtils.showToast(resultAnswer.getMessage());
                    // Any failure code other than these three only shows the toast and keeps the
                    // screen open.
                    if (resultAnswer.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (resultAnswer.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (resultAnswer.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", "" + statusCode);
                dismissDialog();
            }

            // A non-cancelable dialog covers the request from start to finish.
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据提交……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Asks /paper/clearAnswer to drop the item's saved answer, sending only the paper and question
     * ids.
     */
    private void clearAnswer(final AnswerCardView view) {
        if (view == null) {
            return;
        }
        QuestionItem questionItem = view.getQuestionItem();
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", questionItem.getId());
        httpClient.post("/paper/clearAnswer", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                BaseResult<String> resultAnswer = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (resultAnswer.isSucced()) {
                    view.setTvNumberColor(R.color.red);
                } else {
                    CommonUtils.showToast(resultAnswer.getMessage());
                    if (resultAnswer.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (resultAnswer.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (resultAnswer.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", "" + statusCode);
                dismissDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据提交……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Submits the whole paper; on success it shows the number from the reply and closes with
     * status 1.
     */
    private void finishAnswer() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/finishAnswer", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The body is parsed as PaperAnswer rather than String, because getNumber is read
                // from the returned data.
                BaseResult<PaperAnswer> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
                if (result.isSucced()) {
                    CommonUtils.showPointToast(PaperAnswerCardActivity.this, result.getData().getNumber());
                    back(1);
                } else {
                    CommonUtils.showToast(result.getMessage());
                    if (result.getCode() == PAPER_DO_ERROR) {
                        back(1);
                    } else if (result.getCode() == PAPER_DO_TIMEOUT) {
                        back(0);
                    } else if (result.getCode() == PAPER_DO_CANCELED) {
                        back(0, true);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", "" + statusCode);
                dismissDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据提交……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Shorthand for an outcome that is not canceled.
     */
    private void back(int answerStatus) {
        back(answerStatus, false);
    }

    /**
     * Broadcasts the status, canceled flag and list position through PaperAnswerReceiver, then
     * closes the screen.
     */
    private void back(int answerStatus, boolean isCanceled) {
        PaperAnswerStatus paperAnswerStatus = new PaperAnswerStatus();
        paperAnswerStatus.setAnswerStatus(answerStatus);
        paperAnswerStatus.setIsCanceled(isCanceled);
        paperAnswerStatus.setPosition(position);
        PaperAnswerReceiver.sendBroadcast(this, paperAnswerStatus);
        finish();
    }

    protected void setTimer(long second) {

    }

    /**
     * Hides both PDF views when the first is showing; otherwise it downloads the paper file, then
     * loads and shows it, or shows a toast when there is no paper file. A view opened before is
     * shown at once, and the download and reload run in either case.
     */
    protected void togglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String path = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, path, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    /**
     * Unlike togglePaper, a view opened once is only shown again, keeping its loaded document and
     * page.
     */
    protected void togglePaperTwo() {
        if (showPdfTwo) {
            hidePaperFileTwo();
        } else {
            if (pdfIsOpenTwo) {
                showPaperFileTwo();
                return;
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String path = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, path, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdfTwo();
                        showPaperFileTwo();
                    }
                });
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    /**
     * Hiding the first view closes the whole PDF area: both views, both show flags, the
     * second-layout button and the container; the title bar comes back.
     */
    protected void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        pdfviewTwo.setVisibility(View.GONE);
        showPdf = false;
        showPdfTwo = false;
        mTitleBar.setVisibility(View.VISIBLE);
        btnShowPaperTwo.setText("左右布局显示");
        btnShowPaperTwo.setVisibility(View.GONE);
        llPdfContainer.setVisibility(View.GONE);
    }

    /**
     * Showing the first view hides the title bar and reveals the button for the second view; the
     * second view itself stays as it was.
     */
    protected void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        btnShowPaperTwo.setVisibility(View.VISIBLE);
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
        llPdfContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the downloaded copy by file name from the download directory, starts at the remembered
     * page and fits that page to width after the first render.
     */
    private void loadPdf() {
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            return;
        }
        String name = DownloadUtil.getFileName(paperAnswer.getPaperFile());
        String path = CommonUtils.getDownloadPath() + "/" + name;
        pdfview.fromFile(new File(path))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        pdfview.fitToWidth(pdfPage);
                    }


                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        pdfPage = page;
                    }
                })
                .load();
    }

    private void loadPdfTwo() {
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            return;
        }
        String name = DownloadUtil.getFileName(paperAnswer.getPaperFile());
        String path = CommonUtils.getDownloadPath() + "/" + name;
        pdfviewTwo.fromFile(new File(path))
                .defaultPage(pdfPageTwo)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        pdfviewTwo.fitToWidth(pdfPageTwo);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        pdfPageTwo = page;
                    }
                })
                .load();
    }

    /**
     * Hides only the second view; the container and the first view stay visible.
     */
    protected void hidePaperFileTwo() {
        btnShowPaperTwo.setText("左右布局显示");
        pdfviewTwo.setVisibility(View.GONE);
        showPdfTwo = false;
    }

    protected void showPaperFileTwo() {
        btnShowPaperTwo.setText("隐藏左右布局");
        pdfviewTwo.setVisibility(View.VISIBLE);
        showPdfTwo = true;
        pdfIsOpenTwo = true;
    }
}
