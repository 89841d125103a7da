/*
 * Shows a paper's questions offline, one at a time, together with the learner's stored answers,
 * and can overlay the paper itself as a PDF. actionStart passes a PaperAnswer, which initView
 * reads. initData then runs setViews, which builds one hidden detail view per question item. Each
 * view is keyed "number_itemNumber" in questionHashMap and qKeyList, and a matching QuestionNumber
 * is added for the spinner. Choosing a spinner entry hides the shown view and reveals the new one.
 * The previous and next buttons only change the spinner selection. The paper button downloads the
 * PDF, then loads it and swaps it in place of the title bar.
 */
package com.renletix.aixuebenstu.ui.offline.paper;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.ui.offline.paper.widget.OfflineQuestionAnalysisView;
import com.renletix.aixuebenstu.ui.offline.paper.widget.OfflineQuestionMarkDetailView;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionDetailView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 离线试卷答案Activity
 */
public class OfflinePaperActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnShowAnalysis)
    Button btnShowAnalysis;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private Paper paperInfo;

    private int questionCount;
    /**
     * Keys in build order, so an index here is also the spinner position and the index into
     * qNumberList.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    /**
     * Together with currentItemCount, this forms the key of the view now shown.
     */
    private int currentCount;
    private int currentItemCount;

    /**
     * The adapter holds the qNumberList instance itself, so entries added later appear after
     * notifyDataSetChanged.
     */
    QuestionSpinnerAdapter adapter;
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    /**
     * showPdf tracks whether the PDF is visible now, and pdfIsOpen becomes true once it has been
     * shown.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * Last page reported by the viewer, reused as the default page when the file is loaded again.
     */
    private int pdfPage = 1;
    private PaperAnswer paperAnswer;

    public OfflinePaperActivity() {
    }

    /**
     * The PaperAnswer goes in as a Serializable extra under "bundle", the key initView reads back.
     */
    public static void actionStart(Context context, PaperAnswer bundle) {
        Intent intent = new Intent(context, OfflinePaperActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity expects a PaperAnswer under "bundle", as actionStart supplies, because
        // setViews reads paperAnswer later.
        paperAnswer = (PaperAnswer) getIntent().getSerializableExtra("bundle");
        paperInfo = paperAnswer.getPaper();

        mTitleBar.setTitle(paperInfo.getPaperName());

        // The listener is registered before initData attaches the adapter, so the first selection
        // set in setViews reaches onItemSelected.
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        setViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnShowAnalysis, R.id.btnShowPaper})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnShowAnalysis:
                OfflineQuestionAnalysisView offlineQuestionAnalysisView = new OfflineQuestionAnalysisView(this);
                QuestionDetailView currentView = getCurrentView();
                if (currentView == null) {
                    return;
                }
                QuestionItem question = currentView.getQuestionItem();
                offlineQuestionAnalysisView.setData(question);
                View view = getWindow().getDecorView();
                // The popup takes two thirds of the window height; a 1800 px decor view gives
                // 1200.
                int height = view.getHeight() * 2 / 3;
                CustomPopupWindow build = new CustomPopupWindow.Builder(this)
                        .setView(offlineQuestionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();

                build.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;

        }
    }

    /**
     * If the PDF has been shown before, it appears at once. The file is still downloaded again,
     * then reloaded at pdfPage.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }

            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                // The full URL is the resource root with the paper's relative file path appended.
                String fileUrl = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, fileUrl, new DownloadUtil.OnDownloadSuccess() {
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
     * pdfIsOpen stays true here, so the next toggle can show the viewer before the download
     * finishes.
     */
    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            // The file is read from the download directory under the name DownloadUtil.getFileName
            // derives from the same path used for the download.
            String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
            String localFile = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(localFile))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // Once the first render is done, the stored page is fitted to the
                            // view's width.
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
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // The position indexes qNumberList, which was filled in the same order as qKeyList and the
        // views.
        QuestionNumber questionNumber = qNumberList.get(position);
        QuestionDetailView currentView = getCurrentView();
        // The old view is hidden before currentCount and currentItemCount change, because
        // getCurrentView finds it by those two fields.
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        // Every QuestionNumber was built beside a view with the same key, so the lookup below
        // finds one.
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);

        currentView.getQuestionItem();

        // Scrolls back up so each newly shown question starts at its top.
        scrollView.scrollTo(0, 0);
    }

    private QuestionDetailView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        // The key joins question number and item number with an underscore: question 3, item 2
        // gives "3_2". A key with no view returns null.
        String key = currentCount + "_" + currentItemCount;

        QuestionDetailView view = questionHashMap.get(key);
        return view;
    }

    private void setCurrentView(boolean next) {
        // The index is clamped at both ends: with 5 entries, next at index 4 stays at 4. A key not
        // in the list leaves -1 unchanged. onItemSelected then does the actual switch.
        int itemIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            if (itemIndex != -1 && itemIndex < qKeyList.size() - 1) {
                itemIndex++;
            }
        } else {
            if (itemIndex != -1 && itemIndex > 0) {
                itemIndex--;
            }
        }
        spinnerCurrent.setSelection(itemIndex);
    }


    /**
     * Builds all question views up front, then selects the one recorded in paperAnswer as current.
     */
    private void setViews() {
        btnShowAnalysis.setVisibility(View.VISIBLE);
        List<Question> questionList = paperAnswer.getQuestionList();
        List<Answer> answerList = paperAnswer.getAnswerList();
        currentCount = paperAnswer.getCurrentCount();
        currentItemCount = paperAnswer.getCurrentItemCount();
        questionCount = paperAnswer.getQuestionCount();
        for (Question questionBean : questionList) {
            for (int i = 0; i < questionBean.getItemList().size(); i++) {
                QuestionItem questionItem = questionBean.getItemList().get(i);
                questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                // A question with several items gets numbered parts, so the second item of
                // question 3 shows "3 (2)". A single item shows "3 " with a trailing space.
                String showNumber = questionBean.getNumber() + " " + (questionBean.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                // An empty Answer stands in when no stored answer matches, and answered stays
                // false.
                Answer answer = new Answer();
                boolean answered = false;
                for (Answer a : answerList) {
                    if (a.getQuestionId() == questionItem.getId()) {
                        answer = a;
                        answered = true;
                        break;
                    }
                }
                // The item is marked collected if any favorite refers to its id.
                for (Favorite favorite : paperAnswer.getFavoriteQuestionList()) {
                    if (favorite.getQuestionId() == questionItem.getId()) {
                        questionItem.setCollected(true);
                        break;
                    }
                }

                OfflineQuestionMarkDetailView questionDetailView = new OfflineQuestionMarkDetailView(this, showNumber, questionItem,
                        answer, Subject.isMath(paperAnswer.getSubjectCode()));
                // Every view starts hidden, and only the selected one is made visible.
                questionDetailView.setVisibility(View.GONE);
                question.addView(questionDetailView);
                // This key format must match the one built in getCurrentView and setCurrentView.
                questionHashMap.put(questionBean.getNumber() + "_" + questionItem.getNumber(), questionDetailView);
                qKeyList.add(questionBean.getNumber() + "_" + questionItem.getNumber());

                QuestionNumber questionNumber = new QuestionNumber();
                questionNumber.setQuestionCount(questionCount);
                questionNumber.setQuestionNumber(questionBean.getNumber());
                questionNumber.setQuestionItemNumber(questionItem.getNumber());
                questionNumber.setShowNumber(showNumber);
                questionNumber.setAnswered(answered);
                qNumberList.add(questionNumber);
            }
        }
        // The spinner is refreshed once, after the whole list is filled.
        adapter.notifyDataSetChanged();
        // Selecting the stored current item makes onItemSelected show its view.
        int itemIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        spinnerCurrent.setSelection(itemIndex);

        // The paper button appears only when paperAnswer has a paper file path.
        if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }
    }

    /**
     * With nothing selected, the current question view simply stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_paper;
    }

}
