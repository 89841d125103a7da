/*
 * Read-only marking detail for one question. The constructor first collects the answer's non-empty
 * answer files and mark files, up to five each. It then inflates the layout and fills four parts
 * in order: question content, student answer, teacher remark and score. Each part is switched to
 * visible only when it has data, and nothing here hides it again. The answer appears as plain text
 * or as LaTeX depending on question type, the subject flag and "$$" delimiters. A part with more
 * than one attachment gets a row of tabs that swaps the single file on display.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 题目批改详情：题目图片或附件、学生答案和最多五个答案附件、老师批语和最多五个批注附件、得分
 */
public class QuestionMarkDetailView extends QuestionDetailView {
    protected TextView tvNumber;
    protected LinearLayout llContent;
    protected SubsamplingScaleImageView imgContent;
    protected LinearLayout llContentFile;
    protected ImageView imgContentFile;
    protected LinearLayout llResult;
    protected TextView tvResult;
    protected JLatexMathView latexResult;
    protected LinearLayout llResultFile;
    protected LinearLayout llAttachFile;
    protected LinearLayout llAttachFileHeader;
    protected LinearLayout llAttachFileContent;
    protected LinearLayout llMark;
    protected TextView tvMark;
    protected LinearLayout llMarkFile;
    protected LinearLayout llMarkAttachFile;
    protected LinearLayout llMarkAttachFileHeader;
    protected LinearLayout llMarkAttachFileContent;
    protected TextView tvScore;

    /**
     * Shown as given with a "." appended, so "3.2" displays as "3.2.".
     */
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    /**
     * When true, the answer is rendered as LaTeX even without "$$" delimiters, except for type 4
     * and type 1 questions, which always use plain text.
     */
    private boolean isMathSubject;
    /**
     * Non-empty answer files in slot order. Empty slots are skipped, so files in slots 1 and 3
     * become a two-element list with tabs numbered 1 and 2.
     */
    private List<String> resultFileList = new ArrayList<>();
    /**
     * Mark files in slot order, built the same way as resultFileList.
     */
    private List<String> markFileList = new ArrayList<>();

    public QuestionMarkDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // 未作答时用空答案，后面取值不必判空
        if (this.answer == null) {
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;
        // Both lists must exist before initView, because setAnswer and setMark read them while
        // filling the view.
        initResultFileList();
        initMarkFileList();
        initView();
    }

    private void initResultFileList() {
        addIfNotEmpty(resultFileList, answer.getResultFile());
        addIfNotEmpty(resultFileList, answer.getResultFile2());
        addIfNotEmpty(resultFileList, answer.getResultFile3());
        addIfNotEmpty(resultFileList, answer.getResultFile4());
        addIfNotEmpty(resultFileList, answer.getResultFile5());
    }

    private void initMarkFileList() {
        addIfNotEmpty(markFileList, answer.getMarkFile());
        addIfNotEmpty(markFileList, answer.getMarkFile2());
        addIfNotEmpty(markFileList, answer.getMarkFile3());
        addIfNotEmpty(markFileList, answer.getMarkFile4());
        addIfNotEmpty(markFileList, answer.getMarkFile5());
    }

    /**
     * Keeps slot order and drops empty entries, so list sizes count real files only.
     */
    private static void addIfNotEmpty(List<String> list, String file) {
        if (StringUtil.isNotEmpty(file)) {
            list.add(file);
        }
    }

