/*
 * Shows the signed-in user's profile, lets the user replace the profile photo, and switches
 * between the outer and inner network address. initData calls getData, whose success stores the
 * result in userInfo and calls setData to fill the views. A photo change runs as a chain:
 * AlbumActivity returns a file to onActivityResult, then uploadFile sends it, then setPhoto
 * records the returned path on the server and in preferences. Toggling the switch saves the choice
 * and calls checkNetwork, which reverts both the preference and the switch if the check fails. The
 * activity adds itself to ProjectApp on every resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class UserActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Request code that lets onActivityResult recognise the result coming back from the album
	 * picker.
	 */
	private static final int REQ_CODE_CHOOSE_PHOTO = 1;

	@Bind(R.id.account)
	TextView account;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.className)
	TextView className;
	@Bind(R.id.gradeName)
	TextView gradeName;
	@Bind(R.id.head)
	ImageView head;
	@Bind(R.id.switchNetwork)
	Switch switchNetwork;

	/**
	 * Last profile returned by /user/getDetail; it stays null until that request succeeds, and
	 * only setData reads it.
	 */
	private User userInfo;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, UserActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_user;
	}

	@Override
	protected void initView(Bundle bundle) {
		setTitleBarFocuse();
		// The checked state is set before the listener is attached, so restoring the saved value
		// does not start a network check.
		switchNetwork.setChecked(PreferenceUtil.isUseOuterNetwork());
		switchNetwork.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		getData();
	}

	/**
	 * className and gradeName are routed here too but have no case in the switch, so tapping them
	 * does nothing.
	 */
	@OnClick({R.id.llHead, R.id.className, R.id.gradeName, R.id.llQRCode})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.llHead:
				AlbumActivity.actionStartForResult(this, REQ_CODE_CHOOSE_PHOTO);
				break;
			case R.id.llQRCode:
				UserQRCodeActivity.actionStart(this);
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.switchNetwork:
				// The preference is saved before checkNetwork runs, because its failure handler
				// reads this new value to choose its message and then flips it back.
				PreferenceUtil.setUseOuterNetwork(isChecked);
				checkNetwork();
				break;
		}
	}

	private void getData() {
		RequestParams params = new RequestParams();
		httpClient.post("/user/getDetail", params, new BaseHandler<User>() {
			@Override
			public BaseResult<User> getBaseResult(String content) {
				// The anonymous TypeReference keeps the generic type, so fastjson parses the data
				// member as a User.
				return JSON.parseObject(content, new TypeReference<BaseResult<User>>() {});
			}

			@Override
			public void onSuccess(User data, Header[] headers) {
				super.onSuccess(data, headers);
				userInfo = data;
				setData();
			}
		});
	}

	private void setData() {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		// The account view shows the user's code.
		stringBuilder.append(userInfo.getCode());
		account.setText(stringBuilder);
		name.setText(userInfo.getName());
		className.setText(userInfo.getClassName());
		gradeName.setText(userInfo.getGradeName());
		// The grade code is kept as the view's tag, alongside the visible grade name.
		gradeName.setTag(userInfo.getGradeCode());
		// A photo is loaded only when the stored path is non-empty, and its URL is the resource
		// root followed by that relative path. If the path is empty, head keeps whatever the
		// layout gives it.
		if (StringUtil.isNotEmpty(userInfo.getPhoto())) {
			ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + userInfo.getPhoto(), head);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQ_CODE_CHOOSE_PHOTO) {
				// The album returns its choice as a serializable extra under "bundle". A missing
				// extra ends the flow without uploading.
				ImageFileInfo imageFileInfo = (ImageFileInfo) data.getSerializableExtra("bundle");
				if (imageFileInfo == null) return;
				uploadFile(imageFileInfo);
			}
		}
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

	public void uploadFile(final ImageFileInfo imgPath) {
		// The content URI is converted to a file path. If no path results, the upload is silently
		// skipped.
		final String filePath = CommonUtils.getFilePathFromContentUri(Uri.parse(imgPath.getNormalUri()), getContentResolver());
		if (StringUtil.isEmpty(filePath)) return;

		httpClient.upload(filePath, 99, new BaseHandler<UploadResult>() {
			@Override
			public BaseResult<UploadResult> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {});
			}

			@Override
			public void onSuccess(UploadResult data, Header[] headers) {
				// The server path returned by the upload goes to setPhoto. The new photo is not
				// shown until that second request succeeds.
				setPhoto(data.path);
			}
		});
	}

	private void setPhoto(final String path) {
		RequestParams params = new RequestParams();
		params.put("photo", path);
		httpClient.post("/user/SetPhoto", params, new BaseHandler<String>() {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				super.onSuccess(data, headers);
				// The path is cached in preferences so UserQRCodeActivity shows the new photo
				// without another request.
				PreferenceUtil.setUserPhoto(path);
				// The scale type is set before loading so the new image is cropped to fill the
				// view.
				head.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageViewUtil.loadImage(UserActivity.this, AppHttpClient.getResourceRootUrl() + path, head);
			}
		});
	}

	public void checkNetwork() {
		httpClient.post("/account/checkNetwork", null, new BaseHandler<String>() {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
			}

			@Override
			public void onStart() {
				// The progress dialog opens as soon as the request starts.
				showDialog("验证网络中……");
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				super.onSuccess(data, headers);
			}

			@Override
			public void onFailure(String data) {
				super.onFailure(data);
				// At this point the preference still holds the address that was just chosen and
				// failed, so the message names that address.
				if (PreferenceUtil.isUseOuterNetwork()) {
					CommonUtils.showToast("外网地址暂时不可用");
				} else {
					CommonUtils.showToast("内网地址暂时不可用");
				}
				// This restores the previous choice; for example, turning the outer network on and
				// failing leaves the preference false again.
				PreferenceUtil.setUseOuterNetwork(!PreferenceUtil.isUseOuterNetwork());
				// The listener is detached while the switch shows the flipped value, so no new
				// check starts.
				switchNetwork.setOnCheckedChangeListener(null);
				switchNetwork.setChecked(PreferenceUtil.isUseOuterNetwork());
				switchNetwork.setOnCheckedChangeListener(UserActivity.this);
			}
		});
	}
}
