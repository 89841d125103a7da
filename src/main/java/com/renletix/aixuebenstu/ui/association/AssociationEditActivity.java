/*
 * Shows one association for editing and sends the changes back to the server. The Association
 * passed in the intent supplies the id that getData uses to fetch the server copy. setData then
 * fills the text fields and turns that copy's file list and plan list into two FileInfo lists,
 * each shown through its own AttachFlowAdapter. The picker and document buttons set uploadType
 * before opening a chooser, and onActivityResult uploads what was chosen. Each result is appended
 * to the list that uploadType selects when the response arrives. save checks both text fields and
 * both lists, posts them as indexed parameters, then broadcasts a refresh and closes.
 */
package com.renletix.aixuebenstu.ui.association;

import android.app.Activity;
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
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.model.association.AssociationFile;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.association.receiver.AssociationRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationEditActivity extends BaseActivity {
	/**
	 * Request code for DocumentFileActivity; it differs from the 1001 used for the image picker,
	 * which lets onActivityResult tell the two results apart.
	 */
	public final static int UPLOAD_FILE = 1;
	/**
	 * Starts as the object from the intent and is replaced by the server copy in getData; save
	 * reads only its id.
	 */
	Association association;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvTeacher)
	TextView tvTeacher;
	@Bind(R.id.etDescribe)
	EditText etDescribe;
	@Bind(R.id.etPlace)
	EditText etPlace;
	@Bind(R.id.tagFlow)
	TagFlowLayout tagFlow;
	@Bind(R.id.tvBrowser)
	TextView tvBrowser;
	@Bind(R.id.tvDocument)
	TextView tvDocument;
	private List<FileInfo> fileInfoList = new ArrayList<>();
	private AttachFlowAdapter adapter;

	@Bind(R.id.btnSave)
	Button btnSave;
	@Bind(R.id.tfPlan)
	TagFlowLayout tfPlan;
	@Bind(R.id.tvPlanBrowser)
	TextView tvPlanBrowser;
	@Bind(R.id.tvPlanDocument)
	TextView tvPlanDocument;
	/**
	 * Adapter for planFileList, paired with tfPlan in the same way that adapter pairs fileInfoList
	 * with tagFlow.
	 */
	private AttachFlowAdapter paranAdatper;
	private List<FileInfo> planFileList = new ArrayList<>();

	/**
	 * 0 routes uploaded files to fileInfoList, 1 to planFileList. onClick sets it, but it is read
	 * only when an upload succeeds, so the value at response time decides the target list.
	 */
	private int uploadType = 0;

	public static void actionStart(Context context, Association association) {
		Intent intent = new Intent(context, AssociationEditActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, association);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_association_edit;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		association = (Association)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		// Both adapters are built before getData runs, so setData can notify them when the
		// response arrives.
		adapter = new AttachFlowAdapter(this, fileInfoList, true);
		tagFlow.setAdapter(adapter);

		paranAdatper = new AttachFlowAdapter(this, planFileList, true);
		tfPlan.setAdapter(paranAdatper);
		getData();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("id", association.getId());
		// The response data replaces association wholesale; setData runs only from onSuccess, so
		// until a load succeeds the fields stay empty.
		httpClient.post("/Association/GetAssociation", params, new HttpBaseHandler<Association>(this) {
			@Override
			public void onSuccess(Association result, Header[] headers) {
				association = result;
				setData();
			}

			@Override
			public BaseResult<Association> getBaseResult(String json) {
				return JSON.parseObject(json, new TypeReference<BaseResult<Association>>() {
				});
			}
		});
	}

	private void setData() {
		// Guards against a null payload; the file and plan lists themselves are not null-checked,
		// so getFileList and getPlanList must return lists, even empty ones.
		if (association != null) {
			tvName.setText(association.getName());
			etDescribe.setText(association.getDescribe());
			etPlace.setText(association.getPlace());
			tvTeacher.setText(association.getTeacherName());
			// Clearing first makes a repeat load replace the entries instead of appending
			// duplicates.
			fileInfoList.clear();
			for (int i = 0; i < association.getFileList().size(); i++) {
				AssociationFile file = association.getFileList().get(i);
				FileInfo fileInfo = new FileInfo(file.getPath());
				fileInfo.setFileName(file.getName());
				fileInfo.setFileType(file.getExt());
				fileInfoList.add(fileInfo);
			}
			adapter.notifyDataChanged();

			planFileList.clear();
			for (int i = 0; i < association.getPlanList().size(); i++) {
				AssociationFile file = association.getPlanList().get(i);
				FileInfo fileInfo = new FileInfo(file.getPath());
				fileInfo.setFileName(file.getName());
				fileInfo.setFileType(file.getExt());
				planFileList.add(fileInfo);
			}
			paranAdatper.notifyDataChanged();
		}
	}

	@OnClick({R.id.tvBrowser, R.id.tvDocument, R.id.btnSave, R.id.tvPlanBrowser, R.id.tvPlanDocument})
	public void onClick(View view) {
		// The Browser buttons open the image picker and the Document buttons open
		// DocumentFileActivity; the plain and Plan variants differ only in the uploadType they
		// set.
		switch (view.getId()) {
			case R.id.tvBrowser:
				uploadType = 0;
				// An empty preselection, so the picker opens with nothing checked; up to 9 images
				// may be picked, and the camera is offered.
				List<LocalMedia> picMediaList = new ArrayList<>();
				ImageSelectorUtil.getPictureSelector(this)
						.selectionMedia(picMediaList)
						.previewImage(true)
						.isCamera(true)
						.maxSelectNum(9)
						.forResult(1001);
				break;
			case R.id.tvDocument:
				uploadType = 0;
				DocumentFileActivity.actionStartForResult(this, UPLOAD_FILE);
				break;
			case R.id.btnSave:
				save();
				break;
			case R.id.tvPlanBrowser:
				uploadType = 1;
				List<LocalMedia> localMedia = new ArrayList<>();
				ImageSelectorUtil.getPictureSelector(this)
						.selectionMedia(localMedia)
						.previewImage(true)
						.isCamera(true)
						.maxSelectNum(9)
						.forResult(1001);
				break;
			case R.id.tvPlanDocument:
				uploadType = 1;
				DocumentFileActivity.actionStartForResult(this, UPLOAD_FILE);
				break;
		}
	}

	private void save() {
		// Checks run in order and stop at the first failure with a toast: place, description, then
		// at least one file in each list; nothing is sent until all of them pass.
		if (StringUtil.isEmpty(etPlace.getText().toString())) {
			CommonUtils.showToast("请输入地点");
			return;
		}
		if (StringUtil.isEmpty(etDescribe.getText().toString())) {
			CommonUtils.showToast("请输入选修/社团课简介");
			return;
		}
		if (fileInfoList.size() == 0) {
			CommonUtils.showToast("请上传建设方案");
			return;
		}
		if (planFileList.size() == 0) {
			CommonUtils.showToast("请上传选修/社团课计划");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("id", association.getId());
		params.put("describe", etDescribe.getText().toString());
		params.put("place", etPlace.getText().toString());
		// Files go out as indexed keys, e.g. two files give fileName[0], filepath[0], fileName[1],
		// filepath[1]; a name and a path at the same index come from the same FileInfo.
		for (int i = 0; i < fileInfoList.size(); i++) {
			params.add("fileName[" + i + "]", fileInfoList.get(i).getFileName());
			params.add("filepath[" + i + "]", fileInfoList.get(i).getFilePath());
		}
		for (int i = 0; i < planFileList.size(); i++) {
			params.add("planFileName[" + i + "]", planFileList.get(i).getFileName());
			params.add("planFilepath[" + i + "]", planFileList.get(i).getFilePath());
		}
		// On success the refresh broadcast goes out before finish, so any receiver registered
		// through AssociationRefreshReceiver sees the change.
		httpClient.post("/association/ModifyAssociation", params, new HttpBaseHandler<String>(this) {
			@Override
			public void onSuccess(String result, Header[] headers) {
				CommonUtils.showToast("操作成功");
				AssociationRefreshReceiver.sendBroadcast(AssociationEditActivity.this);
				finish();
			}

			@Override
			public BaseResult<String> getBaseResult(String json) {
				return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled chooser returns a different result code and is ignored, which leaves both
		// lists unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// image picker result
				case 1001:
					if (data == null) {
						return;
					}
					List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
					uploadFile(localMedia);
					break;
				case UPLOAD_FILE:
					// The extra may hold several comma-separated paths, and only the first is
					// uploaded, e.g. "a.pdf,b.doc" uploads a.pdf.
					if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
						String[] fileArray = data.getStringExtra("path").split(",");
						if (fileArray.length > 0) {
							uploadFile(fileArray[0]);
						}
					}
					break;
			}
		}
	}

	/**
	 * Uploads the picked images one at a time. Each success appends its result, drops the head of
	 * the list and calls this method again on the rest, so three images make three sequential
	 * requests. If a response is unsuccessful or carries no data, the images after it are not
	 * uploaded.
	 */
	public void uploadFile(final List<LocalMedia> imagePaths) {
		final String path = imagePaths.get(0).getPath();
		httpClient.upload(path, 99, new JsonHandler<UploadResult>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<UploadResult> data) {
				super.onSuccess(statusCode, headers, response, data);
				BaseResult<UploadResult> result = JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
				});
				if (result.isSucced()) {
					if (result.getData() != null) {
						if (uploadType == 0) {
							setFile(result.getData());
						} else {
							setPlanFile(result.getData());
						}

						// Removing from the caller's list is what advances the chain and ends it
						// once the list is empty.
						imagePaths.remove(0);
						if (imagePaths.size() > 0) {
							uploadFile(imagePaths);
						}
					}
				} else {
					CommonUtils.showToast(result.getMessage());
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				// Dialog errors are swallowed so that a failed show cannot abort the upload
				// callback.
				try {
					// The content text is the part of path after the last slash, e.g.
					// "/sdcard/a/img.jpg" shows "img.jpg"; a path with no slash is shown whole,
					// since lastIndexOf returns -1.
					sweetAlertDialog = new SweetAlertDialog(AssociationEditActivity.this, SweetAlertDialog.PROGRESS_TYPE).
							setTitleText("文件上传中……").
							setContentText(path.substring(path.lastIndexOf("/") + 1));
					sweetAlertDialog.show();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				try {
					// Each upload creates its own dialog in onStart, and onFinish closes whichever
					// dialog the field holds at that moment.
					if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
						sweetAlertDialog.dismiss();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Single-file variant for DocumentFileActivity results: it parses the response and picks the
	 * target list the same way as the list version, but does not chain.
	 */
	public void uploadFile(final String path) {
		httpClient.upload(path, 99, new JsonHandler<UploadResult>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<UploadResult> data) {
				super.onSuccess(statusCode, headers, response, data);
				BaseResult<UploadResult> result = JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
				});
				if (result.isSucced()) {
					if (result.getData() != null) {
						if (uploadType == 0) {
							setFile(result.getData());
						} else {
							setPlanFile(result.getData());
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
					sweetAlertDialog = new SweetAlertDialog(AssociationEditActivity.this, SweetAlertDialog.PROGRESS_TYPE).
							setTitleText("文件上传中……").
							setContentText(path.substring(path.lastIndexOf("/") + 1));
					sweetAlertDialog.show();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				try {
					if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
						sweetAlertDialog.dismiss();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Stores the server's name, ext and path, so save later sends the uploaded path instead of the
	 * local one.
	 */
	public void setFile(UploadResult uploadResult) {
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileType(uploadResult.getExt());
		fileInfo.setFileName(uploadResult.getName());
		fileInfo.setFilePath(uploadResult.getPath());
		fileInfoList.add(fileInfo);
		adapter.notifyDataChanged();
	}

	/**
	 * Same as setFile, but it fills planFileList and refreshes its adapter.
	 */
	public void setPlanFile(UploadResult uploadResult) {
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileType(uploadResult.getExt());
		fileInfo.setFileName(uploadResult.getName());
		fileInfo.setFilePath(uploadResult.getPath());
		planFileList.add(fileInfo);
		paranAdatper.notifyDataChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers with ProjectApp on every resume; onDestroy removes the registration.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}
}
