/*
 * Shows a group's students with their evaluation scores in a grid or a list, and opens an
 * evaluation dialog for one student or for a multi-selection. initView reads the fragment
 * arguments, builds the adapter and refresh layout, and registers a broadcast receiver that adds
 * score changes to the loaded students in place. It then sets up the order choices and requests
 * the first page of data. getData posts to one of two endpoints, chosen by isSchoolClass, and on
 * success refills evaluateStudentList, which the adapter shares by reference. The order value can
 * be changed from both the spinner and the order dialog, and each change reloads the list.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.evaluate.EvaluateStudentAdapter;
import com.renletix.aixuebenstu.broadcast.EvaluateRefreshReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnItemSelectedListener so that the order spinner can report its selection directly to
 * this fragment.
 */
public class EvaluateStudentFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.imgViewType)
    ImageView imgViewType;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.spinnerOrder)
    Spinner spinnerOrder;

    /**
     * isSchoolClass decides three things: which endpoint getData uses, whether multiple evaluation
     * is offered, and whether tapping a student opens an activity or the dialog.
     */
    private boolean isSchoolClass = false;
    private Group group;
    private String startDate;
    private String endDate;
    EvaluateStudentAdapter mAdapter;
    /**
     * This list object is never reassigned because the adapter holds the same instance; it is only
     * cleared, refilled or changed in place.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    /**
     * Holds an index from 0 to 3 that is sent to the server as the "order" parameter, and also
     * marks the preselected row of the order dialog.
     */
    private int order = 0;
    /**
     * true means the grid layout is showing; it starts as true to match the loadGridData call in
     * initRefreshLayout.
     */
    private boolean isGroupView = true;
    EvaluateRefreshReceiver evaluateRefreshReceiver;
    /**
     * A single dialog instance is reused for both single and multiple evaluation; only its
     * arguments change between shows.
     */
    private EvaluateDialog evaluateDialog;
    List<SelectListItem> orderList = new ArrayList<>();
    ItemSpinnerAdapter orderAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments must be non-null here, and group must be present, because getData reads
        // group.getGroupId() on every request.
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        isSchoolClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);

        // The adapter and layout manager must exist before getData runs, because its success
        // callback notifies mAdapter.
        initRefreshLayout();
        evaluateRefreshReceiver = EvaluateRefreshReceiver.register(getContext(), new EvaluateRefreshReceiver.IOnEvaluateRefreshListener() {
            @Override
            public void onEvaluateRefresh(int score, List<EvaluateStudent> studentList, long evaluateId, int count) {
                clearEditMode();
                for (EvaluateStudent evaluateStudent : evaluateStudentList){
                    for (EvaluateStudent student : studentList){
                        if(evaluateStudent.getUserId() == student.getUserId()){
                            if(score < 0){
                                evaluateStudent.setNegativeScore(evaluateStudent.getNegativeScore() + score * count);
                            }else{
                                evaluateStudent.setPositiveScore(evaluateStudent.getPositiveScore() + score * count);
                            }
                            evaluateStudent.setTotalScore(evaluateStudent.getTotalScore() + score * count);
                            // Stops after the first matching broadcast entry, so each loaded
                            // student is updated at most once per broadcast.
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The listener is set before the adapter, so the spinner's report of its initial selection
        // reaches onItemSelected and can request the data alongside the getData call below.
        spinnerOrder.setOnItemSelectedListener(this);
        initOrder();
        if(isSchoolClass){
            llMultipleEvaluate.setVisibility(View.GONE);
        }else{
            llMultipleEvaluate.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private void initOrder(){
        // The values "0" to "3" match the list positions, and onItemSelected sends the position
        // itself as the order.
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_1), "0"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_2), "1"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_3), "2"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_4), "3"));
        orderAdapter = new ItemSpinnerAdapter(getContext(), orderList);
        spinnerOrder.setAdapter(orderAdapter);
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateStudentAdapter(getContext(), evaluateStudentList, new EvaluateStudentAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentItemClick(int position) {
                EvaluateStudent evaluateStudent = evaluateStudentList.get(position);
                // School-class students open a separate activity that receives the date range;
                // other students open the evaluation dialog for just this one student.
                if(isSchoolClass){
                    StudentEvaluateActivity.actionStart(getContext(), evaluateStudent,isSchoolClass,startDate,endDate);
                }else{
                    if(evaluateDialog == null){
                        evaluateDialog = new EvaluateDialog();
                    }
                    // Showing a fragment that is already added fails, so the reused dialog is
                    // removed first.
                    if(evaluateDialog.isAdded()){
                        getChildFragmentManager().beginTransaction().remove(evaluateDialog).commit();
                    }
                    Bundle bundle = new Bundle();
                    List<EvaluateStudent> list = new ArrayList<>();
                    list.add(evaluateStudent);
                    // The dialog gets the same argument shape as in multiple evaluation: a
                    // one-element ArrayList, which is Serializable, plus the group.
                    bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) list);
                    bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
                    evaluateDialog.setArguments(bundle);
                    evaluateDialog.show(getChildFragmentManager(), "evaluate");
                }
            }

            @Override
            public void onEvaluateStudentEditItemClick(int position) {
                if(position == 0){
                    tvMultipleEvaluate.setText("选择学生");
                }else{
                    tvMultipleEvaluate.setText("点评学生(" + String.valueOf(position) + ")");
                }
                if(position == evaluateStudentList.size()){
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                }else{
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        // The grid is the starting layout, matching the initial value of isGroupView.
        loadGridData();
        // Both pull-to-refresh and load-more reload the whole list, because getData has no paging
        // parameter; load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content touches are disabled while a refresh or load is running, so list taps cannot
        // happen while the list is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void loadGridData(){
        // The view type is set before the adapter is attached again, so item views are rebuilt for
        // the grid layout, which has 4 columns.
        mAdapter.setGridViewType();
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadListData(){
        // Mirrors loadGridData: it switches the adapter to the list item type and then applies a
        // vertical linear layout.
        mAdapter.setListViewType();
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * One handler serves every clickable view; the ids must match the listeners set up in the
     * binder.
     */
    @OnClick({R.id.imgViewType, R.id.llOrder, R.id.tvCancel, R.id.llSelectAll, R.id.llMultipleEvaluate, R.id.tvMultipleEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgViewType:
                // The icon shows the mode the tap will switch to, so the list icon appears while
                // the grid is showing.
                isGroupView = !isGroupView;
                imgViewType.setImageResource(isGroupView ? R.drawable.evaluate_ic_list : R.drawable.evaluate_ic_grid);
                if(isGroupView){
                    loadGridData();
                }else{
                    loadListData();

                }
                break;
            case R.id.llOrder:
                showOrderDialog();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // The tag holds the select-all state as "0" or "1". Both this branch and
                // onEvaluateStudentEditItemClick update the tag and the icon together, so the two
                // stay in step.
                if (imgChoose.getTag().toString().equals("0")) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                    mAdapter.selectAll();
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvMultipleEvaluate:
                if(evaluateDialog == null){
                    evaluateDialog = new EvaluateDialog();
                }
                // Collects the selected students in list order, keeping only userIds that the
                // adapter's map marks true. If none are selected, the handler shows a toast and
                // returns without opening the dialog.
                Bundle bundle = new Bundle();
                List<EvaluateStudent> list = new ArrayList<>();
                Map<Long, Boolean> selectStudentMaps = mAdapter.getSelectStudentMaps();
                for (EvaluateStudent evaluateStudent : evaluateStudentList){
                    if(selectStudentMaps.containsKey(evaluateStudent.getUserId())){
                        if(selectStudentMaps.get(evaluateStudent.getUserId())){
                            list.add(evaluateStudent);
                        }
                    }
                }
                if(list.size() == 0){
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) list);
                bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
                evaluateDialog.setArguments(bundle);
                evaluateDialog.show(getChildFragmentManager(), "evaluate");
                break;
        }
    }

    /**
     * Entering edit mode swaps the multiple-evaluate bar for the edit bar and redraws every item
     * so that selection controls appear.
     */
    private void setEditMode(){
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving edit mode also clears the adapter's selection, so the next edit session starts
     * empty. It runs both from tvCancel and after each evaluation broadcast.
     */
    private void clearEditMode(){
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
    }

    private void showOrderDialog(){
        // Uses the same strings and order as orderList, so the index chosen here has the same
        // meaning as a spinner position.
        final String[] items = {getString(R.string.evaluate_order_1), getString(R.string.evaluate_order_2), getString(R.string.evaluate_order_3), getString(R.string.evaluate_order_4)};
        new MaterialDialog.Builder(getContext())
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the current order again returns without reloading. Every path
                        // returns true, which accepts the selection. Only tvOrder is updated here;
                        // the spinner is not.
                        if(order == which){
                            return true;
                        }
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

    /**
     * Builds the request from group, order and, for school classes only, the date range. An empty
     * or null start or end date is simply left out, so a class with only a start date sends
     * groupId, order and startDate.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("groupId", group.getGroupId());
        params.put("order", order);
        String url = "/Evaluate/GetStudentList";
        if(isSchoolClass){
            url = "/Evaluate/GetSchoolClassStudentList";
            if(StringUtil.isNotEmpty(startDate)){
                params.put("startDate", startDate);
            }
            if(StringUtil.isNotEmpty(endDate)){
                params.put("endDate", endDate);
            }
        }
        AppHttpClient.getHttpClient(getContext()).post(url, params, new HttpBaseHandler<List<EvaluateStudent>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateStudent>> getBaseResult(String responseString) {
                // The TypeReference keeps the nested generic type, so fastjson builds
                // EvaluateStudent objects and not plain maps.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateStudent>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateStudent> obj, Header[] headers) {
                // The contents are replaced rather than the reference, so the adapter keeps seeing
                // the same list.
                evaluateStudentList.clear();
                evaluateStudentList.addAll(obj);
                mAdapter.notifyDataSetChanged();
                // The view may already be unbound when a late response arrives, so the stateful
                // layout is used only if it is non-null. An empty result shows the empty state.
                if(mLlStateful != null){
                    if(evaluateStudentList.size() == 0){
                        mLlStateful.showEmpty();
                    }else{
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls are made because either the refresh or the load-more gesture
                // may have started the request.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is used directly as the order index 0 to 3, and the list is then
        // reloaded.
        order = position;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_student;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvaluateRefreshReceiver.unregister(getContext(), evaluateRefreshReceiver);
    }
}
