/*
 * Shows one question for marking: the question's content image or file, the student's answer as
 * text or LaTeX, up to five answer attachments behind tabs, the marker's remark with mark
 * attachments, and a computed or spinner-chosen score. The constructor stores its inputs, replaces
 * a null answer with an empty one and collects the non-empty answer files. `initView` then
 * inflates and binds the layout and fills each part in a fixed order, and button clicks are wired
 * last. Button presses and pen-view loading are handed to `IQuestionItemListener`, while the
 * caller reads results back through `getScore`, `getMark`, `getMarkFile`, `getResultFile` and
 * `getAnswerFile`. `currentIndex` tracks the selected answer attachment, and `markPenView` is
 * disposed each time that attachment's content is replaced.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.ScoreSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.JLatexMathViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class QuestionMarkView extends QuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {

    /**
     * Caps the mark attachments accepted by `addMarkFile`. The count is taken from the children of
     * `llMarkAttachFile`, so removed files free their slots.
     */
    private static final int MAX_MARK_FILE_COUNT = 5;


    /**
     * The widget fields are null until `initView` binds them, and they are filled by id from the
     * inflated layout.
     */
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

    /**
     * Holds the non-empty answer files in slot order 1 to 5, with empty slots skipped. It is
     * filled once in the constructor, and tab positions index into it.
     */
    private List<String> resultFileList = new ArrayList<>();
    /**
     * Marks the selected answer attachment tab. It starts at 0, matching the first tab shown as
     * selected, and only `getResultFile` reads it.
     */
    private int currentIndex = 0;

    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;

    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;

    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;

    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;

    @Bind(R.id.etMarkResult)
    protected EditText etMarkResult;

    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;

    @Bind(R.id.btnMarkBrowser)
    protected Button btnMarkBrowser;

    @Bind(R.id.btnMarkPicture)
    protected Button btnMarkPicture;

    @Bind(R.id.btnMarkSpeak)
    protected Button btnMarkSpeak;

    @Bind(R.id.llScore)
    protected LinearLayout llScore;

    @Bind(R.id.spinnerScore)
    protected Spinner spinnerScore;

    @Bind(R.id.tvScore)
    protected TextView tvScore;

    /**
     * Set only by `setMarkPenView` and cleared by `dispose`, so it is null whenever no pen view is
     * active.
     */
    private PenView markPenView;

    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    private boolean isMathSubject;
    /**
     * Filled by `setScore`. For types 1 and 4 it is what `getScore` reports, since those types
     * have no spinner.
     */
    private double score;

    private IQuestionItemListener listener;

    /**
     * `initResultFileList` must run before `initView`, because `setAnswer` reads the list to build
     * the tabs. The null answer is replaced first so every later getter call on it has an object.
     */
    public QuestionMarkView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, IQuestionItemListener listener, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        if (this.answer == null) {
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;
        this.initResultFileList();
        this.listener = listener;
        initView();
        initListener();
    }

    /**
     * Skipping empty slots shifts positions. For example, if only file 1 and file 3 are set, the
     * list has 2 entries and tab 2 maps to file 3.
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


    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    /**
     * Binding must come first because every setter below uses the bound widgets. `setScore` runs
     * before `setSpinnerScore` because for type 2 it writes a computed score into the answer, and
     * the spinner then preselects that value.
     */
    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        setQuestion();
        setAnswer();
        setMark();
        setScore();
        setSpinnerScore();
    }

    /**
     * The content image and the content file are each shown only when their path is non-empty, and
     * `llContent` appears if either one is. Both paths are relative to the resource root URL, and
     * tapping either one opens it through `DownloadUtil`.
     */
    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The icon depends on the file kind: audio, video, or a generic icon for anything
            // else.
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            }else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    /**
     * The answer text is shown differently for each question type. Type 4 shows a tick only for
     * exactly "T" and a cross for any other value. Type 1 is plain text. Scored type 2 lists its
     * "|"-separated blanks. Any other type shows the whole result as LaTeX or as text.
     */
    private void setAnswer() {
        if (!StringUtil.isEmpty(answer.getResult())) {
            if (questionItem.getType() == 4) {
                tvResult.setText(answer.getResult().equals("T") ? "✔" : "✘");
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if ((questionItem.getType() == 2 && questionItem.getIsScore())) {
                // LaTeX is used for math subjects, or when the whole result is wrapped in "$$",
                // even outside math.
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    // The default split on every "|" is kept for math answers that are not wrapped
                    // in "$$".
                    String []split = answer.getResult().split("\\|");
                    if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        // Splitting only on a "|" with "$$" on both sides keeps "|" inside
                        // formulas from breaking blanks apart. So "$$|a|$$|$$b$$" becomes
                        // "$$|a|$$" and "$$b$$"; a piece lacking its closing "$$" gets it.
                        split = answer.getResult().split("(?<=\\$\\$)\\|(?=\\$\\$)");
                        for (int i = 0, length = split.length; i < length; i++) {
                            String item = split[i];
                            if (!item.endsWith("$$")) {
                                item += "$$";
                            }
                            split[i] = item;
                        }
                    }
                    // Each blank becomes a numbered LaTeX line, with "\ " as a space and "\\" as a
                    // line break. For example, "x|y" gives "(1). \ x \\ (2). \ y \\ ".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < split.length; i++) {
                        sb.append("(" + (i + 1) + "). \\ " +  split[i] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, sb.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }else {
                    // The plain-text form puts a blank line between entries. For example, "a|b"
                    // gives "(1).  a", an empty line, then "(2).  b".
                    String []split = answer.getResult().split("\\|");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < split.length; i++) {
                        sb.append("(" + (i + 1) + ")" + ".  " +  split[i] + "\n\n");
                    }
                    tvResult.setText(sb.toString());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }

            }else {
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                }else {
                    tvResult.setText(answer.getResult());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }
            }
            llResult.setVisibility(VISIBLE);
        }

        // Tabs appear only when there are at least two attachments, and the first tab starts out
        // selected to match `currentIndex` 0. With exactly one attachment it is shown with no
        // header.
        int count = getResultFileCount();
        if (count > 1) {
            int paddingV = CommonUtils.dip2px(getContext(), 8);
            int paddingH = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("答案附件" + (i + 1));
                textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                // Clears every tab's selection, records the index for `getResultFile`, selects the
                // pressed tab and reloads the content. Passing true lets new-pen mode ask the
                // listener to load a pen view.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < llAttachFileHeader.getChildCount(); j++) {
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        setCurrentIndex(index);
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index), true);
                    }
                });
                llAttachFileHeader.addView(textView);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        // The first attachment is loaded without requesting a pen view. In new-pen mode an image
        // attachment therefore shows nothing until a tab is pressed or a pen view is added.
        if (count > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * The index is not range-checked here. `getResultFile` returns "" for any index outside the
     * list.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Used for the first attachment and by outside callers, and never requests a pen view.
     */
    @Override
    public void addResultFile(String filePath) {
        addResultFile(filePath, false);
    }

    /**
     * An empty path leaves the current content untouched. Otherwise the old content and any pen
     * view are dropped before the new file goes in. Images become an `ImageView` unless new-pen
     * mode is on, in which case nothing is added here and the listener is asked only when
     * `isLoadPenView` is true. Other files become a tappable label.
     */
    public void addResultFile(final String filePath, boolean isLoadPenView) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        llAttachFileContent.removeAllViews();
        dispose();
        if (CommonUtils.isImg(filePath)) {
            if (!ProjectApp.isNewPen()) {
                ImageView imageView = getImageView(filePath);
                llAttachFileContent.addView(imageView);
            } else {
                if (isLoadPenView) {
                    listener.onLoadPenView();
                }
            }
        } else {
            TextView textView = getTextView(filePath);
            llAttachFileContent.addView(textView);
        }
    }

    /**
     * Fills the width and derives the height from the image's aspect ratio through
     * `adjustViewBounds`. The path is prefixed with the resource root URL.
     */
    @NonNull
    private ImageView getImageView(String filePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + filePath, imageView);
        return imageView;
    }

    /**
     * The label's icon is chosen from the file path by `TextViewUtil`, and tapping it opens the
     * file through `showFile`.
     */
    @NonNull
    private TextView getTextView(final String filePath) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int paddingV = CommonUtils.dip2px(getContext(), 8);
        int paddingH = CommonUtils.dip2px(getContext(), 16);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        TextViewUtil.setCompoundDrawable(getContext(), textView, filePath);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(filePath);
            }
        });
        return textView;
    }

    /**
     * Counts the collected answer files, not the views currently shown.
     */
    @Override
    public int getResultFileCount() {
        return resultFileList.size();
    }

    /**
     * Restores the saved remark and up to five mark files. Empty slots are dropped inside
     * `addMarkFile`.
     */
    private void setMark() {
        if (!StringUtil.isEmpty(answer.getMark())) {
            etMarkResult.setText(answer.getMark());
        }
        addMarkFile(answer.getMarkFile());
        addMarkFile(answer.getMarkFile2());
        addMarkFile(answer.getMarkFile3());
        addMarkFile(answer.getMarkFile4());
        addMarkFile(answer.getMarkFile5());
    }

    /**
     * Empty paths are ignored silently. At five files a toast is shown and the file is dropped.
     * Each `AttachFileView` reports show and remove actions back to this view, and it gets a 16dp
     * top margin.
     */
    @Override
    public void addMarkFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        if (getMarkFileCount() >= MAX_MARK_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_mark_file_text));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommonUtils.dip2px(getContext(), 16), 0, 0);
        attachFileView.setLayoutParams(layoutParams);
        llMarkAttachFile.addView(attachFileView);
    }

    @Override
    public int getMarkFileCount() {
        return llMarkAttachFile.getChildCount();
    }

    /**
     * Joins the mark file paths with commas in on-screen order, such as "a.jpg,b.mp3". With no
     * files it returns "".
     */
    @Override
    public String getMarkFile() {
        StringBuilder sb = new StringBuilder();
        int count = getMarkFileCount();
        for (int i = 0; i < count; i++) {
            AttachFileView attachFileView = (AttachFileView)llMarkAttachFile.getChildAt(i);
            sb.append(attachFileView.getFilePath());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Types 1, 4 and 2 are graded automatically. A stored nonzero score is kept. If the score is
     * zero and both the answer and the key are non-empty, an exact match earns full marks. For
     * type 2 the blanks are compared with whitespace removed. For scored type 1, every chosen
     * option being in the key earns half marks, so key "ABC" with answer "AB" earns half and "AD"
     * earns 0.
     */
    private void setScore() {
        if (questionItem.getType() == 1 || questionItem.getType() == 4 || questionItem.getType() == 2) {
            score = answer.getScore();
            if (score == 0 && StringUtil.isNotEmpty(answer.getResult()) && StringUtil.isNotEmpty(questionItem.getResult())) {
                if (answer.getResult().equals(questionItem.getResult())) {
                    score = questionItem.getScore();
                }else if (questionItem.getType() == 2) {
                    String result = questionItem.result.replaceAll("\\s", "");
                    String answerResult = answer.getResult().replaceAll("\\s", "");
                    if (result.equals(answerResult)) {
                        score = questionItem.getScore();
                    }else if (questionItem.getIsScore()) {
                        // Partial credit in proportion to the matching blanks
                        String[] split1 = result.split("\\|", -1);
                        String[] split2 = answerResult.split("\\|", -1);
                        if (split1.length == split2.length) {
                            int c = 0;
                            for (int i = 0; i < split1.length; i++) {
                                if (split1[i].equals(split2[i])) {
                                    c++;
                                }
                            }
                            score = Math.floor(questionItem.getScore() * c / split1.length);
                        }
                    }
                } else if (questionItem.getType() == 1 && questionItem.getIsScore()) {
                    // Half credit when every chosen option is part of the correct result
                    score = questionItem.getScore() / 2.0;
                    char[] charArray = answer.getResult().toCharArray();
                    for (char item : charArray) {
                        if (!questionItem.getResult().contains(Character.toString(item))) {
                            score = 0;
                            break;
                        }
                    }
                }
            }
            // Written back to the answer so that the spinner preselection and later readers of the
            // answer see the computed value.
            answer.setScore(score);
            // Only an exactly full score gets a tick, so partial credit shows a cross.
            String mark = score == questionItem.getScore() ? "✔" : "✘";
            tvScore.setText("得分:" + score + "分 (" + mark + ")");
            // Unscored type 2 hides the label even though the score is computed.
            if (questionItem.getType() == 2 && !questionItem.getIsScore()) {
                tvScore.setVisibility(GONE);
            }else {
                tvScore.setVisibility(VISIBLE);
            }
        }else {
            // For other types nothing is computed, and the stored score is shown only when the
            // answer carries a nonzero total score.
            score = answer.getScore();
            if (answer != null && answer.getTotalScore() != 0) {
                String mark = answer.getScore() == questionItem.getScore() ? "✔" : "✘";
                tvScore.setText("得分:" + score + "分 (" + mark + ")");
                tvScore.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Types 1 and 4 have no spinner, because their score is fixed by `setScore`. Options run from
     * 0 to the full score in 0.5 steps. For example, full score 2 gives "0.0", "0.5", "1.0", "1.5"
     * and "2.0". Halves are exact in binary, so the equality test finds a matching stored score,
     * and any other value leaves position 0 selected.
     */
    protected void setSpinnerScore() {
        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            return;
        }

        List<String> scoreList = new ArrayList<>();
        int currentScorePosition = 0;
        int i = 0;
        double item = 0;
        while (item <= questionItem.getScore()) {
            scoreList.add(Double.toString(item));
            if (item == answer.getScore()) {
                currentScorePosition = i;
            }
            item += 0.5;
            i++;
        }

        ScoreSpinnerAdapter scoreSpinnerAdapter = new ScoreSpinnerAdapter(getContext(), scoreList, answer.getScore());
        spinnerScore.setAdapter(scoreSpinnerAdapter);
        spinnerScore.setSelection(currentScorePosition, true);
        llScore.setVisibility(VISIBLE);
    }

    /**
     * All three mark buttons go through `onClick` below, which tells them apart by id.
     */
    private void initListener() {
        btnMarkBrowser.setOnClickListener(this);
        btnMarkPicture.setOnClickListener(this);
        btnMarkSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMarkBrowser:
                listener.onMarkBrowserClicked();
                break;
            case R.id.btnMarkPicture:
                listener.onMarkPictureClicked();
                break;
            case R.id.btnMarkSpeak:
                listener.onMarkSpeakClicked();
                break;
        }
    }

    /**
     * Called by an `AttachFileView` when it is tapped, and opens the same way as the answer
     * attachment label.
     */
    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        String filePath = attachFileView.getFilePath();
        showFile(filePath);
    }

    private void showFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        String url;
        if (!filePath.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + filePath;
        }else {
            url = filePath;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    /**
     * The view is removed before the listener is told, so `getMarkFileCount` already reflects the
     * removal.
     */
    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llMarkAttachFile.removeView(attachFileView);
        listener.onAttachFileRemoved();
    }

    /**
     * Repeated calls do nothing once the pen view is cleared.
     */
    @Override
    public void dispose() {
        if (markPenView != null) {
            markPenView.dispose();
            markPenView = null;
        }
    }

    /**
     * Returns the selected answer attachment, or "" when there are no answer files.
     */
    @Override
    public String getResultFile() {
        if (currentIndex >= 0 && currentIndex <= getResultFileCount() - 1) {
            return resultFileList.get(currentIndex);
        }
        return "";
    }

    /**
     * Joins all answer files with commas in slot order, skipping empty slots.
     */
    @Override
    public String getAnswerFile() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resultFileList.size(); i++) {
            sb.append(resultFileList.get(i));
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns null unless `setMarkPenView` has run since the last `dispose`.
     */
    @Override
    public PenView getMarkPenView() {
        return markPenView;
    }

    /**
     * The new pen view is added after any views already in the attachment content area.
     */
    @Override
    public void setMarkPenView(PenView.IPenListener listener) {
        markPenView = new PenView(getContext());
        markPenView.setListener(listener);
        llAttachFileContent.addView(markPenView);
    }

    /**
     * Clears the content only when its first child is a pen view. The pen reference is disposed
     * either way.
     */
    @Override
    public void removeMarkPenView() {
        if (llAttachFileContent.getChildCount() > 0 && llAttachFileContent.getChildAt(0) instanceof PenView) {
            llAttachFileContent.removeAllViews();
        }
        dispose();
    }

    /**
     * Types 1 and 4 return the computed score, such as "2.0". Other types return the spinner's
     * selected text.
     */
    @Override
    public String getScore() {
        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            return score + "";
        }else {
            return spinnerScore.getSelectedItem().toString();
        }
    }

    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    /**
     * Shows the score from `getScore`, such as "1.5" out of 3 with a cross. If the text cannot be
     * parsed, the label is left unchanged.
     */
    @Override
    public void showScore() {
        try {
            double scoreValue = Double.parseDouble(getScore());
            String mark = scoreValue == questionItem.getScore() ? "✔" : "✘";
            tvScore.setText("得分:" + scoreValue + "分 (" + mark + ")");
            tvScore.setVisibility(VISIBLE);
        }catch (Exception ignored) {
        }
    }

    /**
     * `initView` inflates whatever layout this returns. A subclass may supply another layout, but
     * it must keep every id that the binder requires.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_question_mark;
    }

}
