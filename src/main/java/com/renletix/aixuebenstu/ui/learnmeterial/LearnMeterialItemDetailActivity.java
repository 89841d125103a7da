/*
 * Shows one learning-material item at a time in a fragment picked from the item type and file
 * extension, and lets the user step backward and forward through the list passed to actionStart.
 * actionStart puts the material, the serialized list and a start index into the intent, initView
 * reads them back, and setFragment swaps a fresh fragment for the current item into fl_content.
 * position and learnMeterialItem are shared state that preItem and nextItem move together before
 * calling setFragment again. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, lets outside code move the video fragment's play position.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.BaseItemFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.ImgViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.OtherViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.PdfViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.VideoViewFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class LearnMeterialItemDetailActivity extends BaseActivity {

    /**
     * Intent key for the item list; actionStart writes it and initView reads it back under the
     * same name.
     */
    private static String bundleList = "bundle_learnmeterial_item_list";
    
    private LearnMeterial learnMeterial;
    private List<LearnMeterialItem> itemList;
    private LearnMeterialItem learnMeterialItem;
    /**
     * Stays within 0..itemList.size()-1 because preItem and nextItem stop at the ends, and
     * initView requires the start index to already be in that range.
     */
    private int position = 0;  //当前阅读位置
    protected FragmentManager fm = getSupportFragmentManager();
    /**
     * Fragment currently shown in fl_content, replaced on every setFragment call and read by the
     * receiver.
     */
    BaseItemFragment fragment = null;

    private AMItemDetailReceiver receiver = new AMItemDetailReceiver();

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList, and itemPosion must be a valid index because initView calls get on it
     * directly.
     */
    public static void actionStart(Context context, LearnMeterial learnMeterial, List<LearnMeterialItem> learnMeterialItemList, int itemPosion){
        Intent intent = new Intent(context, LearnMeterialItemDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, learnMeterial);
        intent.putExtra(bundleList, (Serializable) learnMeterialItemList);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, itemPosion);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_learnmeterial_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits delivery to the lifetime of this
        // activity.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        learnMeterial = (LearnMeterial) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        itemList = (List<LearnMeterialItem>) getIntent().getSerializableExtra(bundleList);
        // Defaults to 0, the first item, when the extra is missing.
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        learnMeterialItem = itemList.get(position);

        // Produces a title such as "Algebra - Lesson 2" from the material name and the item name.
        mTitleBar.setTitle(learnMeterial.getName() + " - " + learnMeterialItem.getName());
        setFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Decides the fragment in this order: item types 3 and 4 first, then video, then PDF, Word or
     * PPT (all three shown by PdfViewFragment), then image, and anything else falls back to
     * OtherViewFragment. A type-1 item with a Word file therefore lands in PdfViewFragment.
     */
    private void setFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        // finish() only schedules the activity to close, and execution continues below, so a
        // fragment is still built and committed for this item.
        if(StringUtil.isEmpty(learnMeterialItem.getFilePath())) {
            CommonUtils.showToast("该项暂无内容，请重新选择");
            finish();
        }
        // Repeated here so the title follows the item when preItem or nextItem switches it.
        mTitleBar.setTitle(learnMeterial.getName() + " - " + learnMeterialItem.getName());
        // item types 3 and 4 are always played in the video fragment
        if(learnMeterialItem.getItemType() == 3
                || learnMeterialItem.getItemType() == 4){
            fragment = new VideoViewFragment();
        } else {
            String filePath = learnMeterialItem.getFilePath();
            if (FileUtil.isVideo(filePath)) {
                fragment = new VideoViewFragment();
            } else if (FileUtil.isPdf(filePath)
                    || FileUtil.isWord(filePath)
                    || FileUtil.isPPT(filePath)) {
                fragment = new PdfViewFragment();
            }  else if (FileUtil.isImg(filePath)) {
                fragment = new ImgViewFragment();
            } else {
                fragment = new OtherViewFragment();

            }
        }
        Bundle bundle = new Bundle();
        // The item reaches the fragment as its arguments under the key "bundle".
        bundle.putSerializable("bundle", learnMeterialItem);
        fragment.setArguments(bundle);

        // replace removes whatever fragment was in fl_content, so only one item view exists at a
        // time. commitAllowingStateLoss lets the switch proceed even after state has been saved,
        // at the cost of it not being restored.
        transaction.replace(R.id.fl_content, fragment);
        transaction.commitAllowingStateLoss();

    }

    @OnClick({R.id.llList, R.id.llPre, R.id.llNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llList:
                LearnMeterialItemDetailActivity.this.finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
        }

    }
    
    //上一个学习项
    private void preItem() {
        // At the first item only a toast is shown, and position is left unchanged.
        if(position == 0) {
            CommonUtils.showToast("没有上一项了");
        } else {
            position--;
            learnMeterialItem = itemList.get(position);
            setFragment();
        }
    }
    
    //下一个学习项
    private void nextItem() {
        // With 5 items, position 4 shows the toast, while position 2 advances to 3 and loads that
        // item.
        if(position == itemList.size() - 1) {
            CommonUtils.showToast("没有下一项了");
        } else {
            position++;
            learnMeterialItem = itemList.get(position);
            setFragment();
        }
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
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Declared as an inner class so it can read the activity's current fragment field.
     */
    class AMItemDetailReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY":
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // This branch expects the shown fragment to be a VideoViewFragment; with any
                    // other fragment type the cast throws ClassCastException.
                    if(fragment != null) {
                        // The seek target defaults to 0 when the broadcast carries no position
                        // extra.
                        int currentPositon = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                        int[] videoPosition = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);

                        ((VideoViewFragment)fragment).setPlayPosition(currentPositon);
                    }
                    break;
                case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO":
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    break;
                case "com.renletix.aixuebenstu.ACTION_WATCH_TIME":
                    Log.e("ReceiveActionType","ACTION_WATCH_TIME");
                    break;
            }
        }
    }
}
