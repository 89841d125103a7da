/*
 * Shows a short loading screen for one of four learning-report kinds, chosen by a type string "1"
 * to "4" passed in the launch intent. initView reads the type, sets the title and today's date,
 * then posts countdownRunnable. Each run swaps the picture and the dotted tip through setImg and
 * reposts itself every 500 ms until countIndex reaches 3. It then opens the matching report
 * activity and finishes. The handler, countIndex and type are shared by these steps, and onDestroy
 * cancels any pending run.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class AnalysisLoadingActivity extends BaseActivity{
    @Bind(R.id.tvLoadingDate)
    TextView tvLoadingDate;
    @Bind(R.id.tvLoadingTip)
    TextView tvLoadingTip;
    @Bind(R.id.tvLoadingTitle)
    TextView tvLoadingTitle;
    @Bind(R.id.ivLoadingImg)
    ImageView ivLoadingImg;

    /**
     * Created while the activity is constructed, so it runs the countdown steps on the main
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Number of countdown steps done so far; setImg also uses it to pick the image.
     */
    private int countIndex = 0;
    private String type;
    /**
     * Timeline: the run at 0 ms shows step 0, at 500 ms step 1 and at 1000 ms step 2. At 1500 ms
     * countIndex is 3, so the report screen opens about 1.5 s after initView.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countIndex < 3) {
                setImg();
                countIndex ++;
                handler.postDelayed(this, 500);
            }else {
                // A type outside "1" to "4" opens nothing, but the activity still finishes below.
                if(type.equals("1")){
                    AnalysisTaskActivity.actionStart(AnalysisLoadingActivity.this);
                }else if(type.equals("2")){
                    AnalysisPaperActivity.actionStart(AnalysisLoadingActivity.this);
                }else if(type.equals("3")){
                    AnalysisHomeworkActivity.actionStart(AnalysisLoadingActivity.this);
                }else if(type.equals("4")){
                    AnalysisLessonActivity.actionStart(AnalysisLoadingActivity.this);
                }
                // Finishing drops the loading screen from the back stack, so going back from the
                // report does not return here.
                finish();

            }
        }
    };

    /**
     * 启动方法
     *
     */
    public static void actionStart(Context context, String type) {
        // The type travels under ConstantsUtil.BUNDLE, and initView reads it back with the same
        // key. It must be one of "1" to "4" for a title to be set and a report screen to follow.
        Intent intent = new Intent(context, AnalysisLoadingActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,type);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // type must be non-null from here on, since every later check calls type.equals, so the
        // launch intent has to carry the extra.
        type = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        if(type.equals("1")){
            tvLoadingTitle.setText("我的任务学情报告");
        }else if(type.equals("2")){
            tvLoadingTitle.setText("我的卷子学情报告");
        }else if(type.equals("3")){
            tvLoadingTitle.setText("我的作业学情报告");
        }else if(type.equals("4")){
            tvLoadingTitle.setText("我的学程学情报告");
        }
        // Today's date, formatted with Chinese year, month and day markers after the numbers.
        String date = StringUtil.dateToString(new Date(),"yyyy年MM月dd日");
        tvLoadingDate.setText(date);
        // Posted rather than called directly, so the first step runs after initView returns and
        // uses the same handler that later steps and onDestroy rely on.
        handler.post(countdownRunnable);
    }

    /**
     * 设置图片
     */
    private void setImg(){
        // countdownRunnable reaches this method only with countIndex 0, 1 and 2, so each type
        // shows its first three frames in turn. For example, type "2" at step 1 shows
        // analysis_loading_jz2.
        if(type.equals("1")){
            if(countIndex == 0 || countIndex == 5){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_1));
            }else if(countIndex == 1){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_2));
            }else if(countIndex == 2){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_3));
            }else if(countIndex == 3){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_4));
            }else if(countIndex == 4){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_5));
            }
        }else if(type.equals("2")){
            if(countIndex == 0 || countIndex == 4){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_jz1));
            }else if(countIndex == 1){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_jz2));
            }else if(countIndex == 2){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_jz3));
            }else if(countIndex == 3){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_jz4));
            }
        }else if(type.equals("3")){
            if(countIndex == 0|| countIndex == 4){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_zy1));
            }else if(countIndex == 1){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_zy2));
            }else if(countIndex == 2){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_zy3));
            }else if(countIndex == 3){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_zy4));
            }
        }else if(type.equals("4")){
            if(countIndex == 0|| countIndex == 5){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_xc1));
            }else if(countIndex == 1){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_xc2));
            }else if(countIndex == 2){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_xc3));
            }else if(countIndex == 3){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_xc4));
            }else if(countIndex == 4){
                ivLoadingImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_loading_xc4));
            }
        }
        // On each step the tip cycles from six dots to two, two to four, and four back to six.
        // Text matching none of the three is left unchanged, so the layout's starting text decides
        // whether the tip animates at all.
        if(tvLoadingTip.getText().toString().equals("学情报告正在加载中......")){
            tvLoadingTip.setText("学情报告正在加载中..");
        }else if(tvLoadingTip.getText().toString().equals("学情报告正在加载中..")){
            tvLoadingTip.setText("学情报告正在加载中....");
        }else if(tvLoadingTip.getText().toString().equals("学情报告正在加载中....")){
            tvLoadingTip.setText("学情报告正在加载中......");
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_loadding;
    }

    @OnClick(R.id.ivLoadingHome)
    public void onClick(View view) {
        // Only ivLoadingHome is bound to this method, and onToHomeClicked is inherited rather than
        // declared here.
        switch (view.getId()){
            case R.id.ivLoadingHome:
                onToHomeClicked();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with ProjectApp on every resume; the matching removeActivity
        // call is in onDestroy.
        ProjectApp.addActivity(AnalysisLoadingActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(AnalysisLoadingActivity.this);
        // Cancels any pending step, so a leftover countdown cannot open a report screen or touch
        // views after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
    }
}
