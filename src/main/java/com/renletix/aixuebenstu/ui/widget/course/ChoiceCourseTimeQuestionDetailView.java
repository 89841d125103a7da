/*
 * Shows an answered choice question as read-only: the number and type label, the text, an optional
 * picture, one disabled checkbox per option, then a coloured line that compares the student's
 * answer with the right key. All data comes from the CourseTimeQuestionAnswer passed in. initView
 * runs from the constructor, so the hooks getTypeName, getOptionTexts, getOptionValue and
 * getValueText run before a subclass's constructor body. Overrides therefore must not read
 * subclass fields.
 */
package com.renletix.aixuebenstu.ui.widget.course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题作答详情：题目、选项（勾选所选答案，不可修改）、我的答案和正确答案
 */
public class ChoiceCourseTimeQuestionDetailView extends CourseTimeQuestionItemView {
    /**
     * Holds the option rows and, after them, the result line that setResultView appends.
     */
    protected LinearLayout llItem;
    protected TextView tvNumber;
    protected TextView tvName;
    protected ImageView ivPicture;
    protected CourseTimeQuestionAnswer answer;
    /**
     * 题号，0 表示不显示题号
     */
    protected int number;

    public ChoiceCourseTimeQuestionDetailView(Context context, CourseTimeQuestionAnswer answer, int number) {
        super(context);
        this.answer = answer;
        this.number = number;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), R.layout.widget_choice_view, this);
        llItem = (LinearLayout) view.findViewById(R.id.llItem);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvName = (TextView) view.findViewById(R.id.tvName);
        ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        // A number of 3 gives "3. （选择题）". A number of 0 or less shows only the type label.
        tvNumber.setText((number > 0 ? number + ". " : "") + getTypeName());
        if (StringUtil.isNotEmpty(answer.getQuestionContent())) {
            tvName.setText(answer.getQuestionContent());
        } else {
            tvName.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(answer.getFilePath())) {
            // The stored file path is appended to the resource root. The same URL loads the
            // thumbnail and is opened or downloaded when the picture is tapped.
            final String url = AppHttpClient.getResourceRootUrl() + answer.getFilePath();
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, url, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, url);
                }
            });
        }
        setChooseView();
        setResultView();
    }

    protected String getTypeName() {
        return "（选择题）";
    }

    /**
     * 各选项显示的文字
     */
    protected List<String> getOptionTexts() {
        List<String> texts = new ArrayList<>();
        if (answer.getItemList() != null) {
            int i = 0;
            for (String item : answer.getItemList()) {
                // Labels are numbered by position in the item list, so they run "A. …", "B. …" and
                // so on.
                texts.add(ChoiceCourseTimeQuestionView.getLetter(i) + ". " + item);
                i++;
            }
        }
        return texts;
    }

    /**
     * 第 index 个选项的答案值
     */
    protected String getOptionValue(int index) {
        return ChoiceCourseTimeQuestionView.getLetter(index);
    }

    /**
     * 答案值的显示文字
     */
    protected String getValueText(String value) {
        return value;
    }

    /**
     * This clears llItem first, so it must run before setResultView, or the result line would be
     * removed.
     */
    protected void setChooseView() {
        llItem.removeAllViews();
        String result = getResult();
        List<String> texts = getOptionTexts();
        for (int i = 0; i < texts.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.setText(texts.get(i));
            // This is a substring test: the result "AC" checks the options whose values are A and
            // C. An empty result leaves every box unchecked.
            rbItem.setChecked(StringUtil.isNotEmpty(result) && result.contains(getOptionValue(i)));
            // The boxes are disabled so the recorded answer is only shown and cannot be changed.
            rbItem.setEnabled(false);
            llItem.addView(view);
        }
    }

    protected void setResultView() {
        String result = getResult();
        String rightKey = answer.getRightKey() == null ? "" : answer.getRightKey();
        // The tick, the cross and the colour follow the answer's own isRight flag, not a
        // comparison of result with rightKey.
        boolean isRight = answer.isRight();
        TextView tvResult = new TextView(context);
        tvResult.setText("我的答案：" + getValueText(result) + "    正确答案：" + getValueText(rightKey)
                + "    " + (isRight ? "✔" : "✘"));
        tvResult.setTextColor(isRight ? Color.parseColor("#4CAF50") : Color.parseColor("#F44336"));
        // 8dp in pixels: at density 2 this is 16px, above and below the line.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tvResult.setPadding(0, padding, 0, padding);
        llItem.addView(tvResult);
    }

    @Override
    public String getResult() {
        // A missing answer is shown as "", which leaves every option unchecked.
        return answer.getResult() == null ? "" : answer.getResult();
    }
}
