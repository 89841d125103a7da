/*
 * Shows school classes with their evaluation counts, filtered by an optional start and end date
 * and sorted by a chosen order, and opens a class's detail screen when a row is tapped. initView
 * sets up the adapter and pull-to-refresh, wires the order spinner and sends the first request.
 * Every later change to a date, the spinner, the order dialog or a pull-down calls getData again.
 * getData posts the current date text and order index to the server. On success it refills
 * evaluateSchoolClassList, which the adapter shares, and then shows either the empty state or the
 * content.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.evaluate.SchoolClassEvaluateListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.DateTimeDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchoolClassEvaluateCountActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    @Bind(R.id.spinnerOrder)
    Spinner spinnerOrder;
    /**
     * Index of the selected sort option, 0 to 3, matching positions in orderList and in the
     * dialog's items array; it is sent as the order parameter unchanged, so reordering either list
     * changes what the server receives.
     */
    private int order = 0;

    private SchoolClassEvaluateListAdapter mAdapter;
    private List<Group> groupList = new ArrayList<>();
    /**
     * Owned by the activity and shared by reference with mAdapter; it is only cleared and refilled
     * in place, never reassigned, so the adapter keeps seeing the current rows.
     */
    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();
    ItemSpinnerAdapter orderAdapter;
    List<SelectListItem> orderList = new ArrayList<>();

    /**
     * Starts the screen with no extras; nothing is read from its Intent.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, SchoolClassEvaluateCountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_class_evaluate_count;
    }

    /**
     * initRefreshLayout must run first because it creates mAdapter, which the response handler in
     * getData later notifies.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.school_class_evaluate_count));

        initRefreshLayout();

        spinnerOrder.setOnItemSelectedListener(this);
        initOrder();

        getData();
    }

    private void initOrder() {
        // Labels and order here must match the items array in showOrderDialog, since both select
        // the same order index; the string values "0" to "3" are not read by getData, which sends
        // the position.
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_school_class_1), "0"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_2), "1"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_3), "2"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_4), "3"));
        orderAdapter = new ItemSpinnerAdapter(this, orderList);
        spinnerOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Sets up pull-to-refresh only: load-more is switched off, and each refresh replaces the whole
     * list from a single request.
     */
    private void initRefreshLayout() {
        mAdapter = new SchoolClassEvaluateListAdapter(this, evaluateSchoolClassList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while refreshing, so a tap cannot open a row from a list that is
        // about to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The spinner position becomes the sort index directly; for example, the third entry gives
     * order 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        order = position;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles all seven clickable ids bound by the binder; each date field shares a branch with
     * its calendar icon, so both open the same picker.
     */
    @OnClick({R.id.etStartDate, R.id.imgStartDate, R.id.etEndDate, R.id.imgEndDate, R.id.llOrder, R.id.imgClearStartDate, R.id.imgClearEndDate})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.etStartDate:
            case R.id.imgStartDate:
                // Opens the picker on today unless the field already holds a yyyy-MM-dd value;
                // midnight is appended to form a date-time string before parsing, so the picker
                // opens on the chosen day.
                Date startDate = new Date();
                if(etStartDate.getText().toString().length()>0){
                    startDate = StringUtil.stringToDate(etStartDate.getText().toString() +" 00:00:00");
                }
                DateTimeDialog.showDateDialog(this,startDate,new  DateTimeDialog.OnSelectDateTimeListener(){
                    @Override
                    public void onSelectDateTime(Date date){
                        // The picked date is written back as yyyy-MM-dd, the same form that
                        // getData sends and that the branch above parses; the clear icon is shown
                        // so this filter can be removed.
                        String startDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(startDate);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            case R.id.etEndDate:
            case R.id.imgEndDate:
                Date endDate = new Date();
                if(etEndDate.getText().toString().length()>0){
                    // Same parsing as for the start date, so the end-date field must also hold
                    // yyyy-MM-dd text.
                    endDate = StringUtil.stringToDate(etEndDate.getText().toString()+" 00:00:00");
                }
                DateTimeDialog.showDateDialog(this,endDate,new  DateTimeDialog.OnSelectDateTimeListener(){
                    @Override
                    public void onSelectDateTime(Date date){
                        String endDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(endDate);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            // Clearing empties the field, which getData then sends as an empty string; the icon
            // stays hidden until a date is picked again.
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.llOrder:
                showOrderDialog();
                break;
        }
    }

    /**
     * Offers the same four sort options as the spinner, with the current order preselected.
     */
    private void showOrderDialog() {
        String[] items = new String[]{getString(R.string.evaluate_order_school_class_1),getString(R.string.evaluate_order_2),getString(R.string.evaluate_order_3),getString(R.string.evaluate_order_4)};
        new MaterialDialog.Builder(this)
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Choosing the order that is already active changes nothing, so no
                        // duplicate request is sent.
                        if (order == which) {
                            return true;
                        }
                        // For any other choice, the order is stored, tvOrder shows the chosen
                        // label, and the list is reloaded with the new index.
                        order = which;
                        tvOrder.setText(items[which]);
                        getData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp each time the screen resumes, paired with the removal in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EvaluateSchoolClass evaluateSchoolClass = (EvaluateSchoolClass) parent.getAdapter().getItem(position);
        // Passes the tapped row with the current date filter text and true for isSchoolClass, so
        // the detail screen fetches the class's users before it builds its tabs.
        SchoolClassEvaluateDetailActivity.actionStart(this, evaluateSchoolClass, true, etStartDate.getText().toString(), etEndDate.getText().toString());
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Parameters come straight from the views: empty date fields are sent as empty strings,
        // and order as its numeric index.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        params.put("order", order);
        httpClient.post("/Evaluate/GetEvaluateSchoolClassCountList", params, new HttpBaseHandler<List<EvaluateSchoolClass>>(this) {
            @Override
            public BaseResult<List<EvaluateSchoolClass>> getBaseResult(String responseString) {
                // The anonymous TypeReference subclass keeps the generic List<EvaluateSchoolClass>
                // type, which a plain class literal would lose, so fastjson builds typed elements.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateSchoolClass>>>() {});
            }

            @Override
            public void onSuccess(List<EvaluateSchoolClass> data, Header[] headers) {
                // Clearing and refilling the shared list, rather than replacing it, keeps the
                // adapter's reference valid; notifyDataSetChanged then redraws the rows.
                evaluateSchoolClassList.clear();
                evaluateSchoolClassList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if(evaluateSchoolClassList.size()==0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // refreshLayout is null once unbind has run, and this check covers a response that
                // arrives after that point.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Used by the date handlers; it reloads through the same getData path as every other trigger.
     */
    private void loadData() {
        getData();
    }
}
