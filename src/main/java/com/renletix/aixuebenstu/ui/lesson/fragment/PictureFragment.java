/*
 * Runs a picture lesson item. It shows the item's description in a child fragment, lists the
 * item's own pictures and a second, changeable list of pictures, and lets the user pick up to five
 * images, upload them one at a time, and then save or finish. data and dataShow are owned here and
 * handed to the two tag adapters, so each change must be followed by notifyDataChanged. Requests
 * to delete or open a file arrive as broadcasts to MyReceiver, which is registered in initView and
 * unregistered in onDestroy.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.lesson.LessonPicture;
import com.renletix.aixuebenstu.model.lesson.LessonPictureDetail;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends BaseItemFragment {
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
    @Bind(R.id.btnFinish)
    Button btnFinish;
    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * The last detail fetched from the server. Only its two picture lists are read.
     */
    private LessonPictureDetail pictureDetail;
    /**
     * Server paths that are filled from the feedback list, grown by uploads, shrunk by delete
     * broadcasts, and sent by save, finish and saveWhenNext.
     */
    private List<String> data = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    /**
     * Paths from the item's own picture list. They are refilled in setData and afterwards only
     * read, to open a file.
     */
    private List<String> dataShow = new ArrayList<>();
    private UploadTagFlowAdapter adapterShow;

    /**
     * Created with the fragment so the same instance can be registered in initView and
     * unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();
    private List<LessonPicture> pictureList=new ArrayList<>();
    private List<LessonPictureFeedback> pictureFeedbackList=new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // A finished item has nothing left to submit, so the finish button is hidden from the
        // start.
        if (lessonItem.isFinish) {
            btnFinish.setVisibility(View.GONE);
        }
        // The last argument is the tag type. MyReceiver maps type 1 to data and any other value to
        // dataShow, which matches these two adapters.
        adapter = new UploadTagFlowAdapter(getContext(), data, true, 1);
        tagFlow.setAdapter(adapter);
        adapterShow = new UploadTagFlowAdapter(getContext(), dataShow, false, 2);
        tagFlowShow.setAdapter(adapterShow);
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Registered on the activity, so the receiver stays active until onDestroy, not
        // onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);
        setContent();
        getData();
    }

    private void setContent() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The description is passed under the key bundle. commitAllowingStateLoss lets the replace
        // go through even after the state has been saved.
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskContentFragment);
            transaction.commitAllowingStateLoss();
        } else {
            flContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnPicture, R.id.btnFinish, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPicture:
                ArrayList<LocalMedia> list = new ArrayList<>();
                // Opens the picker with nothing preselected, preview and camera on, and at most
                // five images. The result comes back in onActivityResult with request code 1001.
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(list).previewImage(true).isCamera(true)
                        .maxSelectNum(5).forResult(1001);
                break;
            case R.id.btnFinish:
                finishPicture();
                break;
            case R.id.btnSave:
                savePicture();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 1001 with non-null data starts the upload
        // chain, so a cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data==null) {
                    return;
                }
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                uploadFile(mediaList);
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetPicture", params, new HttpBaseHandler<LessonPictureDetail>(getActivity()) {

            @Override
            public BaseResult<LessonPictureDetail>  getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonPictureDetail>>() {});
            }
            @Override
            public void onSuccess(LessonPictureDetail result, Header[] headers) {
                pictureDetail=result;
                // Both lists replace the empty defaults, and setData reads them right away.
                pictureList=pictureDetail.getPictureList();
                pictureFeedbackList=pictureDetail.getPictureFeedbackList();
                setData();
            }
        });
    }

    private void setData() {
        // Each section is hidden when its list is empty. Only setFile makes llPicture visible
        // again, and nothing here shows llShow again.
        if (pictureList.size() == 0) {
            llShow.setVisibility(View.GONE);
        }
        if (pictureFeedbackList.size() == 0) {
            llPicture.setVisibility(View.GONE);
        }
        // Clearing before refilling keeps a second fetch from duplicating entries.
        data.clear();
        dataShow.clear();
        for (LessonPicture picture:pictureList){
            dataShow.add(picture.getPicture());
        }
        for (LessonPictureFeedback pictureFeedback:pictureFeedbackList){
            data.add(pictureFeedback.getPicture());
        }
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
        // start is called only for unfinished items, after both lists are on screen.
        if (!lessonItem.isFinish) {
            start();
        }
    }

    private void savePicture() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Saving an empty list is refused with a toast, and no request is sent.
        if (data.size() == 0) {
            CommonUtils.showToast("请添加图片");
            return;
        }
        // Paths are sent as indexed array fields. For example, two pictures give pictures[0] and
        // pictures[1].
        for (int i=0; i<data.size();i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SavePicture", params, new HttpBaseHandler<String>(getActivity()) {


            @Override
            public BaseResult<String>  getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("保存成功");
            }
        });
    }

    private void finishPicture() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // There is no empty-list check here, so the finish request is sent even when data is
        // empty.
        for (int i=0; i<data.size();i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishPicture", params, new HttpBaseHandler<String>(getActivity()) {


            @Override
            public BaseResult<String>  getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // On success the finish button is hidden and checkUserFinish receives the success
                // message.
                btnFinish.setVisibility(View.GONE);
                checkUserFinish("提交成功");
            }
        });
    }

    /**
     * Uploads mediaList one file at a time. Each success appends the returned server path, removes
     * the head of the list and calls itself again, so three picks are appended in pick order. The
     * call consumes the list. An error result stops the chain with a toast, and a success without
     * data stops it silently.
     */
    public void uploadFile(final List<LocalMedia> mediaList) {
        final String path = mediaList.get(0).getPath();
                AppHttpClient.getHttpClient(getActivity()).upload(path, 70, new JsonHandler<UploadResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> baseResult) {
                        super.onSuccess(statusCode, headers, responseString, baseResult);
                        BaseResult<UploadResult> result = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {});
                        if (result.isSucced()) {
                            if (result.getData() != null) {
                                setFile(result.getData().getPath());
                                mediaList.remove(0);
                                if (mediaList.size()>0) {
                                    uploadFile(mediaList);
                                }
                            }
                        } else {
                            CommonUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        try {
                            // A dialog titled with the file name, the text after the last slash of
                            // the path, is shown while each upload runs. Errors from building or
                            // showing it are swallowed so the upload still goes ahead.
                            sweetAlertDialog = new SweetAlertDialog(getActivity(), 5)
                                    .setTitleText("文件上传中……")
                                    .setContentText(path.substring(path.lastIndexOf("/") + 1));
                            sweetAlertDialog.show();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            // The field holds the dialog of the current upload, which is dismissed
                            // only if it is still showing.
                            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

    protected SweetAlertDialog sweetAlertDialog;

    /**
     * Adds one uploaded path and shows the section again, since setData may have hidden it when
     * the list was empty.
     */
    public void setFile(final String filePath) {
        data.add(filePath);
        adapter.notifyDataChanged();
        llPicture.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, and both go through getActivity().
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void saveWhenNext() {
        if (lessonItem.isFinish) return;
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (data.size() == 0) {
            return;
        }
        for (int i=0; i<data.size();i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SavePicture", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> baseResult) {

            }
        });
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                // A missing position arrives as -1 and is dropped by the range check, as is any
                // index past the end.
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (position < 0 || position >= data.size()) return;
                data.remove(position);
                adapter.notifyDataChanged();
                // Removing the last picture hides the section again.
                if (data.size() == 0) {
                    llPicture.setVisibility(View.GONE);
                }
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                // Tag type 1 selects data, and any other value, including a missing -1, selects
                // dataShow.
                List<String> files = tagType == 1 ? data : dataShow;
                if (position < 0 || position >= files.size()) return;
                String filePath = files.get(position);
                // The stored path is relative, so the resource root is added in front before the
                // file is downloaded or opened.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + filePath);
            }
        }
    }
}
