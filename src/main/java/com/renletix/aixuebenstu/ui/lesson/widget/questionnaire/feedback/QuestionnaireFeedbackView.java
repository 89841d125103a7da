package com.renletix.aixuebenstu.ui.lesson.widget.questionnaire.feedback;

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
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷反馈统计视图的共用部分：题号和题目、题目图片、文字行和统计条
 */
abstract class QuestionnaireFeedbackView extends LinearLayout {
    protected int number;
    protected LessonQuestionnaire questionnaire;
    protected List<LessonQuestionnaireFeedback> feedbackList;

    QuestionnaireFeedbackView(Context context, int number, LessonQuestionnaire questionnaire,
                              List<LessonQuestionnaireFeedback> feedbackList) {
        super(context);
        this.number = number;
        this.questionnaire = questionnaire;
        this.feedbackList = feedbackList == null ? new ArrayList<LessonQuestionnaireFeedback>() : feedbackList;
        setOrientation(VERTICAL);
        setPadding(dp(16), dp(8), dp(16), dp(16));
        addText("Q" + number + ". " + (questionnaire.getContent() == null ? "" : questionnaire.getContent())
                + getTypeName(), 16, true, "#222222");
        addPicture();
        addText("反馈人数：" + this.feedbackList.size(), 14, false, "#222222");
    }

    /**
     * 题目后附加的题型说明，如 "（单选题）"
     */
    protected String getTypeName() {
        return "";
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected TextView addText(String text, float sizeSp, boolean bold, String color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(Color.parseColor(color));
        if (bold) {
            tv.getPaint().setFakeBoldText(true);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(tv, params);
        return tv;
    }

    private void addPicture() {
        if (StringUtil.isEmpty(questionnaire.filePath)) {
            return;
        }
        final String url = AppHttpClient.getResourceRootUrl() + questionnaire.filePath;
        ImageView ivPicture = new ImageView(getContext());
        ivPicture.setAdjustViewBounds(true);
        ivPicture.setScaleType(ImageView.ScaleType.FIT_START);
        ImageViewUtil.loadImage(getContext(), url, ivPicture);
        ivPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(getContext(), url);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(ivPicture, params);
    }

    /**
     * 一行统计：名称、比例条、人数和百分比
     */
    protected void addCountRow(String name, int count, int total) {
        int percent = total == 0 ? 0 : Math.round(count * 100f / total);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvName = new TextView(getContext());
        tvName.setText(name);
        tvName.setTextColor(Color.parseColor("#222222"));
        row.addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));

        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(percent);
        LayoutParams barParams = new LayoutParams(0, dp(12), 2);
        barParams.leftMargin = dp(8);
        row.addView(bar, barParams);

        TextView tvCount = new TextView(getContext());
        tvCount.setText(count + "人 (" + percent + "%)");
        tvCount.setTextColor(Color.parseColor("#666666"));
        LayoutParams countParams = new LayoutParams(dp(96), LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = dp(8);
        row.addView(tvCount, countParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(row, params);
    }
}
