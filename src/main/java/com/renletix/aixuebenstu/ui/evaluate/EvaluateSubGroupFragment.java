/*
 * Shows the subgroups of one group with their scores and reloads the whole list from the server
 * whenever the sort order changes or the user pulls to refresh. The list instance is shared with
 * the adapter and is refilled in place, never replaced. A broadcast receiver applies score changes
 * to the cached students and subgroups locally, so after an evaluation the screen updates without
 * a new request. Tapping a subgroup opens the student dialog, except in school-class mode, which
 * also switches the endpoint and adds an optional date range.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.evaluate.EvaluateSubGroupAdapter;
import com.renletix.aixuebenstu.broadcast.EvaluateRefreshReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSubGroupFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.spinnerOrder)
    Spinner spinnerOrder;
    private EvaluateSubGroupAdapter mAdapter;
    private Group group;
    /**
     * Sort index 0 to 3 that matches the positions in the spinner and in the order dialog; it is
     * sent as the "order" parameter.
     */
    private int order = 0;
    /**
     * The adapter holds this same instance, so updates must mutate it rather than assign a new
     * list.
     */
    private List<EvaluateSubGroup> evaluateSubGroupList = new ArrayList<>();
    ItemSpinnerAdapter orderAdapter;
    EvaluateRefreshReceiver evaluateRefreshReceiver;
    List<SelectListItem> orderList = new ArrayList<>();
    /**
     * When true, getData uses the school-class endpoint with the dates, and onItemClick does
     * nothing.
     */
    private boolean isSchoolClass = false;
    private String startDate;
    private String endDate;
    /**
     * A single instance is reused across taps, and it is dismissed when a refresh broadcast
     * arrives.
     */
    EvaluateSubGroupStudentDialog evaluateSubGroupStudentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_subgroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must carry a Group, because getData reads its id on every request.
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        isSchoolClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        // This has to run before the receiver is registered and before getData, since it creates
        // mAdapter, which both of them notify.
        initRefreshLayout();
        // The receiver is unregistered in onDestroy.
        evaluateRefreshReceiver = EvaluateRefreshReceiver.register(getContext(), new EvaluateRefreshReceiver.IOnEvaluateRefreshListener() {
            @Override
            public void onEvaluateRefresh(int score, List<EvaluateStudent> studentList, long subGroupId, int count) {
                // The open student dialog shows values from before this change, so it is closed
                // rather than left stale.
                if (evaluateSubGroupStudentDialog != null) {
                    evaluateSubGroupStudentDialog.dismiss();
                }
                // Each score change is score times count. For example, a score of -2 with a count
                // of 3 adds -6 to the matching students' negative and total scores. A score of 0
                // takes the positive branch and adds nothing.
                for (EvaluateSubGroup subGroup : evaluateSubGroupList) {
                    //刷新学生列表
                    for (EvaluateStudent student : subGroup.getStudentList()) {
                        for (EvaluateStudent evaluateStudent : studentList) {
                            if (student.getUserId() == evaluateStudent.getUserId()) {
                                if (score < 0) {
                                    student.setNegativeScore(student.getNegativeScore() + score * count);
                                } else {
                                    student.setPositiveScore(student.getPositiveScore() + score * count);
                                }
                                student.setTotalScore(student.getTotalScore() + score * count);
                                // Stops at the first broadcast entry with this userId, so each
                                // cached student is credited at most once per subgroup pass.
                                break;
                            }
                        }
                    }
                    // A nonzero subGroupId also adds the change to that subgroup's own totals;
                    // with 0, only the student scores move.
                    if (subGroupId != 0 && subGroup.getId() == subGroupId) {
                        if (score < 0) {
                            subGroup.setNegativeScore(subGroup.getNegativeScore() + score * count);
                        } else {
                            subGroup.setPositiveScore(subGroup.getPositiveScore() + score * count);
                        }
                        subGroup.setTotalScore(subGroup.getTotalScore() + score * count);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Choosing a spinner item sets the order from its position and reloads.
        spinnerOrder.setOnItemSelectedListener(this);
        initOrder();
        getData();
    }

    private void initOrder() {
        // The values "0" to "3" follow the positions, but onItemSelected uses the position, not
        // this value.
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_subgroup_1), "0"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_2), "1"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_3), "2"));
        orderList.add(new SelectListItem(getString(R.string.evaluate_order_4), "3"));
        orderAdapter = new ItemSpinnerAdapter(getContext(), orderList);
        spinnerOrder.setAdapter(orderAdapter);
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateSubGroupAdapter(getContext(), evaluateSubGroupList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        //监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        //内容跟随偏移
        refreshLayout.setEnableHeaderTranslationContent(true);
        //禁止内容刷新
        refreshLayout.setDisableContentWhenRefresh(true);
        //禁止内容加载
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.llOrder})
    public void onClick(View v) {
        if (v.getId() == R.id.llOrder) {
            showOrderDialog();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the order index. Unlike the dialog path, tvOrder is not
        // changed here.
        order = position;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The items must stay in the same order as initOrder's list, so that an index means the same
     * sort in both places.
     */
    private void showOrderDialog() {
        String[] items = new String[]{getString(R.string.evaluate_order_subgroup_1),
                getString(R.string.evaluate_order_2), getString(R.string.evaluate_order_3),
                getString(R.string.evaluate_order_4)};
        new MaterialDialog.Builder(getContext())
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Picking the current order just closes the dialog without sending a
                        // request.
                        if (order == which) {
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


    private void getData() {
        String url;
        RequestParams params = new RequestParams();
        params.put("groupId", group.getGroupId());
        params.put("order", order);
        url = "/Evaluate/GetSubGroupList";
        // School-class mode posts to a different path and sends startDate and endDate only when
        // each one is non-empty.
        if (isSchoolClass) {
            url = "/Evaluate/GetSchoolClassSubGroupList";
            if(StringUtil.isNotEmpty(startDate)) {
                params.put("startDate", startDate);
            }
            if(StringUtil.isNotEmpty(endDate)) {
                params.put("endDate", endDate);
            }
        }

        AppHttpClient.getHttpClient(getContext()).post(url, params,
                new HttpBaseHandler<List<EvaluateSubGroup>>(getContext()) {
                    @Override
                    public BaseResult<List<EvaluateSubGroup>> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<List<EvaluateSubGroup>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<EvaluateSubGroup> result, Header[] headers) {
                        // Clearing and refilling the shared list keeps the adapter's reference
                        // valid; the list is then shown in the order the server returned.
                        evaluateSubGroupList.clear();
                        evaluateSubGroupList.addAll(result);
                        mAdapter.notifyDataSetChanged();
                        // The response can arrive after unbind has nulled the view fields, which
                        // is why this is checked for null.
                        if (mLlStateful != null) {
                            // An empty result shows the empty state instead of a blank list.
                            if (evaluateSubGroupList.size() == 0) {
                                mLlStateful.showEmpty();
                            } else {
                                mLlStateful.showContent();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // School-class subgroups cannot be opened for evaluation.
        if(isSchoolClass){
            return;
        }
        if (evaluateSubGroupStudentDialog == null) {
            evaluateSubGroupStudentDialog = new EvaluateSubGroupStudentDialog();
        }
        // If the reused dialog is still attached, it is removed first so that show can add it
        // again with the new arguments.
        if (evaluateSubGroupStudentDialog.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(evaluateSubGroupStudentDialog).commit();
        }
        Bundle bundle = new Bundle();
        // The position indexes evaluateSubGroupList directly, which works because the adapter
        // displays that same list.
        bundle.putSerializable(ConstantsUtil.BUNDLE, evaluateSubGroupList.get(position));
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        evaluateSubGroupStudentDialog.setArguments(bundle);
        evaluateSubGroupStudentDialog.show(getChildFragmentManager(), "subgroupstudent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so no callback reaches a
        // destroyed fragment.
        EvaluateRefreshReceiver.unregister(getContext(), evaluateRefreshReceiver);
    }
}
