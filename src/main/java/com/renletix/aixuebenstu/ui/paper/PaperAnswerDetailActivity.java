/*
 * Shows one answered paper question by question. getData posts the paper id, then builds one
 * hidden question view per question item, stores it in questionHashMap under a "number_itemNumber"
 * key, and appends the matching entries to qKeyList and qNumberList. Those two lists share
 * positions with the spinner. Every kind of navigation goes through spinner selection: the
 * previous and next buttons and the side subsection list all call setSelection. onItemSelected
 * then swaps which view is visible and updates currentCount and currentItemCount, the collect and
 * related-question buttons, and the side-list highlight. Other actions act on that current view or
 * on the loaded PaperAnswer: the favorite toggle, the analysis popup, showing the PDF, and offline
 * download, whose state the download and clear buttons mirror.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperSubsectionGroupAdapter;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.PaperSubsection;
import com.renletix.aixuebenstu.model.paper.PaperSubsectionGroup;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.service.DownloadPaperService;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadPaperReceiver;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnswerDetailView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionMarkDetailView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own spinner listener, so every selection change, whether from a user tap or
 * from setSelection in code, reaches onItemSelected.
 */
public class PaperAnswerDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnAdd)
    TextView btnAdd;
    @Bind(R.id.btnShowAnalysis)
    TextView btnShowAnalysis;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
	@Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.btnRelative)
    TextView btnRelative;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.btnDownload)
    TextView btnDownload;
    @Bind(R.id.btnClearDownload)
    TextView btnClearDownload;
    @Bind(R.id.llDownload)
    LinearLayout llDownload;
    @Bind(R.id.lvLeft)
    ListView lvLeft;
    @Bind(R.id.rlLeft)
    FrameLayout rlLeft;
    @Bind(R.id.llShowOptionImg)
    ImageView llShowOptionImg;
    /**
     * Read from the launching intent. Its paper id keys the answer request and the offline record
     * lookups.
     */
    private Paper paperInfo;
    /**
     * Stays null until /paper/answer succeeds; downloadPaper and tooglePaper check for that before
     * using it.
     */
    private PaperAnswer paperAnswer;

    QuestionSpinnerAdapter adapter;
    /**
     * Question keys in display order. Index i here matches qNumberList index i and spinner
     * position i.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each "number_itemNumber" key to the view built for it; getCurrentView reads the visible
     * one from here.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Together with currentItemCount, this forms the key of the view that is visible now.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    /**
     * showPdf tracks whether the viewer is visible now. pdfIsOpen becomes true the first time the
     * viewer is shown and is never reset in this class.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * The last page the viewer reported; it is reused as the default page when the PDF is loaded
     * again.
     */
    private int pdfPage = 1;
    private DownloadPaperReceiver downloadPaperReceiver;
    private PaperSubsectionGroupAdapter paperSubsectionGroupAdapter;
    private List<PaperSubsectionGroup> paperSubsectionGroupList = new ArrayList<>();
    /**
     * Chinese numerals for one through ten. They are prefixed to the first ten subsection group
     * names only.
     */
    String[] yufenNumberList = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * The Paper travels in the extra named "bundle" and is read back with getSerializableExtra in
     * initView.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, PaperAnswerDetailActivity.class);
        intent.putExtra("bundle", paper);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry the paper, because its name and id are used straight
        // away.
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getPaperName());
        spinnerCurrent.setOnItemSelectedListener(this);
        // Sets the download and clear buttons from any offline record that already exists, before
        // any network data arrives.
        setPaperDownloadStatus();

        paperSubsectionGroupAdapter =new PaperSubsectionGroupAdapter(PaperAnswerDetailActivity.this, paperSubsectionGroupList, new PaperSubsectionGroupAdapter.IPaperSubsectionGroupQuestionChangeListener() {
            // Maps a question id picked in the side list to its spinner position by a linear scan
            // of qKeyList. Setting the selection then runs onItemSelected; if no view matches,
            // nothing changes.
            @Override
            public void onChange(long questionId) {
                for (int i = 0; i < qKeyList.size(); i++) {
                    String k = qKeyList.get(i);
                    QuestionDetailView questionDetailView = questionHashMap.get(k);
                    if (questionDetailView.getQuestionItem().getId() == questionId) {
                        spinnerCurrent.setSelection(i);
                        break;
                    }
                }
            }
        });
        lvLeft.setAdapter(paperSubsectionGroupAdapter);
        rlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds qNumberList itself, so getData can append entries and call
        // notifyDataSetChanged without creating a new adapter.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        // Runs after both adapters exist, because the success callback notifies both of them.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Neither callback checks the id it
        // receives; both only set the clear button to its started or finished label.
        downloadPaperReceiver = DownloadPaperReceiver.register(this, new DownloadPaperReceiver.IOnDownloadFinishListener() {
            @Override
            public void onDownloadStart(long id) {
                btnClearDownload.setText(PaperAnswerDetailActivity.this.getString(R.string.clear_download_offline) + "(" + PaperAnswerDetailActivity.this.getString(R.string.download_offline_start) + ")");
                btnDownload.setVisibility(View.GONE);
                btnClearDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadFinish(long id) {
                btnClearDownload.setText(PaperAnswerDetailActivity.this.getString(R.string.clear_download_offline) + "(" + PaperAnswerDetailActivity.this.getString(R.string.download_offline_finish) + ")");
                btnDownload.setVisibility(View.GONE);
                btnClearDownload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the activity to the app's list on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        DownloadPaperReceiver.unregister(this, downloadPaperReceiver);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnAdd, R.id.btnShowAnalysis, R.id.btnShowPaper, R.id.btnRelative, R.id.btnDownload, R.id.btnClearDownload, R.id.llShowOption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // No current view exists until the answer data has loaded, so the tap is ignored
                // then.
                if (getCurrentView() == null) {
                    return;
                }
                // The collect flag on the current QuestionItem chooses between deleting the
                // favorite and adding it.
                if (getCurrentView().getQuestionItem().isCollected()) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
                break;
            case R.id.btnShowAnalysis:
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                QuestionDetailView currentQuestionView = getCurrentView();
                if (currentQuestionView == null) {
                    return;
                }
                questionAnalysisView.setData(currentQuestionView.getQuestionItem());
                // The popup takes two thirds of the window height; for example, a 1920 px decor
                // view gives a 1280 px popup.
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnPre:
                // setCurrentView only moves the spinner selection; the view swap happens in
                // onItemSelected.
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnRelative:
                QuestionItem questionItem = getCurrentView().getQuestionItem();
                if (questionItem != null) {
                    // The button is visible only when onItemSelected found a usable jywId, which
                    // is passed on to the related-question list.
                    RelativeQuestionListActivity.actionStart(this, questionItem.getJywId());
                }
                break;
            case R.id.btnDownload:
                downloadPaper();
                break;
            case R.id.btnClearDownload:
                clearDownloadPaper();
                break;
            case R.id.llShowOption:
                // Toggles the side list and flips the arrow: right while the list is hidden, left
                // while it is shown.
                if (lvLeft.getVisibility() == View.VISIBLE) {
                    lvLeft.setVisibility(View.GONE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_right);
                } else {
                    lvLeft.setVisibility(View.VISIBLE);
                    llShowOptionImg.setImageResource(R.drawable.newv_arrow_left);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // The position indexes qNumberList directly, which relies on that list staying in the same
        // order as the spinner entries.
        QuestionNumber questionNumber = qNumberList.get(position);
        // The old view is hidden before the key changes, because getCurrentView resolves the view
        // from currentCount and currentItemCount.
        QuestionDetailView currentQuestionView = getCurrentView();
        if (currentQuestionView != null) {
            currentQuestionView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        currentQuestionView = getCurrentView();
        if (currentQuestionView == null) {
            return;
        }
        currentQuestionView.setVisibility(View.VISIBLE);
        QuestionItem questionItem = currentQuestionView.getQuestionItem();
        // The related-question button is hidden when jywId is null, blank after trimming, or
        // contains a hyphen.
        if (questionItem.getJywId() == null || !StringUtil.isNotEmpty(questionItem.getJywId().trim()) || questionItem.getJywId().contains("-")) {
            btnRelative.setVisibility(View.GONE);
        } else {
            btnRelative.setVisibility(View.VISIBLE);
        }
        setCollect(questionItem.isCollected());
        // Each newly selected question starts at the top of the scroll view.
        scrollView.scrollTo(0, 0);

        //联动左边的,根据id做匹配
        paperSubsectionGroupAdapter.setQuestionId(currentQuestionView.getQuestionItem().getId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setCollect(boolean isCollect) {
        if (isCollect) {
            btnAdd.setText(R.string.collected_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
        } else {
            btnAdd.setText(R.string.collect_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_24);
        }
    }

    /**
     * Builds the key the same way getData does; for example, currentCount 3 and currentItemCount 2
     * give "3_2". It returns null when no view has that key, such as before the data loads.
     */
    private QuestionDetailView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * Moves one step through qKeyList and clamps at both ends. For example, with keys
     * ["1_1","2_1","2_2"] and current "2_1", next selects position 2 and previous selects position
     * 0; next at "2_2" stays at 2.
     */
    private void setCurrentView(boolean isNext) {
        int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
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

    /**
     * Requests the student's answers for this paper, then builds every question view, the spinner
     * entries and the side-list groups in one pass.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        httpClient.post("/paper/answer", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String rawJsonResponse) {
                Log.e("rawJsonResponse", rawJsonResponse);
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer resultData, Header[] headers) {
                paperAnswer = resultData;
                // isShowRightResult controls whether the favorite, analysis and download controls
                // are shown, and it is copied into each question item below.
                if (paperAnswer.isShowRightResult()) {
                    btnAdd.setVisibility(View.VISIBLE);
                    btnShowAnalysis.setVisibility(View.VISIBLE);
                    llDownload.setVisibility(View.VISIBLE);
                } else {
                    btnAdd.setVisibility(View.GONE);
                    btnShowAnalysis.setVisibility(View.GONE);
                    llDownload.setVisibility(View.GONE);
                }
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server supplies the starting question; it is selected only after every view
                // and key exists.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                        // Builds the spinner label. A question with several items gets its item
                        // position added, so the second item of question 5 shows "5 (2)"; a
                        // single-item question shows the number followed by a trailing space.
                        String questionNumber = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // An unanswered item gets an empty Answer, and isAnswered stays false so
                        // the spinner entry can mark it.
                        Answer answer = new Answer();
                        boolean isAnswered = false;
                        // Takes the first answer whose question id matches this item.
                        for (Answer tempAnswer : answerList) {
                            if (tempAnswer.getQuestionId() == questionItem.getId()) {
                                answer = tempAnswer;
                                isAnswered = true;
                                break;
                            }
                        }
                        // A matching favorite marks the item as collected and stores its favorite
                        // id, which removeFavorite later sends to the server.
                        for (Favorite favorite : paperAnswer.getFavoriteQuestionList()) {
                            if (favorite.getQuestionId() == questionItem.getId()) {
                                questionItem.setCollected(true);
                                questionItem.setCollectId(favorite.getId());
                                break;
                            }
                        }
                        QuestionDetailView detailview;
                        // A status of 2 selects the mark detail view; any other status selects the
                        // answer detail view.
                        if (paperAnswer.getStatus() == 2) {
                            detailview = new QuestionMarkDetailView(PaperAnswerDetailActivity.this, questionNumber, questionItem, answer, Subject.isMath(paperInfo.getSubjectCode()));
                        } else {
                            detailview = new QuestionAnswerDetailView(PaperAnswerDetailActivity.this, questionNumber, questionItem, answer, Subject.isMath(paperInfo.getSubjectCode()));
                        }
                        // Every view starts hidden; only onItemSelected makes one visible.
                        detailview.setVisibility(View.GONE);
                        PaperAnswerDetailActivity.this.question.addView(detailview);
                        // The key uses the item's own number, not the loop index. Keys are
                        // expected to be unique, because a repeated key would leave the map
                        // holding only the last view while qKeyList would hold both entries.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), detailview);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(question.getNumber());
                        qNumber.setQuestionItemNumber(questionItem.getNumber());
                        qNumber.setShowNumber(questionNumber);
                        qNumber.setAnswered(isAnswered);
                        qNumber.setTypeName(QuestionType.getSimpleTypeName(question.getType()));
                        qNumberList.add(qNumber);
                    }
                }
                // The spinner is refreshed first so that the starting position exists before it is
                // selected.
                adapter.notifyDataSetChanged();
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // The paper button appears only when the response names a paper file.
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
                // Flattens the groups of all subsections into the one list that the side adapter
                // already holds.
                paperSubsectionGroupList.clear();
                for (PaperSubsection p:paperAnswer.getPaperSubsectionList()){
                    paperSubsectionGroupList.addAll(p.getPaperSubsectionGroupList());
                }

                // Prefixes numbered positions, so the first group named "Reading" becomes
                // "一、Reading"; the eleventh group and later keep their names.
                for (int p=0;p< paperSubsectionGroupList.size();p++){
                    if(p<yufenNumberList.length){
                        paperSubsectionGroupList.get(p).setName(yufenNumberList[p]+"、"+paperSubsectionGroupList.get(p).getName());
                    }
                }
                paperSubsectionGroupAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // If the answers fail to load, the screen closes after the base handler has dealt
                // with the failure.
                finish();
            }
        });
    }

    /**
     * Sends the current question as a favorite, together with a readable label built from the
     * view's question number.
     */
    void addFavorite() {
        RequestParams params = new RequestParams();
        final QuestionDetailView currentQuestionView = getCurrentView();
        String questionNumberStr = "";
        // The question number is split on dots. "3" becomes "第3题" (question 3) and "3.2" becomes
        // "第3题第2小题" (question 3, sub-question 2); any other number of parts leaves the label
        // empty.
        String[] questionNumberArr = currentQuestionView.getQuestionNumber().split("\\.");
        if (questionNumberArr.length == 1) {
            questionNumberStr = "第" + questionNumberArr[0] + "题";
        } else if (questionNumberArr.length == 2) {
            questionNumberStr = "第" + questionNumberArr[0] + "题第" + questionNumberArr[1] + "小题";
        }
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentQuestionView.getQuestionItem().getId());
        params.put("QuestionNumber", questionNumberStr);

        httpClient.post("/paper/AddQuestionFavorite", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String resultData, Header[] headers) {
                currentQuestionView.getQuestionItem().setCollected(true);
                // The response data is the new favorite id, parsed as a long. removeFavorite needs
                // this id to delete the entry.
                currentQuestionView.getQuestionItem().setCollectId(Long.parseLong(resultData));
                setCollect(true);
                CommonUtils.showToast("收藏成功");
            }

        });
    }

    /**
     * Deletes the favorite whose id came from either the initial favorite list or the addFavorite
     * response.
     */
    void removeFavorite() {
        RequestParams params = new RequestParams();
        final QuestionDetailView currentQuestionView = getCurrentView();
        params.put("id", currentQuestionView.getQuestionItem().getCollectId());
        httpClient.post("/paper/DeleteQuestionFavorite", params, new BaseHandler<String>() {

            @Override
            public BaseResult<String> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String resultData, Header[] headers) {
                // Only the collected flag is cleared; the old collectId stays on the item.
                currentQuestionView.getQuestionItem().setCollected(false);
                setCollect(false);
                CommonUtils.showToast("取消收藏成功");
            }

        });
    }

    /**
     * When the viewer is hidden and was opened before, it is shown at once. The file is then
     * downloaded again and reloaded, and the viewer is shown when that succeeds. When the viewer
     * is visible, it is hidden.
     */
    private void tooglePaper() {
        if (showPdf == false) {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                // The download URL is the resource root joined with the relative file path from
                // the answer data.
                String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        PaperAnswerDetailActivity.this.loadPdf();
                        PaperAnswerDetailActivity.this.showPaperFile();
                    }
                });
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        } else {
            hidePaperFile();
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        // The title bar comes back whenever the viewer is hidden.
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        // The title bar is hidden while the viewer is shown, giving the PDF the full height.
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Opens the file from the download directory under the name that DownloadUtil derives from the
     * paper file path, starting at the remembered page.
     */
    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String filePath = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(filePath)).defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // After the first render, the viewer fits the remembered page to the
                            // screen width.
                            pdfview.fitToWidth(pdfPage);
                        }
                    }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    // Remembering the page lets the next loadPdf call reopen where the reader left
                    // off.
                    pdfPage = page;
                }
            }).load();

        }
    }

    /**
     * Looks up the offline record of type 1 for this paper. With a record, the clear button shows
     * a started or finished label and the download button is hidden; with no record, only the
     * download button shows.
     */
    private void setPaperDownloadStatus() {
        OfflineDto paperOfflineDto = OfflineDao.getOffline(paperInfo.getPaperId(), 1);
        if (paperOfflineDto != null) {
            if (paperOfflineDto.isFinish()) {
                btnClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
            } else {
                btnClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
            }
            btnDownload.setVisibility(View.GONE);
            btnClearDownload.setVisibility(View.VISIBLE);
        } else {
            btnClearDownload.setVisibility(View.GONE);
            btnDownload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the answer data has loaded, because setPaper reads the paper id from
     * paperAnswer.
     */
    public void downloadPaper() {
        if (paperAnswer == null) {
            return;
        }
        setPaper();
    }

    /**
     * Fetches the full Paper. The handler is typed for String, so the raw JSON is parsed again as
     * BaseResult<Paper>; only a successful result is attached and passed on to startDownload.
     */
    public void setPaper() {
        RequestParams params = new RequestParams();
        params.put("id", paperAnswer.getPaperId());
        AppHttpClient.getHttpClient(this).post("/paper/GetPaperInfo", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("yfyFileUrl", rawJsonResponse);
                BaseResult<Paper> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<Paper>>() {
                });
                if (result.isSucced()) {
                    paperAnswer.setPaper(result.getData());
                    startDownload();
                }
            }
        });
    }

    /**
     * An existing offline record stops a second download: it only refreshes the clear button and
     * shows a toast saying the paper is still caching or already cached. Without a record, the
     * download service is started if it is not already running, and then given the PaperAnswer.
     */
    private void startDownload() {
        if (paperAnswer == null || paperAnswer.getPaper() == null) {
            return;
        }
        OfflineDto paperOfflineDto = OfflineDao.getOffline(paperInfo.getPaperId(), 1);
        if (paperOfflineDto != null) {
            btnDownload.setVisibility(View.GONE);
            if (!paperOfflineDto.isFinish()) {
                btnClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
                btnClearDownload.setVisibility(View.VISIBLE);
                CommonUtils.showToast("卷子正在缓存中,请稍后");
            } else {
                btnClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
                btnClearDownload.setVisibility(View.VISIBLE);
                CommonUtils.showToast("卷子已缓存");
            }
        } else {
            if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadPaperService")) {
                startService(new Intent().setClass(this, DownloadPaperService.class));
            }
            DownloadPaperService.startDownload(paperAnswer);
        }
    }

    /**
     * Deletes the offline record for this paper and resets the buttons so the paper can be
     * downloaded again.
     */
    public void clearDownloadPaper() {
        OfflineDao.deleteOffline(paperInfo.getPaperId(), 1);
        btnClearDownload.setVisibility(View.GONE);
        btnDownload.setVisibility(View.VISIBLE);
    }
}
