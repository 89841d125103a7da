/*
 * Lets a student view the pictures set for a cooperative lesson item and build, save and submit a
 * list of their own uploaded pictures. initView sets up two tag-flow adapters, registers a
 * receiver for delete and open broadcasts, shows the item description and fetches the current
 * state from the server. The fetched detail fills two path lists: dataShow with reference pictures
 * for one flow and data with the student's pictures for the other. Uploads, broadcasts, save,
 * finish and saveWhenNext all read or change data, which is posted to the server as indexed
 * pictures parameters.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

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
import com.renletix.aixuebenstu.adapter.FileTagFlowAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.lesson.LessonPicture;
import com.renletix.aixuebenstu.model.lesson.LessonPictureDetail;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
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

public class PictureCooperateFragment extends BaseFragment {
    /**
     * Server paths of the student's own pictures; after any change to this list the matching
     * adapter needs notifyDataChanged to redraw.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Server paths of the reference pictures returned by the fetch.
     */
    private List<String> dataShow = new ArrayList<>();
    private List<LessonPicture> pictureList = new ArrayList<>();
    private List<LessonPictureFeedback> pictureFeedbackList = new ArrayList<>();
    private FileTagFlowAdapter adapter;
    private FileTagFlowAdapter adapterShow;
    protected SweetAlertDialog sweetAlertDialog;
    private LessonPictureDetail pictureDetail;
    /**
     * Registered in initView and unregistered in onDestroy on the host activity, so both calls
     * must stay paired on the same activity.
     */
    private MyReceiver receiver = new MyReceiver();
    private LessonItem lessonItem;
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


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_cooperate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every later request reads its ids from lessonItem, so it must be present in the
        // arguments.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);

        adapter = new FileTagFlowAdapter(getContext(), data, true);
        tagFlow.setAdapter(adapter);
        adapterShow = new FileTagFlowAdapter(getContext(), dataShow, false);
        tagFlowShow.setAdapter(adapterShow);

        //注册广播
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Both actions go to MyReceiver; the broadcasts carry an index into one of the two lists
        // rather than a path.
        getActivity().registerReceiver(receiver, filter);

        setContent();

        getData();
    }
    private void setContent() {
        //添加content
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Without a description the frame is hidden; otherwise a TaskContentFragment is placed in
        // it through the child fragment manager so it lives inside this fragment.
        if(!StringUtil.isEmpty(lessonItem.getDescribe())){
            Bundle bundle=new Bundle();
            bundle.putSerializable("bundle",lessonItem.getDescribe());
            TaskContentFragment taskContentFragment=new TaskContentFragment();
            taskContentFragment.setArguments(bundle);

            transaction.replace(R.id.flContent, taskContentFragment);
            //调度工作
            transaction.commitAllowingStateLoss();
        }else{
            flContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnSave,R.id.btnPicture,R.id.btnFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPicture:
                // Starts with an empty selection each time, allows camera capture and up to five
                // items, and returns the result to onActivityResult under request code 1001.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(PictureCooperateFragment.this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5)
                        .forResult(1001);
                break;
            case R.id.btnFinish:
                finishPicture();
                break;
            case R.id.btnSave:
                savePicture();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and a null intent are ignored; the selected media list goes to
        // uploadFile, which sends one file at a time.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if(data==null){
                        return;
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    uploadFile(selectList);
                    break;
            }
        }
    }
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetCooperatePicture", params, new HttpBaseHandler<LessonPictureDetail>(getActivity()) {
            @Override
            public BaseResult<LessonPictureDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonPictureDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonPictureDetail picture, Header[] headers) {
                // Both lists are replaced by the server's lists, and setData then copies their
                // paths into dataShow and data. The finish button is hidden once the server
                // reports the item finished.
                pictureDetail = picture;
                pictureList = pictureDetail.getPictureList();
                pictureFeedbackList = pictureDetail.getPictureFeedbackList();
                if(picture.isFinish()){
                    btnFinish.setVisibility(View.GONE);
                }else{
                    btnFinish.setVisibility(View.VISIBLE);
                }
                setData();

            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // Any load failure closes the host activity after the base handler's own failure
                // handling.
                PictureCooperateFragment.this.getActivity().finish();
            }
        });
    }

    private void setData() {


        // An empty reference list hides llShow and an empty student list hides llPicture; setFile
        // shows llPicture again after an upload.
        if (pictureList.size() == 0) {
            llShow.setVisibility(View.GONE);
        }

        if (pictureFeedbackList.size() == 0) {
            llPicture.setVisibility(View.GONE);
        }

        // Both lists are cleared before refilling, so a repeated fetch does not duplicate entries.
        data.clear();
        dataShow.clear();
        for (LessonPicture lessonPicture : pictureList) {
            dataShow.add(lessonPicture.getPicture());
        }

        for (LessonPictureFeedback pictureFeedback : pictureFeedbackList) {
            data.add(pictureFeedback.getPicture());
        }

        //刷新
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();

    }

    private void savePicture(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // The check runs after the ids are put but before anything is sent; with no pictures only
        // a toast is shown. Each path gets its own indexed key, so ["a.png","b.png"] becomes
        // pictures[0]=a.png and pictures[1]=b.png.
        if (data.size() == 0) {
            CommonUtils.showToast("请添加图片");
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperatePicture", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast("保存成功");
            }

        });
    }

   private void finishPicture(){

       RequestParams params = new RequestParams();
       params.put("lessonId", lessonItem.getLessonId());
       params.put("lessonItemId", lessonItem.getId());
        // Sends the same indexed pictures parameters as savePicture, with no check for an empty
        // list; on success the finish button is hidden.
        for (int i = 0; i < data.size(); i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishCooperatePicture", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                btnFinish.setVisibility(View.GONE);
                CommonUtils.showToast("提交成功");
            }

        });
    }

    /**
     * Uploads selectList.get(0), then on success removes it and calls itself with the rest, so
     * files go one at a time in selection order; with three files the calls run on lists of three,
     * two and one. The list must be non-empty. A failed upload or null result data ends the chain,
     * and the remaining files are not sent.
     */
    public void uploadFile(final List<LocalMedia> selectList) {
        final String filePath = selectList.get(0).getPath();
        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 70, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);

                // The response text is parsed again here into its own result object instead of
                // using the baseResult argument.
                BaseResult<UploadResult> booksBaseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (booksBaseResult.isSucced()) {
                    if (booksBaseResult.getData() != null) {
                        setFile(booksBaseResult.getData().getPath());
                        selectList.remove(0);
                        if(selectList.size()>0) {
                            uploadFile(selectList);
                        }

                    }
                } else {
                    CommonUtils.showToast(booksBaseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // Each upload shows its own progress dialog with the file name after the last
                    // slash, e.g. "/sdcard/a/pic.jpg" gives "pic.jpg". Any exception while
                    // building or showing it is ignored so the upload still runs.
                    sweetAlertDialog = new SweetAlertDialog(PictureCooperateFragment.this.getActivity(), 5)
                            .setTitleText("文件上传中……")
                            .setContentText(filePath.substring(filePath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Dismisses the dialog opened in onStart; because sweetAlertDialog is a field,
                    // the next recursive upload replaces it in its own onStart.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Adds the uploaded server path to data, refreshes that flow and shows its section, which
     * setData may have hidden.
     */
    public void setFile(String filePath) {
        data.add(filePath);
        // 刷新
        adapter.notifyDataChanged();
        llPicture.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive",intent.getAction());
            // A delete broadcast removes the entry at the given index from data only. The value
            // -1, the default when no index is sent, means nothing is removed. The section is
            // hidden when the last picture goes.
            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int removePosition = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                if (removePosition == -1) {
                    return;
                }

                data.remove(removePosition);
                adapter.notifyDataChanged();

                if (data.size() == 0) {
                    llPicture.setVisibility(View.GONE);
                }
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int removePosition = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                // BUNDLE_TAG_TYPE picks the list: 1 selects the student's pictures in data, and
                // any other value selects the reference pictures in dataShow. The chosen path is
                // joined to the resource root url and passed to DownloadUtil.downloadOrOpen.
                int position = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (removePosition == -1) {
                    return;
                }
                String path = "";
                if(position==1){
                    path = data.get(removePosition);
                }else{
                    path = dataShow.get(removePosition);
                }

                //点击播放文件
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
            }

        }
    }

    public void saveWhenNext() {
        // Returns early when the item is already finished or there are no pictures; otherwise it
        // posts the same save request as savePicture with an empty success handler, so no toast is
        // shown.
        if (lessonItem.isFinish) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if(data.size()==0){
            return ;
        }
        for (int i = 0; i < data.size(); i++) {
            params.add("pictures[" + i + "]", data.get(i));
        }

        AppHttpClient.getHttpClient(getActivity()).post("/lesson/SaveCooperatePicture", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> baseResult) {}

        });
    }
}
