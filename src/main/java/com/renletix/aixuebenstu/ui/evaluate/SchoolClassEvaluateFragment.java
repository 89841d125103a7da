package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.SchoolClassEvaluateAdapter;
import com.renletix.aixuebenstu.broadcast.SchoolClassEvaluateRecordDeleteReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 班级的点评记录，可按点评人(BUNDLE_EVALUATE_USER_ID，缺省为全部)和日期筛选
 */
public class SchoolClassEvaluateFragment extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private EvaluateSchoolClass evaluateSchoolClass;
    private long userId = 0;
    private String startDate;
    private String endDate;
    private int page = 1;
    private SchoolClassEvaluateAdapter mAdapter;
    private List<Evaluate> evaluateList = new ArrayList<>();
    SchoolClassEvaluateRecordDeleteReceiver schoolClassEvaluateRecordDeleteReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_class_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateSchoolClass = (EvaluateSchoolClass) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        userId = getArguments().getLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, 0);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        // 视图可能被 ViewPager 重建，重新从第一页加载
        page = 1;
        initRefreshLayout();
        // 任一标签页删除的记录，从每个标签页的列表中移除
        schoolClassEvaluateRecordDeleteReceiver = SchoolClassEvaluateRecordDeleteReceiver.register(getContext(), new SchoolClassEvaluateRecordDeleteReceiver.IOnEvaluateRecordDeleteListener() {
            @Override
            public void onEvaluateRecordDelete(Evaluate evaluate) {
                removeEvaluate(evaluate);
            }
        });
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolClassEvaluateAdapter(getContext(), evaluateList, new SchoolClassEvaluateAdapter.IOnDeleteListener() {
            @Override
            public void onDelete(Evaluate info) {
                deleteEvaluate(info);
            }
        });
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("SchoolClassId", evaluateSchoolClass.getId());
        if (userId != 0) {
            params.put("TeacherId", userId);
        }
        if (StringUtil.isNotEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetSchoolClassEvaluateList", params, new HttpBaseHandler<PageList<Evaluate>>(getContext()) {
            @Override
            public BaseResult<PageList<Evaluate>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Evaluate>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Evaluate> result, Header[] headers) {
                if (page == 1) {
                    evaluateList.clear();
                }
                evaluateList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!evaluateList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                showState();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void deleteEvaluate(final Evaluate info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(getContext()).post("/evaluate/DeleteEvaluateSchoolClassRecord", params, new HttpBaseHandler<String>(getContext()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("删除成功");
                SchoolClassEvaluateRecordDeleteReceiver.sendBroadcast(getContext(), info);
            }
        });
    }

    private void removeEvaluate(Evaluate evaluate) {
        if (evaluate == null) {
            return;
        }
        Iterator<Evaluate> iterator = evaluateList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == evaluate.getId()) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        showState();
    }

    private void showState() {
        // 视图解绑后回调仍可能到达
        if (mLlStateful != null) {
            if (evaluateList.size() == 0) {
                mLlStateful.showEmpty();
            } else {
                mLlStateful.showContent();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 initView 中的注册成对
        SchoolClassEvaluateRecordDeleteReceiver.unregister(getContext(), schoolClassEvaluateRecordDeleteReceiver);
        schoolClassEvaluateRecordDeleteReceiver = null;
    }
}
