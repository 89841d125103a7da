/*
 * Shows two pages, one for students and one for subgroups, for a chosen group and an optional
 * start and end date. On setup it posts the date range to the server for a list of groups, fills
 * the spinner and selects the first group, or shows the empty state if none come back. Picking
 * another group, picking a date or clearing one rebuilds the pager with new fragments, which see
 * the group and dates only through the arguments they are created with. The current group lives in
 * one field shared by the click handler and changeGroup.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.DateTimeDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.widget.CusFragmentAdapter;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupEvaluateCountActivity extends BaseActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    @Bind(R.id.spinnerGroup)
    Spinner spinnerGroup;

    /**
     * Current group; null until the first successful load, which is why the group picker checks it
     * before comparing ids.
     */
    private Group group;
    /**
     * Filled only in onSuccess, which clears it first so a repeat load replaces rather than
     * appends.
     */
    private List<Group> groupList = new ArrayList<>();
    /**
     * Starts the activity with no extras; everything it shows is fetched by getData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GroupEvaluateCountActivity.class);
        context.startActivity(intent);
    }

    ItemSpinnerAdapter groupAdapter;
    /**
     * Spinner items built from groupList, labelled with the group name and valued with the group
     * id as a string.
     */
    List<SelectListItem> groupItemList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group_evaluate_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads both date fields, so the first request carries whatever text they hold at
        // setup.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initTabControlView() {
        // initTabControlView runs on every rebuild, so the old TabView is removed first; otherwise
        // tab bars would stack up.
        llTab.removeAllViews();
        List<SelectListItem> controlItems = new ArrayList<>();
        controlItems.add(new SelectListItem("学生", "0"));
        controlItems.add(new SelectListItem("小组", "1"));
        // Tab values match pager positions: "0" opens page 0 (students) and any other value opens
        // page 1 (subgroups).
        TabView tabView = new TabView(this,controlItems, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                if(item.getValue() == "0") {
                    mContentViewPager.setCurrentItem(0, false);
                }
                else {
                    mContentViewPager.setCurrentItem(1, false);
                }
            }
        });
        llTab.addView(tabView);
    }

    private void initTabSegment() {
        initTabControlView();
        // A new adapter and new fragments are made on each rebuild; this is the only way group or
        // date changes reach the pages.
        CusFragmentAdapter fragmentPagerAdapter = new CusFragmentAdapter(getSupportFragmentManager());
        // One Bundle is shared by both fragments: the current group, a flag fixed to true, and
        // both date strings, which may be empty.
        Bundle args = new Bundle();
        args.putSerializable(ConstantsUtil.BUNDLE, group);
        args.putBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, true);
        args.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, etStartDate.getText().toString());
        args.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, etEndDate.getText().toString());
        EvaluateStudentFragment evaluateStudentFragment = new EvaluateStudentFragment();
        evaluateStudentFragment.setArguments(args);
        fragmentPagerAdapter.addFragment(evaluateStudentFragment, "学生");
        EvaluateSubGroupFragment evaluateSubGroupFragment = new EvaluateSubGroupFragment();
        evaluateSubGroupFragment.setArguments(args);
        fragmentPagerAdapter.addFragment(evaluateSubGroupFragment, "小组");
        mContentViewPager.setAdapter(fragmentPagerAdapter);
        // Every rebuild returns to the student page, whichever page was showing before.
        mContentViewPager.setCurrentItem(0,false);
    }

    private void initSpinner() {
        // Each group becomes one spinner item, in groupList order.
        for(Group g : groupList) {
            groupItemList.add(new SelectListItem(g.getGroupName(), String.valueOf(g.getGroupId())));
        }
        groupAdapter = new ItemSpinnerAdapter(this, groupItemList);
        spinnerGroup.setAdapter(groupAdapter);
    }

    @OnClick({R.id.stvGroup, R.id.imgStartDate, R.id.etStartDate, R.id.imgEndDate, R.id.etEndDate, R.id.imgClearStartDate, R.id.imgClearEndDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgStartDate:
            // The picker opens on the date in the field, read as midnight by appending " 00:00:00"
            // to the yyyy-MM-dd text; with an empty field it opens on the current time.
            case R.id.etStartDate: {
                Date date;
                if(etStartDate.getText().toString().length() > 0) {
                    date = StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00");
                }
                else
                    date = new Date();
                DateTimeDialog.showDateDialog(this, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The pick is written back as yyyy-MM-dd, the form the dialog parses and
                        // the fragments receive; the clear icon is then shown and the pager
                        // rebuilt.
                        String strDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(strDate);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            }
            case R.id.imgEndDate:
            case R.id.etEndDate: {
                Date date;
                if(etEndDate.getText().toString().length() > 0) {
                    date = StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00");
                }
                else
                    date = new Date();
                DateTimeDialog.showDateDialog(this, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String strDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(strDate);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            }
            // Clearing empties the field, hides its clear icon and rebuilds, so the fragments get
            // an empty string for that bound.
            case R.id.imgClearStartDate: {
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            }
            case R.id.imgClearEndDate: {
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            }
            case R.id.stvGroup: {
                int selectIndex = 0;
                // Names are kept parallel to groupList so dialog index i is list index i; the
                // current group's index is preselected, falling back to 0 when nothing matches.
                String[] groupItems = new String[groupList.size()];
                for (int i = 0; i < groupList.size(); i++) {
                    groupItems[i] = groupList.get(i).getGroupName();
                    if(group != null && group.getGroupId() == groupList.get(i).getGroupId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupItems, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ignores any index outside groupList.
                        if(i >= groupList.size()) {
                            return;
                        }
                        // Rebuilds only when a group with a different id is chosen; choosing the
                        // current one again changes nothing.
                        if (group == null || group.getGroupId() != groupList.get(i).getGroupId()) {
                            changeGroup(groupList.get(i));
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume, while removal happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Dates go to the server exactly as typed, empty when unset.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        httpClient.post("/Group/GetSchoolClassListByStudentMaster", params,
                new HttpBaseHandler<List<Group>>(this) {
                    @Override
                    public BaseResult<List<Group>> getBaseResult(String responseString) {
                        // The TypeReference keeps the generic type, so fastjson builds Group
                        // objects inside the list rather than plain maps.
                        return JSON.parseObject(responseString,
                                new TypeReference<BaseResult<List<Group>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(List<Group> groups, Header[] headers) {
                        groupList.clear();
                        groupList.addAll(groups);
                        // With no groups only the empty state is shown; spinner, tabs and pager
                        // stay unset.
                        if(groupList.size() == 0) {
                            mLlStateful.showEmpty();
                        }
                        else {
                            initSpinner();
                            mLlStateful.showContent();
                            // The first group returned is selected and its pages built at once.
                            changeGroup(groupList.get(0));
                        }
                    }
                });

    }

    private void changeGroup(Group group) {
        // The field is set before initTabSegment, which reads it into the fragment arguments;
        // reversing the order would pass the previous group.
        this.group = group;
        stvGroup.setRightString(this.group.getGroupName());
        initTabSegment();
    }

    private void loadData() {
        // No request is made here; the rebuild alone hands the new dates to freshly created
        // fragments.
        initTabSegment();
    }
}
