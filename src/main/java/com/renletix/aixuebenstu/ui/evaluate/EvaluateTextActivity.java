/*
 * Screen where a user writes a text evaluation, either for a school class or for one or more
 * students of a group, optionally with up to nine uploaded images. The mode and subject arrive
 * through the intent built by one of the two actionStart overloads, and initView reads them back
 * to set the title, the attachment list and the phrase tags. Each onResume fetches suggested
 * phrases from the server, and tapping one appends it to the comment box. Picked images are
 * uploaded one at a time into fileAdapter. The send button posts the comment plus every attached
 * file path and name to the endpoint matching the mode.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.evaluate.FlowTagAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateTextActivity extends BaseActivity {

    /**
     * Request code passed to the picture selector and matched again in onActivityResult.
     */
    private static final int REQ_IMAGE = 10;

    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvNoData)
    TextView tvNoData;

    private AttachFlowAdapter fileAdapter;

    FlowTagAdapter tagAdapter;

    /**
     * True in class mode. It decides whether evaluateSchoolClass or evaluateStudentList and group
     * are filled, and which endpoints and parameters are used.
     */
    private boolean isEvaluateClass;

    private EvaluateSchoolClass evaluateSchoolClass;

    private Group group;

    /**
     * Server phrases kept in the same order as the tags in tagAdapter, so a tapped tag's position
     * indexes straight into this list.
     */
    private List<EvaluateItem> evaluateItemList = new ArrayList<>();

    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();

    /**
     * Student mode: the list travels as a Serializable extra under BUNDLE and the class flag is
     * not set, so initView reads it as false.
     */
    public static void actionStart(Context context, List<EvaluateStudent> evaluateStudentList, Group group) {
        Intent intent = new Intent(context, EvaluateTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        context.startActivity(intent);
    }

    /**
     * Class mode: the same BUNDLE key carries the class object, so the boolean flag decides how
     * initView casts that extra.
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_evaluate_text;
    }

    /**
     * Builds the title from the fixed prefix plus either the class name or the first student's
     * name. When more than one student is selected, a count suffix follows, so three students give
     * the name followed by " 等3人". Student mode needs a non-empty list because element 0 is always
     * read.
     */
    protected String getPageTitle() {
        String title;
        if (isEvaluateClass) {
            title = "您正在点评 " + evaluateSchoolClass.getName();
        } else {
            String userName = evaluateStudentList.get(0).getUserName() ;
            title = "您正在点评 " + userName + (evaluateStudentList.size() > 1?" 等" + evaluateStudentList.size() + "人":"");
        }
        return title;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The flag must be read first, because the extra under BUNDLE holds a different type in
        // each mode.
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        if (isEvaluateClass) {
            evaluateSchoolClass = (EvaluateSchoolClass) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        } else {
            evaluateStudentList = (List<EvaluateStudent>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
            group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_GROUP);
        }
        // Runs only after the extras are read, since getPageTitle depends on them.
        mTitleBar.setTitle(getPageTitle());

        List<FileInfo> fileList = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, fileList, true);
        // The attachment limit of nine matches maxSelectNum in addImage.
        fileAdapter.setMaxCount(9);
        tfFile.setAdapter(fileAdapter);
        // The adapter starts empty, so this hides the attachment row until the first upload
        // succeeds.
        setFileVisibility();

        tagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(tagAdapter);
        ftlCourse.setTagCheckedMode(0);
        ftlCourse.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position comes from tagAdapter, whose tags getData builds from
                // evaluateItemList in the same order.
                EvaluateItem evaluateItem = evaluateItemList.get(position);
                String content = etComment.getText().toString();
                String text;
                // Appends the phrase after a comma separator, so existing text "Neat" plus tag
                // "Careful" becomes "Neat, Careful"; an empty box gets just the phrase.
                if(StringUtil.isEmpty(content)){
                    text = evaluateItem.getName();
                }else {
                    text = content + ", " + evaluateItem.getName();
                }
                etComment.setText(text);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Reloads the phrases on every resume, including the return from the image picker.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getData(){
        RequestParams params = new RequestParams();
        // type is 5 in class mode and 2 in student mode. userId comes from the class in class mode
        // and from group otherwise, so group must be non-null for students.
        params.put("type", isEvaluateClass?5:2);
        params.put("userId", isEvaluateClass?evaluateSchoolClass.getUserId():group.getUserId());
        httpClient.post("/evaluate/GetEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(this) {
            @Override
            public void onSuccess(List<EvaluateItem> data, Header[] headers) {
                // Clears before adding, so repeated resumes replace the phrase list instead of
                // duplicating it.
                evaluateItemList.clear();
                evaluateItemList.addAll(data);
                tagAdapter.clearData();
                List<String> tagList = new ArrayList<>();
                for (EvaluateItem item : evaluateItemList) {
                    tagList.add(item.getName());
                }
                tagAdapter.addData(tagList);
                // When the server returns no items, the no-data text is shown in place of the tag
                // layout.
                if (tagAdapter.isEmpty()) {
                    ftlCourse.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    ftlCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String content) {
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<List<EvaluateItem>>>() {
                        });
            }
        });
    }

    @OnClick({R.id.imgPhoto, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                addImage();
                break;
            case R.id.tvSend:
                if (isEvaluateClass) {
                    addEvaluateClass();
                } else {
                    addEvaluate();
                }
                break;
        }
    }

    private void addImage() {
        List<LocalMedia> selectList = new ArrayList<>();
        // Each call starts from an empty preselection, so earlier picks are not shown again. It
        // allows up to nine images, with camera capture enabled.
        ImageSelectorUtil.getPictureSelector(EvaluateTextActivity.this).selectionMedia(selectList)
                .previewImage(false).isCamera(true).maxSelectNum(9).forResult(REQ_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks are ignored, and only results for REQ_IMAGE are handled.
        if (resultCode == RESULT_OK) {
            List<String> imageList = new ArrayList<>();
            switch (requestCode) {
                case REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
            }
        }
    }

    /**
     * Uploads imageList.get(0) through UploadDialog, and on success wraps the returned path and
     * name in a FileInfo added to fileAdapter. The chain continues only when addTag returns true:
     * it then drops the uploaded path from the list in place and recurses on the rest. An empty
     * list ends the chain.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult data) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(data.getPath());
                    fileInfo.setFileName(data.getName());
                    boolean lastTag = fileAdapter.addTag(fileInfo);
                    setFileVisibility();
                    if (lastTag) {
                        imageList.remove(0);
                        uploadFile(imageList);
                    }
                }
            });

        }
    }

    /**
     * Shows the attachment row only while at least one file is in the adapter.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    /**
     * Student evaluation: each student's userId goes into an indexed StudentIds[i] parameter, and
     * GroupId is taken from the last student in the list. For example, two students in group 7
     * send StudentIds[0], StudentIds[1] and GroupId 7. Nothing is posted when the list is empty or
     * that groupId is 0.
     */
    private void addEvaluate() {
        RequestParams params = new RequestParams();
        int i=0;
        long groupId = 0;
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            groupId = evaluateStudent.getGroupId();
            i++;
        }
        if(i == 0 || groupId == 0){
            return;
        }

        params.put("GroupId", groupId);
        params.put("Type", 2);
        params.put("Content", etComment.getText().toString());

        // Reads attachments back through the layout's adapter, which is fileAdapter. FilePath[j]
        // and FileName[j] share the index j so each path pairs with its name.
        for (int j = 0; j < tfFile.getAdapter().getCount(); j++) {
            FileInfo fileInfo = (FileInfo) tfFile.getAdapter().getItem(j);
            params.put("FilePath[" + j + "]", fileInfo.getFilePath());
            params.put("FileName[" + j + "]", fileInfo.getFileName());
        }

        AppHttpClient.getHttpClient(this).post("/evaluate/SaveTextEvaluate", params, new HttpBaseHandler<String>(this) {

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The comment text is sent as typed, even when empty; on success a toast is shown
                // and the screen closes.
                super.onSuccess(data, headers);
                CommonUtils.showToast("评价成功");
                EvaluateTextActivity.this.finish();
            }

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }
        });

    }

    /**
     * Class variant: keyed by the class id instead of student ids and GroupId, with no Type
     * parameter. Attachments are indexed the same way as in addEvaluate.
     */
    private void addEvaluateClass() {
        RequestParams params = new RequestParams();
        params.put("SchoolClassId", evaluateSchoolClass.getId());
        params.put("Content", etComment.getText().toString());

        for (int i = 0; i < tfFile.getAdapter().getCount(); i++) {
            FileInfo fileInfo = (FileInfo) tfFile.getAdapter().getItem(i);
            params.put("FilePath[" + i + "]", fileInfo.getFilePath());
            params.put("FileName[" + i + "]", fileInfo.getFileName());
        }

        AppHttpClient.getHttpClient(this).post("/evaluate/SaveSchoolClassTextEvaluate", params, new HttpBaseHandler<String>(this) {

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Closing here returns the user to the previous screen once the server has
                // accepted the evaluation.
                CommonUtils.showToast("评价成功");
                EvaluateTextActivity.this.finish();
            }

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }
        });

    }

}
