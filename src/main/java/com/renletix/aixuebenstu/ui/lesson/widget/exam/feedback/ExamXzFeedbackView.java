package com.renletix.aixuebenstu.ui.lesson.widget.exam.feedback;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题、判断题的作答统计：题目、正确答案、作答人数和正确率，以及每个选项的选择人数
 */
public class ExamXzFeedbackView extends LinearLayout {
    private int index;
    private QuestionItem questionItem;
    private List<Answer> answers;

    public ExamXzFeedbackView(Context context, int index, QuestionItem questionItem, List<Answer> answers) {
        super(context);
        this.index = index;
        this.questionItem = questionItem;
        this.answers = answers == null ? new ArrayList<Answer>() : answers;
        initView();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView addText(String text, float sizeSp, boolean bold) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(Color.parseColor("#222222"));
        if (bold) {
            tv.getPaint().setFakeBoldText(true);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(tv, params);
        return tv;
    }

    private void initView() {
        setOrientation(VERTICAL);
        setPadding(dp(16), dp(8), dp(16), dp(16));
        boolean isTrueFalse = questionItem.getType() == QuestionType.PD;
        addText(index + ". （" + QuestionType.getTypeName(questionItem.getType()) + "）", 16, true);

        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageView ivContent = new ImageView(getContext());
            ivContent.setAdjustViewBounds(true);
            ivContent.setScaleType(ImageView.ScaleType.FIT_START);
            ImageViewUtil.loadImage(getContext(), url, ivContent);
            ivContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            addView(ivContent, params);
        }

        String rightResult = questionItem.getResult();
        if (StringUtil.isNotEmpty(rightResult)) {
            addText("正确答案：" + getValueText(rightResult, isTrueFalse), 14, false);
        }

        int answerCount = 0;
        int rightCount = 0;
        for (Answer answer : answers) {
            if (StringUtil.isEmpty(answer.getResult())) {
                continue;
            }
            answerCount++;
            if (StringUtil.isNotEmpty(rightResult) && answer.getResult().equals(rightResult)) {
                rightCount++;
            }
        }
        String summary = "作答人数：" + answerCount;
        if (StringUtil.isNotEmpty(rightResult)) {
            summary += "    答对：" + rightCount + "    正确率：" + percent(rightCount, answerCount) + "%";
        }
        addText(summary, 14, false);

        List<String> options = new ArrayList<>();
        if (isTrueFalse) {
            options.add("T");
            options.add("F");
        } else {
            for (int i = 0; i < questionItem.itemCount; i++) {
                options.add(String.valueOf((char) ('A' + i)));
            }
        }
        for (String option : options) {
            int count = 0;
            for (Answer answer : answers) {
                if (answer.getResult() == null) {
                    continue;
                }
                // 判断题答案为 T 或 F，选择题答案为选中字母的组合，如 "AC"
                if (isTrueFalse ? answer.getResult().equals(option) : answer.getResult().contains(option)) {
                    count++;
                }
            }
            addOptionRow(getValueText(option, isTrueFalse), count, answerCount);
        }
    }

    private void addOptionRow(String option, int count, int total) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvOption = new TextView(getContext());
        tvOption.setText(option);
        tvOption.setTextColor(Color.parseColor("#222222"));
        row.addView(tvOption, new LayoutParams(dp(32), LayoutParams.WRAP_CONTENT));

        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(percent(count, total));
        row.addView(bar, new LayoutParams(0, dp(12), 1));

        TextView tvCount = new TextView(getContext());
        tvCount.setText(count + "人 (" + percent(count, total) + "%)");
        tvCount.setTextColor(Color.parseColor("#666666"));
        LayoutParams countParams = new LayoutParams(dp(96), LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = dp(8);
        row.addView(tvCount, countParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(row, params);
    }

    private static String getValueText(String value, boolean isTrueFalse) {
        if (isTrueFalse) {
            return "T".equals(value) ? "✔" : "✘";
        }
        return value;
    }

    private static int percent(int count, int total) {
        return total == 0 ? 0 : Math.round(count * 100f / total);
    }
}
