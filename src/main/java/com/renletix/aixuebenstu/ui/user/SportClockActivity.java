/*
 * Shows the user's sport clock-in files for one sport type as a paged grid, and lets the user add
 * new ones. initData fetches the type list and builds the tabs, which pick sportTypeId. getData
 * then loads results page by page into dataList, and after each first-page load slot 0 holds a
 * blank placeholder that acts as the add button. Tapping the placeholder runs a server check, then
 * a photo or video picker. The picked file is uploaded and saved under the current type, and the
 * list reloads from page 1. page, sportTypeId and dataList are shared by all these callbacks, so a
 * type change or a save resets page to 1 before calling getData.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.user.SportClockAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.book.BookType;
import com.renletix.aixuebenstu.model.user.SportClockFile;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.book.receiver.BookRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.strategy.impl.MaterialDialogStrategy;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportClockActivity extends BaseActivity implements AbsListView.OnScrollListener{

    @Bind(R.id.llTab)
    LinearLayout  llTab;
    @Bind(R.id.gridView)
    PullToRefreshGridView ptrGridView;
    /**
     * Inner GridView taken from ptrGridView in initView; it carries the adapter and the scroll and
     * click listeners.
     */
    GridView gridView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;


    private LayoutInflater inflater;
    private SportClockAdapter adapter;
    /**
     * Type id sent as typeId when listing and as typeid when saving; it stays 0 until
     * initTabControlView sets it from the fetched types.
     */
    private long sportTypeId = 0;
    /**
     * Next page index to request; getData increments it only when a page comes back non-empty, and
     * tab clicks and saves reset it to 1.
     */
    private int page = 1;
    /**
     * Page count from the last list response, used by onScroll to cap the page label.
     */
    private int totalPage = 0;
    /**
     * Backing list shared with the adapter, so changes show after notifyDataSetChanged;
     * deleteSportClockFile indexes into it by grid position.
     */
    private List<SportClockFile> dataList = new ArrayList<>();
    /**
     * Request code for the picture selector opened in checkFileCount; photo picks come back under
     * it, while videos come back under code 4.
     */
    private final int REQ_VIDEO = 1001;
    TabView tabView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_sport_clock;
    }

    public static void actionStart(Context context){
        Intent intent=new Intent(context,SportClockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        adapter = new SportClockAdapter(this, dataList);
        // The adapter and listeners go on the inner GridView, not on the pull-to-refresh wrapper.
        gridView = ptrGridView.getRefreshableView();
        gridView.setAdapter(adapter);
        ptrGridView.setShowIndicator(false);
        // Only pulling up from the end triggers onRefresh, so the gesture fetches the next page
        // rather than reloading the first.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SportClockFile sportClockFile = (SportClockFile) parent.getAdapter().getItem(position);
                // Position 0 is the placeholder getData inserts, so it starts the add flow; other
                // items open only when isCheck is true, otherwise a toast is shown.
                if(position == 0){
                    checkFileCount();
                }else if(sportClockFile.isCheck()){
                    // The stored file path is appended to the resource root URL to form the
                    // address given to downloadOrOpen.
                    String path = AppHttpClient.getResourceRootUrl() + sportClockFile.getFilePath();
                    DownloadUtil.downloadOrOpen(mContext, path);
                }else{
                    CommonUtils.showToast("未审核");
                }
            }
        });
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only types are fetched here; the first list load waits for getType's success so it uses
        // the chosen sportTypeId.
        getType();
    }

    @OnClick({})
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    /**
     * Sends today's date to the server first; the type chooser opens only from onSuccess, so no
     * picker appears unless the check succeeds.
     */
    private void checkFileCount(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("clockDate", StringUtil.dateToString(new Date()));
        httpClient.post("/oa/CheckSportClock", requestParams, new BaseHandler<String>(){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String t, Header[] headers) {
                MaterialDialogStrategy dialogStrategy = new MaterialDialogStrategy();
                dialogStrategy.showContextMenuDialog(mContext, "选择类型", new String[]{"照片", "视频"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 0 opens the picture selector for a single image, with the camera
                        // allowed and the result answered under REQ_VIDEO. Any other choice opens
                        // VideoFileActivity with request code 4.
                        if(which == 0){
                            List<LocalMedia> selectList = new ArrayList<>();
                            ImageSelectorUtil.getPictureSelector(SportClockActivity.this).selectionMedia(selectList).previewImage(true)
                                    .isCamera(true).maxSelectNum(1).forResult(REQ_VIDEO);
                        }else{
                            VideoFileActivity.actionStartForResult(mContext, false, true, 4);
                        }

                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void getType(){
        httpClient.get("/oa/GetSportTypeList", new BaseHandler<List<BookType>>() {
            @Override
            public BaseResult<List<BookType>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<BookType>>>(){});
            }

            @Override
            public void onSuccess(List<BookType> types, Header[] headers) {
                // Tabs are built before getData so the first request already carries the first
                // type's id.
                initTabControlView(types);

                getData();
            }
        });
    }

    /**
     * Tabs are filled only when there are at least two types. With zero or one, the tab view is
     * empty; a single type still becomes sportTypeId, and with none it keeps its earlier value.
     */
    private void initTabControlView(List<BookType> types){
        // Removes any earlier TabView so a repeated call does not stack tabs.
        llTab.removeAllViews();
        List<SelectListItem> selectListItems = new ArrayList<>();
        if(types != null && types.size() > 1){
            for (int i=0; i < types.size(); i++){
                BookType bookType = types.get(i);
                selectListItems.add(new SelectListItem(bookType.getName(), String.valueOf(bookType.getId())));
                if(i == 0){
                    sportTypeId = bookType.getId();
                }
            }
        }else if(types != null && types.size() == 1){
            sportTypeId = types.get(0).getId();
        }

        // The TabView is added even when selectListItems is empty, and it starts on the current
        // sportTypeId as a string.
        tabView = new TabView(this, selectListItems, String.valueOf(sportTypeId), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // The value must fit in an int, or parseInt throws NumberFormatException; the
                // result widens back into the long field.
                sportTypeId = Integer.parseInt(item.getValue());
                // Resetting page makes getData clear the list and put the placeholder back for the
                // new type.
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        // The first page asks for 11 items so that, with the placeholder added, it fills 12 slots
        // like later pages.
        if(page == 1){
            requestParams.put("pageSize", 11);
        }else{
            requestParams.put("pageSize", 12);
        }
        requestParams.put("typeId", sportTypeId);
        httpClient.get("/oa/GetSportClockFileListByType", requestParams, new BaseHandler<PageList<SportClockFile>>() {
            @Override
            public BaseResult<PageList<SportClockFile>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<SportClockFile>>>(){});
            }

            @Override
            public void onSuccess(PageList<SportClockFile> plPageList, Header[] headers) {
                // Only a first-page result replaces the list; the placeholder goes in at index 0
                // ahead of the fetched items.
                if(page == 1){
                    dataList.clear();
                    dataList.add(new SportClockFile());
                }

                dataList.addAll(plPageList.getList());
                adapter.notifyDataSetChanged();
                totalPage = plPageList.getPageCount();
                // page advances only on a non-empty result, so after the last page each further
                // pull requests the same index again.
                if(!plPageList.getList().isEmpty()) {
                    page++;
                }else{
                    if(dataList.isEmpty()){
                        CommonUtils.showToast("暂无数据");
                    }else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if(dataList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrGridView.setVisibility(View.GONE);
                }else{
                    ptrGridView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrGridView.onRefreshComplete();
            }
        });
    }

    /**
     * The page label shows only while the grid is dragged or flung, and hides once scrolling
     * stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 正在滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 滑翔状态
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Estimates the page from the last visible index at 6 items per page, rounding up, then caps
     * it at totalPage. For example, first 4 with 8 visible gives index 11; 11%6 is 5, so the page
     * is 11/6+1 = 2, and with totalPage 1 the label reads 1/1. Index 12 divides evenly and gives
     * 2.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int currentVisibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + currentVisibleItemCount + ",totalItemCount:" + totalItemCount);
        int currentIndex = firstVisibleItem + currentVisibleItemCount - 1;
        int currentPageIndex;
        if(currentIndex%6 == 0){
            currentPageIndex = currentIndex / 6;
        }else{
            currentPageIndex = currentIndex / 6 + 1;
        }

        if(currentPageIndex > totalPage){
            currentPageIndex = totalPage;
        }

        pageTv.setText(currentPageIndex + "/" + totalPage);
    }

    /**
     * Deletes the record at this grid position by its id. The row is removed from dataList only
     * after the server confirms, and then a BookRefreshReceiver broadcast is sent.
     */
    public void deleteSportClockFile(final int position){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", dataList.get(position).getId());
        httpClient.post("/oa/DeleteSportClockFile", requestParams, new BaseHandler<String>(){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String t, Header[] headers) {
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                BookRefreshReceiver.sendBroadcast(SportClockActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Code 4 is the request VideoFileActivity was started with; it returns the chosen
                // file in the path extra.
                case 4:
                    String path = data.getStringExtra("path");

                    uploadFile(path);
                    break;
                case REQ_VIDEO:
                    if(data == null){
                        return;
                    }

                    // Only the first selected entry is uploaded, since the selector was limited to
                    // one pick.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = result.get(0);
                    String path1 = localMedia.getPath();
                    uploadFile(path1);
                    break;
            }
        }
    }

    /**
     * UploadDialog handles the upload; on success, the path the server returns is recorded as a
     * clock-in through saveSportClockFile.
     */
    private void uploadFile(String path){
        UploadDialog.uploadFile(mContext, path, 86, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {

                saveSportClockFile(uploadResult.getPath());
            }
        });
    }

    /**
     * Records the uploaded path under the current sportTypeId with today's date. On success the
     * list reloads from page 1 so the new file appears, and a refresh broadcast goes out.
     */
    public void saveSportClockFile(String filePath){
        RequestParams requestParams = new RequestParams();
        requestParams.put("typeid", sportTypeId);
        requestParams.put("filepath", filePath);
        requestParams.put("clockdate", StringUtil.dateToString(new Date()));
        httpClient.post("/oa/SaveSportClock", requestParams, new BaseHandler<String>(){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String t, Header[] headers) {
                page = 1;
                getData();
                BookRefreshReceiver.sendBroadcast(SportClockActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp while shown; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
