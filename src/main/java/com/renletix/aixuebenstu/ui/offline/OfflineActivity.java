/*
 * Shows offline records read from OfflineDao in pages of six, filtered by a category tab, an
 * optional start and end date and a keyword. The tab listener, the search button and
 * pull-to-refresh reset page to 1 and call getData, while load-more calls getData with the page
 * already advanced. getData appends to or replaces the shared data list that the adapter displays,
 * and it records totalPage for the scroll page indicator. Separately, a MinVideoWindowReceiver
 * broadcast opens a draggable floating mini player, and initOffline prepares instant-messaging
 * storage for the logged-in user.
 */
package com.renletix.aixuebenstu.ui.offline;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.offline.OfflineAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.MinVideoWindowReceiver;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.offline.chat.OfflineConversationActivity;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线消息
 */
public class OfflineActivity extends BaseActivity implements AbsListView.OnScrollListener, DatePickerDialog.OnDateSetListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.etStartDate)
    TextView etStartDate;
    @Bind(R.id.etEndDate)
    TextView etEndDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    /**
     * Registered in initView and unregistered in onDestroy; its callback opens the floating
     * player.
     */
    MinVideoWindowReceiver minVideoWindowReceiver;

    private OfflineAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so getData and deleteItem change it in
     * place and then notify the adapter.
     */
    private List<OfflineDto> data = new ArrayList<>();
    /**
     * Next page to request from OfflineDao; getData advances it only when a page returned rows.
     */
    private int page = 1;
    /**
     * Page count from the last query; it is 0 until the first load finishes, so the indicator
     * reads 0/0 before that.
     */
    private int totalPage = 0;

    /**
     * Value of the selected tab, from "0" to "4", parsed to an int as the category filter in
     * getData; the default "0" selects the first tab.
     */
    private String status = "0";
    /**
     * Remembers which date field the open picker fills; onDateSet reads it when a date is chosen.
     */
    private int selectId;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OfflineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("离线访问");
        //初始化标签
        initTabControlView();
        // initRefreshLayout ends with autoRefresh, which starts the first load of page 1.
        initRefreshLayout();
        initOffline();

        minVideoWindowReceiver = MinVideoWindowReceiver.register(OfflineActivity.this, new MinVideoWindowReceiver.IOnShowMinVideoWindowListener() {
            @Override
            public void show(FileInfo fileInfo, int mCurrentPosition, int[] percents,int watchTime) {
                showFloatVideoView(fileInfo, mCurrentPosition, percents,watchTime);
            }
        });
    }

    private void initRefreshLayout() {
        adapter = new OfflineAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        // Refresh restarts at page 1 so getData replaces the list; load-more keeps page, which the
        // previous getData already moved past the last loaded page.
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
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化标签
     */
    private void initTabControlView() {
        // The listener is cleared while the items and initial selection are set, so setSelection
        // cannot call getData before initRefreshLayout has created the adapter; it is attached
        // again afterwards.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            String[] titles = new String[]{"任务","卷子", "线下作业", "学程", "课堂笔记"};
            // Values pair with titles by position, so the tab 线下作业 yields status "2".
            final String[] values = new String[]{"0","1","2","3","4"};
            mTabControlView.setItems(titles, values);//设置标签
            mTabControlView.setSelection(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String index, String value) {
                // Changing tab clears the date and keyword filters and reloads from page 1, so
                // results never mix categories.
                status = value;
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                etKey.setText("");
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The floating window is attached to the WindowManager directly, so its player is stopped
        // and the view removed here before the activity goes away.
        if (videoView != null) {
            if (xtPlayer != null) {
                xtPlayer.stop();
            }
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(videoView);
            videoView = null;
        }
        super.onDestroy();
        ProjectApp.removeActivity(this);
        MinVideoWindowReceiver.unregister(OfflineActivity.this, minVideoWindowReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is shown only while the list is dragged or flinging and hidden once
        // it stops; getData also hides it.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://当屏幕停止滚动时
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指触摸滚动
                pageTv.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The divisor 6 must match the page size passed to getOfflineList. For example,
        // firstVisibleItem 10 with 5 visible gives lastVisiblePosition = 14, so
        // currentPage = 14/6 + 1 = 3.
        int lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
        int currentPage = 0;
        // An exact multiple of six uses the quotient as is, so position 12 gives page 2. With no
        // visible items the position is -1, which falls to the else branch as -1/6 + 1 = 1.
        if (lastVisiblePosition % 6 == 0) {
            currentPage = lastVisiblePosition / 6;
        }else {
            currentPage =  lastVisiblePosition/ 6 + 1;
        }
        // Clamping keeps the indicator from passing the page count, for example while totalPage is
        // still 0.
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @OnClick({R.id.llStartDate, R.id.llEndDate,R.id.imgClearStartDate,R.id.imgClearEndDate,R.id.btnSearch,R.id.showChat})
    public void onClick(View v ) {
        switch (v.getId()) {
            case R.id.llStartDate:
                // The picker is shown and selectId set in the same click, before any date can be
                // chosen, so onDateSet fills the right field.
                new DatePickerFragment().show(getSupportFragmentManager(), "startDate");
                selectId = R.id.etStartDate;
                break;
            case R.id.llEndDate:
                new DatePickerFragment().show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.btnSearch:
                // Search restarts from page 1; getData also clears the list when page is 1.
                page = 1;
                data.clear();
                getData();
                break;
            case R.id.imgClearStartDate:
                // Clearing a date only empties the field; the list changes on the next search,
                // refresh or tab change.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                break;
            case R.id.showChat:
                //跳转聊天界面
                OfflineConversationActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (selectId) {
            case R.id.etStartDate:
                // monthOfYear is zero-based, hence the +1, and no zero padding is added, so month
                // index 2 with day 5 is written as year-3-5. getData parses this text back with
                // the yyyy-MM-dd pattern.
                etStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                imgClearStartDate.setVisibility(View.VISIBLE);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                imgClearEndDate.setVisibility(View.VISIBLE);
                break;

        }


    }

    /**
     * Runs the query synchronously through OfflineDao and updates the list, page indicator and
     * empty view from its result. An empty date field passes 0 for that bound.
     */
    private void getData() {
        pageTv.setVisibility(View.GONE);
        long startDate = 0;
        if (StringUtil.isNotEmpty(etStartDate.getText().toString())) {
            startDate = StringUtil.stringToDate(etStartDate.getText().toString(), "yyyy-MM-dd").getTime();
        }
        long endDate = 0;
        if (StringUtil.isNotEmpty(etEndDate.getText().toString())) {
            // The end bound is the time of the date returned by CommonUtils.getNextDay for the
            // chosen end date, not the chosen date itself.
            endDate = CommonUtils.getNextDay(StringUtil.stringToDate(etEndDate.getText().toString(), "yyyy-MM-dd")).getTime();
        }
        // Page size 6 must stay equal to the divisor in onScroll.
        PageList<OfflineDto> pageList = OfflineDao.getOfflineList(page, 6, Integer.parseInt(status), etKey.getText().toString(), startDate, endDate);
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            data.clear();
        }
        data.addAll(pageList.getList());
        totalPage = pageList.getPageCount();
        // page advances only after a non-empty page, so load-more past the end asks for the same
        // page again. It then shows 暂无数据 if nothing was ever loaded, or 数据加载完毕 otherwise.
        if (!pageList.getList().isEmpty()) {
            page++;
        }else {
            if (data.isEmpty()) {
                CommonUtils.showToast("暂无数据");
            }else {
                CommonUtils.showToast("数据加载完毕");
            }
        }
        adapter.notifyDataSetChanged();
        if (data.size() == 0){
            llEmpty.setVisibility(View.VISIBLE);
        }else {
            llEmpty.setVisibility(View.GONE);
        }
        // Both animations are finished whichever one started this load, since getData also serves
        // tab changes and search.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Posts to the checkNetwork endpoint; only a failure leads on to initOffline.
     */
    public void checkNetwork() {
        String url = "/account/checkNetwork";
        AppHttpClient.getHttpClient(this).post(url, null, new HttpBaseHandler<String>(this,false) {

            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                // The anonymous TypeReference keeps the generic BaseResult<String> type for
                // fastjson to parse into.
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {

                });
            }

            @Override
            public void onFailure(String errorMsg) {

                initOffline();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void initOffline() {
        // Nothing is set up without a school prefix and a nonzero user id.
        if (StringUtil.isEmpty(PreferenceUtil.getSchoolPre()) || PreferenceUtil.getUserId() == 0)return;
        // The storage name joins both with an underscore: prefix abc and user 42 give abc_42.
        String name = PreferenceUtil.getSchoolPre() + "_" + PreferenceUtil.getUserId();
        TIMManager.getInstance().initStorage(name, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public void deleteItem(int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || position >= data.size())return;
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    View videoView;
    XtPlayer xtPlayer;
    private void showFloatVideoView(FileInfo fileInfo, int mCurrentPosition, int[] percents, int watchTime) {
        // The window is created on the first broadcast; later broadcasts reuse it and make it
        // visible again after the close button hid it.
        if (videoView == null) {
            setFloatVideoView();
            xtPlayer.setMiniModel();
        }else {
            xtPlayer.setMiniModel();
            videoView.setVisibility(View.VISIBLE);
        }
        if (xtPlayer != null){
            xtPlayer.setKeepScreenOn(true);
            xtPlayer.setVideoFile(fileInfo);
            xtPlayer.setCurrentPosition(mCurrentPosition);
            xtPlayer.setWatchTime(watchTime);
            if (percents != null)
                xtPlayer.setWatchPercent(percents);
            // playStatus is reset to 0 before playback starts at the received position, with the
            // received watch time and percentages applied.
            xtPlayer.playStatus = 0;
            xtPlayer.play(mCurrentPosition);

        }

    }

    private float startX;
    private float startY;

    private void setFloatVideoView() {

        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window is added to the WindowManager outside the activity's layout, so it floats
        // over the activity until onDestroy removes it.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // An application window on this activity's token; it needs no permission to draw over other apps.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        //设置大小 自适应
        params.width = width*3/8;
        // Sized to three eighths of the screen in each direction: a 1080 by 1920 screen gives a
        // 405 by 720 window.
        params.height = height*3/8;
        // Not focusable and not touch-modal, so key input stays with the activity and touches
        // outside the window reach the activity below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        LayoutInflater inflater = LayoutInflater.from(this);
        //获取浮动窗口视图所在布局
        videoView = inflater.inflate(R.layout.float_vedio_play, null);
        wm.addView(videoView, params);
        xtPlayer = (XtPlayer) videoView.findViewById(R.id.xtplay);

        ImageView imgClose = (ImageView) videoView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only stops and hides the player; the window stays attached for reuse by
                // showFloatVideoView.
                xtPlayer.stop();
                xtPlayer.setKeepScreenOn(false);
                videoView.setVisibility(View.GONE);
            }
        });

        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner,
        // which the drag handler relies on.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press, the touch offset inside the window is recorded in startX and
                        // startY.
                        startX = event.getX();//按下时获取x轴位置坐标
                        startY = event.getY();//按下时获取y轴位置坐标
                        break;
                    case MotionEvent.ACTION_MOVE://移动时面板跟随移动
                        // The window origin becomes the raw pointer position minus that offset, so
                        // the grabbed point stays under the finger: touching 50 px into the window
                        // at raw x 300 places it at x 250.
                        params.x = (int) (x - startX) ;
                        params.y = (int)(y - startY);
                        wm.updateViewLayout(v, params);
                        break;
                    case MotionEvent.ACTION_UP:
                        params.x = (int) (x - startX) ;
                        params.y = (int)(y - startY);
                        wm.updateViewLayout(v, params);
                        // The offset is reset once the finger lifts, ready for the next press.
                        startX = startY = 0;
                        break;
                }
                // Returning true consumes every touch on the window, so the rest of the drag
                // sequence keeps arriving here.
                return true;
            }
        });

    }
}
