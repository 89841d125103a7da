/*
 * Shows one picture-type item of an offline lesson: the item's description, the lesson's reference
 * pictures for this item and any picture feedback, with every picture read from its local offline
 * file. initView creates the two tag-flow adapters, then setContent fills or hides the description
 * frame, then setData refills both file lists and notifies the adapters. The adapters must exist
 * before setData runs, because it calls them directly. The upload button only shows the offline
 * upload tip.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.offline.OfflineAttachFlowAdapter;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonPicture;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflinePictureFragment extends OfflineBaseItemFragment {
    @Bind(R.id.flContent)
    FrameLayout flContent;
    @Bind(R.id.llShow)
    LinearLayout llShow;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;
    @Bind(R.id.tagFlowShow)
    TagFlowLayout tagFlowShow;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    /**
     * Adapter for tagFlow, which lists the feedback pictures held in data.
     */
    private OfflineAttachFlowAdapter adapter;
    private List<FileInfo> data = new ArrayList<>();
    /**
     * Adapter for tagFlowShow, which lists this item's lesson pictures held in dataShow.
     */
    private OfflineAttachFlowAdapter adapterShow;
    private List<FileInfo> dataShow = new ArrayList<>();
    @Bind(R.id.btnPicture)
    Button btnPicture;
    private List<LessonPicture> pictureList = new ArrayList<>();
    private List<LessonPictureFeedback> pictureFeedbackList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        adapter = new OfflineAttachFlowAdapter(getContext(), data, false);
        tagFlow.setAdapter(adapter);
        adapterShow = new OfflineAttachFlowAdapter(getContext(), dataShow, false);
        tagFlowShow.setAdapter(adapterShow);
        setContent();
        setData();
    }

    private void setContent() {
        // The description goes into a child fragment inside flContent. commitAllowingStateLoss
        // lets the commit go ahead even after the host state has been saved, at the cost of losing
        // the replacement on restore.
        android.support.v4.app.FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            ft.commitAllowingStateLoss();
        } else {
            flContent.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the offline lesson's pictures whose item id matches this item, hides each section
     * whose source list is empty, then rebuilds both file lists from the offline copies of the
     * pictures. For example, three lesson pictures of which two belong to this item give two
     * entries in dataShow and leave llShow visible.
     */
    private void setData() {
        pictureList.clear();
        for (LessonPicture lessonPicture : offlineLesson.getLessonPictureList()) {
            if (lessonPicture.getLessonItemId() == lessonItem.getId()) {
                pictureList.add(lessonPicture);
            }
        }

        if (pictureList.size() == 0) {
            llShow.setVisibility(View.GONE);
        }
        if (pictureFeedbackList.size() == 0) {
            llPicture.setVisibility(View.GONE);
        }
        data.clear();
        dataShow.clear();

        for (LessonPicture lessonPicture : pictureList) {
            dataShow.add(new FileInfo(DownloadUtil.getOfflineFile(lessonPicture.getPicture())));
        }
        for (LessonPictureFeedback lessonPictureFeedback : pictureFeedbackList) {
            data.add(new FileInfo(DownloadUtil.getOfflineFile(lessonPictureFeedback.getPicture())));
        }
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
    }

    @OnClick(R.id.btnPicture)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPicture:
                CommonUtils.showToast(R.string.offline_upload_tip);
                break;
        }
    }
}
