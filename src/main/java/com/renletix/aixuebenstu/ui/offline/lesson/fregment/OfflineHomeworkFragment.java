/*
 * Shows one offline homework item. initView gives each flow layout an attachment adapter, then
 * setContent puts the item's description into a child TaskContentFragment, and setData finds the
 * matching LessonHomework in offlineLesson. The homework type decides which action buttons become
 * visible, and each attached file's offline path is added to dataShow and imageList. Every action
 * button only shows an offline-upload toast.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.offline.OfflineAttachFlowAdapter;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.PreviewImage;
import com.renletix.aixuebenstu.model.lesson.LessonHomework;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFile;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflineHomeworkFragment extends OfflineBaseItemFragment {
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
    @Bind(R.id.btnPicture)
    Button btnPicture;
    @Bind(R.id.btnVoice)
    Button btnVoice;
    @Bind(R.id.btnBrowser)
    Button btnBrowser;
    @Bind(R.id.btnVideo)
    Button btnVideo;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;

    /**
     * Null until setData finds a homework whose lesson item id matches; it stays null if none
     * does, and setData then returns early.
     */
    private LessonHomework lessonHomework;

    private OfflineAttachFlowAdapter adapter;
    /**
     * data backs tagFlow and is cleared in setData without being refilled there; dataShow backs
     * tagFlowShow and receives the homework's attached files.
     */
    private List<FileInfo> data = new ArrayList<>();
    private OfflineAttachFlowAdapter adapterShow;
    private List<FileInfo> dataShow = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // The adapters wrap the lists before setData fills them, which is why setData notifies
        // both adapters at its end.
        adapter = new OfflineAttachFlowAdapter(getContext(), data,false);
        tagFlow.setAdapter(adapter);
        adapterShow = new OfflineAttachFlowAdapter(getContext(), dataShow, false);
        tagFlowShow.setAdapter(adapterShow);
        setContent();
        setData();
    }

    /**
     * When the item has a description, places it under key "bundle" in a child TaskContentFragment
     * that replaces flContent; otherwise hides the container. commitAllowingStateLoss lets the
     * commit go through even after state has been saved.
     */
    private void setContent(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskContentFragment);
            ft.commitAllowingStateLoss();
        }else {
            flContent.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first homework whose lesson item id matches; later matches are ignored.
     */
    private void setData(){
        for(LessonHomework homework : offlineLesson.getLessonHomeworkList()){
            if(homework.getLessonItemId() == lessonItem.getId()){
                lessonHomework = homework;
                break;
            }
        }
        if (lessonHomework == null) {
            return;
        }
        // Type 0 shows video, 1 picture and voice, 2 picture, 3 browser, and any other value shows
        // all four; buttons not named keep the visibility set in the layout.
        if (lessonHomework.getHomeworkType() == 0) {
            btnVideo.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 1) {
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 2) {
            btnPicture.setVisibility(View.VISIBLE);
        } else if (lessonHomework.getHomeworkType() == 3) {
            btnBrowser.setVisibility(View.VISIBLE);
        } else {
            btnVideo.setVisibility(View.VISIBLE);
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            btnBrowser.setVisibility(View.VISIBLE);
        }
        // Hides the attachment area when there are no files; nothing here makes it visible again
        // when files exist.
        if(lessonHomework.getLessonHomeworkFileList().size() == 0) {
            llShow.setVisibility(View.GONE);
        }
        // Clears the lists so that a second call does not duplicate entries.
        data.clear();
        dataShow.clear();
        imageList.clear();
        for(LessonHomeworkFile file : lessonHomework.getLessonHomeworkFileList()){
            FileInfo fileInfo = new FileInfo();
            // Each path is resolved to its offline location once for the chip list and once for
            // the preview image, keeping dataShow and imageList index-aligned.
            fileInfo.setFilePath(DownloadUtil.getOfflineFile(file.getPath()));
            dataShow.add(fileInfo);
            PreviewImage loacalMedia = new PreviewImage(DownloadUtil.getOfflineFile(file.getPath()));
            imageList.add(loacalMedia);
        }
        // TagFlowLayout adapters use notifyDataChanged to redraw their chips from the refreshed
        // lists.
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
    }

    @OnClick({R.id.btnPicture, R.id.btnVoice, R.id.btnBrowser, R.id.btnVideo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPicture:
            case R.id.btnVoice:
            case R.id.btnBrowser:
            case R.id.btnVideo:
                CommonUtils.showToast(R.string.offline_upload_tip);
                break;
        }
    }
    /**
     * Preview images in the same order as dataShow, rebuilt on every setData call.
     */
    List<PreviewImage> imageList = new ArrayList<>();

}
