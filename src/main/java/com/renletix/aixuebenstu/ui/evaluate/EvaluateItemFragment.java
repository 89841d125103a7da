/*
 * Shows a grid of evaluation items for one group, filtered by a type and an optional tag that come
 * from the fragment arguments. initView reads the arguments, sets up the adapter, registers a
 * refresh receiver that reloads the list, and then loads it. getData posts type, tagId and the
 * group's userId. onSuccess rebuilds the list, putting two operation items first in edit mode.
 * Outside edit mode, a tap broadcasts the chosen item through EvaluateReceiver, and refreshData
 * lets a caller change the tag and reload.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.EvaluateItemAdapter;
import com.renletix.aixuebenstu.broadcast.EvaluateItemRefreshReceiver;
import com.renletix.aixuebenstu.broadcast.EvaluateReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView) GridView gridView;
    @Bind(R.id.ll_stateful) StatefulLayout mLlStateful;

    private EvaluateItemAdapter mAdapter;
    private List<EvaluateItem> evaluateItemList = new ArrayList<>();
    private EvaluateItemRefreshReceiver receiver;

    /**
     * These are the defaults used when the arguments lack a key. A tag of 0 means that no tagId is
     * sent.
     */
    int type = 0;
    long tag = 0;
    boolean isEditMode = false;
    boolean isEvaluateClass = false;
    /**
     * getData reads userId from this group without a null check, so the arguments must carry a
     * group.
     */
    private Group group;

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_evaluate_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        type = getArguments().getInt(ConstantsUtil.BUNDLE_EVALUATE_TYPE, 0);
        tag = getArguments().getLong(ConstantsUtil.BUNDLE_EVALUATE_TAG, 0);
        isEditMode = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_ITEM_EDIT, false);
        isEvaluateClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP);

        // The adapter receives isEditMode together with the same list that onSuccess rebuilds in
        // place.
        mAdapter = new EvaluateItemAdapter(getContext(), evaluateItemList, isEditMode);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);

        //注册监听器
        receiver = EvaluateItemRefreshReceiver.register(getContext(), new EvaluateItemRefreshReceiver.IOnEvaluateItemRefreshListener() {
            // The tag passed with the broadcast is ignored. Any refresh reloads using this
            // fragment's current type and tag.
            @Override
            public void onEvaluateItemRefresh(int tag) {
                getData();
            }
        });
        getData();
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        // A tag of 0 leaves tagId out of the request, so the list is filtered by type and user
        // only.
        if(tag != 0){
            requestParams.put("tagId", tag);
        }
        requestParams.put("userId", group.getUserId());
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetEvaluateList", requestParams, new HttpBaseHandler<List<EvaluateItem>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<EvaluateItem>>>(){});
            }

            @Override
            public void onSuccess(List<EvaluateItem> result, Header[] headers) {
                // The list is cleared first, so each reload replaces the grid instead of appending
                // to it.
                evaluateItemList.clear();
                // Edit mode puts an add item and a delete item at positions 0 and 1, each with
                // score 0 and marked as an operate item. Server items therefore start at index 2;
                // for example, 5 items from the server give a list of 7.
                if(isEditMode) {
                    EvaluateItem addEvaluate = new EvaluateItem();
                    addEvaluate.setName("添加");
                    addEvaluate.setIcon("evaluate_add");
                    addEvaluate.setType(type);
                    addEvaluate.setScore(0);
                    addEvaluate.setIsOperateItem(true);
                    evaluateItemList.add(addEvaluate);

                    EvaluateItem minusEvaluate = new EvaluateItem();
                    minusEvaluate.setName("删除");
                    minusEvaluate.setIcon("evaluate_minus");
                    minusEvaluate.setType(type);
                    minusEvaluate.setScore(0);
                    minusEvaluate.setIsOperateItem(true);
                    evaluateItemList.add(minusEvaluate);
                }
                evaluateItemList.addAll(result);
                mAdapter.notifyDataSetChanged();

                // The response can arrive after unbind has nulled the views. In edit mode the list
                // always holds the two operate items, so the empty state can only appear outside
                // edit mode.
                if(mLlStateful != null) {
                    if (evaluateItemList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes evaluateItemList directly, which is the list the adapter was built
        // with. Taps in edit mode do nothing here.
        if(!isEditMode){
            EvaluateReceiver.sendBroadcast(getContext(), evaluateItemList.get(position));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This unregisters the receiver that was registered in initView, so refresh broadcasts
        // stop reaching this fragment.
        EvaluateItemRefreshReceiver.unregister(getContext(), receiver);
    }

    /**
     * Passing 0 removes the tag filter on the next request. The new tag also applies to later
     * reloads triggered by the receiver.
     */
    public void refreshData(long tag){
        this.tag = tag;
        getData();
    }
}
