/*
 * Builds an editable choice question with one checkbox per item of the question's item list,
 * labelled A, B, C and so on. Each checkbox listener adds or removes its index in selected.
 * getResult turns the selected indices into letters in option order. setChooseView restores each
 * box from selected, so rebuilding the rows keeps the current answer.
 */
package com.renletix.aixuebenstu.ui.widget.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题视图：选项依次为 A、B、C…，可多选，结果为选中选项的字母按顺序连接，如 "AC"
 */
public class ChoiceCourseTimeQuestionView extends CourseTimeQuestionItemView {
    protected LinearLayout llItem;
    protected TextView tvNumber;
    protected TextView tvName;
    protected ImageView ivPicture;
    /**
     * 选中的选项下标
     */
    private List<Integer> selected = new ArrayList<>();
    protected CourseTimeQuestion question;

    public ChoiceCourseTimeQuestionView(Context context, CourseTimeQuestion question) {
        super(context);
        this.question = question;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), R.layout.widget_choice_view, this);
        llItem = (LinearLayout) view.findViewById(R.id.llItem);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvName = (TextView) view.findViewById(R.id.tvName);
        ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        tvNumber.setText("（选择题）");
        if (StringUtil.isNotEmpty(question.getQuestionContent())) {
            tvName.setText(question.getQuestionContent());
        } else {
            tvName.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            final String url = AppHttpClient.getResourceRootUrl() + question.getFilePath();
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
    }

    protected void setChooseView() {
        llItem.removeAllViews();
        // With no item list there are no rows, and getResult returns "".
        if (question.getItemList() == null) {
            return;
        }
        int i = 0;
        for (String item : question.getItemList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.setText(getLetter(i) + ". " + item);
            rbItem.setChecked(selected.contains(i));
            // The loop counter keeps changing, so each listener captures its own final copy.
            final int index = i;
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The guard keeps an index from being added twice if the box reports
                        // checked again.
                        if (!selected.contains(index)) {
                            selected.add(index);
                        }
                    } else {
                        // Integer.valueOf makes this remove the value, not a position. With
                        // selected [2, 0], unchecking option 0 through remove(int) would remove 2
                        // instead.
                        selected.remove(Integer.valueOf(index));
                    }
                }
            });
            llItem.addView(view);
            i++;
        }
    }

    /**
     * 第 index 个选项的字母，0 为 A
     */
    public static String getLetter(int index) {
        // Adds the index to 'A': 0 gives "A" and 2 gives "C". Only indices 0 to 25 give letters.
        return String.valueOf((char) ('A' + index));
    }

    @Override
    public String getResult() {
        StringBuilder sb = new StringBuilder();
        // With 4 items and selected [2, 0], this returns "AC". Indices at or beyond count are
        // ignored.
        int count = question.getItemList() == null ? 0 : question.getItemList().size();
        for (int i = 0; i < count; i++) {
            if (selected.contains(i)) {
                sb.append(getLetter(i));
            }
        }
        return sb.toString();
    }

    @Override
    public CourseTimeQuestion getCourseTimeQuestion() {
        return question;
    }
}
