/*
 * Browses a remote folder tree of course resources. folderList holds the path from the root to the
 * open folder. refreshFolder redraws the breadcrumb bar from that path and shows the folder's
 * contents, either from the per-folder cache yfyItemMap, keyed by getCacheKey, or by calling
 * getData, which fetches the folder and fills the cache. Choosing a video or PDF file opens the
 * matching player or viewer, and any other item is pushed onto the path. Each resume also uploads
 * locally stored watch-time records and clears them once the server accepts them.
 */
package com.renletix.aixuebenstu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renletix.aixuebenstu.adapter.course.CommonResourceAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.CloudWatchTimeDao;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.course.CloudWatchTime;
import com.renletix.aixuebenstu.model.course.YfyCollection;
import com.renletix.aixuebenstu.model.course.YfyItem;
import com.renletix.aixuebenstu.model.course.YfyItemType;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonResourceActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    List<YfyItem> dataList = new ArrayList<>();
    private CommonResourceAdapter mAdapter;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llFolderPath)
    LinearLayout llFolderPath;
    @Bind(R.id.tvBack)
    TextView tvBack;
    CloudWatchTimeDao cloudWatchTimeDao;

    public static final int REQ_SEND = 0x01;
    private LayoutInflater inflater;
    private List<YfyItem> folderList = new ArrayList<>();
    /**
     * Folder contents by cache key, with "0" for the root. tvBack drops the entry of the folder it
     * leaves, so reopening that folder fetches it again.
     */
    private Map<String, List<YfyItem>> yfyItemMap = new HashMap<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommonResourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_common_resource;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.common_resource));
        inflater = LayoutInflater.from(this);
        mAdapter = new CommonResourceAdapter(this, dataList);
        listview.setAdapter(mAdapter);

        cloudWatchTimeDao = new CloudWatchTimeDao(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshFolder();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The request targets the last folder on the path; at the root no id or prefix is sent.
        if(folderList.size() > 0) {
            params.put("id", folderList.get(folderList.size() - 1).getId());
            params.put("prefix", folderList.get(folderList.size() - 1).getPrefix());
        }
        httpClient.post("/task/GetYfyFolderAndFiles", params, new HttpBaseHandler<YfyCollection>(this){

            @Override
            public BaseResult<YfyCollection> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<YfyCollection>>() {
                });
            }

            @Override
            public void onSuccess(YfyCollection data, Header[] headers) {
                // Folders are listed before files, both in the shown list and in the cached copy.
                dataList.clear();
                dataList.addAll(data.getFolderList());
                dataList.addAll(data.getFileList());
                // A separate copy is cached because dataList is cleared whenever another folder is
                // shown.
                List<YfyItem> list = new ArrayList<>();
                list.addAll(data.getFolderList());
                list.addAll(data.getFileList());
                if(folderList.size() > 0) {
                    yfyItemMap.put(getCacheKey(folderList.get(folderList.size() - 1)), list);
                }else{
                    yfyItemMap.put("0", list);
                }
                refreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The upload runs on every resume, not only on the first start.
        ProjectApp.addActivity(this);

        saveCloudWatchTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if(folderList != null){
            folderList.clear();
            folderList = null;
        }
        if(yfyItemMap != null){
            yfyItemMap.clear();
            yfyItemMap = null;
        }
    }

    public void changeFolder(YfyItem item){
        // Files are recognised by name: videos open the player and PDFs the viewer, and both
        // receive the path as folder names each followed by '>', e.g. "A>B>" for two levels.
        // Anything else, including files of other kinds, is entered as a folder.
        if(item.getType() == YfyItemType.file && CommonUtils.isVedio(item.getName())){
            String namePath = "";
            for (YfyItem yfyItem : folderList) {
                namePath += yfyItem.getName() + ">";
            }
            PlayYfyCourseActivity.actionStart(CommonResourceActivity.this, namePath, item);
        }else if(item.getType() == YfyItemType.file && CommonUtils.isPdf(item.getName())){
            String namePath = "";
            for (YfyItem yfyItem : folderList) {
                namePath += yfyItem.getName() + ">";
            }
            BrowsePdfActivity.actionStart(CommonResourceActivity.this, namePath, item);
        }else {
            folderList.add(item);
            refreshFolder();
        }
    }

    public void refreshFolder(){
        // The bar is rebuilt from scratch on each call, with a root entry first and then one entry
        // per folder on the path.
        llFolderPath.removeAllViews();
        final TextView tvRoot = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
        tvRoot.setText(getString(R.string.common_resource));
        llFolderPath.addView(tvRoot);
        tvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the root empties the path, but cached folder contents stay in
                // yfyItemMap.
                folderList.clear();
                refreshFolder();
            }
        });
        for (YfyItem item : folderList) {
            final TextView textView = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
            textView.setText("\u2000>\u2000" + item.getName());
            // The tag carries the cache key as text. A click matches it against the first folder
            // on the path with that key.
            textView.setTag(getCacheKey(item));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: on the path A>B>C>D, clicking B gives index 1 and the path is cut
                    // to A>B; clicking D, the last entry, changes nothing but the redraw.
                    String id = v.getTag().toString();
                    int index = 0;
                    for (YfyItem yfyItem : folderList) {
                        if(id.equals(getCacheKey(yfyItem))){
                            break;
                        }
                        index = index + 1;
                    }
                    if(index < folderList.size() - 1) {
                        for (int i = index + 1; i < folderList.size() - 1; i++) {
                            yfyItemMap.remove(getCacheKey(folderList.get(i)));
                        }
                    }
                    if(index < folderList.size() - 1) {
                        folderList = folderList.subList(0, index + 1);
                    }
                    refreshFolder();
                }
            });
            llFolderPath.addView(textView);
        }
        // Back is shown only below the root.
        if(folderList.size() > 0){
            tvBack.setVisibility(View.VISIBLE);
        }else{
            tvBack.setVisibility(View.GONE);
        }
        // A cache hit shows the stored contents without a request; a miss fetches the folder.
        String key = "0";
        if(folderList.size() > 0){
            key = getCacheKey(folderList.get(folderList.size() - 1));
        }
        if(yfyItemMap.containsKey(key)){
            dataList.clear();
            dataList.addAll(yfyItemMap.get(key));
            refreshData();
        }else{
            getData();
        }
    }

    public void refreshData(){
        mAdapter.notifyDataSetChanged();
        // An empty folder switches the state layout to its empty view with a message; otherwise
        // the list is shown.
        if(dataList.size() == 0){
            mLlStateful.showEmpty("暂无数据");
        }else{
            mLlStateful.showContent();
        }
    }

    @OnClick({
            R.id.tvBack
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvBack:
                // Back pops the last folder and forgets its cached contents; at the root it does
                // nothing.
                if(folderList.size() > 0) {
                    yfyItemMap.remove(getCacheKey(folderList.get(folderList.size() - 1)));
                    folderList.remove(folderList.size() - 1);
                    refreshFolder();
                }
                break;
        }
    }

    private void saveCloudWatchTime(){
        // Nothing is sent when no records are stored.
        List<CloudWatchTime> cloudWatchTimeList = cloudWatchTimeDao.getCloudWatchTimeList();
        if(cloudWatchTimeList.size() == 0){
            return;
        }
        RequestParams params = new RequestParams();
        // Each record becomes six indexed fields, such as courseId[0] and courseName[0] for the
        // first record, so the server receives parallel arrays.
        for(int i = 0; i < cloudWatchTimeList.size(); i++){
            params.add("courseId[" + i + "]", String.valueOf(cloudWatchTimeList.get(i).getCourseId()));
            params.add("courseType[" + i + "]", String.valueOf(cloudWatchTimeList.get(i).getCourseType()));
            params.add("courseName[" + i + "]", cloudWatchTimeList.get(i).getCourseName());
            params.add("watchTime[" + i + "]", String.valueOf(cloudWatchTimeList.get(i).getWatchTime()));
            params.add("activeWatchTime[" + i + "]", String.valueOf(cloudWatchTimeList.get(i).getActiveWatchTime()));
            params.add("namePath[" + i + "]", cloudWatchTimeList.get(i).getNamePath());
        }
        httpClient.post("/course/SaveCloudWatchTime", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // For each record in the uploaded list, stored data is cleared by that record's
                // course id and type.
                for(CloudWatchTime cloudWatchTime : cloudWatchTimeList){
                    cloudWatchTimeDao.clearCloudWatchTime(cloudWatchTime.getCourseId(), cloudWatchTime.getCourseType());
                }
            }
        });
    }

    /**
     * Items with an id other than -1 are keyed by that id as text, e.g. 42 gives "42". Items with
     * id -1 are keyed by their prefix, or by "cos_root" when the prefix is empty.
     */
    private String getCacheKey(YfyItem yfyItem){
        String cacheKey;
        if(yfyItem.getId() == -1){
            if(!StringUtil.isEmpty(yfyItem.getPrefix())) {
                cacheKey = yfyItem.getPrefix();
            }else{
                cacheKey = "cos_root";
            }
        }else{
            cacheKey = yfyItem.getId() + "";
        }
        return cacheKey;
    }
}
