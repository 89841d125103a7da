/*
 * Shows a department screen: name, job, a paged notice list, a paged file list and today's score
 * records, with actions to add notices, upload files and open score screens. Loading runs as one
 * chain: the user detail request sets deptUser and builds the adapters, then notices load, every
 * notice success reloads files from page one, and every file success reloads scores. The three
 * lists are shared with their adapters, so they are changed in place and followed by
 * notifyDataSetChanged. Broadcast receivers registered in initView start notice or score reloads
 * and are removed in onDestroy.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebenstu.adapter.dept.DeptFileAdapter;
import com.renletix.aixuebenstu.adapter.dept.DeptNoticeAdapter;
import com.renletix.aixuebenstu.adapter.dept.DeptScoreAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.dept.DeptFile;
import com.renletix.aixuebenstu.model.dept.DeptNotice;
import com.renletix.aixuebenstu.model.dept.DeptScore;
import com.renletix.aixuebenstu.model.dept.DeptUser;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.dept.receiver.NoticeRefreshReceiver;
import com.renletix.aixuebenstu.ui.dept.receiver.ScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeptActivity extends BaseActivity {
    /**
     * Request code passed to DocumentFileActivity; onActivityResult only acts on a result that
     * carries this code.
     */
    public static final int UPLOAD_FILE = 1;

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvJobName)
    TextView tvJobName;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvNoNotice)
    TextView tvNoNotice;
    @Bind(R.id.ivAddNotice)
    LinearLayout ivAddNotice;
    @Bind(R.id.ivZhiRi)
    ImageView ivZhiRi;
    @Bind(R.id.tvWeek)
    TextView tvWeek;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.tvNoScore)
    TextView tvNoScore;
    @Bind(R.id.tvNoFile)
    TextView tvNoFile;
    @Bind(R.id.lvScore)
    ListView lvScore;
    @Bind(R.id.lvFile)
    ListView lvFile;
    @Bind(R.id.refreshLayoutFile)
    SmartRefreshLayout refreshLayoutFile;
    @Bind(R.id.refreshLayoutNotice)
    SmartRefreshLayout refreshLayoutNotice;
    /**
     * Null until GetDeptUserDetail succeeds. initAdapter, setData, getNotice, getFile, getScore,
     * saveFile and most onClick branches read it, so they depend on that request having finished.
     */
    DeptUser deptUser;
    DeptNoticeAdapter adapter;
    DeptFileAdapter adapterFile;
    DeptScoreAdapter adapterScore;
    NoticeRefreshReceiver refreshReceiver;
    ScoreRefreshReceiver scoreRefreshReceiver;
    /**
     * Ordered Sunday first so that Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
     * Saturday, can index it after subtracting one.
     */
    final String[] weekNames = new String[]{ "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
    /**
     * Next page to request. Each counter starts at 1, is set back to 1 for a full reload and
     * advances only after a non-empty page.
     */
    private int pageNotice = 1;
    private int pageFile = 1;
    /**
     * initAdapter hands these exact list instances to the adapters, so they must never be
     * reassigned, only cleared and refilled.
     */
    List<DeptNotice> deptNoticeList = new ArrayList<>();
    List<DeptFile> deptFileList = new ArrayList<>();
    List<DeptScore> deptScoreList = new ArrayList<>();


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DeptActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dept;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The notice receiver restarts notice paging at page 1, and through the load chain this
        // also reloads files and scores; the score receiver reloads only scores.
        refreshReceiver = NoticeRefreshReceiver.register(this, new NoticeRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNotice = 1;
                getNotice();
            }
        });
        scoreRefreshReceiver = ScoreRefreshReceiver.register(this, new ScoreRefreshReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getScore();
            }
        });
        // Example: on a Wednesday DAY_OF_WEEK is 4, so week is 3 and the label starts with the
        // fourth entry of weekNames.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        tvWeek.setText(weekNames[week] + " 扣分记录");
        initRefreshLayout();
    }

    /**
     * Called from the user detail success rather than from initView because the file adapter needs
     * deptUser.isLeader().
     */
    private void initAdapter() {
        adapter = new DeptNoticeAdapter(this, deptNoticeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeptNotice item = (DeptNotice) parent.getAdapter().getItem(position);
                DeptNoticeActivity.actionStart(DeptActivity.this, item);
            }
        });
        adapterFile = new DeptFileAdapter(this, deptFileList, deptUser.isLeader());
        lvFile.setAdapter(adapterFile);
        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeptFile item = (DeptFile) parent.getAdapter().getItem(position);

                // The file's stored path is appended to the resource root URL before DownloadUtil
                // downloads or opens it.
                DownloadUtil.downloadOrOpen(DeptActivity.this, AppHttpClient.getResourceRootUrl() + item.getPath());
            }
        });
        adapterScore = new DeptScoreAdapter(this, deptScoreList);
        lvScore.setAdapter(adapterScore);
    }

    /**
     * Load-more requests the current page counter, which already points past the last non-empty
     * page. Refresh sets the counter back to 1 so that the success handler clears the list before
     * adding.
     */
    private void initRefreshLayout() {
        this.refreshLayoutFile.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFile();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageFile = 1;
                getFile();
            }
        });
        // Content moves with the header while pulling, and touches on the list are blocked during
        // refresh and load-more, so items cannot be tapped while the list is being replaced.
        this.refreshLayoutFile.setEnableHeaderTranslationContent(true);
        this.refreshLayoutFile.setDisableContentWhenRefresh(true);
        this.refreshLayoutFile.setDisableContentWhenLoading(true);
        this.refreshLayoutNotice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNotice();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNotice = 1;
                getNotice();
            }
        });
        this.refreshLayoutNotice.setEnableHeaderTranslationContent(true);
        this.refreshLayoutNotice.setDisableContentWhenRefresh(true);
        this.refreshLayoutNotice.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * One handler serves four ids; the binder attaches it to each of them and the switch picks the
     * action.
     */
    @OnClick({R.id.ivAddNotice, R.id.tvMore, R.id.tvScore, R.id.ivAddFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddNotice:
                // A new notice is built with id 0, the user's department, edit mode and empty
                // content, and opened in the same DeptNoticeActivity that shows existing notices.
                DeptNotice notice = new DeptNotice();
                notice.setId(0L);
                notice.setDeptId(deptUser.getDeptId());
                notice.setIsEdit(true);
                notice.setContent("");
                DeptNoticeActivity.actionStart(this, notice);
                break;
            case R.id.ivAddFile:
                DocumentFileActivity.actionStartForResult(this, UPLOAD_FILE);
                break;
            case R.id.tvMore:
                DeptScoreListActivity.actionStart(this, deptUser);
                break;
            case R.id.tvScore:
                ScoreActivity.actionStart(this, deptUser);
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The order in the success handler matters: deptUser is set before initAdapter and setData
        // read it, and getNotice then starts the rest of the load chain.
        httpClient.post("/dept/GetDeptUserDetail", params, new HttpBaseHandler<DeptUser>(this) {
            @Override
            public void onSuccess(DeptUser data, Header[] headers) {
                deptUser = data;
                initAdapter();
                setData();
                getNotice();
            }

            @Override
            public BaseResult<DeptUser> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<DeptUser>>() {});
            }
        });
    }

    private void getNotice() {
        RequestParams params = new RequestParams();
        params.put("deptId", deptUser.getDeptId());
        params.put("pageIndex", pageNotice);
        params.put("pageSize", 10);
        httpClient.post("/dept/GetDeptNoticeList", params, new HttpBaseHandler<PageList<DeptNotice>>(this) {
            @Override
            public void onSuccess(PageList<DeptNotice> data, Header[] headers) {
                // Page 1 replaces the list and later pages append. Example: page 1 returns 10
                // notices, so the list holds 10 and pageNotice becomes 2. A load-more that returns
                // 0 items leaves the list at 10 and pageNotice at 2, so the next load-more asks
                // for page 2 again.
                if (pageNotice == 1) {
                    deptNoticeList.clear();
                }
                deptNoticeList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    pageNotice++;
                }
                // Visibility follows the whole accumulated list rather than this page, so an empty
                // later page keeps the list on screen.
                if (deptNoticeList.size() > 0) {
                    tvNoNotice.setVisibility(View.GONE);
                    refreshLayoutNotice.setVisibility(View.VISIBLE);
                } else {
                    tvNoNotice.setVisibility(View.VISIBLE);
                    refreshLayoutNotice.setVisibility(View.GONE);
                }
                // Every notice success, including load-more, also reloads the files from the
                // first page.
                pageFile = 1;
                getFile();
            }

            @Override
            public BaseResult<PageList<DeptNotice>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<DeptNotice>>>() {});
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                if (refreshLayoutNotice != null) {
                    refreshLayoutNotice.finishRefresh();
                    refreshLayoutNotice.finishLoadMore();
                }
            }
        });
    }

    private void getFile(){
        RequestParams params = new RequestParams();
        params.put("deptId", deptUser.getDeptId());
        params.put("pageIndex", pageFile);
        params.put("pageSize", 10);
        httpClient.post("/dept/GetDeptFileList", params, new HttpBaseHandler<PageList<DeptFile>>(this) {
            @Override
            public void onSuccess(PageList<DeptFile> data, Header[] headers) {
                if(pageFile == 1){
                    deptFileList.clear();
                }
                deptFileList.addAll(data.getList());
                adapterFile.notifyDataSetChanged();

                // Paging works as for notices. After every file success, including a load-more,
                // scores are reloaded as well.
                if (!data.getList().isEmpty()) {
                    pageFile++;
                }
                if (deptFileList.size() > 0) {
                    tvNoFile.setVisibility(View.GONE);
                    refreshLayoutFile.setVisibility(View.VISIBLE);
                } else {
                    tvNoFile.setVisibility(View.VISIBLE);
                    refreshLayoutFile.setVisibility(View.GONE);
                }
                getScore();
            }

            @Override
            public BaseResult<PageList<DeptFile>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<DeptFile>>>() {});
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                if (refreshLayoutFile != null) {
                    refreshLayoutFile.finishRefresh();
                    refreshLayoutFile.finishLoadMore();
                }
            }
        });
    }

    private void getScore() {
        RequestParams params = new RequestParams();
        // Filters narrow by role: a user without manage rights is limited to the department, and a
        // non-leader is further limited to their own user id, so a manager who is also a leader
        // sends neither. Both dates are today, and a single page of up to 100 rows is fetched,
        // which replaces the list on each success instead of paging.
        if (!deptUser.isManage()) {
            params.put("deptId", deptUser.getDeptId());
        }
        if (!deptUser.isLeader()) {
            params.put("userId", PreferenceUtil.getUserId());
        }
        params.put("StartDate", StringUtil.dateToString(new Date()));
        params.put("endDate", StringUtil.dateToString(new Date()));
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        httpClient.post("/dept/GetDeptScoreList", params, new HttpBaseHandler<PageList<DeptScore>>(this) {
            @Override
            public void onSuccess(PageList<DeptScore> data, Header[] headers) {
                deptScoreList.clear();
                deptScoreList.addAll(data.getList());
                adapterScore.notifyDataSetChanged();
                if (deptScoreList.size() > 0) {
                    tvNoScore.setVisibility(View.GONE);
                    lvScore.setVisibility(View.VISIBLE);
                } else {
                    tvNoScore.setVisibility(View.VISIBLE);
                    lvScore.setVisibility(View.GONE);
                }
            }

            @Override
            public BaseResult<PageList<DeptScore>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<DeptScore>>>() {});
            }
        });
    }

    /**
     * The add-notice and score controls are made visible here only for leaders and duty users;
     * nothing in this class hides them again.
     */
    private void setData() {
        tvName.setText(deptUser.getDeptName());
        tvJobName.setText(deptUser.getJobName());
        if (deptUser.isLeader()) {
            ivAddNotice.setVisibility(View.VISIBLE);
        }
        if (deptUser.isDuty()) {
            tvScore.setVisibility(View.VISIBLE);
            ivZhiRi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ExamItemView", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Only a successful result for UPLOAD_FILE is handled; the chosen file arrives as the
        // "path" string extra.
        if(resultCode == Activity.RESULT_OK && requestCode == UPLOAD_FILE ) {
            String path = data.getStringExtra("path");
            uploadFile(path);

        }
    }

    public void uploadFile(String path){
        File file = new File(path);
        // Missing or zero-length files are rejected with a toast before any request is sent.
        if (!file.exists() || file.length() <= 0) {
            CommonUtils.showToast("文件不存在");
            return;
        }
        httpClient.upload(path, 99, new BaseActivity.BaseHandler<UploadResult>(){
            @Override
            public void onSuccess(UploadResult data, Header[] headers) {
                // The upload returns a name and path, which saveFile must then register with the
                // department before the file appears in the list.
                saveFile(data);
            }

            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>(){});
            }
            @Override
            public void onStart() {
                DeptActivity.this.showDialog("文件上传中……");
            }
            @Override
            public void onFailure(String msg) {
                CommonUtils.showToast("上传失败");
            }
        });
    }

    /**
     * Sends the uploaded file as the first entry of indexed name and path arrays for the
     * department. On success it reloads files from page 1 so the new file shows, and that reload
     * also refreshes scores.
     */
    private void saveFile(UploadResult data){
        RequestParams requestParams = new RequestParams();
        requestParams.put("deptId", deptUser.getDeptId());
        requestParams.put("name[0]", data.getName());
        requestParams.put("path[0]", data.getPath());
        httpClient.post("/dept/SaveFile", requestParams , new HttpBaseHandler<Long>(this) {
            @Override
            public void onSuccess(Long result, Header[] headers) {
                CommonUtils.showToast("上传成功");
                pageFile = 1;
                getFile();
            }
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>(){});
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProjectApp is given the activity on every resume and releases it in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Each receiver is unregistered only when its field is non-null.
        if (refreshReceiver != null) {
            NoticeRefreshReceiver.unregister(this, refreshReceiver);
        }
        if (scoreRefreshReceiver != null) {
            ScoreRefreshReceiver.unregister(this, scoreRefreshReceiver);
        }
    }
}
