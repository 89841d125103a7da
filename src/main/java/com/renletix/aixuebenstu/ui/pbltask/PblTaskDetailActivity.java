/*
 * Shows one project task. initView reads the task passed in the intent, fills the header and
 * attaches an item list adapter. initData then asks the server for the full task. Each reply
 * replaces the held task, rebuilds the section tabs, shows the driving-question content and
 * refills the item list. Tab clicks and file rows read from the current task, so they follow the
 * latest reply. A refresh broadcast makes the screen fetch again, and tapping an unlocked item
 * opens it with this screen's group id.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.pbltask.PblTaskItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonRefreshReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.pbltask.PblTask;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.ui.pbltask.fragment.AllContentFragment;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.lvItem)
    ListView lvItem;

    @Bind(R.id.tvSubjectName)
    TextView tvSubjectName;
    @Bind(R.id.tvTeacherName)
    TextView tvTeacherName;
    @Bind(R.id.tvDuration)
    TextView tvDuration;

    @Bind(R.id.llFile1)
    LinearLayout llFile1;
    @Bind(R.id.llFile2)
    LinearLayout llFile2;

    @Bind(R.id.tabContent)
    EasyIndicator tabContent;

    /**
     * setData fills this list; tab is the same titles as an array, and that array goes to the
     * indicator.
     */
    private List<String> tabList = new ArrayList<>();
    private String[] tab = new String[0];

    /**
     * Fetched when the activity is constructed and reused for every fragment swap.
     */
    protected FragmentManager fm = getSupportFragmentManager();

    /**
     * Taken once from the task in the starting intent. It is kept even after the server's task
     * replaces pblTask, so every request and every item opened here uses that group.
     */
    long groupId;

    PblTask pblTask;
    List<PblTaskItem> itemList = new ArrayList<>();

    PblTaskItemListAdapter adapter;
    ItemRefreshReceiver receiver;

    /**
     * The task travels under the key "bundle", which initView reads back; both sides must agree on
     * that key.
     */
    public static void actionStart(Context context, PblTask pblTask) {
        Intent intent = new Intent(context, PblTaskDetailActivity.class);
        intent.putExtra("bundle", pblTask);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title, the header lines and the group id come from the intent copy; sections,
        // tabs and items wait for the server reply in getData.
        pblTask = (PblTask) getIntent().getSerializableExtra("bundle");
        groupId = pblTask.getGroupId();
        mTitleBar.setTitle(pblTask.getName());
        tvSubjectName.setText("涉及学科：" + pblTask.getSubjectName());
        tvTeacherName.setText("指导老师：" + pblTask.getTeacherName());
        // The adapter receives itemList, which getData later refills in place instead of
        // replacing.
        adapter = new PblTaskItemListAdapter(this, itemList, groupId, pblTask.isStageMode());
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(this);

        // When an item reports back, the whole task is fetched again; a finished item also sends a
        // lesson refresh.
        receiver = ItemRefreshReceiver.register(this, new ItemRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isItemFinish) {
                getData();
                if(isItemFinish)
                {
                    LessonRefreshReceiver.sendBroadcast(mContext);
                }
            }
        });
    }
    /**
     * Tab positions map to sections in a fixed order: 0 question, 1 knowledge, 2 skill, 3 values,
     * 4 achievement (deep research when achievement is empty), 5 deep research.
     */
    private void initTab() {
        tabContent.setTabTitles(tab);
        tabContent.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String tab, int position) {
                // Positions follow the title order built in setData; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        setFragment(pblTask.getQuestionContent());
                        break;
                    case 1:
                        setFragment(pblTask.getKnowledge());
                        break;
                    case 2:
                        setFragment(pblTask.getSkill());
                        break;
                    case 3:
                        setFragment(pblTask.getValues());
                        break;
                    case 4:
                        setFragment(StringUtil.isNotEmpty(pblTask.getAchievement()) ? pblTask.getAchievement() : pblTask.getDeepResearch());
                        break;
                    case 5:
                        setFragment(pblTask.getDeepResearch());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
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

        // Pairs with the register call in initView; unregister accepts a null receiver.
        ItemRefreshReceiver.unregister(this, receiver);
    }

    @OnClick({R.id.llFile1, R.id.llFile2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFile1:
                // Paths from the task are relative and are joined to the resource root. setData
                // shows this row only when the path is non-empty.
                DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl() + pblTask.getEvaluationFile());
                break;
            case R.id.llFile2:
                DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl() + pblTask.getSelfExaminationFile());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the adapter so the clicked position maps to the list as shown.
        PblTaskItem pblTaskItem = (PblTaskItem) parent.getAdapter().getItem(position);
        // Locked items are refused with a message saying the earlier stages must end first.
        if(pblTaskItem.isLock())
        {
            CommonUtils.showToast("前面阶段结束后才可进行");
            return;
        }
        PblTaskItemActivity.actionStart(this, pblTaskItem, groupId);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request names the task and the group that was fixed in initView.
        params.put("id", pblTask.getId());
        params.put("groupId", groupId);
        httpClient.post("/pbltask/GetPblTaskDetail", params, new BaseHandler<PblTask>() {
            @Override
            public BaseResult<PblTask> getBaseResult(String result) {
                BaseResult<PblTask> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<PblTask>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PblTask data, Header[] headers) {
                // The reply replaces the whole task, so later tab taps and file clicks read this
                // newer data.
                PblTaskDetailActivity.this.pblTask = data;
                setData();
                // Cleared and refilled rather than reassigned, which keeps the list object that
                // was handed to the adapter; the adapter is then told to redraw.
                itemList.clear();
                itemList.addAll(data.getItemList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setData() {
        // Cleared first because each reply rebuilds the titles; without this, a second reply would
        // repeat them.
        tabList.clear();
        tabList.add("驱动问题");
        tabList.add("知识");
        tabList.add("技能");
        tabList.add("价值观");
        // The last two tabs appear only when their text is non-empty, so there are four to six
        // titles. Example: with no achievement but some research, the fifth title is "探究", and
        // position 4 in initTab shows the research text.
        if (StringUtil.isNotEmpty(pblTask.getAchievement()))
            tabList.add("成果");
        if (StringUtil.isNotEmpty(pblTask.getDeepResearch()))
            tabList.add("探究");
        tab = tabList.toArray(new String[tabList.size()]);
        initTab();
        tvDuration.setText("项目时长：" + pblTask.getDuration());
        // The first section is shown directly, not through a tab click. When the question content
        // is empty, the container keeps whatever it held before.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!StringUtil.isEmpty(pblTask.getQuestionContent())) {
            AllContentFragment contentFragment = new AllContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bundle", pblTask.getQuestionContent());
            contentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container1, contentFragment);
            // Allowing state loss lets a late reply swap the fragment even after the activity
            // state has been saved; the cost is that the swap is lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Rows are only ever made visible here and are never hidden again.
        if(!StringUtil.isEmpty(pblTask.getEvaluationFile()))
        {
            llFile1.setVisibility(View.VISIBLE);
        }
        if(!StringUtil.isEmpty(pblTask.getSelfExaminationFile()))
        {
            llFile2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new fragment, passes it the text under "bundle" and replaces what the
     * container holds. Empty text leaves the current section in place, so tapping a tab whose text
     * is empty changes nothing.
     */
    private void setFragment(String content) {
        if (StringUtil.isNotEmpty(content)) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            AllContentFragment contentFragment = new AllContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bundle", content);
            contentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container1, contentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
