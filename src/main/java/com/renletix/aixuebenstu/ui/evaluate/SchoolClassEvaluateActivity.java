/*
 * Shows a list of school classes with their positive, negative and total scores, fetched from the
 * server in a chosen order and reloaded on pull to refresh or when the order changes. A broadcast
 * that reports an evaluation of one class updates that class's scores in the list at once and
 * shows an undo row. Two seconds later it sends the record to the server, unless undo was pressed
 * for it. lastTime, cancelSet, evaluateItem and evaluateSchoolClass tie the broadcast handler, the
 * undo click and the delayed submit together. Tapping a class opens a dialog for it.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.broadcast.EvaluateSchoolClassReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 班级表现
 */
public class SchoolClassEvaluateActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.spinnerOrder)
    Spinner spinnerOrder;
    /**
     * Timestamp of the most recent evaluation broadcast. Undo uses it to mark that evaluation, and
     * the delayed tasks compare against it to decide whether they may hide the undo row.
     */
    private long lastTime = 0L;
    /**
     * The most recent evaluation and its class, kept so that undo can reverse exactly that change
     * in the local list.
     */
    private EvaluateItem evaluateItem;
    private EvaluateSchoolClass evaluateSchoolClass;
    private SchoolClassEvaluateListAdapter mAdapter;
    /**
     * mAdapter holds this same list, so each load clears and refills it in place rather than
     * replacing it.
     */
    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();
    private EvaluateSchoolClassDialog evaluateSchoolClassDialog;
    /**
     * Index of the chosen order, 0 to 3. It is sent as the order request parameter and matches
     * both the spinner position and the dialog choice index.
     */
    private int order = 0;
    EvaluateSchoolClassReceiver evaluateSchoolClassReceiver;
    ItemSpinnerAdapter orderAdapter;
    List<SelectListItem> orderList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolClassEvaluateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_class_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initRefreshLayout must run before getData so the adapter exists when the results arrive.
        this.mTitleBar.setTitle(getString(R.string.school_class_evaluate));
        this.initRefreshLayout();
        this.evaluateSchoolClassReceiver = EvaluateSchoolClassReceiver.register(this, new EvaluateSchoolClassReceiver.IEvaluateSchoolClassListener() {
            @Override
            public void onEvaluateSchoolClass(final EvaluateItem newEvaluateItem, final List<EvaluateSchoolClass> classList) {
                // Broadcasts that carry zero or several classes are ignored here.
                if (classList.size() == 1) {
                    evaluateItem = newEvaluateItem;
                    evaluateSchoolClass = classList.get(0);
                    lastTime = new Date().getTime();
                    // Each evaluation keeps its own timestamp, so comparing it with lastTime later
                    // shows whether a newer evaluation came in between. Example: evaluations at
                    // t=1000 and t=1500 post two tasks. At 3000 the first sees lastTime 1500 and
                    // leaves the row visible; at 3500 the second hides it.
                    final long time = lastTime;
                    llCancel.setVisibility(View.VISIBLE);
                    // n = 1 applies the score to the local list right away, before the server has
                    // the record.
                    refreshData(newEvaluateItem.getScore(), classList.get(0), 1);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (time == lastTime) {
                                llCancel.setVisibility(View.GONE);
                            }
                            // The record is submitted whatever the visibility check decided;
                            // addEvaluate itself skips timestamps that were undone.
                            addEvaluate(time, newEvaluateItem, classList.get(0));
                        }
                    }, 2000);
                }
            }
        });
        this.spinnerOrder.setOnItemSelectedListener(this);
        this.initOrder();
        getData();
    }

    private void initOrder() {
        // The value of each item is its order index as a string. The four labels come in the same
        // order as in showOrderDialog, so spinner positions and dialog indexes agree.
        this.orderList.add(new SelectListItem(getString(R.string.evaluate_order_school_class_1), "0"));
        this.orderList.add(new SelectListItem(getString(R.string.evaluate_order_2), "1"));
        this.orderList.add(new SelectListItem(getString(R.string.evaluate_order_3), "2"));
        this.orderList.add(new SelectListItem(getString(R.string.evaluate_order_4), "3"));
        this.orderAdapter = new ItemSpinnerAdapter(this, this.orderList);
        this.spinnerOrder.setAdapter(this.orderAdapter);
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolClassEvaluateListAdapter(this, evaluateSchoolClassList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // Only pull to refresh reloads. onLoadMore is empty and load more is turned off below, so
        // the whole list arrives in one request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while a refresh runs, so rows cannot be tapped while the list is
        // being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position is used directly as the order index, then the list is reloaded.
        this.order = position;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @OnClick({R.id.llCancel, R.id.llOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCancel:
                // Only the latest evaluation can be undone. Its lastTime goes into cancelSet so
                // its pending submit is dropped, and refreshData with n = -1 subtracts the score
                // that was added earlier.
                this.cancelSet.add(this.lastTime);
                this.llCancel.setVisibility(View.GONE);
                // evaluateItem and evaluateSchoolClass are set by the broadcast handler, which is
                // also the only place that makes this row visible.
                this.refreshData(evaluateItem.getScore(), evaluateSchoolClass, -1);
                CommonUtils.showToast("撤销操作成功");
                break;
            case R.id.llOrder:
                showOrderDialog();
                break;
        }
    }

    private void showOrderDialog() {
        final String[] items = new String[]{
                getString(R.string.evaluate_order_school_class_1),
                getString(R.string.evaluate_order_2),
                getString(R.string.evaluate_order_3),
                getString(R.string.evaluate_order_4),
        };
        new MaterialDialog.Builder(this)
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(this.order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (order == which) {
                            return true;
                        } else {
                            order = which;
                            tvOrder.setText(items[which]);
                            getData();
                            return true;
                        }
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void getData() {
        RequestParams p = new RequestParams();
        // order is the only parameter, so the sorting is done by the server.
        p.put("order", this.order);
        httpClient.post("/Evaluate/GetEvaluateSchoolClassList", p, new HttpBaseHandler<List<EvaluateSchoolClass>>(this) {
            @Override
            public BaseResult<List<EvaluateSchoolClass>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<EvaluateSchoolClass>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateSchoolClass> data, Header[] headers) {
                // Replaces the whole list, which discards any local score changes made since the
                // last load.
                evaluateSchoolClassList.clear();
                evaluateSchoolClassList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // These null checks guard against responses that arrive after the views were
                // unbound.
                if (mLlStateful != null) {
                    if (evaluateSchoolClassList.size() == 0) {
                        // An empty result shows the empty state in place of the list.
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                // finishLoadMore is called as well as finishRefresh, so the request ends whichever
                // indicator is running.
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregistering here stops broadcasts from reaching the listener once the screen is gone.
        EvaluateSchoolClassReceiver.unregister(this, this.evaluateSchoolClassReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EvaluateSchoolClass model = (EvaluateSchoolClass) adapterView.getAdapter().getItem(position);
        // One dialog instance is reused. If it is still attached from an earlier tap, it is
        // removed before its new arguments are set and it is shown again.
        if (evaluateSchoolClassDialog == null) {
            evaluateSchoolClassDialog = new EvaluateSchoolClassDialog();
        }
        if (evaluateSchoolClassDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateSchoolClassDialog).commit();
        }
        Bundle args = new Bundle();
        // The tapped class is passed as a one-item list under ConstantsUtil.BUNDLE.
        List<EvaluateSchoolClass> list = new ArrayList<>();
        list.add(model);
        args.putSerializable(ConstantsUtil.BUNDLE, (Serializable) list);
        evaluateSchoolClassDialog.setArguments(args);
        evaluateSchoolClassDialog.show(getSupportFragmentManager(), "evaluateSchoolClass");
    }

    /**
     * 要取消的标识
     */
    private HashSet<Long> cancelSet = new HashSet<>();

    /**
     * Sends one evaluation record with the class id, evaluation type and evaluation id. It is
     * called two seconds after its broadcast. No request is made if that evaluation's timestamp
     * was undone or if either argument is null. The returned Evaluate is not used.
     */
    private void addEvaluate(final long time, EvaluateItem evaluateItem, EvaluateSchoolClass evaluateSchoolClass) {
        if (this.cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateSchoolClass == null) {
            return;
        }
        RequestParams p = new RequestParams();
        p.put("SchoolClassId", evaluateSchoolClass.getId());
        p.put("Type", evaluateItem.getType());
        p.put("EvaluateId", evaluateItem.getId());

        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateSchoolClassRecord", p, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate data, Header[] headers) {
                super.onSuccess(data, headers);

            }
        });
    }

    /**
     * Adds score times n to the class with the same id: n = 1 applies an evaluation and n = -1
     * reverses it. The sign of score picks the column. Score 3 with n 1 adds 3 to positive and to
     * total; score -2 with n -1 adds 2 back to negative and to total. Only the first matching
     * class changes. If none match, the list stays the same but is still redrawn.
     */
    private void refreshData(int score, EvaluateSchoolClass evaluateSchoolClass, int n) {
        for (EvaluateSchoolClass item : this.evaluateSchoolClassList) {
            if (item.getId() == evaluateSchoolClass.getId()) {
                if (score < 0) {
                    item.setNegativeScore(item.getNegativeScore() + score * n);
                } else {
                    item.setPositiveScore(item.getPositiveScore() + score * n);
                }
                item.setTotalScore(item.getTotalScore() + score * n);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
