/*
 * Shows one online form and submits a student's answers to it. initView reads the form from the
 * intent for the title and the optional description. initData then requests the form's item list,
 * and setData builds one text, select or image view per item into llItems and viewList. Save
 * checks the required items, posts every value as a JSON list, broadcasts a refresh and closes. An
 * image item opens a picture selector, and onActivityResult uploads the chosen image and writes
 * the returned path back to the image view that asked for it.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.oa.OnlineForm;
import com.renletix.aixuebenstu.model.oa.OnlineFormItem;
import com.renletix.aixuebenstu.model.oa.OnlineFormStudent;
import com.renletix.aixuebenstu.ui.oa.receiver.OnlineFormRefreshReceiver;
import com.renletix.aixuebenstu.ui.widget.onlineform.IOnlineFormItemListener;
import com.renletix.aixuebenstu.ui.widget.onlineform.OnlineFormImageItemView;
import com.renletix.aixuebenstu.ui.widget.onlineform.OnlineFormItemView;
import com.renletix.aixuebenstu.ui.widget.onlineform.OnlineFormSelectItemView;
import com.renletix.aixuebenstu.ui.widget.onlineform.OnlineFormTextItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络填报项界面
 */
public class OnlineFormItemActivity extends BaseActivity {

    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.llItems)
    LinearLayout llItems;
    @Bind(R.id.tvSave)
    TextView tvSave;

    /**
     * Form passed in by actionStart; its id keys both the item-list request and the save request.
     */
    private OnlineForm onlineForm;
    /**
     * Items from the latest item-list reply; it is cleared and refilled on each reply, so setData
     * draws only the newest list.
     */
    private List<OnlineFormItem> onlineFormItemList = new ArrayList<>();
    /**
     * Views built by setData, in item order; save reads every value from this list, not from
     * llItems.
     */
    List<OnlineFormItemView> viewList = new ArrayList<>();

    /**
     * Image view whose picture was clicked most recently; the upload result is written only to
     * this view, so with several image items only the last one clicked receives the path.
     */
    private OnlineFormImageItemView onlineFormImageItemView;

    /**
     * The form is stored under the key "bundle", which initView reads back with
     * getSerializableExtra, so OnlineForm has to travel as a Serializable.
     */
    public static void actionStart(Context context, OnlineForm form) {
        Intent intent = new Intent(context, OnlineFormItemActivity.class);
        intent.putExtra("bundle", form);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_online_form_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm) getIntent().getSerializableExtra("bundle");
        // The description row is shown only when the form carries a non-empty description;
        // otherwise it keeps the visibility the layout gives it.
        if (StringUtil.isNotEmpty(onlineForm.getDescribe())) {
            llDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(onlineForm.getDescribe());
        }
        mTitleBar.setTitle(onlineForm.getFormName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                save();
                break;
        }
    }

    /**
     * 保存学生填写内容
     * */
    private void save() {
        // Builds one record per item view holding the form id, item id and entered value. The loop
        // stops at the first required item with an empty value, names it in a toast and sends
        // nothing, so a form with a required item left blank never gets posted.
        List<OnlineFormStudent> formStudentList = new ArrayList<>();
        for (OnlineFormItemView view :
                viewList) {
            if (view.getItem().isRequired() && StringUtil.isEmpty(view.getItemValue())) {
                CommonUtils.showToast(view.getItem().getItemName() + "，必须填写");
                return;
            }
            OnlineFormStudent formStudent = new OnlineFormStudent();
            formStudent.setFormId(onlineForm.getId());
            formStudent.setItemId(view.getItem().getId());
            formStudent.setItemValue(view.getItemValue());
            formStudentList.add(formStudent);
        }
        RequestParams params = new RequestParams();
        params.put("formId", onlineForm.getId());
        // All answers travel as a single JSON array string in the "list" parameter, next to
        // formId.
        params.put("list", JSON.toJSONString(formStudentList));
        httpClient.post("/oa/SaveOnlineFormStudent", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String succed, Header[] headers) {
                // The broadcast lets the form list screen, which registers
                // OnlineFormRefreshReceiver, reload before this screen closes.
                OnlineFormRefreshReceiver.sendBroadcast(mContext);
                CommonUtils.showToast("提交成功");
                finish();
            }
        });
    }

    /**
     * 获取网络填报结构
     * */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", onlineForm.getId());
        httpClient.post("/oa/GetOnlineFormItemList", params, new BaseHandler<List<OnlineFormItem>>() {
            @Override
            public BaseResult<List<OnlineFormItem>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<OnlineFormItem>>>() {});
            }

            @Override
            public void onSuccess(List<OnlineFormItem> succed, Header[] header) {
                // Replacing rather than appending keeps a repeated reply from doubling the items.
                onlineFormItemList.clear();
                onlineFormItemList.addAll(succed);

                // An empty item list means there is nothing to fill in, so the user is told and
                // the screen is asked to finish.
                if (onlineFormItemList.size() == 0) {
                    CommonUtils.showToast("暂未添加填报内容，请稍后填写");
                    finish();
                }
                setData();
            }
        });
    }

    /**
     * 设置填报内容
     * */
    private void setData() {
        // Clears the container, then picks a view by item type: 0 gives a text view, 1 a select
        // view, and any other value an image view. For example, types [0, 2] give a text view
        // followed by an image view, added to both llItems and viewList in that order.
        llItems.removeAllViews();
        OnlineFormItemView itemView;
        for (OnlineFormItem item :
                onlineFormItemList) {
            if (item.getItemType() == 0) {
                itemView = new OnlineFormTextItemView(mContext, item);
            } else if (item.getItemType() == 1) {
                itemView = new OnlineFormSelectItemView(mContext, item);
            } else {
                // The image view reports picture clicks back here, so the activity opens the
                // selector, and request code 1001 ties the result to onActivityResult.
                itemView = new OnlineFormImageItemView(mContext, item, new IOnlineFormItemListener() {
                    @Override
                    public void onPictureClicked(OnlineFormImageItemView onlineFormImageItemView) {
                        OnlineFormItemActivity.this.onlineFormImageItemView = onlineFormImageItemView;
                        // An empty preselection with maxSelectNum(1) means each pick starts fresh
                        // and returns at most one image.
                        ArrayList<LocalMedia> selectImageList = new ArrayList<>();
                        ImageSelectorUtil.getPictureSelector(OnlineFormItemActivity.this)
                                .selectionMedia(selectImageList)
                                .previewImage(true)
                                .isCamera(true)
                                .maxSelectNum(1)
                                .forResult(1001);
                    }
                });
            }
            llItems.addView(itemView);
            viewList.add(itemView);
        }
        // Save is made visible here, once the item views are in place.
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 that carries an intent starts an upload. The
        // path of the first selected media is used, which matches the single-image limit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data == null) {
                        return;
                    }
                    String imagePath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    uploadFile(imagePath);
                    break;
            }
        }
    }

    /**
     * Uploads the file. When the server reports success and sends data, the returned path goes to
     * the image view held in onlineFormImageItemView. When the server reports failure, its message
     * is shown in a toast.
     */
    public void uploadFile(String filePath) {
        httpClient.upload(filePath, 86, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                // The raw response string is parsed here into BaseResult<UploadResult> to read
                // isSucced, data and message.
                BaseResult<UploadResult> baseResult =
                        JSON.parseObject(responseString, new com.alibaba.fastjson.TypeReference<BaseResult<UploadResult>>() {});
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        if (onlineFormImageItemView != null) {
                            onlineFormImageItemView.setItemPicture(baseResult.getData().getPath());
                        }
                    }
                }
                else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is added on every resume and removed in onDestroy, which keeps it in
        // ProjectApp's activity registry while it exists.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
