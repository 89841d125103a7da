/*
 * Renders one numeric-range questionnaire item: a numbered label, an optional picture, an optional
 * pair of captions, a slider spanning the question's start to end number, and a text field that
 * shows the chosen value. initView fills the layout and restores any earlier feedback. After that,
 * each slider move goes through onProgressChanged, which writes minNum plus the progress into the
 * field. getResult reads that field.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

public class NumberQuestionnaireView extends QuestionnaireItemView implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvStartNumber)
    protected TextView tvStartNumber;
    @Bind(R.id.tvEndNumber)
    protected TextView tvEndNumber;
    @Bind(R.id.llOptionTxt)
    protected LinearLayout llOptionTxt;
    @Bind(R.id.tvOptionTxt1)
    protected TextView tvOptionTxt1;
    @Bind(R.id.tvOptionTxt2)
    protected TextView tvOptionTxt2;
    @Bind(R.id.seek_bar)
    protected SeekBar seekBar;
    @Bind(R.id.etNumber)
    protected EditText etNumber;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;
    /**
     * The value that the slider's zero position stands for. initView replaces the default of 1
     * with the question's start number.
     */
    private int minNum = 1;

    public NumberQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        // Must run after the fields above are set, since initView reads question, feedback and
        // questionNumber.
        initView();
    }

    protected void initView() {
        // Inflates into this view itself, so every bound widget used below exists only after this
        // line.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());

        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }

        minNum = question.getStartNumber();

        etNumber.setText("" + minNum);

        tvStartNumber.setText("" + question.getStartNumber());
        tvEndNumber.setText("" + question.getEndNumber());

        seekBar.setOnSeekBarChangeListener(this);

        if (StringUtil.isNotEmpty(question.getOptionTxt1()) || StringUtil.isNotEmpty(question.getOptionTxt2())) {
            llOptionTxt.setVisibility(VISIBLE);
            if (StringUtil.isNotEmpty(question.getOptionTxt1())) {
                tvOptionTxt1.setText(question.getOptionTxt1());
            }
            if (StringUtil.isNotEmpty(question.getOptionTxt2())) {
                tvOptionTxt2.setText(question.getOptionTxt2());
            }
        } else {
            llOptionTxt.setVisibility(GONE);
        }

        // The slider counts from zero, so its max is the width of the range. Start 1 and end 10
        // give max 9, and progress 0..9 stands for values 1..10.
        seekBar.setMax(question.getEndNumber() - question.startNumber);
        seekBar.setProgress(0);
        // Feedback content must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException. A saved "7" with start 1 gives progress 6. The text is set after
        // setProgress, so the field shows the saved string itself.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // progress is relative to the start number
            seekBar.setProgress(Integer.parseInt(feedback.getContent()) - minNum);
            etNumber.setText(feedback.getContent());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress back to a value: start 3 and progress 4 show 7. This runs for programmatic
        // setProgress calls as well as for user drags.
        etNumber.setText("" + (minNum + progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public String getResult() {
        // Returns the raw text, not a parsed number, and does not check it against the range.
        return etNumber.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_number_view;
    }
}
