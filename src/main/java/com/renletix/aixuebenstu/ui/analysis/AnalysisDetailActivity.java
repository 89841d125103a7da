/*
 * Analysis detail screen: a list of analysis types loaded from the server sits beside a subject
 * spinner filled from stored preferences. Both listeners call setFragment, which swaps the panel
 * in flContent according to the shared type and subjectCode fields. The starting type comes from
 * the launching intent and is read in initView, before initData fetches the list. The fetch result
 * is then highlighted to match that type.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.analysis.AnalysisDetailAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:分析详情
 */
public class AnalysisDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.lvItem)
    ListView lvItem;
    @Bind(R.id.flContent)
    FrameLayout flContent;
    List<SelectListItem> itemData = new ArrayList<>();

    AnalysisDetailAdapter adapter;
    /**
     * Holds the selected item's value; initView replaces this default with the intent extra.
     */
    String type = "0";

    AnalysisTaskFragment taskFragment;
    AnalysisPaperFragment paperFragment;
    BaseFragment baseFragment;
    protected FragmentManager fm = getSupportFragmentManager();

    private List<Subject> subjectList = new ArrayList<>();
    private String subjectCode;
    private SubjectSpinnerAdapter subjectAdapter;

    /**
     * The type passed here travels under ConstantsUtil.BUNDLE and is read back in initView as the
     * starting selection.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, AnalysisDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_analysis_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        type = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        adapter = new AnalysisDetailAdapter(this,itemData);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(this);

        // The spinner's subjects come from preferences, not from the server request below.
        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setSelection(0);
        spinnerSubject.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        getData();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is matched by value rather than by position, so every item whose value equals
        // the clicked one is marked selected. The last such item sets type. For example, clicking
        // an item with value "2" clears the others, sets type to "2" and shows
        // AnalysisPaperFragment.
        SelectListItem defaultItem = (SelectListItem) parent.getAdapter().getItem(position);
        for (SelectListItem item :itemData){
            if (item.getValue().equals(defaultItem.getValue())){
                item.setSelected(true);
                type = item.getValue();
            } else {
                item.setSelected(false);
            }
        }
        // Redraws the list so it shows the new selection before the panel is replaced.
        adapter.notifyDataSetChanged();
        setFragment();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a subject reloads the panel for the current type with the new subjectCode.
        Subject item = (Subject)parent.getAdapter().getItem(position);
        subjectCode = item.getSubjectCode();
        setFragment();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/analysis/GetAnalysisDetailItem", params, new BaseHandler<List<SelectListItem>>(){
            @Override
            public BaseResult getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> response, Header[] headers) {
                // The old list is emptied before the new items are added, so repeated fetches do
                // not stack up.
                itemData.clear();
                for (SelectListItem item:response){
                    // Items are marked before they are added. The entry whose value equals the
                    // type from the intent therefore shows as selected as soon as the list first
                    // appears.
                    if (item.getValue().equals(type)){
                        item.setSelected(true);
                    }
                }
                itemData.addAll(response);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setFragment(){
        FragmentTransaction ft = fm.beginTransaction();
        // Values "1" to "3" build a new fragment each call. "4" and "5" return before any
        // transaction, so the current panel stays. Any other value reuses whatever baseFragment
        // last held.
        if (type.equals("1")){
            baseFragment = new AnalysisTaskFragment();
        } else if (type.equals("2")) {
            baseFragment = new AnalysisPaperFragment();
        } else if (type.equals("3")){
            baseFragment = new AnalysisHomeworkFragment();
        } else if (type.equals("4")){
            return;
        } else if (type.equals("5")){
            return;
        }
        Bundle bundle = new Bundle();
        // The fragment receives the current subjectCode under the key "bundle". This is null until
        // the spinner has reported a selection.
        bundle.putString("bundle",subjectCode);
        baseFragment.setArguments(bundle);
        ft.replace(R.id.flContent, baseFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved. If the activity is later restored, that change may be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume and is removed again in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
