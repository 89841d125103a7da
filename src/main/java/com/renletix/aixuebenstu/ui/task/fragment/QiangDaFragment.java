/*
 * Runs the student side of a quick-answer round against the /qiangda endpoints, using the teacher
 * and group ids taken from the fragment arguments. Answering shows the returned time in tvTime and
 * then reloads the answer list into the shared data list behind the ListView adapter. Picked
 * images are uploaded one by one. After each success the whole attachFiles list is posted to
 * ZhanShi, and the image list in its reply replaces attachFiles, which backs the tag-flow adapter.
 * onCreateView must run first, because it binds the views and builds both adapters.
 */
package com.renletix.aixuebenstu.ui.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.qiangda.ImageTagFlowAdapter;
import com.renletix.aixuebenstu.adapter.qiangda.StuQiangDaListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.qiangda.StuQiangDa;
import com.renletix.aixuebenstu.model.qiangda.StuZhanShi;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QiangDaFragment extends Fragment {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.listView)
    ListView listView;
    private StuQiangDaListAdapter adapter;

    /**
     * Filled in place by getQiangDaList, so the list adapter keeps the same reference.
     */
    List<StuQiangDa> data = new ArrayList<>();
    private long groupId;
    private long teaId;
    private long taskId;
    private long lessonId;
    private ImageTagFlowAdapter fileAdapter;
    /**
     * Server paths of uploaded images, capped at five. The same list object is handed to
     * fileAdapter.
     */
    private List<String> attachFiles = new ArrayList<>();
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;


    public static final String BUNDLE_GROUP_ID = "QiangDaFragment_Group_Id";
    public static final String BUNDLE_TEA_ID = "QiangDaFragment_Tea_Id";
    public static final String BUNDLE = "bundle";
    public static final String BUNDLE_TASK_ID = "bundle_task_id";
    public static final String BUNDLE_LESSON_ID = "bundle_lesson_id";
    /**
     * Request codes matched in onActivityResult. Only ZS_RESULT_FILE is started from here.
     * ZS_EDIT_PICTURE expects an "imagePath" extra.
     */
    public static final int ZS_EDIT_PICTURE = 8888;
    public static final int ZS_RESULT_FILE = 9999;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qiangda, container, false);
        ButterKnife.bind(this, view);

        // A missing id reads as 0. The list adapter is created only when groupId and teaId are
        // both nonzero. Otherwise adapter stays null and getQiangDaList skips the refresh.
        groupId = getArguments().getLong(BUNDLE_GROUP_ID, 0);
        teaId = getArguments().getLong(BUNDLE_TEA_ID, 0);
        lessonId = getArguments().getLong(BUNDLE_LESSON_ID, 0);
        taskId = getArguments().getLong(BUNDLE_TASK_ID, 0);
        if (groupId != 0 && teaId != 0) {
            adapter = new StuQiangDaListAdapter(getActivity(), data);
            listView.setAdapter(adapter);

        }
        initAttachView();
        return view;
    }

    private void initAttachView() {
        // The adapter gets this fragment and the same attachFiles list, so setFile changes show
        // after notifyDataChanged.
        fileAdapter = new ImageTagFlowAdapter(getActivity(), this, attachFiles, true);
        tagFlow.setAdapter(fileAdapter);
    }


    @OnClick({R.id.llAnswer, R.id.btnRefresh, R.id.llShow, R.id.llHand, R.id.llFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAnswer:
                qiangDa();
                break;
            case R.id.btnRefresh:
                getQiangDaList();
                break;

            case R.id.llShow:
                // The picker limit is what is left of five. For example, with 3 paths held,
                // maxSelectNum is 2. At 5 the picker is not opened at all.
                if (attachFiles.size() >= 5) {
                    CommonUtils.showToast("最多上传5张图片");
                    return;
                }


                // An empty list means the picker opens with nothing preselected.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5 - attachFiles.size())
                        .forResult(ZS_RESULT_FILE);

                break;

            case R.id.llHand:
                hand();
                break;

            case R.id.llFinish:
                fanKui();
                break;
        }

    }

    /**
     * Sends teaId and groupId. On success it shows the returned time and then refreshes the list
     * of answers.
     */
    private void qiangDa() {
        RequestParams params = new RequestParams();
        params.put("teaId", teaId);
        params.put("groupId", groupId);

        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.post("/qiangda/QiangDa", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                Log.e("抢答", responseString);
                // tvTime is null once onDestroyView has unbound the views, so a reply that arrives
                // after the view is gone is ignored.
                if (tvTime == null) {
                    return;
                }

                // The raw response is parsed again into a typed BaseResult, because the handler
                // only supplies a String-typed one.
                BaseResult<StuQiangDa> stuQiangDa = JSON.parseObject(responseString, new TypeReference<BaseResult<StuQiangDa>>() {
                });
                if (stuQiangDa.isSucced()) {
                    StuQiangDa qiangDa = stuQiangDa.getData();
                    // The time is shown followed by a double prime mark, for example 12 becomes
                    // "12″".
                    tvTime.setText(qiangDa.getTime() + "″");
                    getQiangDaList();


                } else {
                    CommonUtils.showToastLast(stuQiangDa.getMessage());
                }

            }
        });
    }

    /**
     * Runs after a successful answer and on the refresh button. The whole list is replaced by the
     * server's list.
     */
    private void getQiangDaList() {
        RequestParams params = new RequestParams();
        params.put("teaId", teaId);
        params.put("groupId", groupId);

        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.post("/qiangda/GetStuQiangDaList", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                Log.e("刷新抢答列表", responseString);


                BaseResult<List<StuQiangDa>> stuQiangDa = JSON.parseObject(responseString, new TypeReference<BaseResult<List<StuQiangDa>>>() {
                });
                if (stuQiangDa.isSucced()) {
                    List<StuQiangDa> qiangDa = stuQiangDa.getData();

                    data.clear();
                    data.addAll(qiangDa);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The toast reflects the new count. A count of 0 shows the no-answers message,
                    // and anything else shows success.
                    if (data.size() == 0) {
                        CommonUtils.showToastLast("暂无学生抢答");
                    } else {
                        CommonUtils.showToastLast("刷新成功");
                    }
                } else {
                    CommonUtils.showToastLast(stuQiangDa.getMessage());
                }

            }
        });
    }

    /**
     * Same request as qiangDa against Fankui, except it only updates the time and does not reload
     * the list.
     */
    private void fanKui() {
        RequestParams params = new RequestParams();
        params.put("teaId", teaId);
        params.put("groupId", groupId);

        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.post("/qiangda/Fankui", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                Log.e("反馈完成", responseString);
                if (tvTime == null) {
                    return;
                }

                BaseResult<StuQiangDa> stuQiangDa = JSON.parseObject(responseString, new TypeReference<BaseResult<StuQiangDa>>() {
                });
                if (stuQiangDa.isSucced()) {
                    StuQiangDa qiangDa = stuQiangDa.getData();
                    tvTime.setText(qiangDa.getTime() + "″");
                } else {
                    CommonUtils.showToastLast(stuQiangDa.getMessage());
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int reqCode, Intent data) {
        super.onActivityResult(requestCode, reqCode, data);
        Log.i("onFragmentResult", "执行onFragmentResult");
        getActivity();
        switch (reqCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case ZS_EDIT_PICTURE:
                        String imagePath = data.getStringExtra("imagePath");
                        uploadFile(imagePath);
                        break;
                    case ZS_RESULT_FILE:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Each picked image starts its own upload. Every success triggers a
                        // separate ZhanShi post carrying the list as it stands at that moment.
                        for (LocalMedia media : selectList) {
                            uploadFile(media.getPath());

                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A successful upload appends the returned path if fewer than five are held, then posts the
     * full list to ZhanShi with judge false.
     */
    public void uploadFile(String path) {
        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.upload(path, 99, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                BaseResult<UploadResult> uploadResults = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (uploadResults.isSucced()) {
                    UploadResult uploadResult = uploadResults.getData();
                    if (attachFiles.size() < 5) {
                        attachFiles.add(uploadResult.getPath());
                        zhanShi(false);
                    } else {
                        CommonUtils.showToast("最多上传5个附件");
                    }

                } else {
                    CommonUtils.showToastLast(uploadResults.getMessage());
                }
            }
        });
    }

    /**
     * Appends one path and redraws the tag flow without contacting the server.
     */
    public void setFile(String uploadResult) {
        attachFiles.add(uploadResult);
        fileAdapter.notifyDataChanged();
    }

    /**
     * Clears and refills the existing list rather than replacing it, so fileAdapter keeps seeing
     * the same object.
     */
    public void setFile(List<String> uploadResult) {
        attachFiles.clear();
        for (String a : uploadResult) {
            attachFiles.add(a);
        }

        fileAdapter.notifyDataChanged();
    }

    /**
     * Each path is sent as an indexed parameter. For example, two paths become paths[0] and
     * paths[1]. The server's image list then replaces attachFiles.
     */
    public void zhanShi(boolean judge) {
        RequestParams params = new RequestParams();
        params.put("teaId", teaId);
        params.put("groupId", groupId);
        for (int i = 0; i < attachFiles.size(); i++) {
            params.put("paths[" + i + "]", attachFiles.get(i));
        }
        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.post("/qiangda/ZhanShi", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                Log.e("展示", responseString);

                BaseResult<StuZhanShi> uploadResult = JSON.parseObject(responseString, new TypeReference<BaseResult<StuZhanShi>>() {
                });

                if (uploadResult.isSucced()) {
                    StuZhanShi stuZhanShi = uploadResult.getData();
                    setFile(stuZhanShi.getImageList());
                    // judge only picks the toast: false reports an upload, and true reports a
                    // deletion.
                    if (judge == false) {
                        CommonUtils.showToast("上传成功");
                    } else {
                        CommonUtils.showToast("删除成功");

                    }
                } else {
                    // On a failed reply the local list is emptied and redrawn, so the shown images
                    // no longer match what was uploaded.
                    attachFiles.clear();
                    fileAdapter.notifyDataChanged();
                    CommonUtils.showToastLast(uploadResult.getMessage());
                }


            }
        });
    }


    /**
     * Posts taskId and lessonId instead of the teacher and group ids. Parsing is supplied through
     * getBaseResult, and success handling is left to HttpBaseHandler.
     */
    private void hand() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        params.put("lessonId", lessonId);

        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.post("/qiangda/Hand", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the callbacks' tvTime checks rely on.
        ButterKnife.unbind(this);
    }
}
