/*
 * Renders one choice question: its number, a content image or a pen area, an optional content
 * file, up to eight option tiles and a list of answer attachment rows. The constructor binds the
 * layout, fills in the question and any saved answer, and then wires the clicks. Option tiles
 * toggle a "1"/"0" tag that getResult reads back, while button clicks and attachment removals go
 * to the IQuestionItemListener. Attachment state lives only in the children of llAttachFile.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionView extends QuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvA)
    protected TextView tvA;
    @Bind(R.id.tvB)
    protected TextView tvB;
    @Bind(R.id.tvC)
    protected TextView tvC;
    @Bind(R.id.tvD)
    protected TextView tvD;
    @Bind(R.id.tvE)
    protected TextView tvE;
    @Bind(R.id.tvF)
    protected TextView tvF;
    @Bind(R.id.tvG)
    protected TextView tvG;
    @Bind(R.id.tvH)
    protected TextView tvH;
    /**
     * Index i holds option i. A question with more than eight options makes tvList.get(i) throw
     * IndexOutOfBoundsException.
     */
    protected List<TextView> tvList = new ArrayList<>(); //存放选择项的容器
    @Bind(R.id.tvMsg)
    protected TextView tvMsg;
    @Bind(R.id.llFile)
    protected LinearLayout llFile;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.btnBrowser)
    protected Button btnBrowser;
    @Bind(R.id.btnPicture)
    protected Button btnPicture;
    @Bind(R.id.btnSpeak)
    protected Button btnSpeak;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.penFrame)
    protected LinearLayout penFrame;
    private PenView penView;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;//文件附件
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;//文件图标
    private boolean isSpeak = false;


    protected QuestionItem questionItem;
    protected Answer answer;
    private String questionNumber; //题号
    /**
     * Must be non-null before any browse, picture or speak click or attachment removal, because
     * those paths call it without a check.
     */
    private IQuestionItemListener listener;

    public ChoiceQuestionView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, IQuestionItemListener listener) {
        super(context);
        // initView reads questionItem and answer, so they are assigned first; initListener comes
        // last because it needs tvList and the bound buttons.
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.listener = listener;
        initView();
        initListener();
    }

    protected void initView() {
        // provideLayoutResId is overridable and runs inside the constructor, so overrides must not
        // depend on state set in a subclass constructor.
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        setQuestion();
        setAnswer();
        // Answer type 0 shows the browse button and 1 hides it; any other value leaves the
        // visibility set by the layout.
        if(this.questionItem.getAnswerType() == 0){
            btnBrowser.setVisibility(View.VISIBLE);
        }else if(this.questionItem.getAnswerType() == 1){
            btnBrowser.setVisibility(View.GONE);
        }
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        setQuestionContent();
        setChooseView();
    }

    private void setQuestionContent() {
        // When the new pen is enabled, the content image is not loaded and the pen frame is shown
        // in its place.
        boolean isShowPen = ProjectApp.isNewPen();
        //设置图片
        Log.i("ChoiceQuestionView", String.valueOf(this.questionItem.getQuestionContent()));

        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // The stored path is relative, and the resource root is joined to it by plain
            // concatenation, so any separator must already be part of one of them.
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            if(isShowPen){
                penFrame.setVisibility(View.VISIBLE);
            }else {
                ImageViewUtil.loadImage(getContext(), url, imgContent);
                imgContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
                imgContent.setVisibility(VISIBLE);
            }

            llContent.setVisibility(VISIBLE);
        }
        //设置文件
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The icon is chosen from the file path: audio is checked first, then video, and
            // anything else gets the generic icon.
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

    //设置选择项
    protected void setChooseView() {
        // Must run only once per view, because each call appends the eight tiles again. Only the
        // first itemCount tiles are shown. A tile is preselected when the saved result contains
        // its text as a substring, so a result of "AC" selects the tiles whose texts are "A" and
        // "C".
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(View.VISIBLE);
            //选中的效果显示
            if(answer != null){
                if (!StringUtil.isEmpty(answer.getResult())) {
                    if (answer.getResult().contains(tv.getText())) {
                        tv.setBackgroundResource(R.drawable.shape_rect_yellow);
                        tv.setTag("1");
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        }
        // The hint line is shown only for scored items of type 1.
        if (questionItem.getIsScore() && questionItem.getType() == 1) {
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    private void setAnswer() {
        if (answer == null) {
            return;
        }
        // Up to five saved files go through addResultFile, so empty entries are skipped and the
        // attachment limit still applies.
        if (StringUtil.isNotEmpty(answer.getResultFile())) {
            addResultFile(answer.getResultFile());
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

    private void initListener() {
        for (int i = 0; i < questionItem.itemCount; i++) {
            tvList.get(i).setOnClickListener(this);
        }
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Option tiles toggle locally; button clicks are only passed on to the listener, which
        // carries out the browse, picture or speak action.
        switch (v.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(v);
                break;

            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnSpeak:
                listener.onSpeakClicked();
                break;
        }
    }

    protected void onSelectClick(View v) {
        // The tag holds the selection, with "1" meaning selected. Each click flips one tile, and
        // several tiles can be selected at once.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_f4);
            TextView tv = (TextView) v;
            tv.setTextColor(getResources().getColor(R.color.color_222));
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_yellow);
            TextView tv = (TextView) v;
            tv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Reads the selection back from the tags in A-to-H order, not in click order: clicking C and
     * then A, with tile texts "C" and "A", gives "AC". With nothing selected it returns an empty
     * string.
     */
    @Override
    public String getResult() {
        String result = "";
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                result += tv.getText().toString();
            }
        }
        return result;
    }

    /**
     * Joins the attachment paths in display order with commas and removes the trailing comma, so
     * p1 and p2 give "p1,p2" and no rows give "". The cast needs every child of llAttachFile to be
     * an AttachFileView.
     */
    @Override
    public String getResultFile() {
        StringBuilder sb = new StringBuilder();
        int count = getResultFileCount();
        for (int i = 0; i < count; i++) {
            AttachFileView attachFileView = (AttachFileView) llAttachFile.getChildAt(i);
            sb.append(attachFileView.getFilePath());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Empty paths are ignored. Once the row count reaches MAX_RESULT_FILE_COUNT, a toast is shown
     * and the file is dropped; each added row gets a 16dp top margin converted to pixels.
     */
    @Override
    public void addResultFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        int resultFileCount = getResultFileCount();
        if (resultFileCount >= MAX_RESULT_FILE_COUNT) {
            String errorMsg = getContext().getString(R.string.max_upload_answer_file_text);
            CommonUtils.showToast(errorMsg);
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, CommonUtils.dip2px(getContext(), 16.0F), 0, 0);
        attachFileView.setLayoutParams(params);
        llAttachFile.addView(attachFileView);
    }

    @Override
    public int getResultFileCount() {
        return llAttachFile.getChildCount();
    }

    @Override
    public String getNumber() {
        return questionNumber;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public IQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        Log.e("onDetachedFromWindow", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }


    @Override
    public PenView getPenView(){
        return this.penView;
    }
    /**
     * Each call creates a new PenView and adds it to penFrame, so removePenView must run before
     * another pen view is attached, or the frame holds both.
     */
    @Override
    public void setPenView(PenView.IPenListener penListener) {
        penView = new PenView(this.getContext());
        penView.setListener(penListener);
        penFrame.addView(penView);
    }

    /**
     * Removes every child of penFrame, then disposes of the pen view and drops the reference to
     * it.
     */
    @Override
    public void removePenView() {
        penFrame.removeAllViews();
        dispose();
    }

    @Override
    public void dispose() {
        if(penView != null){
            penView.dispose();
            penView = null;
        }
    }


    /**
     * Attachment paths are stored relative, so the resource root is added before the file is
     * downloaded or opened; an empty path does nothing.
     */
    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        String filePath = attachFileView.getFilePath();
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        filePath = AppHttpClient.getResourceRootUrl() + filePath;
        DownloadUtil.downloadOrOpen(getContext(), filePath);
    }

    /**
     * The row is removed before the listener is told, so a count read inside the callback already
     * leaves it out.
     */
    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llAttachFile.removeView(attachFileView);
        listener.onAttachFileRemoved();
    }

    protected int provideLayoutResId() {
        return R.layout.widget_choice_question;
    }
}
