/*
 * Read-only number question for an offline lesson. initView, run from the constructor, shows the
 * number, the text, the picture, the range ends and the optional end labels. It then puts the
 * saved value in the text field and on the seek bar and disables both. The seek bar counts from 0,
 * so a value v sits at progress v minus the start number. getResult reads the text field back.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.ui.widget.lesson.QuestionnaireItemView;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 离线数值题问卷：图片取已下载的文件，显示取值范围和已保存的数值（不可修改）
 */
public class OfflineNumberQuestionnaireView extends QuestionnaireItemView {
    protected TextView tvNumber;
    protected TextView tvName;
    protected TextView tvStartNumber;
    protected TextView tvEndNumber;
    protected LinearLayout llOptionTxt;
    protected TextView tvOptionTxt1;
    protected TextView tvOptionTxt2;
    protected SeekBar seekBar;
    protected EditText etNumber;
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;

    public OfflineNumberQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question,
                                          LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), R.layout.widget_number_view, this);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvStartNumber = (TextView) view.findViewById(R.id.tvStartNumber);
        tvEndNumber = (TextView) view.findViewById(R.id.tvEndNumber);
        llOptionTxt = (LinearLayout) view.findViewById(R.id.llOptionTxt);
        tvOptionTxt1 = (TextView) view.findViewById(R.id.tvOptionTxt1);
        tvOptionTxt2 = (TextView) view.findViewById(R.id.tvOptionTxt2);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        etNumber = (EditText) view.findViewById(R.id.etNumber);
        ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        OfflineQuestionnaireViews.showPicture(context, ivPicture, question.filePath);
        tvStartNumber.setText("" + question.getStartNumber());
        tvEndNumber.setText("" + question.getEndNumber());
        // The label row appears when either label is present; a missing label is set to an empty
        // string so the row keeps both slots.
        if (StringUtil.isNotEmpty(question.getOptionTxt1()) || StringUtil.isNotEmpty(question.getOptionTxt2())) {
            llOptionTxt.setVisibility(VISIBLE);
            tvOptionTxt1.setText(StringUtil.isNotEmpty(question.getOptionTxt1()) ? question.getOptionTxt1() : "");
            tvOptionTxt2.setText(StringUtil.isNotEmpty(question.getOptionTxt2()) ? question.getOptionTxt2() : "");
        } else {
            llOptionTxt.setVisibility(GONE);
        }
        // 进度从 0 开始，对应起始数值
        seekBar.setMax(question.getEndNumber() - question.getStartNumber());
        // Progress 0, which is the start number, is the position when nothing was saved or the
        // saved text is not an integer.
        seekBar.setProgress(0);
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // The text is shown as saved, even when it is not a number.
            etNumber.setText(feedback.getContent());
            try {
                // With range 1 to 10 the bar's max is 9, and a saved "7" gives progress 6. The
                // trim lets " 7 " parse as well.
                seekBar.setProgress(Integer.parseInt(feedback.getContent().trim()) - question.getStartNumber());
            } catch (NumberFormatException e) {
                // 非整数的反馈只显示文字
            }
        }
        // Both controls are disabled after being filled, so the saved answer cannot be changed
        // here.
        seekBar.setEnabled(false);
        etNumber.setEnabled(false);
    }

    @Override
    public String getResult() {
        // Empty when nothing was saved, since the field is then never filled.
        return etNumber.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }
}
