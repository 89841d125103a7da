/*
 * Renders one question together with a student's answer in read-only form. The constructor stores
 * the inputs, replaces a null Answer with a fresh one, gathers up to five answer files into
 * resultFileList, then inflates and binds the layout. setQuestion shows the question image and a
 * question file link; setAnswer picks plain text or LaTeX rendering by question type and subject,
 * then hands over to setAttachFiles, which shows the first attachment and, when there are several,
 * a tab row that swaps the shown one through addResultFile. Taps on images and files open them
 * through DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.JLatexMathViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * 题目答案详情
 */
public class QuestionAnswerDetailView extends QuestionDetailView{
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.llResult)
    protected LinearLayout llResult;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.latexResult)
    protected JLatexMathView latexResult;
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    /**
     * Set in the constructor before initView, because setQuestion and setAnswer read these fields.
     */
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    private boolean isMathSubject;
    /**
     * Non-empty answer files in order; index i backs the tab labelled "答案附件" plus i+1, and it
     * holds at most five entries.
     */
    private List<String> resultFileList = new ArrayList<>();

    public QuestionAnswerDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // A null answer becomes a fresh Answer so initResultFileList and setAnswer have an object
        // to call getters on.
        if (this.answer == null) {
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;
        // Must run before initView, since setAttachFiles sizes the tab row from this list.
        initResultFileList();
        initView();
    }

    /**
     * Empty slots are skipped rather than kept, so positions shift: with only the first and third
     * files set, the list is [file1, file3] and the second tab shows the third file.
     */
    private void initResultFileList() {
        if(StringUtil.isNotEmpty(answer.getResultFile())){
            resultFileList.add(answer.getResultFile());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile2())){
            resultFileList.add(answer.getResultFile2());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile3())){
            resultFileList.add(answer.getResultFile3());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile4())){
            resultFileList.add(answer.getResultFile4());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile5())){
            resultFileList.add(answer.getResultFile5());
        }
    }

    /**
     * Binding against this works because inflate attached the layout as children; the question is
     * filled before the answer.
     */
    protected void initView() {
        inflate(getContext(), R.layout.widget_question_answer_detail, this);
        ButterKnife.bind(this, this);
        setQuestion();
        setAnswer();
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        // The question content string is a resource path loaded as an image from the resource
        // root, not shown as text.
        if(!StringUtil.isEmpty(questionItem.getQuestionContent())){
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if(!StringUtil.isEmpty(questionItem.getQuestionContentFile())){
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The icon follows the file kind: audio, video, or a generic icon for anything else; a
            // tap on the row opens the file.
            if(CommonUtils.isAudio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }else if(CommonUtils.isVedio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.video_ext);
            }else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Nothing is shown for an empty answer, but attachments are still set up afterwards.
     */
    private void setAnswer(){
        if(!StringUtil.isEmpty(answer.getResult())){
            // 4: true/false, 1: single choice, 2: blank filling
            if(questionItem.getType() == 4){
                // A true/false answer of exactly "T" becomes a tick; every other value, including
                // "t", becomes a cross.
                tvResult.setText(answer.getResult().equals("T")? "✔": "✘");
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            }else if(questionItem.getType() == 1) {
                // Single-choice answers are shown as stored, without LaTeX.
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if(questionItem.getType() == 2
                    && questionItem.getIsScore()){
                // Non-math subjects whose answer is not wrapped in "$$" at both ends get numbered
                // plain text: "x|y" becomes "(1).  x" and "(2).  y", each followed by a blank
                // line.
                if(!isMathSubject && (!answer.getResult().startsWith("$$") || !answer.getResult().endsWith("$$")))  {
                    String[] resultList = answer.getResult().split("\\|");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < resultList.length; i++) {
                        stringBuilder.append("(" + (i + 1) + ").  " + resultList[i] + "\n\n");
                    }
                    tvResult.setText(stringBuilder.toString());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }else {
                    // Otherwise the answer goes to the LaTeX view; without outer "$$" this plain
                    // split on "|" is kept, so "a|b" gives two numbered lines.
                    String[] resultList = answer.getResult().split("\\|");
                    if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        // Split only on a "|" with "$$" on both sides, so a "|" inside a formula
                        // stays. For example "$$|a|$$|$$b$$" gives "$$|a|$$" and "$$b$$"; a blank
                        // lacking its closing "$$" gets it from the loop.
                        resultList = answer.getResult().split("(?<=\\$\\$)\\|(?=\\$\\$)");
                        for (int i = 0; i < resultList.length; i++) {
                            if (!resultList[i].endsWith("$$")) {
                                resultList[i] += "$$";
                            }
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < resultList.length; i++) {
                        // Each blank becomes a LaTeX line where "\ " adds a space and "\\" breaks
                        // the line, so "$$a$$|$$b$$" yields "(1). \ $$a$$ \\ (2). \ $$b$$ \\ ".
                        stringBuilder.append("(" + (i + 1) + "). \\ " + resultList[i] + " \\\\ ");

                    }
                    JLatexMathViewUtil.setLatex(latexResult, stringBuilder.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }
            }else if(!isMathSubject && (!answer.getResult().startsWith("$$") || !answer.getResult().endsWith("$$"))){
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            }else {
                JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                tvResult.setVisibility(GONE);
                latexResult.setVisibility(VISIBLE);
            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }

        // Runs whether or not there was an answer text, so attachments can appear on their own.
        setAttachFiles();
    }

    private void setAttachFiles() {
        int imageCount = resultFileList.size();
        // The tab row is built only for two or more files; a single file is shown directly without
        // tabs.
        if (imageCount > 1) {
            // Padding of 8 dp vertically and 16 dp horizontally is converted to pixels for the
            // screen density.
            int paddingVertical = CommonUtils.dip2px(getContext(), 8);
            int paddingHorizontal = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < imageCount; i++) {
                TextView tvTab = new TextView(getContext());
                tvTab.setText("答案附件" + (i + 1));
                tvTab.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                tvTab.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                tvTab.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i == 0){
                    tvTab.setSelected(true);
                }
                // Copied into a final local so the listener captures this tab's index rather than
                // the loop variable.
                final int imgIndex = i;
                tvTab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears selection on every header child before selecting the tapped one,
                        // so exactly one tab looks active; then the content pane is replaced with
                        // that file.
                        for (int j = 0; j < llAttachFileHeader.getChildCount(); j++) {
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(imgIndex));
                    }
                });
                llAttachFileHeader.addView(tvTab);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        // With no files, nothing in the attachment area becomes visible.
        if (imageCount > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty path leaves the current content in place; otherwise the pane is cleared first so
     * only one attachment shows at a time, as an image preview or a file row.
     */
    public void addResultFile(String resultFile) {
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)){
            ImageView imageView = getImageView(resultFile);
            llAttachFileContent.addView(imageView);
        }else {
            TextView tvFile = getTextView(resultFile);
            llAttachFileContent.addView(tvFile);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; with adjustViewBounds the
        // view's bounds follow the image's aspect ratio.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        imageView.setAdjustViewBounds(true);
        // The preview always loads from the resource root, while a tap goes through showFile,
        // which skips the prefix for paths already starting with "http".
        ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + resultFile, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return imageView;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView tvFile = new TextView(getContext());
        tvFile.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int paddingVertical = CommonUtils.dip2px(getContext(), 8);
        int paddingHorizontal = CommonUtils.dip2px(getContext(), 16);
        tvFile.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        TextViewUtil.setCompoundDrawable(getContext(), tvFile, resultFile);
        tvFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return tvFile;
    }

    /**
     * An empty url is ignored. Paths are made absolute unless they start with "http" in any letter
     * case: "res/a.pdf" becomes the root plus "res/a.pdf", while a value starting with "HTTP" is
     * used unchanged.
     */
    private void showFile(String url){
        if(StringUtil.isEmpty(url)){
            return;
        }
        if(!url.toLowerCase().startsWith("http")){
            url = AppHttpClient.getResourceRootUrl() + url;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public String getQuestionNumber() {
        return questionNumber;
    }
}