    protected void initView() {
        // Passing this as the root attaches the layout's children to this view, and the returned
        // view is this view, which the lookups below search.
        View view = inflate(getContext(), R.layout.widget_question_mark_detail, this);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        imgContent = (SubsamplingScaleImageView) view.findViewById(R.id.imgContent);
        llContentFile = (LinearLayout) view.findViewById(R.id.llContentFile);
        imgContentFile = (ImageView) view.findViewById(R.id.imgContentFile);
        llResult = (LinearLayout) view.findViewById(R.id.llResult);
        tvResult = (TextView) view.findViewById(R.id.tvResult);
        latexResult = (JLatexMathView) view.findViewById(R.id.latexResult);
        llResultFile = (LinearLayout) view.findViewById(R.id.llResultFile);
        llAttachFile = (LinearLayout) view.findViewById(R.id.llAttachFile);
        llAttachFileHeader = (LinearLayout) view.findViewById(R.id.llAttachFileHeader);
        llAttachFileContent = (LinearLayout) view.findViewById(R.id.llAttachFileContent);
        llMark = (LinearLayout) view.findViewById(R.id.llMark);
        tvMark = (TextView) view.findViewById(R.id.tvMark);
        llMarkFile = (LinearLayout) view.findViewById(R.id.llMarkFile);
        llMarkAttachFile = (LinearLayout) view.findViewById(R.id.llMarkAttachFile);
        llMarkAttachFileHeader = (LinearLayout) view.findViewById(R.id.llMarkAttachFileHeader);
        llMarkAttachFileContent = (LinearLayout) view.findViewById(R.id.llMarkAttachFileContent);
        tvScore = (TextView) view.findViewById(R.id.tvScore);

        // The parts are filled only after every view is bound, because each setter writes to these
        // fields without null checks.
        setQuestion();
        setAnswer();
        setMark();
        // 判分题才显示得分
        if (answer.getTotalScore() != 0) {
            setScore();
        }
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        // The content is used as a relative image path. It is loaded from the resource root into
        // the zoomable image, and a tap passes the same full URL to downloadOrOpen.
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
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
        // The content file gets an icon chosen by audio, then video, otherwise a generic icon.
        // Tapping the row opens the full URL. llContent appears if either the image or the file is
        // present.
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    private void setAnswer() {
        String result = answer.getResult();
        if (!StringUtil.isEmpty(result)) {
            // LaTeX only when the whole answer is wrapped: "$$x^2$$" qualifies, but "x$$" does
            // not.
            boolean isLatex = result.startsWith("$$") && result.endsWith("$$");
            // 4：判断题，1：选择题，2：填空题
            if (questionItem.getType() == 4) {
                // Only an exact "T" shows the check mark; "F", a lowercase "t" or anything else
                // shows the cross.
                showText(result.equals("T") ? "✔" : "✘");
            } else if (questionItem.getType() == 1) {
                showText(result);
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                // 判分填空题各空以 "|" 分隔，逐空编号显示
                if (!isMathSubject && !isLatex) {
                    // "red|blue" becomes "(1).  red" and "(2).  blue", each followed by a blank
                    // line.
                    String[] resultArr = result.split("\\|");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < resultArr.length; i++) {
                        sb.append("(" + (i + 1) + ").  " + resultArr[i] + "\n\n");
                    }
                    showText(sb.toString());
                } else {
                    // For a math subject without delimiters, "x+1|y" splits plainly into "x+1" and
                    // "y", and each is rendered as LaTeX.
                    String[] resultArr = result.split("\\|");
                    if (isLatex) {
                        // 只在两侧都是 "$$" 的 "|" 处分隔，公式里的 "|" 不拆；缺结尾 "$$" 的补回
                        resultArr = result.split("(?<=\\$\\$)\\|(?=\\$\\$)");
                        // "$$a$$|$$b" splits into "$$a$$" and "$$b", and the second one gets "$$"
                        // appended to become "$$b$$".
                        for (int i = 0; i < resultArr.length; i++) {
                            if (!resultArr[i].endsWith("$$")) {
                                resultArr[i] += "$$";
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < resultArr.length; i++) {
                        // Each blank becomes "(n). \ answer \\ ". In LaTeX, "\ " is a space and
                        // "\\" is a line break, so the blanks stack vertically.
                        sb.append("(" + (i + 1) + "). \\ " + resultArr[i] + " \\\\ ");
                    }
                    showLatex(sb.toString());
                }
            } else if (!isMathSubject && !isLatex) {
                showText(result);
            } else {
                showLatex(result);
            }
            llResult.setVisibility(VISIBLE);
        }
        // Attachments are filled even when the text answer is empty, so a question answered only
        // by files still shows them.
        setAttachFiles(resultFileList, "答案附件", llAttachFileHeader, llAttachFileContent);
        if (resultFileList.size() > 0) {
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    private void showText(String text) {
        // showText and showLatex each hide the other view, so only the result of the last call is
        // visible.
        tvResult.setText(text);
        latexResult.setVisibility(GONE);
        tvResult.setVisibility(VISIBLE);
    }

    private void showLatex(String latex) {
        JLatexMathViewUtil.setLatex(latexResult, latex);
        tvResult.setVisibility(GONE);
        latexResult.setVisibility(VISIBLE);
    }

    private void setMark() {
        // The remark text and the mark attachments are handled independently, so either can appear
        // without the other.
        if (StringUtil.isNotEmpty(answer.getMark())) {
            tvMark.setText(answer.getMark());
            tvMark.setVisibility(VISIBLE);
            llMark.setVisibility(VISIBLE);
        }
        setAttachFiles(markFileList, "批注附件", llMarkAttachFileHeader, llMarkAttachFileContent);
        if (markFileList.size() > 0) {
            llMarkAttachFile.setVisibility(VISIBLE);
            llMarkFile.setVisibility(VISIBLE);
        }
    }

    /**
     * 多于一个附件时生成标签页，一次显示一个附件，第一个默认选中
     */
    private void setAttachFiles(final List<String> fileList, String tabName, final LinearLayout header, final LinearLayout content) {
        // Three files give tabs "<tabName>1" to "<tabName>3" with the first selected. One file
        // gets no header and is shown directly. Zero files leave the header and the content
        // untouched.
        int count = fileList.size();
        if (count > 1) {
            int padding = CommonUtils.dip2px(getContext(), 8);
            int paddingLeftRight = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText(tabName + (i + 1));
                textView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                // The index is captured per tab, so each click shows its own file from fileList.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every child before selecting the clicked tab keeps exactly one
                        // tab selected, and the selector resources draw that state.
                        for (int j = 0; j < header.getChildCount(); j++) {
                            header.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        showAttachFile(content, fileList.get(index));
                    }
                });
                header.addView(textView);
            }
            header.setVisibility(VISIBLE);
        }
        if (count > 0) {
            showAttachFile(content, fileList.get(0));
            content.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示一个答案附件，替换当前显示的
     */
    public void addResultFile(String resultFile) {
        // Only the displayed file changes; resultFileList and the tab header are left as they are.
        showAttachFile(llAttachFileContent, resultFile);
    }

    /**
     * 显示一个批注附件，替换当前显示的
     */
    public void addMarkFile(String markFile) {
        // Only the displayed file changes; markFileList and the tab header are left as they are.
        showAttachFile(llMarkAttachFileContent, markFile);
    }

    private void showAttachFile(LinearLayout content, final String file) {
        // An empty file keeps the current content rather than clearing it.
        if (StringUtil.isEmpty(file)) {
            return;
        }
        // The content area holds one attachment at a time, so the previous one is removed first.
        content.removeAllViews();
        // Images show inline at full width with the height following the aspect ratio. Other files
        // become a padded row whose icon is set by TextViewUtil from the file name. Both kinds
        // open through showFile on tap.
        if (CommonUtils.isImg(file)) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + file, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFile(file);
                }
            });
            content.addView(imageView);
        } else {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
            int padding = CommonUtils.dip2px(getContext(), 8);
            int paddingLeftRight = CommonUtils.dip2px(getContext(), 16);
            textView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
            TextViewUtil.setCompoundDrawable(getContext(), textView, file);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFile(file);
                }
            });
            content.addView(textView);
        }
    }

    private void setScore() {
        // 得满分显示 ✔，否则 ✘
        String report = answer.getScore() == questionItem.getScore() ? "✔" : "✘";
        tvScore.setText("得分:" + answer.getScore() + "分 (" + report + ")");
        tvScore.setVisibility(VISIBLE);
    }

    private void showFile(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The check ignores case, so "http", "https" and "HTTPS" URLs pass unchanged, and anything
        // else is treated as a path under the resource root.
        if (!url.toLowerCase().startsWith("http")) {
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
