/*
 * Collects feedback text and screenshots and posts them to the server. Tapping the image label
 * opens an album picker. Each picked image is resolved to a local file and uploaded, and the
 * server path it returns is appended to suggestionImageList, which the grid adapter displays. New
 * uploads are refused once five paths are held. Tapping save sends the text as Content and the
 * paths as File1, File2 and so on, then closes the screen on success.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.user.ImageGridAdaper;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity {

    @Bind(R.id.mleReplyContent)
    EditText mleReplyContent;
    @Bind(R.id.tvImage)
    TextView tvImage;
    @Bind(R.id.gridView)
    GridView gridView;

    /**
     * Server paths of uploaded images, in upload order; shared with the adapter, so each append
     * plus notifyDataSetChanged updates the grid.
     */
    private List<String> suggestionImageList = new ArrayList<>();
    private ImageGridAdaper mAdapter;

    /**
     * Request code given to AlbumActivity and matched in onActivityResult.
     */
    private final int REQ_IMAGE = 4;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window to keep the focused editor visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initGridView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
    }

    private void initGridView() {
        mAdapter = new ImageGridAdaper(this, suggestionImageList);
        gridView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tvImage, R.id.llSave})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvImage:
                AlbumActivity.actionStartForResult(this, REQ_IMAGE);
                break;
            case R.id.llSave:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick returns here, before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_IMAGE:

                // AlbumActivity returns the choice as a serialized ImageFileInfo under the bundle
                // extra.
                ImageFileInfo imageFileInfo = (ImageFileInfo) data.getSerializableExtra("bundle");
                if(imageFileInfo == null){
                    return;
                }

                uploadFile(imageFileInfo);

                break;
            default:
                break;
        }
    }

    public void uploadFile(ImageFileInfo imageFileInfo){
        // The limit counts images already uploaded, so with five paths held a sixth pick is
        // refused with a toast before any upload.
        if(suggestionImageList.size() > 0){
            if(suggestionImageList.size() >= 5){
                CommonUtils.showToast(R.string.tip_max_upload_file);
                return;
            }
        }

        // The content URI is turned into a file path for upload; if none resolves, the pick is
        // dropped without a message.
        String pathString = CommonUtils.getFilePathFromContentUri(Uri.parse(imageFileInfo.getNormalUri()), getContentResolver());
        if(StringUtil.isEmpty(pathString)){
            return;
        }

        httpClient.upload(pathString, 99, new BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>(){});
            }

            @Override
            public void onSuccess(UploadResult uploadResult, Header[] headers) {

                // A path is kept only after its upload succeeds, so failed uploads never reach the
                // grid or the save request.
                suggestionImageList.add(uploadResult.getPath());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void save(){
        String content = mleReplyContent.getText().toString();

        // Saving needs text or at least one image; text alone, images alone or both are accepted.
        if(StringUtil.isEmpty(content)) {
            if(suggestionImageList == null || suggestionImageList.size() == 0){
                CommonUtils.showToast("请输入意见内容或上传截图");
                return;
            }
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("Content", content);
        if(suggestionImageList != null){
            // Paths are numbered from 1 in upload order; two images become File1 and File2.
            for(int i = 0; i < suggestionImageList.size(); i++){
                requestParams.put("File" + (i + 1), suggestionImageList.get(i));
            }
        }

        httpClient.post("/user/SaveSuggestion", requestParams, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // The base handler's success logic runs first, then the thank-you toast, then the
                // screen closes.
                super.onSuccess(content, headers);

                CommonUtils.showToast("感谢您提出的宝贵意见，我们会努力做到更好");
                finish();
            }
        });
    }
}
