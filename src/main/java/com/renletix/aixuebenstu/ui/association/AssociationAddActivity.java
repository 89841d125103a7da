/*
 * Form for applying to run an elective or club course. It also shows an earlier application and
 * lets the user edit it, cancel it, or resubmit it. On start, getMyAssociation asks the server for
 * the user's application: an approved one (state 1) is handed to AssociationActivity, any other
 * state is shown read-only, and no application gives an empty editable form. Files are attached
 * through a picker or a document chooser, uploaded one at a time, and added to one of two lists,
 * chosen by uploadType, each shown in its own TagFlowLayout. save checks every field and posts the
 * text plus both file lists as indexed parameters.
 */
package com.renletix.aixuebenstu.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SelectTeacherDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationFile;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationAddActivity extends BaseActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etTeacher)
    EditText etTeacher;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.etPlace)
    EditText etPlace;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvSelectTeacher)
    TextView tvSelectTeacher;
    @Bind(R.id.tvBrowser)
    TextView tvBrowser;
    @Bind(R.id.tvDocument)
    TextView tvDocument;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.btnSave2)
    Button btnSave2;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.tvTip)
    TextView tvTip;
    //方案选择
    @Bind(R.id.tfPlan)
    TagFlowLayout tfPlan;
    @Bind(R.id.tvPlanBrowser)
    TextView tvPlanBrowser;
    @Bind(R.id.tvPlanDocument)
    TextView tvPlanDocument;

    @Bind(R.id.etDevice)
    EditText etDevice;
    @Bind(R.id.etConvention)
    EditText etConvention;
    /**
     * Adapter over data for tagFlow. It is only created in setData or the btnSave2 branch, so it
     * stays null until the first server response arrives.
     */
    private AttachFlowAdapter adapter;
    /**
     * Course sample files. Entries come from the loaded application or from each upload, and save
     * posts them in list order.
     */
    private List<FileInfo> data = new ArrayList<>();

    /**
     * Adapter over planFileList for tfPlan. It is created at the same points as adapter.
     */
    private AttachFlowAdapter planAdapter;
    /**
     * Plan files. They are filled and posted in the same way as data, under the plan parameter
     * names.
     */
    private List<FileInfo> planFileList = new ArrayList<>();

    /**
     * Request code for DocumentFileActivity. The image picker uses request code 1001 instead.
     */
    public static final int UPLOAD_FILE = 1;

    /**
     * A value of 0 means no teacher has been chosen yet, and save refuses to submit in that case.
     * It is set from the loaded application or from SelectTeacherDialog.
     */
    private long teacherId = 0;

    // 0: course sample files, 1: plan files
    private int uploadType = 0;

    /**
     * Stays null until getMyAssociation answers. It also stays null when the server returns no
     * application, which makes setData show the empty form.
     */
    Association association;

    /**
     * Starts the activity with no extras. Whatever it shows comes from the server call in
     * initView.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AssociationAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_association_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getMyAssociation();
    }

    private void setData() {
        // An existing application that is not yet approved, such as one that is pending or
        // rejected with state 2, is shown read-only. Editing and attaching are hidden, and delete
        // and edit (btnSave2) are shown instead.
        if (association != null) {
            // Both adapters are built with false here and with true in the editable branch and in
            // btnSave2. The flag is the only difference between the read-only and editable file
            // lists.
            adapter = new AttachFlowAdapter(this, data, false);
            tagFlow.setAdapter(adapter);
            planAdapter = new AttachFlowAdapter(this, planFileList, false);
            tfPlan.setAdapter(planAdapter);

            etName.setEnabled(false);
            etDescribe.setEnabled(false);
            etPlace.setEnabled(false);
            etDevice.setEnabled(false);
            etConvention.setEnabled(false);
            tvSelectTeacher.setVisibility(View.GONE);
            tvBrowser.setVisibility(View.GONE);
            tvDocument.setVisibility(View.GONE);
            tvPlanBrowser.setVisibility(View.GONE);
            tvPlanDocument.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            btnSave2.setVisibility(View.VISIBLE);
            if (association.getState() == 2) {
                tvTip.setText("审核未通过，请重新申请");
            }
            // Keeping the stored teacherId means a resubmission passes the teacher check in save
            // even if the user never opens the teacher dialog.
            teacherId = association.getTeacherId();
            etName.setText(association.getName());
            etDescribe.setText(association.getDescribe());
            etTeacher.setText(association.getTeacherName());
            etPlace.setText(association.getPlace());
            etDevice.setText(association.getDevice());
            etConvention.setText(association.getConvention());


            // The file lists are cleared before filling, so calling setData again replaces the
            // entries instead of adding duplicates. Each AssociationFile becomes a FileInfo built
            // from its path, with its name and extension copied over.
            data.clear();
            for (int j = 0; j < association.getFileList().size(); j++) {
                AssociationFile associationFile = association.getFileList().get(j);
                FileInfo fileInfo = new FileInfo(associationFile.getPath());
                fileInfo.setFileName(associationFile.getName());
                fileInfo.setFileType(associationFile.getExt());
                data.add(fileInfo);
            }
            adapter.notifyDataChanged();

            planFileList.clear();
            for(int j = 0; j < association.getPlanList().size(); ++j){
                AssociationFile associationFile = association.getPlanList().get(j);
                FileInfo fileInfo = new FileInfo(associationFile.getPath());
                fileInfo.setFileName(associationFile.getName());
                fileInfo.setFileType(associationFile.getExt());
                planFileList.add(fileInfo);
            }
            planAdapter.notifyDataChanged();

        } else {
            // With no application, both lists start empty and editable.
            adapter = new AttachFlowAdapter(this, data, true);
            tagFlow.setAdapter(adapter);

            planAdapter = new AttachFlowAdapter(this, planFileList, true);
            tfPlan.setAdapter(planAdapter);
        }
    }

    @OnClick({R.id.btnSave, R.id.tvBrowser, R.id.tvDocument, R.id.tvSelectTeacher, R.id.btnDelete, R.id.btnSave2, R.id.tvPlanBrowser, R.id.tvPlanDocument})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvSelectTeacher:
                // The dialog's callback stores the chosen teacher's id for save and shows the
                // teacher's name in etTeacher.
                new SelectTeacherDialog(this, new SelectTeacherDialog.OnSelectTeacherListener() {
                    @Override
                    public void onSelect(User teacher) {
                        teacherId = teacher.getId();
                        etTeacher.setText(teacher.getName());
                    }
                }).show();
                break;
            //浏览_选修/社团课样本
            case R.id.tvBrowser:
                // uploadType must be set before the picker opens, because the upload code reads it
                // only when the result comes back. The picker starts with nothing selected, allows
                // up to nine items, and can use the camera.
                uploadType = 0;
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(9)
                        .forResult(1001);
                break;

            case R.id.tvDocument:
                uploadType = 0;
                // The document result comes back under UPLOAD_FILE and lands in the sample list,
                // because uploadType is 0.
                DocumentFileActivity.actionStartForResult(this, UPLOAD_FILE);
                break;
            //浏览_合适方案样本
            case R.id.tvPlanBrowser:
                // The plan buttons open the same picker and chooser as the sample buttons. Only
                // uploadType = 1 sends their results to planFileList.
                uploadType = 1;
                List<LocalMedia> selectList1 = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList1)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(9)
                        .forResult(1001);
                break;
            case R.id.tvPlanDocument:
                uploadType = 1;
                DocumentFileActivity.actionStartForResult(this, UPLOAD_FILE);
                break;

            case R.id.btnSave:
                save();
                break;
            case R.id.btnDelete:
                delete();
                break;
            // Turns the read-only view back into the editable form. The adapters are rebuilt over
            // the same lists, so files already loaded stay, and new uploads are added after them.
            case R.id.btnSave2:
                etName.setEnabled(true);
                etDescribe.setEnabled(true);
                etPlace.setEnabled(true);
                etDevice.setEnabled(true);
                etConvention.setEnabled(true);
                tvSelectTeacher.setVisibility(View.VISIBLE);
                tvBrowser.setVisibility(View.VISIBLE);
                tvDocument.setVisibility(View.VISIBLE);
                tvPlanBrowser.setVisibility(View.VISIBLE);
                tvPlanDocument.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnSave2.setVisibility(View.GONE);
                adapter = new AttachFlowAdapter(this, data, true);
                tagFlow.setAdapter(adapter);
                planAdapter = new AttachFlowAdapter(this, planFileList, true);
                tfPlan.setAdapter(planAdapter);
                break;
        }

    }

    private void save() {
        // Checks run in this order: name, teacher, place, description, device, convention. The
        // first one that fails shows a toast and stops the submit.
        if (StringUtil.isEmpty(etName.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课名称");
            return;
        }
        if (teacherId == 0) {
            CommonUtils.showToast("请设置助教老师");
            return;
        }

        if (StringUtil.isEmpty(etPlace.getText().toString())) {
            CommonUtils.showToast("请输入地点");
            return;
        }
        if (StringUtil.isEmpty(etDescribe.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课简介");
            return;
        }
        if (StringUtil.isEmpty(etDevice.getText().toString())) {
            CommonUtils.showToast("请输入设备资源预申请");
            return;
        }
        if (StringUtil.isEmpty(etConvention.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课公约");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("name", etName.getText().toString());
        params.put("describe", etDescribe.getText().toString());
        params.put("place", etPlace.getText().toString());
        params.put("Device", etDevice.getText().toString());
        params.put("Convention", etConvention.getText().toString());

        params.put("teacherId", teacherId);
        // Files are sent as indexed pairs. For example, two sample files produce fileName[0],
        // filepath[0], fileName[1] and filepath[1], and the plan list uses the same pattern with
        // the planFileName and planFilepath keys.
        for (int i = 0; i < data.size(); i++) {
            params.add("fileName[" + i + "]", data.get(i).getFileName());
            params.add("filepath[" + i + "]", data.get(i).getFilePath());
        }
        for(int i = 0; i < planFileList.size(); ++i){
            params.add("planFileName[" + i + "]", planFileList.get(i).getFileName());
            params.add("planFilepath[" + i + "]", planFileList.get(i).getFilePath());
        }
        // The toast and finish() run only in onSuccess. Any other outcome is left to
        // HttpBaseHandler, and the form stays open.
        httpClient.post("/association/SaveAssociation", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                CommonUtils.showToast("提交成功，请等待审核");
                finish();
            }
        });
    }

    private void delete() {
        // association is only set by getMyAssociation. The delete button is shown only in the
        // branch of setData where association is not null.
        RequestParams params = new RequestParams();
        params.put("id", association.getId());
        httpClient.post("/association/DeleteAssociationApply", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                CommonUtils.showToast("取消成功");
                finish();
            }
        });
    }

    private void getMyAssociation() {
        RequestParams params = new RequestParams();
        // Unlike save and delete, this call uses BaseHandler rather than HttpBaseHandler(this).
        httpClient.post("/association/GetMyAssociation", params, new BaseHandler<Association>() {
            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association obj, Header[] headers) {
                association = obj;
                // state 1: application approved
                if (association != null && association.getState() == 1) {
                    AssociationActivity.actionStart(AssociationAddActivity.this, association);
                    finish();
                } else {
                    setData();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Inside this method, data is the result Intent, which
        // hides the data file-list field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        // The document chooser returns a comma-separated path list, and only the
                        // first entry is uploaded. For example, "a.pdf,b.doc" uploads only a.pdf.
                        String fileName[] = data.getStringExtra("path").split(",");
                        if (fileName.length > 0) {
                            uploadFile(fileName[0]);
                        }
                    }
                    break;

                // The picker result is passed to the list upload, which works through the selected
                // items one after another.
                case 1001:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    uploadFile(result);
                default:

                    break;
            }
        }
    }

    /**
     * Uploads the first item of mediaList. On success it removes that item and calls itself with
     * what is left, so files upload in order, one request at a time. For example, selecting three
     * images gives three uploads that are added in selection order. If an upload fails, or returns
     * no data, the chain stops and the remaining items are not uploaded.
     */
    public void uploadFile(final List<LocalMedia> mediaList) {
        final String path = mediaList.get(0).getPath();
        httpClient.upload(path, 99, new JsonHandler<UploadResult>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, responseBody, result);
                // The response body is parsed again here rather than using the result parameter,
                // and the success flag and data are read from that parsed copy.
                BaseResult<UploadResult> baseResult = JSON.parseObject(responseBody, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        // uploadType is read now, at completion time, not when the upload started.
                        if(uploadType == 0)
                        setFile(baseResult.getData());
                        else
                            setPlanFile(baseResult.getData());
                        mediaList.remove(0);
                        if (mediaList.size() > 0) {
                            uploadFile(mediaList);
                        }
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The progress dialog shows only the file name, taken after the last '/'. For
                    // example, "/sdcard/DCIM/a.jpg" shows "a.jpg", and a path with no '/' is shown
                    // whole, because lastIndexOf gives -1 and adding 1 gives 0. Any error while
                    // showing the dialog is ignored.
                    sweetAlertDialog = new SweetAlertDialog(AssociationAddActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception ex) {
                }

            }

            @Override
            public void onFinish() {
                // In the list upload, each request in the chain opens and closes its own dialog.
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }

                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Single-file upload used for the document chooser. It works like the list version but has no
     * follow-up request.
     */
    public void uploadFile(final String path) {
        httpClient.upload(path, 99, new JsonHandler<UploadResult>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, BaseResult<UploadResult> result) {
                super.onSuccess(statusCode, headers, responseBody, result);
                BaseResult<UploadResult> baseResult = JSON.parseObject(responseBody, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getData() != null) {
                        if(uploadType==0) {
                            setFile(baseResult.getData());
                        }
                        else
                            setPlanFile(baseResult.getData());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    sweetAlertDialog = new SweetAlertDialog(AssociationAddActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception ex) {
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }

                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Builds a FileInfo from the server's extension, name and path and appends it to the sample
     * list. save then posts that server path, not the local one.
     */
    public void setFile(UploadResult uploadResult) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileType(uploadResult.getExt());
        fileInfo.setFileName(uploadResult.getName());
        fileInfo.setFilePath(uploadResult.getPath());
        data.add(fileInfo);
        adapter.notifyDataChanged();
    }

    /**
     * Same as setFile but appends to the plan list and refreshes planAdapter.
     */
    public void setPlanFile(UploadResult uploadResult) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileType(uploadResult.getExt());
        fileInfo.setFileName(uploadResult.getName());
        fileInfo.setFilePath(uploadResult.getPath());
        planFileList.add(fileInfo);
        planAdapter.notifyDataChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so ProjectApp.addActivity may be called more than once for this
        // activity. removeActivity is called only once, in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
