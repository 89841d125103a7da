/*
 * Marks one user's homework answer. actionStart puts a Homework and an optional HomeworkUser into
 * the intent; initView builds the title from them, and initData attaches the mark-file adapter
 * before getData loads the answer into homeworkAnswerDetail and the views. Images, sound
 * recordings and videos are uploaded one after another and added to the mark files through
 * markAdapter. Save posts the mark, and the confirmed redo button posts a redo request. Both read
 * homeworkAnswerDetail, so they depend on getData having succeeded, and on success they update
 * homeworkUser, broadcast it and finish the screen.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.HomeworkMarkReceiver;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerFile;
import com.renletix.aixuebenstu.model.homework.HomeworkMarkFile;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMarkActivity extends BaseActivity {
	/**
	 * Request codes that onActivityResult uses to tell the image picker's result apart from the
	 * video screen's result.
	 */
	private final int REQ_IMAGE = 11;
	private final int REQ_VIDEO = 18;

	@Bind(R.id.content) TextView content;
	@Bind(R.id.tagFlow) TagFlowLayout tagFlow;
	@Bind(R.id.tvTime) TextView tvTime;
	@Bind(R.id.etMarkContent) TextView etMarkContent;
	@Bind(R.id.tfMarkFile) TagFlowLayout tfMarkFile;
	@Bind(R.id.llMarkFiles) LinearLayout llMarkFiles;
	@Bind(R.id.rbPass) RadioButton rbPass;
	@Bind(R.id.rbBest) RadioButton rbBest;
	@Bind(R.id.rbFail) RadioButton rbFail;

	/**
	 * Filled from the launching intent in initView. homeworkUser may be null.
	 */
	private Homework homework;
	private HomeworkUser homeworkUser;
	/**
	 * Stays null until the GetHomeworkAnswer request succeeds.
	 */
	private HomeworkAnswerDetail homeworkAnswerDetail;
	/**
	 * The mark attachments. This exact list is handed to markAdapter, and setMarkFileVisibility,
	 * reply and needReDo read its size.
	 */
	List<FileInfo> markFileList = new ArrayList<>();
	AttachFlowAdapter markAdapter;

	/**
	 * When homeworkUser is null, getData sends no userId and nothing is broadcast after marking.
	 */
	public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser){
		Intent intent = new Intent(context, HomeworkMarkActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, homework);
		intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_homework_mark;
	}

	@Override
	protected void initView(Bundle bundle) {
		Intent intent = getIntent();
        homework = (Homework)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
		homeworkUser = (HomeworkUser)intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER);
		// For homework "Unit 3" and user "U" the title becomes "U - Unit 3 - 批阅"; with no user it
		// is "Unit 3 - 批阅". homework must be non-null here.
		String title = homework.getName() + " - 批阅";
		if (homeworkUser != null) {
			title = homeworkUser.getUserName() + " - " + title;
		}
		mTitleBar.setTitle(title);
	}

	@Override
	protected void initData(Bundle bundle) {
		markAdapter = new AttachFlowAdapter(this, markFileList, true);
		// Deleting an attachment rechecks visibility, so the mark-file row hides once the last
		// file is removed.
		markAdapter.setDeleteClickListener(new AttachFlowAdapter.OnDeleteClickListener() {
			@Override
			public void onDelete(FileInfo fileInfo) {
				setMarkFileVisibility();
			}
		});
		tfMarkFile.setAdapter(markAdapter);
		// Runs after the adapter exists, because setHomework calls markAdapter.notifyDataChanged.
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers with ProjectApp on every resume; onDestroy removes it.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	private void getData(){
		RequestParams params = new RequestParams();
		params.put("homeworkId", homework.getId());
		if(homeworkUser != null) {
			params.put("userId", homeworkUser.getUserId());
		}
		// getBaseResult turns the raw JSON into a typed BaseResult. onSuccess receives its data,
		// stores it and fills the views.
		httpClient.post("/homework/GetHomeworkAnswer", params, new BaseHandler<HomeworkAnswerDetail>() {
			@Override
			public BaseResult<HomeworkAnswerDetail> getBaseResult(String jsonData) {
				return JSON.parseObject(jsonData, new TypeReference<BaseResult<HomeworkAnswerDetail>>(){});
			}

			@Override
			public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
				homeworkAnswerDetail = data;
				setHomework();
			}
		});
	}

    private void setHomework(){
        // Shows the finish time in the pattern year-month-day hour:minute.
        tvTime.setText(StringUtil.dateToString(homeworkAnswerDetail.getFinishTime(), "yyyy-MM-dd HH:mm"));
        if(StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent())){
            content.setText(homeworkAnswerDetail.getAnswer().getContent());
        }
        else{
            // When the answer has no text, shows a placeholder that points the reader to the
            // attachments.
            content.setText("见附件");
        }
        // Built fresh on each call, so the answer's files replace whatever tagFlow showed before.
        List<FileInfo> fileList = new ArrayList<>();
        List<HomeworkAnswerFile> answerFileList = homeworkAnswerDetail.getAnswerFileList();
        if(answerFileList != null) {
            for (HomeworkAnswerFile file : answerFileList) {
                fileList.add(new FileInfo(file.getPath()));
            }
        }
        AttachFlowAdapter tagAdapter = new AttachFlowAdapter(this, fileList,false);
        tagFlow.setAdapter(tagAdapter);

        //批改内容
        if(StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getMarkContent())) {
            etMarkContent.setText(homeworkAnswerDetail.getAnswer().getMarkContent());
        }
		// This local shadows the field. The loop appends to this.markFileList, the adapter's list,
		// and keeps any entries already in it.
		List<HomeworkMarkFile> markFileList = homeworkAnswerDetail.getMarkFileList();
		if(markFileList != null) {
			for (HomeworkMarkFile file : markFileList) {
				this.markFileList.add(new FileInfo(file.getPath()));
			}
		}
		markAdapter.notifyDataChanged();
		setMarkFileVisibility();
		// Resets the grade to pass each time the data loads, overriding any earlier choice.
		rbPass.setChecked(true);
    }

	private void setMarkFileVisibility() {
		// The attachment row is shown only when at least one mark file exists.
		if (markFileList.size() > 0) {
			llMarkFiles.setVisibility(View.VISIBLE);
		} else {
			llMarkFiles.setVisibility(View.GONE);
		}
	}

    @OnClick({R.id.btnPicture, R.id.btnSave, R.id.btnSpeak, R.id.btnVideo, R.id.btnNeedRedo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPicture:
				ArrayList<LocalMedia> selectList = new ArrayList<>();
				// Opens the picker with nothing preselected, camera allowed, at most nine images.
				// The result comes back as REQ_IMAGE.
				ImageSelectorUtil.getPictureSelector(this)
						.selectionMedia(selectList)
						.previewImage(false)
						.isCamera(true)
						.maxSelectNum(9)
						.forResult(REQ_IMAGE);
				break;
            case R.id.btnSpeak:
                // The dialog cannot be dismissed by cancelling. When recording stops, it hands the
                // file path to the single-path uploadFile.
                SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
					@Override
					public void onStop(String path) {
						uploadFile(path);
					}
				});
				soundDialog.setCancelable(false);
                soundDialog.show();
                break;
			case R.id.btnVideo:
				VideoFileActivity.actionStartForResult(this, true, false, REQ_VIDEO);
				break;
			case R.id.btnSave:
                reply();
                break;
			case R.id.btnNeedRedo:
				// Asks for confirmation first; only the yes button calls needReDo.
				DialogLoader.getInstance().showConfirmDialog(
						mContext,
						mContext.getString(R.string.tip_need_re_do_homework),
						mContext.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								needReDo();
							}
						},
						mContext.getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}
				);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. The video result must carry its file in the "path" extra.
		if(resultCode == RESULT_OK){
			switch (requestCode){
				case REQ_IMAGE:
					List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
					List<String> fileList = new ArrayList<>();
					for (LocalMedia media : imageList) {
						fileList.add(media.getPath());
					}
					uploadFile(fileList);
					break;
				case REQ_VIDEO:
					uploadFile(data.getStringExtra("path"));
					break;
			}
		}
	}

	/**
	 * Wraps one path in a list so sound and video go through the same upload chain as images.
	 */
	public void uploadFile(String path){
		List<String> fileList = new ArrayList<>();
		fileList.add(path);
		uploadFile(fileList);
	}

	/**
	 * Uploads the first path and, on success, removes it, adds the server path as a mark file and
	 * recurses. For three picked images, the uploads therefore run one after another in pick
	 * order, and the recursion stops when the list is empty. Only the success callback continues
	 * the chain.
	 */
	private void uploadFile(final List<String> imageList){
		if(imageList.size() > 0) {
			UploadDialog.uploadFile(this, imageList.get(0), 14, new UploadDialog.UploadSuccessListener() {
				@Override
				public void uploadSuccess(UploadResult uploadResult) {
					imageList.remove(0);
					markAdapter.addTag(new FileInfo(uploadResult.getPath()));
					setMarkFileVisibility();
					uploadFile(imageList);
				}
			});
		}
	}

    private void reply() {
		String feedbackContent = etMarkContent.getText().toString();
		int markFileCount = markFileList.size();
		// Needs text or at least one file. No text and zero files shows a tip and sends nothing;
		// text alone is enough.
		if(StringUtil.isEmpty(feedbackContent) && markFileCount == 0){
			CommonUtils.showToast(R.string.tip_reply_feedback);
			return;
		}

		RequestParams params = new RequestParams();
		params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
		params.put("MarkContent", feedbackContent);
		// Pass, best and fail are sent as 0, 1 and 2. If no button is checked, MarkStatus is left
		// out.
		if (rbPass.isChecked()) {
			params.put("MarkStatus", 0);
		} else if (rbBest.isChecked()) {
			params.put("MarkStatus", 1);
		} else if (rbFail.isChecked()) {
			params.put("MarkStatus", 2);
		}

		// Files go as indexed keys, so two files are sent as MarkFile[0] and MarkFile[1].
		for (int i = 0; i < markFileCount; i++) {
			params.put("MarkFile[" + i + "]", markFileList.get(i).getFilePath());
		}

		httpClient.post("/homework/MarkHomework", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String jsonData) {
				return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				super.onSuccess(data, headers);
				CommonUtils.showToast("操作成功");
				// Mirrors the grade onto the passed HomeworkUser, sets status 2 and broadcasts the
				// updated object before finishing. Without a user, the screen only finishes.
				if (homeworkUser != null) {
					if (rbPass.isChecked()) {
						homeworkUser.setIsPass(true);
					} else if (rbBest.isChecked()) {
						homeworkUser.setIsBest(true);
					} else if (rbFail.isChecked()) {
						homeworkUser.setIsFail(true);
					}
					homeworkUser.setStatus(2);
					HomeworkMarkReceiver.sendBroadcast(HomeworkMarkActivity.this, homeworkUser);
				}
				finish();
			}
		});
    }

	/**
	 * Unlike reply, this does not require text or files, and it always sends MarkStatus 2
	 * whichever grade button is checked.
	 */
	private void needReDo() {
		String feedbackContent = etMarkContent.getText().toString();
		int markFileCount = markFileList.size();

		RequestParams params = new RequestParams();
		params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
		params.put("MarkContent", feedbackContent);
		params.put("MarkStatus", 2);

		for (int i = 0; i < markFileCount; i++) {
			params.put("MarkFile[" + i + "]", markFileList.get(i).getFilePath());
		}

		httpClient.post("/homework/needRedo", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String jsonData) {
				return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				super.onSuccess(data, headers);
				CommonUtils.showToast("操作成功");
				if (homeworkUser != null) {
					if (rbPass.isChecked()) {
						homeworkUser.setIsPass(true);
					} else if (rbBest.isChecked()) {
						homeworkUser.setIsBest(true);
					} else if (rbFail.isChecked()) {
						homeworkUser.setIsFail(true);
					}
					// Marks the user as redone and sets status 0, where reply sets 2, then
					// broadcasts the change like reply does.
					homeworkUser.setHasRedo(true);
					homeworkUser.setStatus(0);
					HomeworkMarkReceiver.sendBroadcast(HomeworkMarkActivity.this, homeworkUser);
				}
				finish();
			}
		});
	}
}
