/*
 * Builds a read-only card for one question of an offline paper, showing its number, the question
 * image and attachment, the given answer and up to five answer files. The constructor stores its
 * arguments, replaces a null answer with an empty Answer and collects the non-empty answer files.
 * Only then does it call initView, which inflates the layout, binds the views and runs setQuestion
 * before setAnswer. setAnswer picks plain text or LaTeX from the question type and subject, and
 * setAttachFiles shows one answer file at a time, with tabs when there are several. Each click on
 * an image or file opens it from local offline storage through DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.question.QuestionDetailView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.JLatexMathViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class OfflineQuestionAnswerDetailView extends QuestionDetailView {
    /**
     * Shows the constructor's question number followed by a period.
     */
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    //题目
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    /**
     * Loaded from the offline copy of the question content; a click opens that local file.
     */
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    //题目附件
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    /**
     * Never previews the attachment; it only shows an audio, video or generic icon picked from the
     * file name.
     */
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    //答案
    @Bind(R.id.llResult)
    protected LinearLayout llResult;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    /**
     * Used instead of tvResult whenever the answer is rendered as LaTeX.
     */
    @Bind(R.id.latexResult)
    protected JLatexMathView latexResult;
    //答案附件
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    /**
     * Outer box for the answer files, shown as soon as at least one file exists.
     */
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    /**
     * Receives one tab per answer file, but only when there are two or more files.
     */
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    /**
     * Holds exactly one view for the selected answer file, because addResultFile clears it before
     * adding a new one.
     */
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    private String questionNumber;
    private QuestionItem questionItem;
    /**
     * Never null after construction, so initResultFileList and setAnswer can call its getters
     * without checks.
     */
    private Answer answer;
    /**
     * Non-empty answer file names in slot order, at most five; tab i opens entry i.
     */
    private List<String> resultFileList = new ArrayList<>();
    /**
     * When true, the answer is rendered as LaTeX even without a surrounding "$$".
     */
    private boolean isMathSubject;

    public OfflineQuestionAnswerDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        if(this.answer == null){
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;
        // Must run before initView, because setAttachFiles reads resultFileList.
        initResultFileList();
        initView();
    }

    /**
     * Checks the five answer file slots in order and skips empty ones. For example, if only slots
     * 1 and 3 are filled, the list has two entries and their tabs are numbered 1 and 2.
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

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.widget_offline_question_answer_detail, this));
        setQuestion();
        setAnswer();
    }

    /**
     * Each part appears only when its field is non-empty, and either part also reveals llContent.
     */
    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        if(!StringUtil.isEmpty(questionItem.getQuestionContent())){
            final String url = DownloadUtil.getOfflineFile(questionItem.getQuestionContent());
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.openLocalFile(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if(!StringUtil.isEmpty(questionItem.getQuestionContentFile())){
            // The whole attachment row is clickable and opens the local copy.
            final String url = DownloadUtil.getOfflineFile(questionItem.getQuestionContentFile());
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.openLocalFile(getContext(), url);
                }
            });
            if(CommonUtils.isAudio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }else if(CommonUtils.isVedio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.video_ext);
            }else{
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows text only for a non-empty result. setAttachFiles runs either way, so answer files
     * appear even when there is no text answer.
     */
    private void setAnswer() {
        if(!StringUtil.isEmpty(answer.getResult())) {
            if (questionItem.getType() == 4) {
                // The empty case is excluded above, so any value other than "T", including "t",
                // shows a cross.
                tvResult.setText(answer.getResult().equals("T") ? "✔" : "✘");
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                // LaTeX is used for math subjects, or for any subject when the whole answer starts
                // and ends with "$$".
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    // A math answer without that wrapping is split on every "|".
                    String[] resultList = answer.getResult().split("\\|");
                    if(answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")){
                        // Example: "$$|a|$$|$$b$$" splits into "$$|a|$$" and "$$b$$": only a "|"
                        // with "$$" on both sides separates blanks.
                        resultList = answer.getResult().split("(?<=\\$\\$)\\|(?=\\$\\$)");
                        // a part lacking its closing "$$" gets it
                        for (int j = 0; j < resultList.length; j++){
                            if (!resultList[j].endsWith("$$")){
                                resultList[j] = resultList[j] + "$$";
                            }
                        }
                    }
                    StringBuilder contentResult = new StringBuilder();
                    for (int i = 0; i < resultList.length; i++) {
                        // In LaTeX, "\ " adds a space and "\\" breaks the line. For example,
                        // ["$$x$$", "$$y$$"] renders as the numbered lines (1). x and (2). y.
                        contentResult.append("(" + (i + 1) + "). \\ " + resultList[i] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, contentResult.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                } else {
                    // Plain-text path with the same numbering as OfflineQuestionAnalysisView:
                    // "a|b" becomes "(1).  a" and "(2).  b", separated by a blank line.
                    String[] resultList = answer.getResult().split("\\|");
                    StringBuilder contentResult = new StringBuilder();
                    for (int i = 0; i < resultList.length; i++) {
                        contentResult.append("(" + (i + 1) + ").  " + resultList[i] + "\n\n");
                    }
                    tvResult.setText(contentResult.toString());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }
            } else {
                // All other types, including type 2 without scoring, show the whole answer without
                // splitting.
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                } else {
                    tvResult.setText(answer.getResult());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }
            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }
        setAttachFiles();
    }
    /**
     * With three files, it adds three tabs labelled 答案附件1 to 答案附件3, selects the first, and shows
     * file 1 below. With one file, no tabs are added and the file is shown directly. With none,
     * every attachment container stays as the layout left it.
     */
    private void setAttachFiles(){
        int size = resultFileList.size();
        if(size > 1){
            int verticalPadding = CommonUtils.dip2px(getContext(), 8);
            int horizontalPadding = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("答案附件" + (i + 1));
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i == 0){
                    textView.setSelected(true);
                }
                // Copies the loop index into a final local so that each listener opens the file of
                // its own tab.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the selection on every tab before selecting the clicked one, so
                        // exactly one tab appears selected.
                        for(int i=0; i < llAttachFileHeader.getChildCount(); i++){
                            llAttachFileHeader.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(textView);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        if(size > 0){
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Public, so callers can swap the shown file. An empty name returns early and leaves the
     * current view in place; otherwise the old view is removed first.
     */
    public void addResultFile(final String resultFile){
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)){
            ImageView imageView = getImageView(resultFile);
            llAttachFileContent.addView(imageView);
        }else{
            TextView textView = getTextView(resultFile);
            llAttachFileContent.addView(textView);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(getContext());
        // FIT_XY fills the view, and full width, wrapped height and adjustViewBounds let the
        // height follow the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ImageViewUtil.loadImage(getContext(),
                DownloadUtil.getOfflineFile(resultFile), imageView);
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
        // Non-image files get a tappable label, and TextViewUtil.setCompoundDrawable decorates it
        // from the file name.
        final TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int padding = CommonUtils.dip2px(getContext(), 8);
        int padding2 = CommonUtils.dip2px(getContext(), 16);
        textView.setPadding(padding2, padding, padding2, padding);
        TextViewUtil.setCompoundDrawable(getContext(),
                textView, resultFile);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    /**
     * Takes a stored name rather than a path and converts it to the offline path before opening;
     * an empty name does nothing.
     */
    private void showFile(String resultFile){
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        DownloadUtil.openLocalFile(getContext(), DownloadUtil.getOfflineFile(resultFile));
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
