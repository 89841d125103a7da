/*
 * Shows one true/false course question with its text, an optional picture and two checkbox rows,
 * and keeps the chosen answer in result as "T", "F" or empty. The constructor stores the question
 * before initView runs, because initView reads it to fill the bound views and then calls
 * setChooseView. That method rebuilds both rows from result each time a box changes, which keeps
 * at most one box checked.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 判断题视图
 */
public class TrueFalseCourseTimeQuestionView extends CourseTimeQuestionItemView {
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    /**
     * Empty means no answer is chosen; getResult returns this value as the answer.
     */
    String result = "";
    protected CourseTimeQuestion question;

    public TrueFalseCourseTimeQuestionView(Context context, CourseTimeQuestion question){
        super(context);
        this.question = question;
        initView();
    }

    /**
     * The layout chosen by provideLayoutResId must contain llItem, tvNumber, tvName and ivPicture,
     * or binding fails.
     */
    protected void initView(){
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        tvNumber.setText("（判断题）");
        if(StringUtil.isNotEmpty(question.getQuestionContent())){
            tvName.setText(question.getQuestionContent());
        } else {
            tvName.setVisibility(View.GONE);
        }
        // The picture URL is the resource root URL followed by the file path, and tapping the
        // picture downloads or opens that same URL.
        if(StringUtil.isNotEmpty(question.getFilePath())){
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context,  AppHttpClient.getResourceRootUrl() + question.getFilePath(), ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });

        }
        setChooseView();
    }

    protected int provideLayoutResId(){
        return R.layout.widget_choice_view;

    }

    /**
     * Rows are rebuilt from scratch: row 0 (是) maps to "T" and row 1 (否) maps to "F". Each box is
     * checked before its listener is attached, so restoring the saved state triggers no callback.
     */
    protected void setChooseView(){
        llItem.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.setText(i==0? "是":"否");
            if(i==0&&result.equals("T")){
                rbItem.setChecked(true);
            }
            if(i==1&&result.equals("F")){
                rbItem.setChecked(true);
            }
            final int index = i;
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a row sets result and rebuilds the rows, which leaves the other row
                    // unchecked; for example, with result "T", ticking 否 sets "F" and the rebuild
                    // clears 是. Unchecking the checked row empties result.
                    if (isChecked){
                        result = index==0?"T":"F";
                        setChooseView();
                    } else{
                        result = "";
                        setChooseView();
                    }

                }
            });
            llItem.addView(view);
        }

    }
    @Override
    public String getResult() {
        return result;
    }

    @Override
    public CourseTimeQuestion getCourseTimeQuestion() {
        return question;
    }

}
