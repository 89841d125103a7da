/*
 * Shows one question as an answer card: its number, an image or a pen area for the question
 * content, option views for choice or true/false types, and a row of attached answer files. The
 * constructor stores the question, answer, number and listener, then inflates and binds the
 * layout, then fills it from that data. Selection lives in each option view's tag ("1" means
 * selected), and getResult reads it back. Attached files live as children of llUploadFile, which
 * getResultFile reads back. Option taps and file removals are reported through onResultChange.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardView extends LinearLayout implements AttachFileView.IOnAttachFileClickListener{
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.llPen)
    LinearLayout llPen;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgContent)
    SubsamplingScaleImageView imgContent;
    @Bind(R.id.llChoice)
    LinearLayout llChoice;
    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    @Bind(R.id.tvC)
    TextView tvC;
    @Bind(R.id.tvD)
    TextView tvD;
    @Bind(R.id.tvE)
    TextView tvE;
    @Bind(R.id.tvF)
    TextView tvF;
    @Bind(R.id.tvG)
    TextView tvG;
    @Bind(R.id.tvH)
    TextView tvH;
    @Bind(R.id.tvTrue)
    TextView tvTrue;
    @Bind(R.id.tvFalse)
    TextView tvFalse;
    @Bind(R.id.llEFGH)
    LinearLayout llEFGH;
    @Bind(R.id.llTrueFalse)
    LinearLayout llTrueFalse;
    @Bind(R.id.llUploadFile)
    LinearLayout llUploadFile;
    @Bind(R.id.tvContentFile)
    TextView tvContentFile;
    /**
     * Holds tvA to tvH in that order, so index i is the i-th option; setChooseView and getResult
     * walk it up to questionItem.itemCount.
     */
    private List<TextView> tvList = new ArrayList<>();

    /**
     * Null until setPenView runs, and null again after dispose.
     */
    private PenView penView;
    protected QuestionItem questionItem;
    protected Answer answer;
    private String questionNumber;
    private OnClickListener listener;

    /**
     * Callbacks for the card's owner: a changed answer, and taps on the two pen views.
     */
    public interface OnClickListener {
        void onResultChange(AnswerCardView view);
        void onFullPenClick(AnswerCardView view);
        void onLoadPenClick(AnswerCardView view);
    }

    /**
     * Fields are set before initView and initData because initData reads all of them. The listener
     * is called without a null check on taps and file removals, so it must not be null.
     */
    public AnswerCardView(Context context, QuestionItem questionItem, Answer answer, String questionNumber, OnClickListener listener) {
        super(context);
            this.questionItem = questionItem;
            this.answer = answer;
            this.questionNumber = questionNumber;
            this.listener = listener;

            initView();
            initData();
    }

    protected void initView() {
        // inflate with this as the root attaches the layout to this card and returns the card, so
        // ButterKnife binds the card's own fields through the generated binder.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(provideLayoutResId(), this));
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);
    }

    /**
     * One handler for every bound view, told apart by id. Only option and true/false taps change
     * the answer, so only they call onResultChange.
     */
    @OnClick({R.id.imgContent, R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvG, R.id.tvH, R.id.tvFullPen, R.id.tvLoadPen, R.id.tvTrue, R.id.tvFalse, R.id.tvContentFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgContent:
                openFile(questionItem.getQuestionContent());
                break;
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(v);
                listener.onResultChange(this);
                break;
            case R.id.tvTrue:
            case R.id.tvFalse:
                onTrueOrFalseClick(v);
                listener.onResultChange(this);
                break;
            case R.id.tvFullPen:
                listener.onFullPenClick(this);
                break;
            case R.id.tvLoadPen:
                listener.onLoadPenClick(this);
                break;
            case R.id.tvContentFile:
                openFile(questionItem.getQuestionContentFile());
                break;
        }
    }

    /**
     * Relative paths are joined to the resource root URL; an empty path does nothing.
     */
    private void openFile(String filePath) {
        if (StringUtil.isNotEmpty(filePath)) {
            String fileUrl = AppHttpClient.getResourceRootUrl() + filePath;
            DownloadUtil.downloadOrOpen(getContext(), fileUrl);
        }
    }

    private void initData() {
        tvNumber.setText(questionNumber);
        // A missing answer, or one whose id is 0, shows the number in red.
        if (answer == null || answer.getId() == 0) {
            tvNumber.setTextColor(getResources().getColor(R.color.red));
        }
        // If there is question content, its image is loaded and shown; if not, the pen area is
        // shown instead.
        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            String fileUrl = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), fileUrl, imgContent);
            // This replaces the debounced listener that the binder put on imgContent, so taps open
            // the URL directly and do not go through onClick.
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), fileUrl);
                }
            });
            llContent.setVisibility(VISIBLE);
        } else {
            llPen.setVisibility(VISIBLE);
        }
        // 1 = 选择题, 4 = 判断题
        if (questionItem.getType() == 1) {
            setChooseView();
        } else if (questionItem.getType() == 4) {
            setTrueFalseView();
        }
        if (answer != null) {
            setResultFile();
        }

        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            TextViewUtil.setCompoundDrawable(getContext(), tvContentFile, questionItem.getQuestionContentFile());
            tvContentFile.setVisibility(VISIBLE);
        }
    }

    private void setChooseView() {
        // itemCount must not be more than 8, the size of tvList, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(VISIBLE);
            // An option is preselected when its text appears anywhere in the stored result. For a
            // result "AC", the views showing A and C are tagged "1" and highlighted.
            if (answer != null && !StringUtil.isEmpty(answer.getResult()) && answer.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_yellow);
                tv.setTag("1");
                tv.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // llEFGH becomes visible only when itemCount is above 4, that is 5 to 8.
        if (questionItem.itemCount > 4) {
            llEFGH.setVisibility(VISIBLE);
        }
        llChoice.setVisibility(VISIBLE);
    }

    private void setTrueFalseView() {
        if (answer != null && !StringUtil.isEmpty(answer.getResult())) {
            // Only an exact "T" or "F" preselects a view; any other result leaves both unselected.
            if (answer.getResult().equals("T")) {
                tvTrue.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvTrue.setTag("1");
                tvTrue.setTextColor(getResources().getColor(R.color.white));
            } else if (answer.getResult().equals("F")) {
                tvFalse.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvFalse.setTag("1");
                tvFalse.setTextColor(getResources().getColor(R.color.white));
            }
        }
        llTrueFalse.setVisibility(VISIBLE);
    }

    /**
     * Empty paths are ignored. Once llUploadFile already holds
     * QuestionItemView.MAX_RESULT_FILE_COUNT children, a toast is shown and nothing is added. Each
     * new AttachFileView reports its show and remove taps back to this card.
     */
    public void addResultFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        if (getResultFileCount() >= QuestionItemView.MAX_RESULT_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_answer_file_text));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 16dp margin on the left, top and right and none at the bottom, turned into pixels for
        // this screen.
        int margin = CommonUtils.dip2px(getContext(), 16);
        lp.setMargins(margin, margin, margin, 0);
        attachFileView.setLayoutParams(lp);
        llUploadFile.addView(attachFileView);
        llUploadFile.setVisibility(VISIBLE);
    }

    /**
     * The count is the number of children in llUploadFile, so it relies on that container holding
     * only the AttachFileViews added here.
     */
    public int getResultFileCount() {
        return llUploadFile.getChildCount();
    }

    public void setResultFile() {
        // Hidden at first; addResultFile makes it visible again as soon as one file is added.
        llUploadFile.setVisibility(GONE);
        if (answer != null) {
            // The five result file slots are added in order from 1 to 5, and each goes through the
            // same limit check in addResultFile.
            if (StringUtil.isNotEmpty(answer.getResultFile1())) {
                addResultFile(answer.getResultFile1());
                llUploadFile.setVisibility(VISIBLE);
            }
            if (StringUtil.isNotEmpty(answer.getResultFile2())) {
                addResultFile(answer.getResultFile2());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile3())) {
                addResultFile(answer.getResultFile3());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile4())) {
                addResultFile(answer.getResultFile4());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile5())) {
                addResultFile(answer.getResultFile5());
            }
        }
    }

    /**
     * Toggles one option: a tag of "1" goes back to the unselected look with tag "0", and anything
     * else selects it. Options are independent, so several can be selected at once.
     */
    protected void onSelectClick(View v) {
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_f4);
            ((TextView)v).setTextColor(getResources().getColor(R.color.color_222));
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView)v).setTextColor(getResources().getColor(R.color.white));
        }
    }

    protected void onTrueOrFalseClick(View v) {
        // The other view of the pair is whichever one was not tapped.
        TextView anotherView = tvTrue;
        if (v.getId() == R.id.tvTrue) {
            anotherView = tvFalse;
        }
        // Tapping the selected view moves the selection to the other one. Tapping an unselected
        // view selects it and clears the other. So after any tap, exactly one of the two is
        // selected.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_f4);
            ((TextView)v).setTextColor(getResources().getColor(R.color.color_222));

            anotherView.setTag("1");
            anotherView.setBackgroundResource(R.drawable.shape_rect_yellow);
            anotherView.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView)v).setTextColor(getResources().getColor(R.color.white));

            anotherView.setTag("0");
            anotherView.setBackgroundResource(R.drawable.shape_rect_f4);
            anotherView.setTextColor(getResources().getColor(R.color.color_222));
        }
    }

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public String getQuestionContent() {
        return questionItem.getQuestionContent();
    }

    public String getQuestionContentFile() {
        return questionItem.getQuestionContentFile();
    }

    /**
     * Joins the file paths of the attached views with commas, in display order. Two files a and b
     * give "a,b"; no files give an empty string.
     */
    public String getResultFile() {
        StringBuilder sb = new StringBuilder();
        int count = getResultFileCount();
        for (int i = 0; i < count; i++) {
            AttachFileView view = (AttachFileView) llUploadFile.getChildAt(i);
            sb.append(view.getFilePath());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Builds the answer from the tags. For choice questions, the texts of the tagged options are
     * joined in order, so A and C selected give "AC". For true/false the answer is "T", "F" or
     * empty, and any other type gives an empty string.
     */
    public String getResult() {
        String result = "";
        if (questionItem.getType() == 1) {
            for (int i = 0; i < questionItem.itemCount; i++) {
                TextView tv = tvList.get(i);
                if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                    result = result + tv.getText().toString();
                }
            }
        } else if (questionItem.getType() == 4) {
            if (tvTrue.getTag() != null && tvTrue.getTag().toString().equals("1")) {
                result = "T";
            } else if (tvFalse.getTag() != null && tvFalse.getTag().toString().equals("1")) {
                result = "F";
            }
        }
        return result;
    }

    public PenView getPenView() {
        return penView;
    }

    /**
     * Each call makes a new PenView with the given listener, adds it to llPen, and swaps the
     * visible area from the content image to the pen.
     */
    public void setPenView(PenView.IPenListener listener) {
        penView = new PenView(getContext());
        penView.setListener(listener);
        llPen.addView(penView);
        llPen.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    /**
     * Removing the views and then disposing the pen brings back the content image area; dispose
     * leaves penView null.
     */
    public void removePenView() {
        llPen.removeAllViews();
        dispose();
        llPen.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    public void setTvNumberColor(int colorResId) {
        tvNumber.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Does nothing when there is no pen, so repeated calls dispose the pen only once.
     */
    public void dispose() {
        if (penView != null) {
            penView.dispose();
            penView = null;
        }
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        String filePath = attachFileView.getFilePath();
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        String fileUrl = AppHttpClient.getResourceRootUrl() + filePath;
        DownloadUtil.downloadOrOpen(getContext(), fileUrl);
    }

    /**
     * Removing a file changes the answer, so the owner is told.
     */
    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llUploadFile.removeView(attachFileView);
        listener.onResultChange(this);
    }

    /**
     * This is called from the constructor through initView, so an override runs before any
     * subclass fields are set and must not rely on them.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_answer_card;
    }
}
