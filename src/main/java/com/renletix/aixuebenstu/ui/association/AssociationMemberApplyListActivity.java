/*
 * Lists the membership applications sent to one association, which is passed in as an intent
 * extra, and opens the detail screen for a tapped entry. getData fetches the whole list at once,
 * with no paging, and refills infoList. A refresh broadcast, sent when a review succeeds on the
 * detail screen, triggers getData again, so decisions made there show up on return.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.association.AssociationApplyListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationApply;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationMemberApplyListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    Association association;
    AssociationApplyListAdapter adapter;
    /**
     * Handed to the adapter in initListView; getData clears and refills this same list, then
     * notifies the adapter.
     */
    List<AssociationApply> infoList = new ArrayList<>();
    AssociationRefreshReceiver associationRefreshReceiver;

    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationMemberApplyListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_member_apply_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The association extra is required: its name forms the title and its id keys every
        // getData request.
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(association.getName() + " - " + "申请记录");
        initListView();
        // Registered for the activity's lifetime and unregistered in onDestroy; each broadcast
        // reloads the full list.
        associationRefreshReceiver = AssociationRefreshReceiver.register(this, new AssociationRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        // The title bar action opens the screen for creating an association, as it does on the
        // association list.
        AssociationAddActivity.actionStart(this);
    }

    private void initListView() {
        adapter = new AssociationApplyListAdapter(this, infoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen application and the association go together to the detail screen, which needs
        // both for its title and its fields.
        AssociationApply associationApply = (AssociationApply) parent.getAdapter().getItem(position);
        AssociationMemberApplyDetailActivity.actionStart(this, association, associationApply);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed again in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        AssociationRefreshReceiver.unregister(this, associationRefreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("associationId", association.getId());
        AppHttpClient.getHttpClient(this).post("/association/GetAssociationApplyList", params, new HttpBaseHandler<List<AssociationApply>>(this) {
            @Override
            public BaseResult<List<AssociationApply>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<AssociationApply>>>() {
                });
            }

            @Override
            public void onSuccess(List<AssociationApply> object, Header[] headers) {
                // A reload replaces the list rather than appending to it, so repeated broadcasts
                // never duplicate entries.
                infoList.clear();
                infoList.addAll(object);
                adapter.notifyDataSetChanged();
                // An empty result hides the list and shows llEmpty, and any entries swap them
                // back.
                if (infoList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
