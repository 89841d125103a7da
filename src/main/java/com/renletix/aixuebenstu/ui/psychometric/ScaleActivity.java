/*
 * Runs one psychometric questionnaire. A Scale from the launching Intent fills an intro panel, its
 * detail is fetched from the server, and one ChoiceScaleItemView per item is stacked in
 * llScaleItems with only the one at currentPosition visible. Age, sex and education must be set
 * before tvDo reveals the questions and records the start time. Items are walked with the buttons
 * or by answering, which moves on or, on the last item, asks to submit. Submitting checks every
 * item is answered, posts the joined answers with profile and timings, broadcasts a refresh and
 * closes.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ScaleRefreshReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.psychometric.Scale;
import com.renletix.aixuebenstu.model.psychometric.ScaleItem;
import com.renletix.aixuebenstu.ui.psychometric.widget.ChoiceScaleItemView;
import com.renletix.aixuebenstu.ui.psychometric.widget.ScaleItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * Implements the item views' choose callback so that answering an item drives navigation through
 * onChoose.
 */
public class ScaleActivity extends BaseActivity implements ChoiceScaleItemView.IOnChooseResultListener {
    @Bind(R.id.llTip)
    LinearLayout llTip;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvGuide)
    TextView tvGuide;
    @Bind(R.id.llItems)
    LinearLayout llItems;
    @Bind(R.id.llScaleItems)
    LinearLayout llScaleItems;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.tvCurrent)
    TextView tvCurrent;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    /**
     * Starts as the summary passed in and is replaced by the detail response, whose item list
     * backs both the views and the counter.
     */
    private Scale scale;
    /**
     * Index of the visible child in llScaleItems; navigation changes it only through
     * showScaleItemView.
     */
    private int currentPosition = 0;
    /**
     * These stay null until chosen in their dialogs; tvDo refuses to start while any is empty, and
     * saveScale sends them as the chosen strings.
     */
    private String sex;
    private String edu;
    private String age;
    @Bind(R.id.stvAge)
    SuperTextView stvAge;
    @Bind(R.id.stvEdu)
    SuperTextView stvEdu;
    @Bind(R.id.stvSex)
    SuperTextView stvSex;
    /**
     * The option lists shown by the three dialogs; the chosen entry itself is the value stored and
     * sent.
     */
    private String[] sexArray = new String[]{"男", "女"};
    private String[] eduArray = new String[]{"小学", "初中", "高中"};
    private String[] ageArray = new String[]{"6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * Set when tvDo opens the questions and sent as startTime, with the submission time as
     * endTime.
     */
    private Date startTime;

    /**
     * Callers use this so the Scale extra that initView reads is present.
     */
    public static void actionStart(Context context, Scale scale) {
        Intent intent = new Intent(context, ScaleActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, scale);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_scale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extra the cast yields null and the next line throws, so the activity cannot open
        // without a Scale.
        scale = (Scale) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(scale.getScaleName());
        tvDesc.setText(scale.getExplain());
        tvGuide.setText(scale.getGuide());
        // The intro panel shows first; the questions stay hidden until tvDo passes its checks.
        llTip.setVisibility(View.VISIBLE);
        llItems.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the id from the passed-in Scale is sent; the reply carries the item list.
        params.put("id", scale.getId());
        httpClient.post("/scale/GetScaleDetail", params, new BaseHandler<Scale>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Scale>>() {
                });
            }

            @Override
            public void onSuccess(Scale data, Header[] headers) {
                // setData needs the item list from this reply, so it is called only here.
                scale = data;
                setData();
            }
        });
    }

    private void setData() {
        // Clearing first keeps a repeated load from stacking a second set of item views.
        llScaleItems.removeAllViews();
        for (int i = 0; i < scale.getScaleItemList().size(); i++) {
            ScaleItem scaleItem = scale.getScaleItemList().get(i);
            ScaleItemView scaleItemView = new ChoiceScaleItemView(this, scaleItem, this);
            // All start hidden so showScaleItemView can reveal exactly one.
            scaleItemView.setVisibility(View.GONE);
            llScaleItems.addView(scaleItemView);
        }
        // With no items, getCurrentView returns null and nothing is shown or counted.
        showScaleItemView(0);
    }

    @Override
    public void onChoose() {
        // Answering the last item submits the scale
        if (currentPosition >= llScaleItems.getChildCount() - 1) {
            save();
        } else {
            next();
        }
    }

    private void showScaleItemView(int position) {
        // The old view is fetched before currentPosition changes so it can be hidden; if none
        // exists, nothing changes, not even the counter.
        ScaleItemView scaleItemView = getCurrentView();
        if (scaleItemView == null) {
            return;
        }
        scaleItemView.setVisibility(View.GONE);
        currentPosition = position;
        // The counter is 1-based: position 2 of a 10-item scale shows 3/10.
        tvCurrent.setText((currentPosition + 1) + "/" + scale.getScaleItemList().size());
        // A position past the last child still updates the counter but reveals no view.
        if (currentPosition < llScaleItems.getChildCount()) {
            scaleItemView = (ScaleItemView) llScaleItems.getChildAt(currentPosition);
            scaleItemView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvDo, R.id.stvSex, R.id.stvEdu, R.id.stvAge, R.id.btnPre, R.id.btnNext, R.id.btnFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            // Age, then sex, then education are checked in that order, and the first one missing
            // stops with its own toast.
            case R.id.tvDo: {
                if (StringUtil.isEmpty(age)) {
                    CommonUtils.showToast("请设置年龄");
                    return;
                }
                if (StringUtil.isEmpty(sex)) {
                    CommonUtils.showToast("请设置性别");
                    return;
                }
                if (StringUtil.isEmpty(edu)) {
                    CommonUtils.showToast("请设置学历");
                    return;
                }
                llTip.setVisibility(View.GONE);
                llItems.setVisibility(View.VISIBLE);
                // Answering time is measured from here, not from when the activity opened.
                startTime = new Date();
                break;
            }
            case R.id.stvSex: {
                // Preselects the current value's index, or 0 when unset: with sex 女 the dialog
                // opens on index 1.
                int selectSex = 0;
                for (int i = 0; i < sexArray.length; i++) {
                    if (sex != null && sexArray[i].equals(sex)) {
                        selectSex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog
                        (this, getString(R.string.psychometric_set_sex), sexArray, selectSex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An index past the list is ignored rather than read out of
                                // bounds.
                                if (which >= sexArray.length) {
                                    return;
                                }
                                sex = sexArray[which];
                                stvSex.setRightString(sexArray[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.stvEdu: {
                // Same preselect-and-store pattern as sex, over the three education levels.
                int selectEdu = 0;
                for (int i = 0; i < eduArray.length; i++) {
                    if (edu != null && eduArray[i].equals(edu)) {
                        selectEdu = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog
                        (this, getString(R.string.psychometric_set_sex), eduArray, selectEdu, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= eduArray.length) {
                                    return;
                                }
                                edu = eduArray[which];
                                stvEdu.setRightString(eduArray[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.stvAge: {
                // Ages are stored as their string entries, 6 through 20, so age is sent as text
                // such as 12.
                int selectAge = 0;
                for (int i = 0; i < ageArray.length; i++) {
                    if (age != null && ageArray[i].equals(age)) {
                        selectAge = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog
                        (this, getString(R.string.psychometric_set_age), ageArray, selectAge, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= ageArray.length) {
                                    return;
                                }
                                age = ageArray[which];
                                stvAge.setRightString(ageArray[which] + "");
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.btnPre: {
                pre();
                break;
            }
            case R.id.btnNext: {
                next();
                break;
            }
            case R.id.btnFinish: {
                // Finish asks to submit from any item; saveScale then points back to the first
                // unanswered one.
                save();
                break;
            }
        }
    }

    /**
     * Advances one item only when a current view exists, its result is non-empty and it is not the
     * last; each failure shows its own toast and leaves the position unchanged.
     */
    private void next() {
        ScaleItemView scaleItemView = getCurrentView();
        if (scaleItemView == null) {
            return;
        }
        if (StringUtil.isEmpty(scaleItemView.getResult())) {
            CommonUtils.showToast(R.string.psychometric_current_not_finish_tip);
            return;
        }

        if (currentPosition >= llScaleItems.getChildCount() - 1) {
            CommonUtils.showToast(R.string.psychometric_current_last_tip);
            return;
        }
        showScaleItemView(currentPosition + 1);
    }

    /**
     * Steps back one item unless on the first; unlike next it does not require the current item to
     * be answered.
     */
    private void pre() {
        ScaleItemView scaleItemView = getCurrentView();
        if (scaleItemView == null) {
            return;
        }
        if (currentPosition <= 0) {
            CommonUtils.showToast(R.string.psychometric_current_first_tip);
            return;
        }
        showScaleItemView(currentPosition - 1);
    }

    /**
     * Only the confirm button submits; cancelling the dialog leaves the answers as they are.
     */
    private void save() {
        showConfirmDialog(getString(R.string.psychometric_finish_tip), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                saveScale();
                sweetAlertDialog.cancel();
            }
        });
    }

    private void saveScale() {
        // Answers are joined in view order with commas, for example results A, C and B become
        // A,C,B.
        String choices = "";
        for (int i = 0; i < llScaleItems.getChildCount(); i++) {
            ScaleItemView scaleItemView = (ScaleItemView) llScaleItems.getChildAt(i);
            // The first unanswered item aborts the submission, is named by its 1-based number and
            // is shown so the user can answer it.
            if (StringUtil.isEmpty(scaleItemView.getResult())) {
                CommonUtils.showToast("请设置第" + (i + 1) + "题答案");
                showScaleItemView(i);
                return;
            }
            // Results reaching here are non-empty, so choices is empty only before the first item
            // and commas go only between entries.
            if (StringUtil.isEmpty(choices)) {
                choices = scaleItemView.getResult();
            }
            else {
                choices += "," + scaleItemView.getResult();
            }
        }

        RequestParams params = new RequestParams();
        params.put("scaleId", scale.getId());
        params.put("age", age);
        params.put("sex", sex);
        params.put("edu", edu);
        // Both times use the pattern yyyy-MM-dd HH:mm:ss; endTime is the moment of submission.
        params.put("startTime", StringUtil.dateToString(startTime, "yyyy-MM-dd HH:mm:ss"));
        params.put("endTime", StringUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("choices", choices);
        httpClient.post("/scale/SaveScaleResult", params, new BaseHandler<Scale>() {
            @Override
            public BaseResult getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Scale>>() {
                });
            }

            @Override
            public void onSuccess(Scale data, Header[] headers) {
                // The broadcast lets a listening list screen reload from its first page before
                // this screen closes.
                ScaleRefreshReceiver.sendBroadcast(ScaleActivity.this);
                CommonUtils.showToast("提交成功");
                finish();
            }
        });
    }

    /**
     * Returns null when currentPosition is past the last child, which includes the time before the
     * detail arrives and no views exist.
     */
    private ScaleItemView getCurrentView() {
        if (currentPosition < llScaleItems.getChildCount()) {
            return (ScaleItemView) llScaleItems.getChildAt(currentPosition);
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app-wide activity list on every resume and leaves it in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void showConfirmDialog(String title, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        try {
            new SweetAlertDialog(this, 0)
                    .setTitleText(title)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(onSweetClickListener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception ex)

        {

        }
    }
}
