/*
 * Shows a redo-exam attempt one question item at a time, with its answer or marking, a collect
 * state, an analysis popup and the optional paper PDF. initView reads the LessonExamOutput passed
 * by actionStart, and initData posts to /lesson/redoDetail. On success, one hidden detail view is
 * built per item and stored under the key "questionNumber_itemNumber", while qKeyList and
 * qNumberList are filled in the same order, so a spinner position equals a key index. Every change
 * of item, whether picked in the spinner or stepped with previous and next, goes through
 * onItemSelected, which hides the old view and shows the new one.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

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
import com.renletix.aixuebenstu.model.lesson.LessonExamAnswer;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.model.paper.Answer;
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
 * 错题再练-详情
 *
 */
public class LessonExamRedoDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Read from the launching intent in initView; it supplies the title, the request id and
     * number, and the subject code that decides the math flag for each detail view.
     */
    private LessonExamOutput lessonExamOutput;
    /**
     * Filled in the same order as qNumberList, so an index in this list is also the spinner
     * position that setCurrentView passes to setSelection.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Holds one view per item key; every view sits in the question layout, but only the selected
     * one is made visible.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    QuestionSpinnerAdapter adapter;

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

    private LessonExamAnswer lessonExamAnswer;
    /**
     * currentCount and currentItemCount together form the key of the visible item; they start from
     * the server response and then follow the spinner selection.
     */
    private int currentCount;
    private int currentItemCount;
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private int questionCount;
    /**
     * showPdf tracks whether the PDF is visible now; pdfIsOpen becomes true the first time it is
     * shown and stays true after hiding.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * Last page reported by the PDF view; it is reused as the default page whenever the file is
     * loaded again.
     */
    private int pdfPage = 1;

    /**
     * The output travels under the key "bundle" and is read back with getSerializableExtra, so it
     * must be Serializable.
     */
    public static void actionStart(Context context, LessonExamOutput lessonExamOutput){
        Intent intent = new Intent(context, LessonExamRedoDetailActivity.class);
        intent.putExtra("bundle", lessonExamOutput);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonExamOutput = (LessonExamOutput) getIntent().getSerializableExtra("bundle");
        // For example, item name "Unit 2" and number 3 produce "Unit 2 - 第3次错题再练 - 详细".
        mTitleBar.setTitle(lessonExamOutput.getLessonItemName() + " - 第" + lessonExamOutput.getNumber() + "次错题再练 - 详细");
        btnShowAnalysis.setVisibility(View.VISIBLE);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps qNumberList itself, so the items added in onSuccess appear once
        // notifyDataSetChanged is called.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Previous and next only change the spinner selection, which keeps every visibility and
     * collect-state update inside onItemSelected.
     */
    @OnClick({R.id.btnNext, R.id.btnPre, R.id.btnAdd, R.id.btnShowPaper, R.id.btnShowAnalysis})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                this.setCurrentView(true);
                break;
            case R.id.btnPre:
                this.setCurrentView(false);
                break;
            case R.id.btnShowAnalysis:
                // Before the data arrives no view is stored under the current key, so the popup is
                // skipped.
                if (getCurrentView() == null) {
                    break;
                }
                QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
                questionAnalysisView.setData(getCurrentView().getQuestionItem());
                // The popup takes two thirds of the window height; a decor view 1800 px tall gives
                // 1200 px.
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                final CustomPopupWindow analysisPopupWindow = new CustomPopupWindow.Builder(this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                analysisPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position+"");
        QuestionNumber questionNumber = qNumberList.get(position);
        // The view for the old key is hidden before the key changes. Otherwise two questions would
        // stay visible. A server key that matches no item has no view to hide.
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        // From this point on, getCurrentView returns the newly selected item's view.
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        QuestionDetailView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        currentView.setVisibility(View.VISIBLE);
        // The collect button is redrawn from the newly shown item's collected flag.
        setCollect(currentView.getQuestionItem().isCollected());
        // The shared scroll view is reset so that each newly shown question starts at its top.
        scrollView.scrollTo(0,0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Changes only the button's text and background to reflect the collected state.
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

    /**
     * 当前显示
     */
    private QuestionDetailView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        } else {
            return questionHashMap.get(currentCount + "_" + currentItemCount);
        }
    }

    private void setCurrentView(boolean next) {
        // With the keys ["1_1","1_2","2_1"] and "1_2" current (index 1), next selects 2 and
        // previous selects 0; at either end the index stays where it is.
        int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        int index = currentIndex;
        if (next) {
            if (currentIndex == qKeyList.size() - 1) {
                index = currentIndex;
            } else if (currentIndex != -1) {
                index = currentIndex + 1;
            }
        } else {
            if (currentIndex == 0) {
                index = currentIndex;
            } else if (currentIndex != -1) {
                index = currentIndex - 1;
            }
        }
        // The resulting spinner selection change fires onItemSelected, which performs the actual
        // view swap.
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The server is asked for the detail of this lesson item's attempt with the given number.
        requestParams.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        requestParams.add("number", Integer.toString(lessonExamOutput.getNumber()));
        httpClient.post("/lesson/redoDetail", requestParams, new BaseHandler<LessonExamAnswer>() {
            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String content) {
                // The TypeReference keeps the generic type, so the data field is parsed as a
                // LessonExamAnswer.
                BaseResult<LessonExamAnswer> result = JSON.parseObject(content, new TypeReference<BaseResult<LessonExamAnswer>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(LessonExamAnswer result, Header[] headers) {
                lessonExamAnswer = result;
                List<Question> questionList = lessonExamAnswer.getQuestionList();
                List<Answer> answerList = lessonExamAnswer.getAnswerList();
                // The server chooses which item to show first; that key is selected once the list
                // is complete.
                currentCount = lessonExamAnswer.getCurrentCount();
                currentItemCount = lessonExamAnswer.getCurrentItemCount();
                questionCount = lessonExamAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0;i<question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setShowRightResult(lessonExamAnswer.isShowRightResult());
                        // Question 3 with one item is labelled "3 "; item 2 of a question with
                        // several items is labelled "3 (2)".
                        String number = question.getNumber() + " " + (question.getItemCount() == 1?"":"(" + questionItem.getNumber() + ")");
                        Answer answer = new Answer();
                        boolean isAnswer = false;
                        // An answer belongs to this item when its lessonExamId equals the item id;
                        // without a match an empty Answer is passed and the spinner entry is
                        // marked unanswered.
                        for (Answer qanswer : answerList) {
                            if (qanswer.getLessonExamId() == questionItem.getId()) {
                                isAnswer = true;
                                answer = qanswer;
                                break;
                            }
                        }
                        QuestionDetailView questionView;
                        // Status 2 selects the marking detail view; any other status shows the
                        // answer detail view.
                        if (lessonExamAnswer.getStatus() == 2) {
                            questionView = new QuestionMarkDetailView(LessonExamRedoDetailActivity.this, number, questionItem, answer,
                                    Subject.isMath(lessonExamOutput.getSubjectCode()));
                        } else {
                            questionView = new QuestionAnswerDetailView(LessonExamRedoDetailActivity.this, number, questionItem, answer,
                                    Subject.isMath(lessonExamOutput.getSubjectCode()));
                        }

                        // Every view starts hidden, so that only the selection handler decides
                        // which one is visible.
                        questionView.setVisibility(View.GONE);
                        LessonExamRedoDetailActivity.this.question.addView(questionView);
                        // The key must use the same "number_itemNumber" format that getCurrentView
                        // and onItemSelected look up.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        //Spinner
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(number);
                        questionNumber.setAnswered(isAnswer);
                        qNumberList.add(questionNumber);
                    }
                }
                // The adapter is notified before selecting, so the spinner already holds the
                // positions that setSelection refers to.
                adapter.notifyDataSetChanged();
                // This fires onItemSelected for the server's item. The current key already points
                // at that item, so its view is hidden and then shown again at once.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // The paper button appears only when the response carries a file path.
                if (!StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When the paper is visible, this hides it. Otherwise, a paper opened before is shown at once,
     * and the download still runs; on success it reloads the file at pdfPage and shows it.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (lessonExamAnswer != null && !StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
                // The download URL is the resource root followed by the server's relative file
                // path.
                String url = AppHttpClient.getResourceRootUrl() + lessonExamAnswer.getFilePath();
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
     * 隐藏试卷
     */
    private void hidePaperFile() {
        // Hiding the paper also brings back the title bar that showPaperFile hid.
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示试卷
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        // pdfIsOpen is never reset, so every later toggle shows the viewer immediately.
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (lessonExamAnswer != null && !StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
            String fileName =  DownloadUtil.getFileName(lessonExamAnswer.getFilePath());
            // The file is read from the download directory under the name that
            // DownloadUtil.getFileName derives from the server path.
            String path = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(path))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // Once the first render finishes, the page in pdfPage is fitted to the
                            // view's width.
                            pdfview.fitToWidth(pdfPage);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Recording each page change lets the next load reopen at the page
                            // last viewed.
                            pdfPage = page;
                        }
                    })
                    .load();
        }
    }
}
