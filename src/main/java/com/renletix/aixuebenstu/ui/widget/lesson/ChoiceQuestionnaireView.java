/*
 * Shows one lesson questionnaire choice question as a list of check boxes, with an optional
 * picture and an optional free-text "other" row, and keeps the chosen item ids in resultArr. The
 * constructor stores the question and any earlier feedback. initView then binds the layout,
 * restores earlier answers from the feedback and calls setChooseView, which rebuilds every option
 * row from resultArr. The check-box listeners change resultArr and call setChooseView again when
 * the rows have to be redrawn, so resultArr alone decides what is checked. getResult and
 * getOtherTxt read this state back.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题调查问卷视图
 */
public class ChoiceQuestionnaireView extends QuestionnaireItemView {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;

    @Bind(R.id.tvName)
    protected TextView tvName;

    @Bind(R.id.llItem)
    protected LinearLayout llItem;

    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    /**
     * Chosen option ids in the order they were picked; id 0 stands for the "other" row that
     * addOther adds.
     */
    List<Long> resultArr = new ArrayList<>();
    /**
     * Text of the "other" row, updated by the text watcher and cleared when the "other" box is
     * unchecked.
     */
    String otherTxt = "";
    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;

    public ChoiceQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber=questionNumber;
        initView();
    }

    protected void initView() {
        // Inflates the layout into this view and binds the annotated fields, so it must run before
        // any use of tvNumber, tvName, llItem or ivPicture.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");

        String str = "";
        // Type 0 is labelled as single choice and any other value as multiple choice, and both
        // check-box listeners follow the same split.
        if (this.question.getType() == 0) {
            str = "（单选题）";
        } else {
            str = "（多选题）";
        }
        tvName.setText(question.getContent() + str);
        // Tapping the picture downloads or opens the file at the resource root URL plus its path.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(VISIBLE);
            ImageViewUtil.loadImage(this.context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        // Earlier answers arrive as ids joined by "|", so "3|7|0" becomes [3, 7, 0]; a part that
        // is not a decimal long makes parseLong throw.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            for (String r : feedback.getContent().split("\\|")) {
                resultArr.add(Long.parseLong(r));
            }
        }
        // The saved other text comes back only when id 0 was among the saved answers.
        if (resultArr.contains(0l) && feedback != null && feedback.getOtherTxt() != null) {
            otherTxt = feedback.getOtherTxt();
        }
        setChooseView();
    }

    protected void setChooseView() {
        // Clearing first lets this method run again after every change without adding duplicate
        // rows.
        llItem.removeAllViews();
        for (int i = 0; i < question.getLessonQuestionnaireItemList().size(); i++) {
            LessonQuestionnaireItem item = question.getLessonQuestionnaireItemList().get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rb = (CheckBox) itemView.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            ImageView ivContent = (ImageView) itemView.findViewById(R.id.ivContent);
            tvContent.setText(item.content);
            if (StringUtil.isNotEmpty(item.filePath)) {
                ivContent.setVisibility(VISIBLE);
                ImageViewUtil.loadImage(this.context, AppHttpClient.getResourceRootUrl() + item.filePath, ivContent);
                ivContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + item.filePath);
                    }
                });
            }
            // The saved check is set before the listener is attached, so restoring it fires no
            // onCheckedChanged and cannot start setChooseView again.
            if (resultArr.contains(item.getId())) {
                rb.setChecked(true);
            }
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Check boxes do not clear each other, so for single choice the list is
                        // reset to just this id and all rows are rebuilt, which unchecks the box
                        // chosen before.
                        if (ChoiceQuestionnaireView.this.question.getType() == 0) {
                            resultArr.clear();
                            resultArr.add(item.getId());
                            setChooseView();
                        } else {
                            resultArr.add(item.getId());
                        }
                    } else {
                        // Unchecking also rebuilds the rows from resultArr, for both question
                        // types.
                        resultArr.remove(item.getId());
                        setChooseView();
                    }
                }
            });
            llItem.addView(itemView);
        }
        // The "other" row always comes after the regular options.
        if (question.showOther) {
            addOther();
        }
    }

    private void addOther() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_other_item, null, false);
        CheckBox rb = (CheckBox) itemView.findViewById(R.id.rbItem);
        EditText etOther = (EditText) itemView.findViewById(R.id.etOther);
        etOther.setHint("输入描述文字");
        etOther.setVisibility(GONE);
        if (resultArr.contains(0l)) {
            rb.setChecked(true);
            etOther.setVisibility(VISIBLE);
            // Text is restored from the current otherTxt, which starts from the saved feedback.
            etOther.setText(otherTxt);
        }
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                otherTxt = editable.toString();
            }
        });
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // In single choice, "other" replaces any earlier choice, and the rebuild
                    // redraws this row too, with its text box shown and filled from otherTxt.
                    if (ChoiceQuestionnaireView.this.question.getType() == 0) {
                        resultArr.clear();
                        resultArr.add(0l);
                        setChooseView();
                    } else {
                        resultArr.add(0l);
                    }
                    etOther.setVisibility(VISIBLE);
                } else {
                    // Once id 0 is gone, the rebuilt row's text box stays hidden and empty;
                    // otherTxt is then reset so getOtherTxt stops returning the old text.
                    resultArr.remove(0l);
                    setChooseView();
                    otherTxt = "";
                    etOther.setVisibility(GONE);
                }
            }
        });
        llItem.addView(itemView);
    }

    @Override
    public String getResult() {
        String str = "";
        // Joins the ids with "|" in the order they were picked, the same format initView parses:
        // [3, 7, 0] gives "3|7|0", and an empty list gives "".
        for (long r : resultArr) {
            if (str.length() == 0) {
                str += r;
            } else {
                str += "|" + r;
            }
        }
        return str;
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return this.question;
    }

    @Override
    public String getOtherTxt() {
        return otherTxt;
    }

    /**
     * A subclass that returns another layout must keep all four bound ids in it, or binding fails.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_view;
    }
}
