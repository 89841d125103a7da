/*
 * Builds a read-only card for one question of an offline paper: the question image and attachment,
 * the given answer, the answer's attached files, the marker's comment and files, and a score for
 * scored questions. The constructor stores the question, answer and subject flag and gathers up to
 * five answer and five mark file names into two lists. initView then inflates the layout, binds
 * the fields and runs setQuestion, setAnswer (which ends in setAttachFiles), setMark and, when the
 * total score is not 0, setScore. Each section is switched to VISIBLE only when its data is
 * present. File names are turned into local paths with DownloadUtil.getOfflineFile and opened on
 * tap with DownloadUtil.openLocalFile; with several attachments a row of tabs swaps the single
 * file shown.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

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

public class OfflineQuestionMarkDetailView extends QuestionDetailView {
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
    @Bind(R.id.llMark)
    protected LinearLayout llMark;
    @Bind(R.id.tvMark)
    protected TextView tvMark;
    @Bind(R.id.llMarkFile)
    protected LinearLayout llMarkFile;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    @Bind(R.id.tvScore)
    protected TextView tvScore;

    /**
     * Shown as "N." in tvNumber and returned unchanged by getQuestionNumber.
     */
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    /**
     * Non-empty answer file names kept in slot order 1 to 5, filled once in the constructor before
     * initView reads them. Tab i maps directly to element i.
     */
    private List<String> resultFileList = new ArrayList<>();
    private List<String> markFileList = new ArrayList<>();
    /**
     * When true, answers are rendered as LaTeX even if they are not wrapped in $$.
     */
    private boolean isMathSubject;

    /**
     * Order matters: both file lists must be filled before initView, because setAttachFiles and
     * setMark read their sizes and first elements during initView.
     */
    public OfflineQuestionMarkDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // A null answer becomes an empty Answer, so the getters called during initView need no
        // null checks.
        if (this.answer == null) {
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;

        initResultFileList();
        initMarkFileList();
        initView();
    }

    /**
     * Empty slots are skipped, so gaps collapse. With only resultFile and resultFile3 set, the
     * list has two entries and the tabs are numbered 1 and 2.
     */
    private void initResultFileList() {
        if (StringUtil.isNotEmpty(answer.getResultFile())) {
            resultFileList.add(answer.getResultFile());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile2())) {
            resultFileList.add(answer.getResultFile2());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile3())) {
            resultFileList.add(answer.getResultFile3());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile4())) {
            resultFileList.add(answer.getResultFile4());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile5())) {
            resultFileList.add(answer.getResultFile5());
        }
    }

    /**
     * Applies the same collapsing rule as initResultFileList to the five mark file slots.
     */
    private void initMarkFileList() {
        if (StringUtil.isNotEmpty(answer.getMarkFile())) {
            markFileList.add(answer.getMarkFile());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile2())) {
            markFileList.add(answer.getMarkFile2());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile3())) {
            markFileList.add(answer.getMarkFile3());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile4())) {
            markFileList.add(answer.getMarkFile4());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile5())) {
            markFileList.add(answer.getMarkFile5());
        }
    }

    protected void initView() {
        // Inflating with this as the root attaches the layout to this view. Binding must come
        // before the set* calls, since each of them dereferences bound fields.
        View view = inflate(getContext(), R.layout.widget_offline_question_mark_detail, this);
        ButterKnife.bind(this, view);

        setQuestion();
        setAnswer();
        setMark();
        if (answer.getTotalScore() != 0) {
            setScore(); //判分问题才显示得分
        }
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");

        // The image path is held in a final local, so the click listener opens the same offline
        // file that was loaded into imgContent.
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String filePath = DownloadUtil.getOfflineFile(questionItem.getQuestionContent());
            ImageViewUtil.loadImage(getContext(), filePath, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.openLocalFile(getContext(), filePath);
                }
            });
            imgContent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
        }

        // The icon is picked from the file name: an audio icon, else a video icon, else a generic
        // one. llContent is shown if either the image or this file exists.
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String filePath = DownloadUtil.getOfflineFile(questionItem.getQuestionContentFile());
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.openLocalFile(getContext(), filePath);
                }
            });
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    private void setAnswer() {
        // With an empty result the result section is left alone, but setAttachFiles below still
        // runs, so attached answer files appear even without a typed answer.
        if (!StringUtil.isEmpty(answer.getResult())) {
            // For type 4, only a result of exactly "T" shows the tick; any other value shows the
            // cross.
            if (questionItem.getType() == 4) {
                tvResult.setText(answer.getResult().equals("T")?"✔":"✘");
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 2 && questionItem.getIsScore() == true) { //填空判分题
                // Plain text is used only when the subject is not math and the result is not
                // wrapped in $$ at both ends.
                if ((isMathSubject == false)
                        && !(answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    // Java's split drops trailing empty pieces, so "a|b|" yields two blanks. "a|b"
                    // renders as "(1).  a" and "(2).  b", each followed by a blank line.
                    String[] resultArr = answer.getResult().split("\\|");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < resultArr.length; i++) {
                        stringBuilder.append("(" + (i + 1) + ").  " + resultArr[i] + "\n\n");
                    }
                    tvResult.setText(stringBuilder.toString());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                } else {
                    // Math subjects, and results wrapped in $$, are rendered as LaTeX, one
                    // numbered line per blank.
                    String[] resultArr = answer.getResult().split("\\|");

                    if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        // This overrides the plain split, only on a "|" with "$$" on both sides.
                        // "$$|x|$$|$$y$$" splits into ["$$|x|$$", "$$y$$"].
                        resultArr = answer.getResult().split("(?<=\\$\\$)\\|(?=\\$\\$)");
                        for (int i = 0; i < resultArr.length; i++) {
                            if (!resultArr[i].endsWith("$$")) {
                                resultArr[i] += "$$";
                            }
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < resultArr.length; i++) {
                        // In LaTeX, "\ " is a space and "\\" is a line break. So ["$$a$$",
                        // "$$b$$"] becomes "(1). \ $$a$$ \\ (2). \ $$b$$ \\ ", putting each blank
                        // on its own line.
                        stringBuilder.append("(" + (i + 1) + "). \\ " + resultArr[i] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, stringBuilder.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }

            } else {
                // For other types the whole result is shown as a single text or a single LaTeX
                // string, chosen by the same rule as for the scored blanks above.
                if ((isMathSubject == false)
                        && !(answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    tvResult.setText(answer.getResult());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                } else {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }

            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }

        setAttachFiles();
    }

    /**
     * Tabs are built only for two or more files; a single file goes straight into the content
     * container with no header. Tab 0 starts selected to match the first file, which the count > 0
     * block below shows.
     */
    private void setAttachFiles() {
        int count = resultFileList.size();
        if (count > 1) {
            int padding = CommonUtils.dip2px(getContext(), 8);
            int paddingLeftRight = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("答案附件" + (i + 1));
                textView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every header child before selecting the clicked tab keeps
                        // exactly one tab highlighted. The final copy index, not the loop
                        // variable, picks the file.
                        for (int i = 0; i < llAttachFileHeader.getChildCount(); i++) {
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

        if (count > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces whatever is in llAttachFileContent with one view for the given file. An empty name
     * returns early and leaves the current view in place. Images become a full-width picture and
     * other files a padded text button; both open the file on tap.
     */
    public void addResultFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }

        llAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(resultFile)) {
            final String fileUrl = resultFile;
            ImageView imageView = getImageView(fileUrl);
            llAttachFileContent.addView(imageView);
        } else {
            final String fileUrl = resultFile;
            TextView textView = getTextView(fileUrl);
            llAttachFileContent.addView(textView);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        String filePath = DownloadUtil.getOfflineFile(resultFile);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ImageViewUtil.loadImage(getContext(), filePath, imageView);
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
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int padding = CommonUtils.dip2px(getContext(), 8);
        int paddingLeftRight = CommonUtils.dip2px(getContext(), 16);
        textView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
        TextViewUtil.setCompoundDrawable(getContext(), textView, resultFile);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    /**
     * Mirrors setAttachFiles for the mark files, using its own header and content containers, so
     * the answer tabs and mark tabs select independently.
     */
    private void setMark() {
        if (StringUtil.isNotEmpty(answer.getMark())) {
            tvMark.setText(answer.getMark());
            tvMark.setVisibility(VISIBLE);
            llMark.setVisibility(VISIBLE);
        }

        int count = markFileList.size();
        if (count > 1) {
            int padding = CommonUtils.dip2px(getContext(), 8);
            int paddingLeftRight = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("批注附件" + (i + 1));
                textView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < llMarkAttachFileHeader.getChildCount(); i++) {
                            llMarkAttachFileHeader.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(textView);
            }
            llMarkAttachFileHeader.setVisibility(VISIBLE);
        }

        if (count > 0) {
            addMarkFile(markFileList.get(0));
            llMarkAttachFileContent.setVisibility(VISIBLE);
            llMarkAttachFile.setVisibility(VISIBLE);
            llMarkFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies the same replace-one-view rule as addResultFile, but to the mark content container.
     */
    public void addMarkFile(String markFile) {
        if (StringUtil.isEmpty(markFile)) {
            return;
        }

        llMarkAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(markFile)) {
            final String fileUrl = markFile;
            ImageView imageView = getImageView(fileUrl);
            llMarkAttachFileContent.addView(imageView);

        } else {
            final String fileUrl = markFile;
            TextView textView = getTextView(fileUrl);
            llMarkAttachFileContent.addView(textView);
        }
    }

    private void setScore() {
        // The tick appears only when the answer's score equals the question's full score, so
        // partial credit shows a cross. For example, 3 out of 5 shows "3" with ✘.
        String report = answer.getScore() == questionItem.getScore() ? "✔" : "✘";
        tvScore.setText("得分:" + answer.getScore() + "分 (" + report + ")");
        tvScore.setVisibility(VISIBLE);
    }

    /**
     * Maps the stored name to its offline path at click time, so both image and text attachments
     * open the local copy of that file.
     */
    private void showFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        String filePath = DownloadUtil.getOfflineFile(resultFile);
        DownloadUtil.openLocalFile(getContext(), filePath);
    }

    /**
     * Exposes the constructor's question and number to code that works through QuestionDetailView.
     */
    @Override
    public QuestionItem getQuestionItem() {
        return this.questionItem;
    }

    @Override
    public String getQuestionNumber() {
        return this.questionNumber;
    }
}
