/*
 * Shows the questions of one wrong-question redo session one item at a time, with the item's
 * answer, favorite button, analysis popup and the optional paper PDF. initData fetches the session
 * from the server. The success callback builds one hidden detail view per question item, an
 * ordered key list and a matching spinner entry list, then selects the item the server marks as
 * current. All navigation goes through the spinner: the previous and next buttons only change its
 * selection, and onItemSelected hides the old view and shows the new one. currentCount and
 * currentItemCount together name the visible item, and every lookup rebuilds the "question_item"
 * key from them.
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
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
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
 * 错题再练详细界面
 */
public class RedoDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnAdd)
    TextView btnAdd;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.btnShowAnalysis)
    TextView btnShowAnalysis;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Paper passed in through the intent; supplies the id, redo number, name and subject code.
     */
    private Paper paperInfo;
    /**
     * Last server response; null until the detail request succeeds, and the PDF methods check for
     * that.
     */
    private PaperAnswer paperAnswer;

    /**
     * Keys in the order the server lists questions and items; this order defines previous and
     * next.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Key "question_item", for example "3_2" for item 2 of question 3, mapped to that item's
     * detail view in the layout.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    QuestionSpinnerAdapter adapter;
    /**
     * Spinner entries, built in the same order as qKeyList, so a spinner position and a key index
     * refer to the same item.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Question number of the visible item.
     */
    private int currentCount;
    /**
     * Item number within that question.
     */
    private int currentItemCount;
    private int questionCount;
    /**
     * Whether the PDF view is on screen now.
     */
    private boolean showPdf = false;
    /**
     * Set after the PDF has been shown once.
     */
    private boolean pdfIsOpen = false;
    /**
     * Page the PDF reopens at; updated on every page change.
     */
    private int pdfPage = 1;


    /**
     * Passes the paper as a serializable extra under "bundle", the key initView reads back.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, RedoDetailActivity.class);
        intent.putExtra("bundle", paper);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the Paper stored by actionStart; the title and both requests read fields from
        // it.
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getPaperName() + " - 第" + paperInfo.getNumber() + "次错题再练 - 详细");
        btnShowAnalysis.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.VISIBLE);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Wraps qNumberList itself, so the adapter sees entries appended later once it is
        // notified.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        // Asynchronous; the views and lists stay empty until the response arrives.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app-wide activity list while in the foreground; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnAdd, R.id.btnPre, R.id.btnNext, R.id.btnShowPaper, R.id.btnShowAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnAdd:
                addFavorite();
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnShowAnalysis:
                // Nothing to analyse until a detail view has been built and selected.
                QuestionDetailView analysisView = getCurrentView();
                if (analysisView == null) {
                    break;
                }
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                questionAnalysisView.setData(analysisView.getQuestionItem());

                // Popup covers two thirds of the window height, for example 1200 px of an 1800 px
                // decor view.
                int popWindowHeight = getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(popWindowHeight)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // position indexes qNumberList directly, which holds because the adapter shows that list.
        QuestionNumber questionNumber = qNumberList.get(position);
        // Hides the previously shown item first, when currentCount and currentItemCount name a
        // built view.
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        // Updating the pair here is what makes the new item current for getCurrentView,
        // setCurrentView and addFavorite.
        this.currentCount = questionNumber.getQuestionNumber();
        this.currentItemCount = questionNumber.getQuestionItemNumber();
        QuestionDetailView questionDetailView = questionHashMap.get(this.currentCount + "_" + this.currentItemCount);
        questionDetailView.setVisibility(View.VISIBLE);
        // The favorite button reflects the newly shown item's collected flag.
        setCollect(questionDetailView.getQuestionItem().isCollected());
        // Each item starts at the top of the shared scroll view.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Swaps the favorite button's text and background between its collected and not-collected
     * styles.
     */
    private void setCollect(boolean collected) {
        if (collected) {
            btnAdd.setText(R.string.collected_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
        } else {
            btnAdd.setText(R.string.collect_txt);
            btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_24);
        }
    }

    //当前视图组件
    private QuestionDetailView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        // Rebuilds the current key, for example "2_1"; returns null if no view was stored under
        // it.
        return questionHashMap.get(this.currentCount + "_" + this.currentItemCount);
    }

    //设置当前视图
    private void setCurrentView(boolean isAdd) {
        // Finds the visible item's place in the display order, for example index 1 in ["1_1",
        // "2_1", "2_2"].
        int index = qKeyList.indexOf(this.currentCount + "_" + this.currentItemCount);
        if (isAdd) {
            // Steps forward only while a later key exists, so at the last index the selection
            // stays put; from index 1 above it moves to 2.
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        // Selecting the spinner position triggers onItemSelected, which performs the actual view
        // switch.
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The session is identified by paper id plus the redo number shown in the title.
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("number", Integer.toString(paperInfo.getNumber()));
        httpClient.post("/paper/redoDetail", params, new BaseHandler<PaperAnswer>() {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String body) {
                return JSON.parseObject(body, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                RedoDetailActivity.this.paperAnswer = paperAnswer;

                List<Question> questionList = RedoDetailActivity.this.paperAnswer.getQuestionList();
                List<Answer> answerList = RedoDetailActivity.this.paperAnswer.getAnswerList();
                // Server-chosen starting item, used to set the initial selection after all views
                // are built.
                currentCount = RedoDetailActivity.this.paperAnswer.getCurrentCount();
                currentItemCount = RedoDetailActivity.this.paperAnswer.getCurrentItemCount();
                questionCount = RedoDetailActivity.this.paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        // Every item gets the session-level flag for showing the correct result.
                        questionItem.setShowRightResult(RedoDetailActivity.this.paperAnswer.isShowRightResult());
                        // Label like "3 " when the question has one item, or "3 (2)" for item 2 of
                        // a multi-item question.
                        String questionDesc = question.getNumber() + " " + (question.getItemCount() == 1 ? "" : "(" + questionItem.getNumber() + ")");
                        Answer answerItem = new Answer();
                        boolean isAnswering = false;
                        // Matches the item's answer by question id; without a match the view gets
                        // an empty Answer and the spinner entry is marked unanswered.
                        for (Answer item : answerList) {
                            if (item.getQuestionId() == questionItem.getId()) {
                                answerItem = item;
                                isAnswering = true;
                                break;
                            }
                        }

                        // Sets the collected flag when the item's id appears in the session's
                        // favorite list.
                        for (Favorite favorite : RedoDetailActivity.this.paperAnswer.getFavoriteQuestionList()) {
                            if (favorite.getQuestionId() == questionItem.getId()) {
                                questionItem.setCollected(true);
                                break;
                            }
                        }

                        QuestionDetailView questionDetailView = null;
                        // Status 2 selects the mark detail view; any other status uses the answer
                        // detail view.
                        if (RedoDetailActivity.this.paperAnswer.getStatus() == 2) {
                            questionDetailView = new QuestionMarkDetailView(RedoDetailActivity.this, questionDesc, questionItem, answerItem, Subject.isMath(paperInfo.getSubjectCode()));
                        } else {
                            questionDetailView = new QuestionAnswerDetailView(RedoDetailActivity.this, questionDesc, questionItem, answerItem, Subject.isMath(paperInfo.getSubjectCode()));
                        }
                        // Built hidden; only the selected item is made visible.
                        questionDetailView.setVisibility(View.GONE);
                        RedoDetailActivity.this.question.addView(questionDetailView);
                        // Map key and list entry use the same "question_item" format that
                        // getCurrentView and setCurrentView rebuild.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionDetailView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());

                        // Spinner entry carrying the total count, position label and answered
                        // state for this item.
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(questionDesc);
                        questionNumber.setAnswered(isAnswering);
                        qNumberList.add(questionNumber);
                    }
                }

                // Tells the spinner about the appended entries before a position is selected.
                adapter.notifyDataSetChanged();
                // Selects the server's current item; the resulting selection event shows its view
                // and sets the favorite button.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                // The paper button is shown only when the session has a paper file path.
                if (!StringUtil.isEmpty(RedoDetailActivity.this.paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    void addFavorite() {
        RequestParams params = new RequestParams();
        final QuestionDetailView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        String questionNumber = "";
        // Splits the view's question number on a literal dot, so "4.2" yields a question part and
        // a sub-item part and "4" yields one part; any other count leaves the label empty.
        String[] qNumberArray = currentView.getQuestionNumber().split("\\.");
        if (qNumberArray.length == 1) {
            questionNumber = "第" + qNumberArray[0] + "题";
        } else if (qNumberArray.length == 2) {
            questionNumber = "第" + qNumberArray[0] + "题" + "第" + qNumberArray[1] + "小题";
        }
        // The favorite is keyed by paper and the item's id; the label is sent as readable text.
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("QuestionNumber", questionNumber);
        httpClient.post("/paper/AddQuestionFavorite", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String body) {
                return JSON.parseObject(body, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                // Marks the model too, so selecting this item again shows it as collected.
                currentView.getQuestionItem().setCollected(true);
                setCollect(true);
                CommonUtils.showToast("收藏成功");
            }
        });
    }

    private void tooglePaper() {
        // A visible PDF is simply hidden; otherwise the file is fetched and loaded before it is
        // shown.
        if (showPdf) {
            hidePaperFile();
        } else {
            // After the first opening, the existing view is shown right away while the download
            // runs again.
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                // Loads and shows the PDF only in the download success callback, since the local
                // file has to exist first.
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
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
     * Restores the title bar that showPaperFile hid.
     */
    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title bar to leave more room for the PDF.
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            // Reads the local copy at the download path under the name DownloadUtil.getFileName
            // derives from the server path.
            String fileUrl = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String filePath = CommonUtils.getDownloadPath() + "/" + fileUrl;
            // Opens at pdfPage, so reopening returns to the last page viewed.
            pdfview.fromFile(new File(filePath))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // After the first render, the remembered page is fitted to the view
                            // width.
                            pdfview.fitToWidth(pdfPage);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Remembers the page so the next load starts there.
                            pdfPage = page;
                        }
                    })
                    .load();
        }
    }
}
