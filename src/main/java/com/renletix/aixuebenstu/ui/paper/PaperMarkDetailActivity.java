/*
 * Shows one student's marked answers to a paper, one question item at a time, plus an optional PDF
 * of the paper. getData posts the paper and user ids to /paper/mark and, per item, builds a hidden
 * QuestionMarkDetailView keyed "number_itemNumber" in questionHashMap. It puts the same key in
 * qKeyList and a QuestionNumber in qNumberList, which backs the spinner. Item changes always pass
 * through the spinner: previous and next select a new position, and onItemSelected swaps the
 * visible view using currentCount and currentItemCount. Other buttons post a favourite, show an
 * analysis popup, or download and toggle the PDF.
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
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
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

@SuppressWarnings("unchecked")
public class PaperMarkDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Extra key for the serializable User; the paper travels under the literal key "bundle".
     */
    public static final String USER_EXTRA = "user";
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
    /**
     * Built in initData over qNumberList itself, so appending to that list and calling
     * notifyDataSetChanged is how the spinner learns of new entries.
     */
    QuestionSpinnerAdapter adapter;
    private Paper paperInfo;
    private User user;
    private PaperAnswer paperAnswer;
    private List<String> qKeyList = new ArrayList<>();// 题号及小题号集合
    /**
     * Maps a "questionNumber_itemNumber" key such as "3_2" to the view built for that item; filled
     * with the same keys, in step with qKeyList.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    private int currentCount;// 当前题号
    private int currentItemCount;// 当前小题号
    private int questionCount;// 当前题数量
    /**
     * Spinner entries, appended in the same order as qKeyList, so a spinner position is also an
     * index into qKeyList.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * showPdf tracks whether the PDF is currently visible; pdfIsOpen becomes true the first time
     * it is shown and is never set back to false.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    /**
     * Last page reported by the PDF view, reused as the default page when the file is loaded
     * again.
     */
    private int pdfPage = 1;

    /**
     * Both objects must be Serializable because initView reads them back with getSerializableExtra
     * and casts them.
     */
    public static void actionStart(Context packageContext, Paper paper, User user) {
        Intent intent = new Intent(packageContext, PaperMarkDetailActivity.class);
        intent.putExtra("bundle", paper);
        intent.putExtra(USER_EXTRA, user);
        packageContext.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        user = (User) getIntent().getSerializableExtra(USER_EXTRA);
        String title = user.getName() + " - " + paperInfo.getPaperName();
        mTitleBar.setTitle(title);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must exist before getData runs, because the response handler notifies it
        // after filling qNumberList.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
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

    @OnClick({R.id.btnAdd, R.id.btnPre, R.id.btnNext, R.id.btnRelative, R.id.btnShowAnalysis, R.id.btnShowPaper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                // Previous and next only choose a new spinner position; the actual switch of views
                // happens in onItemSelected.
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnAdd:
                addFavorite();
                break;
            case R.id.btnRelative:
                QuestionDetailView view1 = getCurrentView();
                QuestionItem questionItem1 = view1.getQuestionItem();
                break;
            case R.id.btnShowAnalysis:
                QuestionAnalysisView analysisView = new QuestionAnalysisView(this);
                QuestionDetailView view2 = getCurrentView();
                // No view is registered for the current key until the response has been processed,
                // so an early tap does nothing.
                if (view2 == null) {
                    return;
                }
                QuestionItem questionItem = view2.getQuestionItem();
                analysisView.setData(questionItem);
                // The popup takes two thirds of the window height, multiplying before the integer
                // division, e.g. 1920 * 2 / 3 = 1280.
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(analysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // The position indexes qNumberList, which getData fills in the same order as qKeyList and
        // the views.
        QuestionNumber questionNumber = qNumberList.get(position);
        // The old view, if any, must be hidden before the counters change, because
        // getCurrentView resolves its key from them.
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        // After the counters change, this resolves the newly selected item's view; it exists
        // because every spinner entry was added together with a view under the same key.
        QuestionDetailView questionDetailView = getCurrentView();
        questionDetailView.setVisibility(View.VISIBLE);
        QuestionItem questionItem = questionDetailView.getQuestionItem();
        btnRelative.setVisibility(View.GONE);
        // The favourite button reflects the flag set either from the server's favourite list or by
        // a successful addFavorite.
        setCollect(questionItem.isCollected());
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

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
     * Rebuilds the same key used when the views were stored, e.g. currentCount 3 and
     * currentItemCount 2 give "3_2"; returns null while no view has that key.
     */
    private QuestionDetailView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * Moves one step through qKeyList and stops at both ends, e.g. with keys [1_1, 2_1, 2_2] and
     * current 2_2, next keeps index 2 and previous gives 1. If the current key is not in the list,
     * the index stays -1 and is passed to the spinner as is.
     */
    private void setCurrentView(boolean next) {
        int qIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            if (qIndex != -1 && qIndex < qKeyList.size() - 1) {
                qIndex += 1;
            }
        } else {
            if (qIndex != -1 && qIndex > 0) {
                qIndex -= 1;
            }
        }
        spinnerCurrent.setSelection(qIndex);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        params.add("stuId", String.valueOf(user.getId()));
        httpClient.post("/paper/mark", params, new BaseHandler<PaperAnswer>() {

            @Override
            public BaseResult getBaseResult(String jsonResponse) {
                Log.e("rawJsonResponse", jsonResponse);
                return JSON.parseObject(jsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                PaperMarkDetailActivity.this.paperAnswer = paperAnswer;
                // When right answers are not to be shown, both the favourite and analysis buttons
                // are hidden; otherwise only the analysis button is made visible and the favourite
                // button keeps its layout visibility.
                if (PaperMarkDetailActivity.this.paperAnswer.isShowRightResult()) {
                    btnShowAnalysis.setVisibility(View.VISIBLE);
                } else {
                    btnAdd.setVisibility(View.GONE);
                    btnShowAnalysis.setVisibility(View.GONE);
                }
                List<Question> questionList = PaperMarkDetailActivity.this.paperAnswer.getQuestionList();
                List<Answer> answerList = PaperMarkDetailActivity.this.paperAnswer.getAnswerList();
                // The server's current position is stored now but only displayed after all views
                // exist, through the spinner selection at the end.
                currentCount = PaperMarkDetailActivity.this.paperAnswer.getCurrentCount();
                currentItemCount = PaperMarkDetailActivity.this.paperAnswer.getCurrentItemCount();
                questionCount = PaperMarkDetailActivity.this.paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setShowRightResult(PaperMarkDetailActivity.this.paperAnswer.isShowRightResult());
                        StringBuilder builder = new StringBuilder();
                        // Builds the item's label from the question number, a space, and "(n)"
                        // with a 1-based index only when the question has more than one item. For
                        // example, the second of three items in question 5 gives "5 (2)", while a
                        // single-item question 5 gives "5 ".
                        builder.append(question.getNumber()).append(" ").append(question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        String showNumber = builder.toString();
                        // Unanswered items get an empty Answer and answered stays false, so a view
                        // and a spinner entry still exist for them.
                        Answer answer = new Answer();
                        boolean answered = false;
                        // Linear scan of the answer list for each item; the first answer with a
                        // matching question id wins.
                        for (Answer answer1 : answerList) {
                            if (answer1.getQuestionId() == questionItem.getId()) {
                                answer = answer1;
                                answered = true;
                                break;
                            }
                        }
                        // Marks the item collected if any favourite refers to its id; the flag
                        // later drives setCollect.
                        for (Favorite favorite : paperAnswer.getFavoriteQuestionList()) {
                            if (favorite.getQuestionId() == questionItem.getId()) {
                                questionItem.setCollected(true);
                                break;
                            }
                        }
                        QuestionMarkDetailView questionMarkDetailView = new QuestionMarkDetailView(PaperMarkDetailActivity.this, showNumber, questionItem, answer, Subject.isMath(paperInfo.getSubjectCode()));
                        // Every view starts hidden; only the one picked through the spinner is
                        // made visible.
                        questionMarkDetailView.setVisibility(View.GONE);
                        PaperMarkDetailActivity.this.question.addView(questionMarkDetailView);
                        // The same key goes into the map and the list, so getCurrentView and
                        // setCurrentView agree on each item.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionMarkDetailView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(answered);
                        qNumberList.add(questionNumber);
                    }
                }
                // notifyDataSetChanged comes before setSelection so the spinner already knows the
                // new positions; if the server's current pair is not among the keys, indexOf
                // yields -1.
                adapter.notifyDataSetChanged();
                int target = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                spinnerCurrent.setSelection(target);
                // The paper button appears only when the response names a paper file.
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                super.onFailure(failureMsg);
                // A failed load closes the screen instead of leaving an empty question list.
                finish();
            }
        });
    }

    /**
     * Posts the current item as a favourite with a readable label and, on success, marks both the
     * item and the button collected; does nothing before any view is current.
     */
    void addFavorite() {
        final RequestParams params = new RequestParams();
        final QuestionDetailView view = getCurrentView();
        if (view == null) {
            return;
        }
        String questionNumberText = "";
        String questionNumber = view.getQuestionNumber();
        // The view's number is split on dots: one part gives "第N题", two parts give "第N题第M小题", and
        // any other count leaves the label empty, e.g. "4.2" gives "第4题第2小题".
        String[] strArray = questionNumber.split("\\.");
        if (strArray.length == 1) {
            questionNumberText = "第" + strArray[0] + "题";
        } else if (strArray.length == 2) {
            questionNumberText = "第" + strArray[0] + "题第" + strArray[1] + "小题";
        }
        params.put("paperId", paperInfo.getPaperId());
        params.put("QuestionId", view.getQuestionItem().getId());
        params.put("QuestionNumber", questionNumberText);
        httpClient.post("/paper/AddQuestionFavorite", params, new BaseHandler<String>() {

            @Override
            public BaseResult getBaseResult(String jsonResponse) {
                return JSON.parseObject(jsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String t, Header[] headers) {
                // The item flag is updated as well as the button so that returning to this item
                // through onItemSelected still shows it as collected.
                view.getQuestionItem().setCollected(true);
                setCollect(true);
                CommonUtils.showToast("收藏成功");

            }
        });
    }

    /**
     * When the PDF is shown, hides it. Otherwise an already opened PDF is shown at once; then, if
     * a paper file is known, it is downloaded and on success reloaded and shown. Without a file a
     * toast appears.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                // The paper file value from the response is appended to the resource root URL to
                // form the download address.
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
     * 隐藏试卷
     */
    private void hidePaperFile() {
        // Restores the title bar that showPaperFile hides and resets the button text for the next
        // toggle.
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
        // pdfIsOpen stays true afterwards, letting the next toggle show the PDF before any new
        // download finishes.
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 加载pdf
     */
    private void loadPdf() {
        // Reads the file from the download directory under the name DownloadUtil derives from the
        // paper file, so it relies on the download having written it there.
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            return;
        }
        String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
        String path = CommonUtils.getDownloadPath() + "/" + fileName;
        // Opens at pdfPage so a reload resumes on the last page viewed.
        pdfview.fromFile(new File(path))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Fits the page to the view width once the first render reports the page
                        // size.
                        pdfview.fitToWidth(pdfPage);
                    }
                }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // Keeps the latest page so later loads start there.
                pdfPage = page;
            }
        }).load();
    }
}
