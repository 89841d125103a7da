/*
 * Lets a student write and submit an answer to one homework. The Homework comes in as an intent
 * extra and fills the header, the content fragment and a read-only list of reference files. A
 * request then fetches any saved answer to prefill the text and attachments. Pictures, recordings
 * and videos are uploaded first, and only the server path is kept in attachFiles, which backs the
 * attachment tags. Save and finish post the same form and differ only in isFinish. A receiver
 * registered for the activity's lifetime removes or opens attachments by position.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswer;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswerFile;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkResourceFile;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerActivity extends BaseActivity {
	/**
	 * Request codes for the picture and video pickers, matched again in onActivityResult.
	 */
	public static final int RESULT_FILE = 4;
	public static final int REQ_VIDEO = 7;
	@Bind(R.id.tvHomeworkName)
	TextView tvHomeworkName;
	@Bind(R.id.tvEndTime)
	TextView tvEndTime;
	@Bind(R.id.tfFile)
	TagFlowLayout tfFile;
	@Bind(R.id.llHomeworkContent)
	LinearLayout llHomeworkContent;
	@Bind(R.id.llHomeworkFile)
	LinearLayout llHomeworkFile;
	@Bind(R.id.etContent)
	EditText etContent;
	@Bind(R.id.tagFile)
	TagFlowLayout tagFile;
	@Bind(R.id.llFiles)
	LinearLayout llFiles;
	/**
	 * Server paths of the answer's attachments in display order; the adapter gets this same list,
	 * so each change here is followed by notifyDataChanged, and broadcast positions index into it.
	 */
	private List<String> attachFiles = new ArrayList<>();
	private UploadTagFlowAdapter adapter;
	private Homework homework;
	/**
	 * Null until GetHomeworkAnswer returns or the first save succeeds; its answer id is sent as
	 * "Id" so later saves reuse the same answer.
	 */
	private HomeworkAnswerDetail homeworkAnswerDetail;
	private MyReceiver receiver = new MyReceiver();
	
	/**
	 * context must be an Activity, because the cast fails for any other Context.
	 */
	public static void actionStartForResult(Context context, Homework homework, int reqeustCode) {
		Intent intent = new Intent(context, HomeworkAnswerActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, homework);
		((Activity)context).startActivityForResult(intent, reqeustCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so delete and play broadcasts reach this
		// screen for its whole life.
		IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
		filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
		registerReceiver(receiver, filter);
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
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	
	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_homework_answer;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// This extra is required: without it, the title line below throws a NullPointerException.
		homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		mTitleBar.setTitle(homework.getName()+" - 交作业");
		setTitleBarFocuse();
		setHomework();
		// The adapter must exist before getData, because setAnswer notifies it when the response
		// arrives.
		initAttachView();
		getData();
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}
	
	private void initAttachView() {
		adapter = new UploadTagFlowAdapter(this, attachFiles);
		tagFile.setAdapter(adapter);
	}
	
	private void setHomework() {
		tvHomeworkName.setText(homework.getName());
		tvEndTime.setText(StringUtil.dateToString(homework.getEndTime(), "yyyy-MM-dd HH:mm"));
		if(!StringUtil.isEmpty(homework.getContent())) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			TaskContentFragment fragment = new TaskContentFragment();
			Bundle bundle = new Bundle();
	        bundle.putString("bundle", homework.getContent());
	        fragment.setArguments(bundle);
			ft.replace(R.id.containerContent, fragment);
			ft.commitAllowingStateLoss();
		}
		// Course file paths come first, then resource file paths; the false flag builds the
		// adapter in its read-only form.
		List<String> files = new ArrayList<>();
		if(homework.getCourseList() != null) {
			for(HomeworkCourse course : homework.getCourseList()) {
				files.add(course.getFilePath());
			}
		}
		if(homework.getResourceFileList() != null) {
			for(HomeworkResourceFile resourceFile : homework.getResourceFileList()) {
				files.add(resourceFile.getPath());
			}
		}
		if(files.size() > 0) {
			UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(this, files, false);
			tfFile.setAdapter(adapter);
			llHomeworkFile.setVisibility(View.VISIBLE);
		} else {
			llHomeworkFile.setVisibility(View.GONE);
		}
	}
	
	@OnClick({R.id.btnSave, R.id.btnPicture, R.id.btnSpeak, R.id.btnVideo, R.id.btnFinish})
    public void onClick(View v){
        switch (v.getId()) {
	        case R.id.btnSave:
	        	saveHomework();
	        	break;
           case R.id.btnFinish:
        	   // Finishing asks for confirmation first; the request starts before the dialog is
        	   // cancelled.
        	   showConfirmDialog("提示", getString(R.string.comfirm_submit_homework), new SweetAlertDialog.OnSweetClickListener() {
        		   
        		   @Override
        		   public void onClick(SweetAlertDialog sweetAlertDialog) {
        			   finishHomework();
        			   sweetAlertDialog.cancel();
        		   }
        	   });
                 break;
            case R.id.btnPicture:
            	PictureActivity.ActionStartForResult(this, RESULT_FILE);
                break;
            case R.id.btnSpeak:
            	// The dialog cannot be dismissed by back or an outside tap, and onStop hands over
            	// the recorded file path for upload.
            	SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {

   					@Override
   					public void onStop(String file) {
   						uploadFile(file);
   					}
  			   });
            	soundDialog.setCancelable(false);
            	soundDialog.show();
            	break;
            case R.id.btnVideo:
            	VideoFileActivity.actionStartForResult(this, REQ_VIDEO);
            	break;
            default:
                break;
        }
    }
	
	/**
	 * onStart shows a progress dialog, ignoring any exception it throws. On success the returned
	 * server path joins the attachments; on failure only a toast appears.
	 */
	public void uploadFile(String file) {
    	BaseHandler<UploadResult> handler = new BaseHandler<UploadResult>() {

    		@Override
			public BaseResult<UploadResult> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>(){});
			}

			@Override
			public void onSuccess(UploadResult data, Header[] headers) {
				super.onSuccess(data, headers);
				// setFile keeps only the path; name and ext are passed but not stored.
				setFile(data.getPath(), data.getName(), data.getExt());
				CommonUtils.showToast("上传成功");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
				super.onFailure(statusCode, headers, response, throwable);
				CommonUtils.showToast("上传失败" + throwable.getMessage());
			}

			@Override
			public void onStart() {
				try {
					showDialog("文件上传中……");
				} catch(Exception e) {}
			}

    	};
    	httpClient.upload(file, 14, handler);
    }
	
	public void setFile(String path, String name, String ext) {
		attachFiles.add(path);
		adapter.notifyDataChanged();
		llFiles.setVisibility(View.VISIBLE);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored; a picture result carries its path in the "path" extra,
		// and a video result is read through VideoFileActivity.getPath.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case RESULT_FILE:
					String filePath = data.getStringExtra("path");
					uploadFile(filePath);
					break;
				case REQ_VIDEO:
	    			uploadFile(VideoFileActivity.getPath(data));
	    	 		break;
	            default:
	                break;
			}
		}
	}
	
	/**
	 * Only onSuccess is overridden, so a failed fetch leaves the form empty and falls to
	 * BaseHandler's own handling.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("homeworkId", homework.getId());
		BaseHandler<HomeworkAnswerDetail> handle = new BaseHandler<HomeworkAnswerDetail>() {

			@Override
			public BaseResult<HomeworkAnswerDetail> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<HomeworkAnswerDetail>>(){});
			}

			@Override
			public void onSuccess(HomeworkAnswerDetail detail, Header[] headers) {
				homeworkAnswerDetail = detail;
				setAnswer();
			}
			
		};
		httpClient.post("/Homework/GetHomeworkAnswer", params, handle);
	}
	
	/**
	 * Server files are appended, not substituted, so they join any attachment uploaded before the
	 * response arrived. The list is shown when the server returned at least one file and hidden
	 * otherwise.
	 */
	private void setAnswer() {
		if(homeworkAnswerDetail == null) {
			return;
		}
		if(homeworkAnswerDetail.getAnswer() != null) {
			etContent.setText(homeworkAnswerDetail.getAnswer().getContent());
		}
		if(homeworkAnswerDetail.getAnswerFileList() != null) {
			for(HomeworkAnswerFile answerFile : homeworkAnswerDetail.getAnswerFileList()) {
				attachFiles.add(answerFile.getPath());
			}
			adapter.notifyDataChanged();
		}
		if(homeworkAnswerDetail.getAnswerFileList() != null && homeworkAnswerDetail.getAnswerFileList().size() > 0) {
			llFiles.setVisibility(View.VISIBLE);
		} else {
			llFiles.setVisibility(View.GONE);
		}
	}
	
	private void saveHomework() {
		// An answer needs text or at least one attachment; empty text with two attachments passes,
		// and empty text with none shows a toast and sends nothing.
		if(StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
			CommonUtils.showToast("请输入作业内容或上传附件");
			return;
		}
		RequestParams params = new RequestParams();
		// Without an existing answer no Id is sent, so the server creates one; once an answer is
		// known its id is included.
		if(homeworkAnswerDetail != null && homeworkAnswerDetail.getAnswer() != null) {
			params.put("Id", homeworkAnswerDetail.getAnswer().getId());
		}
		params.put("Content", etContent.getText().toString());
		params.put("groupId", homework.getGroupId());
		params.put("homeworkId", homework.getId());
		params.put("isFinish", false);
		// Attachments go out as indexed keys, for example two files give File[0] and File[1] in
		// list order.
		for(int i = 0; i < attachFiles.size(); i++) {
			params.put("File["+i+"]", attachFiles.get(i));
		}
		BaseHandler<Long> handle = new BaseHandler<Long>() {

			@Override
			public BaseResult<Long> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
			}

			@Override
			public void onSuccess(Long id, Header[] headers) {
				// After the first save the returned id is recorded in a new answer, so the next
				// save sends it as Id; an answer already present keeps its id.
				if(homeworkAnswerDetail == null) {
					homeworkAnswerDetail = new HomeworkAnswerDetail();
				}
				if(homeworkAnswerDetail.getAnswer() == null) {
					HomeworkAnswer answer = new HomeworkAnswer();
					answer.setId(id);
					homeworkAnswerDetail.setAnswer(answer);
				}
				CommonUtils.showToast("保存成功");
			}
			
		};
		httpClient.post("/Homework/SaveHomework", params, handle);
	}
	
	/**
	 * Sends the same form as saveHomework but with isFinish true; success returns RESULT_OK to the
	 * caller and closes the screen.
	 */
	private void finishHomework() {
		if(StringUtil.isEmpty(etContent.getText().toString()) && attachFiles.size() == 0) {
			CommonUtils.showToast("请输入作业内容或上传附件");
			return;
		}
		RequestParams params = new RequestParams();
		if(homeworkAnswerDetail != null && homeworkAnswerDetail.getAnswer() != null) {
			params.put("Id", homeworkAnswerDetail.getAnswer().getId());
		}
		params.put("Content", etContent.getText().toString());
		params.put("groupId", homework.getGroupId());
		params.put("homeworkId", homework.getId());
		params.put("isFinish", true);
		for(int i = 0; i < attachFiles.size(); i++) {
			params.put("File["+i+"]", attachFiles.get(i));
		}
		BaseHandler<Long> handle = new BaseHandler<Long>() {

			@Override
			public BaseResult<Long> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
			}

			@Override
			public void onSuccess(Long id, Header[] headers) {
				CommonUtils.showToast("交作业成功");
				setResult(RESULT_OK);
				finish();
			}
			
		};
		httpClient.post("/Homework/SaveHomework", params, handle);
	}
	
	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
			case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
				// A missing extra gives -1, which the bounds check rejects along with any position
				// past the end of attachFiles.
				int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
				if(position < 0 || position >= attachFiles.size()) {
					return;
				}
				attachFiles.remove(position);
				adapter.notifyDataChanged();
				break;
			case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
				position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
				if(position < 0 || position >= attachFiles.size()) {
					return;
				}
				String path = attachFiles.get(position);
				// Stored attachment paths are relative, so the resource root URL is prefixed
				// before DownloadUtil downloads or opens the file.
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
				break;
			}
		}
		
	}
}
